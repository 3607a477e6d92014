/*
 * Shows a red packet offer from the dialog_register_red_packet layout, filling the activity name
 * and the price with the yuan sign appended, so a price of 5 shows as 5元. One click handler serves
 * the get and close buttons, and the get button is kept as a field so the handler can tell them
 * apart.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Red packet offer for registering. The get button reports 0 to the callback; both buttons close
 * the dialog.
 */
public class RegisterRedPacketDialog extends BaseDialog implements View.OnClickListener {
    private IRespCallBack callback;
    View getButton;

    public RegisterRedPacketDialog(Context context, IRespCallBack callback, String activityPrice, String activityName) {
        super(context);
        this.inflateLayout(R.layout.dialog_register_red_packet);
        this.setContentView(this.getLayoutView());
        this.callback = callback;
        ((TextView) findViewById(R.id.redpacket_name_tv)).setText(activityName);
        ((TextView) findViewById(R.id.redpacket_price_tv)).setText(activityPrice + "元");
        // Kept as a field because onClick compares the clicked view to it by identity.
        getButton = findViewById(R.id.redpacket_get_btn);
        getButton.setOnClickListener(this);
        findViewById(R.id.redpacket_close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for both buttons; the callback must be non-null by the time the
        // get button is tapped, since it is called without a check.
        dismiss();
        if (v == getButton) callback.onResult(0);
    }
}
