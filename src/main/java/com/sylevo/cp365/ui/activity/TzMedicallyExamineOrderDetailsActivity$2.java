package com.sylevo.cp365.ui.activity;

import android.view.View;

class TzMedicallyExamineOrderDetailsActivity$2
  implements View.OnClickListener
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  TzMedicallyExamineOrderDetailsActivity$2(TzMedicallyExamineOrderDetailsActivity paramTzMedicallyExamineOrderDetailsActivity)
  {
    this.activity = paramTzMedicallyExamineOrderDetailsActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.handleExitNavigation();
  }
}
