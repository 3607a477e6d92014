/*
 * Wraps one message in a CustomDialog: the parent is built with its title shown, then a TextView
 * inflated from dialog_message is added as its only content.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * CustomDialog with a title and a text message.
 */
public class CommonDialog extends CustomDialog {
    public CommonDialog(Context context, boolean isFull, String title, String message) {
        super(context, isFull, true, title);
        TextView messageTv = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        messageTv.setText(message);
        addContent(messageTv);
    }
}
