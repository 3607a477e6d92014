/*
 * Collects a reward amount in the dialog_reward_confirm layout: one click handler serves confirm,
 * cancel and three preset buttons. Presets write into the amount field, confirm validates that it
 * is non-empty and reports it, and cancel closes.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Reward amount: a preset button fills the amount, which may also be typed. Confirm hands the
 * amount text to the callback as onResult(0, amount); the caller closes the dialog.
 */
public class RewardConfirmDialog extends BaseDialog implements View.OnClickListener {
    private IRespCallBack callback;
    EditText amountEt;
    Button confirmButton;

    public RewardConfirmDialog(Context context, IRespCallBack callback) {
        super(context);
        this.inflateLayout(R.layout.dialog_reward_confirm);
        this.setContentView(this.getLayoutView());
        this.callback = callback;
        amountEt = (EditText) findViewById(R.id.reward_amount_et);
        confirmButton = (Button) findViewById(R.id.reward_confirm_btn);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.reward_cancel_btn).setOnClickListener(this);
        findViewById(R.id.reward_5_btn).setOnClickListener(this);
        findViewById(R.id.reward_10_btn).setOnClickListener(this);
        findViewById(R.id.reward_20_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm is matched by identity against the stored button; cancel is matched by id, and
        // every other view falls through to the preset branch.
        if (v == confirmButton) {
            // trim means input of only spaces counts as empty, and input of space 10 space is
            // reported as 10.
            String amount = amountEt.getText().toString().trim();
            // Only emptiness is checked here; any non-blank text, numeric or not, goes to the
            // callback as typed.
            if (TextUtils.isEmpty(amount)) {
                // Returning after the toast leaves the dialog open so the user can enter an
                // amount.
                Toast.makeText(getContext(), "请输入打赏金额", Toast.LENGTH_SHORT).show();
                return;
            }
            callback.onResult(0, amount);
        } else if (v.getId() == R.id.reward_cancel_btn) {
            dismiss();
        } else {
            // The preset buttons carry their amount as their tag.
            amountEt.setText(String.valueOf(v.getTag()));
        }
    }
}
