package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.ShareToWhereDialog;

class ExamOrderShareDialogShow
  implements Runnable
{
  final TzMedicallyExamineOrderDetailsActivity activity;
  final Activity context;
  final IRespCallBack callback;

  ExamOrderShareDialogShow(TzMedicallyExamineOrderDetailsActivity activity, Activity context, IRespCallBack callback)
  {
    this.activity = activity;
    this.context = context;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    this.activity.shareDialog = new ShareToWhereDialog(this.activity, this.context, this.callback, this.activity.shareTitle, this.activity.shareContent, this.activity.shareImageUrl, this.activity.serviceName);
    Display display = this.activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = this.activity.shareDialog.getWindow().getAttributes();
    // stretch the dialog to the full screen width
    layoutParams.width = display.getWidth();
    this.activity.shareDialog.getWindow().setAttributes(layoutParams);
    this.activity.shareDialog.show();
  }
}
