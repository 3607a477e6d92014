/*
 * Lets the user pick a value on a tune wheel that works in tenths. The wheel holds an integer, and
 * the label shows that integer divided by ten with one decimal. Save sends the label text, not the
 * number, to the callback as result 0 and then dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.TuneWheel;

import java.text.DecimalFormat;

public class RuleViewDialog extends BaseDialog {
    @Bind(R.id.rule_title_tv)
    TextView titleTv;
    @Bind(R.id.rule_save_btn)
    Button saveBtn;
    @Bind(R.id.tunewheel)
    TuneWheel tuneWheel;
    @Bind(R.id.value_tv)
    TextView valueTv;
    float tuneValue;
    private IRespCallBack callback;
    private String title;
    private int initialValue;

    public RuleViewDialog(Context context, int initialValue, String title, IRespCallBack callback) {
        super(context, (byte) 0);
        this.setCanceledOnTouchOutside(false);
        this.inflateLayout(R.layout.rule_dialog_layout);
        this.setContentView(this.getLayoutView());
        ButterKnife.bind(this);

        this.callback = callback;
        this.title = title;
        this.initialValue = initialValue;

        titleTv.setText(this.title);
        tuneWheel.initViewParam(this.initialValue, Integer.MAX_VALUE, 10);
        // Uses the same format as the change listener, so the label is right before the wheel
        // moves. For example, an initialValue of 375 shows 37.5.
        valueTv.setText(new DecimalFormat("0.0").format(this.initialValue / 10.0f));
        tuneWheel.setValueChangeListener(new TuneWheel.ValueChangeListener() {

            @Override
            public void onValueChange(int value) {
                // tuneValue keeps the last wheel value, but save reads the label text instead of
                // this field.
                tuneValue = value / 10.0f;
                valueTv.setText(new DecimalFormat("0.0").format(tuneValue));
            }
        });
    }


    @OnClick(R.id.rule_save_btn)
    void setSaveBtn() {
        // The callback gets a string with one decimal, such as 37.5, rather than the wheel's raw
        // integer.
        this.callback.onResult(0, valueTv.getText().toString());
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

}
