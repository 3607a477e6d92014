package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

class ExamOrderInsuranceClauseClick
  implements View.OnClickListener
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderInsuranceClauseClick(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity.context, ServiceProductionActivity.class);
    intent.putExtra("h5_url", "http://m.health-app.example/hzb/baoxianshuoming.shtml");
    this.activity.startActivity(intent);
  }
}
