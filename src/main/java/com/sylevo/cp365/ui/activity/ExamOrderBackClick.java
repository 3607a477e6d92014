/*
 * Click listener that keeps the exam order details screen and sends every tap to its
 * handleExitNavigation, so leaving that screen is decided in one place.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class ExamOrderBackClick
  implements View.OnClickListener
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderBackClick(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.handleExitNavigation();
  }
}
