/*
 * Builds a CustomDialog whose body is one message TextView inflated from dialog_message. Two
 * public constructors differ in the title they pass to a shared private constructor: one uses a
 * fixed title and always shows it, the other uses an empty title with the caller's isTitle flag.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Payment result or payment prompt: a CustomDialog holding one message.
 */
public class PaymentDialog extends CustomDialog {
    /**
     * Payment success with its tip text. prepayFlag does not change this dialog.
     */
    public PaymentDialog(Context context, String tip, boolean prepayFlag, boolean isFull) {
        // The fixed title string is passed with isTitle set to true, so this form always asks the
        // parent for a title.
        this(context, isFull, true, "支付成功", tip);
    }

    public PaymentDialog(Context context, byte style, String message, boolean isFull, boolean isTitle) {
        // The title is always empty here; isFull and isTitle are forwarded unchanged.
        this(context, isFull, isTitle, "", message);
    }

    /**
     * Both public constructors end here, so the message view is added the same way whichever one
     * is used.
     */
    private PaymentDialog(Context context, boolean isFull, boolean isTitle, String title, String message) {
        super(context, isFull, isTitle, title);
        TextView messageTv = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        messageTv.setText(message);
        addContent(messageTv);
    }

    /**
     * Delegates to setRightButton and returns its result, so callers can keep chaining; being
     * final, subclasses cannot change this mapping.
     */
    public final CustomDialog setConfirmButton(String text, View.OnClickListener listener) {
        return setRightButton(text, listener);
    }
}
