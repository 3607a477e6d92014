package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class ExamOrderLoadError
  extends ErrorAction
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderLoadError(TzMedicallyExamineOrderDetailsActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void call(Throwable throwable)
  {
    super.call(throwable);
  }
}
