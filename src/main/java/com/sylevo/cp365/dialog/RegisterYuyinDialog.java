/*
 * Shows the dialog_register_yuyin layout with a single OK button whose listener only dismisses the
 * dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;

import com.sylevo.cp365.R;

/**
 * Tells the user that the voice verification code is on its way by phone call.
 */
public class RegisterYuyinDialog extends BaseDialog {
    public RegisterYuyinDialog(Context context) {
        super(context);
        this.inflateLayout(R.layout.dialog_register_yuyin);
        this.setContentView(this.getLayoutView());
        // No result is reported anywhere; the OK button's only effect is to close the dialog.
        findViewById(R.id.yuyin_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
