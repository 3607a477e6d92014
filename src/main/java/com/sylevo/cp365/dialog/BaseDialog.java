/*
 * Both constructors use the same no-title style; the bottomSheet flag alone decides placement. The
 * flag takes effect in onStart, each time the dialog is shown.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.cp365.R;

/**
 * Base of the app's dialogs: a centred dialog without a title, or (with the byte constructor) a
 * full-width sheet at the bottom of the screen. Subclasses inflate their layout with
 * inflateLayout and pass getLayoutView() to setContentView.
 */
public class BaseDialog extends Dialog {
    private View layoutView;
    /**
     * Set only by the byte constructor; false means the window keeps the style's default layout.
     */
    private boolean bottomSheet;

    public BaseDialog(Context context) {
        super(context, R.style.noTitleDialog);
    }

    /**
     * Any byte value selects this overload and marks the dialog as a bottom sheet.
     */
    public BaseDialog(Context context, byte style) {
        super(context, R.style.noTitleDialog);
        bottomSheet = true;
    }

    public final void inflateLayout(int layoutId) {
        // Inflated without a parent, so the root's layout_width and layout_height from XML are not
        // applied; getLayoutView returns null until this runs.
        layoutView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public final View getLayoutView() {
        return layoutView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window's size is reset when the decor is installed, so the sheet's width and
        // gravity are applied here, on show.
        if (bottomSheet) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
