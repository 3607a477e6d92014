/*
 * Shows a customer service sheet from the dialog_show_server layout; one click handler serves the
 * online row and the cancel row and compares them by id.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Customer service sheet. Online service reports task id 100 to the callback; both rows close
 * the sheet.
 */
public class ShowServerDialog extends BaseDialog implements View.OnClickListener {
    private IRespCallBack callback;

    public ShowServerDialog(Context context, IRespCallBack callback) {
        // The byte 0 is passed through to BaseDialog unchanged.
        super(context, (byte) 0);
        this.inflateLayout(R.layout.dialog_show_server);
        this.setContentView(this.getLayoutView());
        this.callback = callback;
        findViewById(R.id.server_online_tv).setOnClickListener(this);
        findViewById(R.id.server_cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for both rows; callback is then called without a null check, so it
        // must be set when the online row is tapped.
        dismiss();
        if (v.getId() == R.id.server_online_tv) callback.onResult(100);
    }
}
