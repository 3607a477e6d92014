/*
 * Shows a title and a message with OK and cancel buttons that only report 0 or -1 to the callback.
 * Neither button dismisses the dialog, and touches outside it do not close it, so it stays up
 * until closed elsewhere.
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

public class VersionUpdateDialog extends BaseDialog {

    private IRespCallBack callback;

	@Bind(R.id.title_tv)
	TextView tv_title;

	@Bind(R.id.content_tv)
	TextView tv_content;

	@Bind(R.id.ok_btn)
	public Button btn_ok;

	@Bind(R.id.cancel_btn)
	public Button btn_cancel;

	public VersionUpdateDialog(Context context,
							   IRespCallBack callback,
							   String title, String content) {
		super(context);
        this.setCanceledOnTouchOutside(false);
        this.inflateLayout(R.layout.dialog_version_update);
        this.setContentView(this.getLayoutView());
		ButterKnife.bind(this);
		// The callback must be non-null, because both buttons call it without a check.
		this.callback = callback;
		tv_title.setText(title);
		tv_content.setText(content);
	}

	@OnClick(R.id.cancel_btn)
	public void clickCancel(){
		// Cancel reports -1 and OK reports 0, following the same result convention as the other
		// dialogs in this package.
		this.callback.onResult(-1);
	}

	@OnClick(R.id.ok_btn)
	public void clickOk(){
		this.callback.onResult(0);
	}



}
