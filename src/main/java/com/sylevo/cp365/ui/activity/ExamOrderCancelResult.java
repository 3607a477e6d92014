package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.Cancel;

import rx.functions.Action1;

class ExamOrderCancelResult
  implements Action1<Cancel>
{
  final ExamOrderCancelReasonChosen outer;

  ExamOrderCancelResult(ExamOrderCancelReasonChosen outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void call(Cancel cancel)
  {
    if (cancel.getCode().equals("0000"))
    {
      this.outer.activity.refreshData();
      this.outer.activity.showToast("该预约已取消");
      this.outer.activity.NoticeLl.setVisibility(View.GONE);
      return;
    }
    this.outer.activity.showToast(cancel.getMessage());
  }
}
