package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class TzMedicallyExamineOrderDetailsActivity$27
  extends ErrorAction
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  TzMedicallyExamineOrderDetailsActivity$27(TzMedicallyExamineOrderDetailsActivity paramTzMedicallyExamineOrderDetailsActivity, BaseActivity paramBaseActivity)
  {
    super(paramBaseActivity);
    this.activity = paramTzMedicallyExamineOrderDetailsActivity;
  }
  
  @Override
  public void call(Throwable paramThrowable)
  {
    super.call(paramThrowable);
  }
}
