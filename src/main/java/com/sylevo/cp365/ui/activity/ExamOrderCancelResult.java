package com.sylevo.cp365.ui.activity;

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
  public void call(Cancel paramCancel)
  {
    if (paramCancel.getCode().equals("0000"))
    {
      this.outer.activity.refreshData();
      this.outer.activity.showToast("该预约已取消");
      this.outer.activity.NoticeLl.setVisibility(8);
      return;
    }
    this.outer.activity.showToast(paramCancel.getMessage());
  }
}
