/*
 * Static helpers for screens: two password checks, a list dialog that can open the dialer, an
 * information dialog about sharing, and cleanCapView, which changes the page's visibilities, draws
 * it into a bitmap, restores them and passes the bitmap to a callback, all within one call.
 */
package com.sylevo.cp365.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MGAppointmentDialogData;
import com.sylevo.cp365.callback.Callback;

/**
 * Small helpers: password checks, the dial chooser and capturing the order page for sharing.
 */
public class Util {

    /** True when the password equals the phone number. */
    public static boolean isPasswordSameAsPhone(String phone, String password) {
        // A null phone always gives false.
        return phone != null && phone.equals(password);
    }

    /**
     * Checks the password rules: 6 to 16 letters and digits, with at least one of each. Returns 0
     * when they are met, otherwise 1.
     */
    public static int checkPassword(String password) {
        // The lookaheads ask for at least one letter and one digit, and the body allows only
        // those, 6 to 16 of them: "abc123" gives 0, "abcdef" and "abc_123" give 1.
        if (password != null && password.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,16}")) {
            return 0;
        }
        return 1;
    }

    /**
     * A list dialog of {phone, "取消"}: the first item opens the dialer with the number, the
     * other closes the dialog.
     */
    public static void showDialDialog(final Activity activity, String title, final String[] items) {
        new AlertDialog.Builder(activity).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the first item dials; tapping any other item just closes the dialog.
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                if (which == 0) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[0])));
                }
            }
        }).show();
    }

    /** The same chooser as showDialDialog. */
    public static void showCallDialog(Activity activity, String title, String[] items) {
        showDialDialog(activity, title, items);
    }

    /** Tells the user that the finished order can be shared for the share activity. */
    public static void showAlertDialog(MGAppointmentDialogData data, Context context) {
        new AlertDialog.Builder(context).setTitle(R.string.infra_share_title)
                .setMessage(R.string.infra_share_message)
                .setPositiveButton(R.string.infra_ok, null)
                .show();
    }

    /**
     * Captures the activity's content for sharing: the QR code and title are shown, the phone
     * number, dial icon and insurance badge hidden, the content drawn into a bitmap, and then the
     * views are put back as they were. The callback gets the bitmap, or null when the content has
     * no size yet.
     */
    public static void cleanCapView(Activity activity, View qrcodeLl, View titleLl, View phoneTv, View dialIv,
                                    Callback<Bitmap> callback, View toubaoIv) {
        // Each view's visibility is saved so it can be restored exactly as it was after drawing.
        int qrcodeVisibility = qrcodeLl.getVisibility();
        int titleVisibility = titleLl.getVisibility();
        int phoneVisibility = phoneTv.getVisibility();
        int dialVisibility = dialIv.getVisibility();
        int toubaoVisibility = toubaoIv.getVisibility();
        qrcodeLl.setVisibility(View.VISIBLE);
        titleLl.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the space of the phone number and dial icon, so the rest does not move,
        // while GONE removes the badge's space.
        phoneTv.setVisibility(View.INVISIBLE);
        dialIv.setVisibility(View.INVISIBLE);
        toubaoIv.setVisibility(View.GONE);

        View content = activity.findViewById(android.R.id.content);
        // Measuring and laying out again at the current size applies the visibility changes to the
        // view tree now, before it is drawn below.
        content.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        Bitmap bitmap = null;
        // A width or height of zero would make createBitmap fail, so the bitmap stays null.
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
            content.draw(new Canvas(bitmap));
        }

        qrcodeLl.setVisibility(qrcodeVisibility);
        titleLl.setVisibility(titleVisibility);
        phoneTv.setVisibility(phoneVisibility);
        dialIv.setVisibility(dialVisibility);
        toubaoIv.setVisibility(toubaoVisibility);
        // The callback runs after the views are restored, also when the bitmap is null.
        callback.onSuccess(bitmap);
    }
}
