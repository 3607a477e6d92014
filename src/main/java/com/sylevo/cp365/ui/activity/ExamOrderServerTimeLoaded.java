package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.OfferPriceNumber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

class ExamOrderServerTimeLoaded
  implements Action1<OfferPriceNumber>
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderServerTimeLoaded(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(OfferPriceNumber serverTime)
  {
    if (!this.activity.isRefreshNeeded)
    {
      this.activity.resetRemainTime();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try
      {
        Date createTime = dateFormat.parse(this.activity.orderCreateTime);
        long elapsedSeconds = (dateFormat.parse(serverTime.getCurTime()).getTime() - createTime.getTime()) / 1000L;
        // count down what is left of 1800 seconds after creation
        if (elapsedSeconds <= 1800L) {
          this.activity.startCountDown((int)(1800L - elapsedSeconds));
        } else {
          this.activity.ll_remain_time.setVisibility(View.GONE);
        }
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
    }
  }
}
