package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;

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
  public void call(UnReadMsgNumData paramUnReadMsgNumData)
  {
    if (paramUnReadMsgNumData.getCode().equals("0000"))
    {
      if ((!TextUtils.isEmpty(paramUnReadMsgNumData.getData())) && (Float.parseFloat(paramUnReadMsgNumData.getData()) > 0.0F))
      {
        this.activity.sixinNumTv.setText("" + paramUnReadMsgNumData.getData());
        this.activity.sixinNumTv.setVisibility(0);
        return;
      }
      this.activity.sixinNumTv.setVisibility(8);
    }
  }
}
