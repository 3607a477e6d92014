package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.caibodata.UnReadMsgNumData;

import rx.functions.Action1;

class ExamOrderUnreadCountLoaded
  implements Action1<UnReadMsgNumData>
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderUnreadCountLoaded(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(UnReadMsgNumData unreadData)
  {
    if (unreadData.getCode().equals("0000"))
    {
      if ((!TextUtils.isEmpty(unreadData.getData())) && (Float.parseFloat(unreadData.getData()) > 0.0F))
      {
        this.activity.sixinNumTv.setText("" + unreadData.getData());
        this.activity.sixinNumTv.setVisibility(View.VISIBLE);
        return;
      }
      this.activity.sixinNumTv.setVisibility(View.GONE);
    }
  }
}
