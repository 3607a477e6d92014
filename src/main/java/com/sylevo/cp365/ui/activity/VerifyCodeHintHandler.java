package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.sylevo.cp365.dialog.CommonDialog;

class VerifyCodeHintHandler extends Handler {
    final MGNewLoginActivity activity;

    VerifyCodeHintHandler(MGNewLoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            CommonDialog dialog = new CommonDialog(this.activity, false, "提示", "每次登录都要获取验证码，好麻烦");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    // A cancel (back) also dismisses; onCancel has already finished the screen then.
                    if (!VerifyCodeHintHandler.this.activity.isFinishing()) {
                        VerifyCodeHintHandler.this.activity.readyGo(FindPasswordConfirmActivity.class);
                    }
                    VerifyCodeHintHandler.this.activity.finish();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    VerifyCodeHintHandler.this.activity.finish();
                }
            });
            dialog.show();
        }

    }
}
