/*
 * Builds a cancel dialog from the dialog_cancel_guahao layout: one radio button per reason, plus
 * submit and dismiss buttons that share one click handler. Four public constructors accept
 * different callback interfaces, cast each to Object and hand it to the private constructor, which
 * keeps it in a single field. onClick later tests that field against every interface in turn and
 * calls each one that matches.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.MGNoSortHashTable;

/**
 * Cancel dialog: shows the tip and the cancel reasons in their given order, the first one
 * chosen. Submit hands the chosen reason (or "" when there are none) to whichever callback the
 * caller passed, then closes.
 */
public class MGCancleGuaHaoDialog extends BaseDialog implements View.OnClickListener {
    public interface onClickCallBack {
        void onSureClick(String reason);
    }

    public interface ClickCancelOrderListener {
        void onClickCancelOrderSuccess();
    }

    public interface CancleGuaHaoCallback {
        void onSubmitSuccess();
    }

    /**
     * Held as Object so that one field can take any of the four callback types; onClick recovers
     * the type with instanceof.
     */
    private Object callback;
    RadioGroup reasonGroup;
    Button submitButton, cancelButton;

    public MGCancleGuaHaoDialog(Context context, String tip, MGNoSortHashTable reasons, onClickCallBack callback) {
        // The cast to Object selects the private constructor; without it the call would resolve to
        // this same constructor and fail to compile as a recursive constructor call.
        this(context, tip, reasons, (Object) callback);
    }

    public MGCancleGuaHaoDialog(Context context, String tip, MGNoSortHashTable reasons, ClickCancelOrderListener callback) {
        this(context, tip, reasons, (Object) callback);
    }

    public MGCancleGuaHaoDialog(Context context, String tip, MGNoSortHashTable reasons, CancleGuaHaoCallback callback) {
        this(context, tip, reasons, (Object) callback);
    }

    public MGCancleGuaHaoDialog(Context context, String tip, MGNoSortHashTable reasons, IRespCallBack callback) {
        this(context, tip, reasons, (Object) callback);
    }

    /**
     * A null callback matches none of the instanceof tests in onClick, so submit then only closes
     * the dialog.
     */
    private MGCancleGuaHaoDialog(Context context, String tip, MGNoSortHashTable reasons, Object callback) {
        super(context);
        this.inflateLayout(R.layout.dialog_cancel_guahao);
        this.setContentView(this.getLayoutView());
        this.callback = callback;
        ((TextView) findViewById(R.id.cancel_tip_tv)).setText(tip);
        reasonGroup = (RadioGroup) findViewById(R.id.cancel_reason_rg);
        // The table may still be null when the reasons have not been loaded.
        if (reasons != null) {
            for (Object reason : reasons.values()) {
                RadioButton button = new RadioButton(context);
                // RadioGroup checks buttons by id, so each added button gets a fresh unique id
                // from View.generateViewId.
                button.setId(View.generateViewId());
                // String.valueOf turns a null value into the text null instead of throwing.
                button.setText(String.valueOf(reason));
                reasonGroup.addView(button);
                // Once one button is checked the group's id is no longer NO_ID, so later buttons
                // stay unchecked; with reasons A, B and C only A starts checked.
                if (reasonGroup.getCheckedRadioButtonId() == View.NO_ID) reasonGroup.check(button.getId());
            }
        }
        submitButton = (Button) findViewById(R.id.cancel_submit_btn);
        cancelButton = (Button) findViewById(R.id.cancel_dismiss_btn);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first; only the submit button goes on to report.
        dismiss();
        if (v != submitButton) return;
        // With no reasons nothing is checked, the group returns NO_ID, findViewById gives null for
        // it, and the reason becomes the empty string.
        RadioButton checked = (RadioButton) findViewById(reasonGroup.getCheckedRadioButtonId());
        String reason = checked == null ? "" : checked.getText().toString();
        // The tests are separate ifs, not else-ifs, so a callback that implements several of these
        // interfaces receives every matching call, in this order.
        if (callback instanceof onClickCallBack) ((onClickCallBack) callback).onSureClick(reason);
        if (callback instanceof ClickCancelOrderListener) ((ClickCancelOrderListener) callback).onClickCancelOrderSuccess();
        if (callback instanceof CancleGuaHaoCallback) ((CancleGuaHaoCallback) callback).onSubmitSuccess();
        // The IRespCallBack form is the only one that gets a result code, 0, along with the reason
        // text.
        if (callback instanceof IRespCallBack) ((IRespCallBack) callback).onResult(0, reason);
    }
}
