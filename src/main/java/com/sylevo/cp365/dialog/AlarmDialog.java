/*
 * A private constructor builds the view, and one of two public constructors attaches a callback. A
 * click on either button first dismisses the dialog; only confirm then notifies the callback that
 * was set. Button labels and the subtitle can be changed after construction.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Title, optional subtitle and message with a cancel and a confirm button. Confirm reports -1 to
 * an IRespCallBack, or true to an IRespAlamarCallBack; both buttons close the dialog.
 */
public class AlarmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Callback for the second public constructor; receives true when confirm is tapped.
     */
    public interface IRespAlamarCallBack {
        void onResult(boolean isClear);
    }

    public View titleView;
    TextView subTitleTv, contentTv;
    Button cancelButton, okButton;
    private IRespCallBack callback;
    private IRespAlamarCallBack alarmCallback;

    /**
     * Only callback is set on this path, so alarmCallback stays null.
     */
    public AlarmDialog(Context context, int style, IRespCallBack callback, String title, String content) {
        this(context, title, content);
        this.callback = callback;
    }

    public AlarmDialog(Context context, int style, IRespAlamarCallBack callback, String title, String content) {
        this(context, title, content);
        this.alarmCallback = callback;
    }

    /**
     * The layout is inflated and set as content before findViewById, because the dialog searches
     * only its content views.
     */
    private AlarmDialog(Context context, String title, String content) {
        super(context);
        this.inflateLayout(R.layout.dialog_alarm);
        this.setContentView(this.getLayoutView());
        titleView = findViewById(R.id.alarmdialog_title_tv);
        subTitleTv = (TextView) findViewById(R.id.alarmdialog_subtitle_tv);
        contentTv = (TextView) findViewById(R.id.alarmdialog_content_tv);
        cancelButton = (Button) findViewById(R.id.control_alarmdialog_cancel);
        okButton = (Button) findViewById(R.id.control_alarmdialog_ok);
        ((TextView) titleView).setText(title);
        // A null or empty title hides the title view.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentTv.setText(content);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public void setSubTitle(String text) {
        subTitleTv.setText(text);
        // Made visible here, so the subtitle appears only once one is set.
        subTitleTv.setVisibility(View.VISIBLE);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        okButton.setText(text);
    }

    /**
     * Same effect as setCancelText; setRightButtonText likewise matches setConfirmText.
     */
    public void setLeftButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setRightButtonText(String text) {
        okButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the callback sees a closed dialog; the value onResult
        // returns is not read.
        dismiss();
        // Cancel does nothing beyond dismissing.
        if (v == okButton) {
            if (callback != null) callback.onResult(-1);
            if (alarmCallback != null) alarmCallback.onResult(true);
        }
    }
}
