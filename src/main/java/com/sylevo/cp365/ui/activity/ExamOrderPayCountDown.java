package com.sylevo.cp365.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Date;

class ExamOrderPayCountDown
  extends CountDownTimer
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderPayCountDown(TzMedicallyExamineOrderDetailsActivity activity, long millisInFuture)
  {
    super(millisInFuture, 1000L);
    this.activity = activity;
  }
  
  @Override
  public void onFinish()
  {
    this.activity.refreshData();
  }
  
  @Override
  public void onTick(long millisUntilFinished)
  {
    if ((!this.activity.orderStatus.equals("0")) || (!this.activity.payStatus.equals("-1")))
    {
      if (this.activity.countDownTimer != null) {
        this.activity.countDownTimer.cancel();
      }
      this.activity.tv_remaint_time.setVisibility(View.GONE);
      return;
    }
    this.activity.tv_remaint_time.setVisibility(View.VISIBLE);
    // only minutes and seconds of the remaining time are shown
    Date remainTime = new Date();
    remainTime.setMinutes((int)millisUntilFinished / 1000 / 60);
    remainTime.setSeconds((int)millisUntilFinished / 1000 % 60);
    this.activity.tv_remaint_time.setText(TzMedicallyExamineOrderDetailsActivity.TIME_FORMAT.format(remainTime));
  }
}
