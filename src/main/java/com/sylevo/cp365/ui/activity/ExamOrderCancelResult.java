/*
 * Handles the cancel answer. Code "0000" reloads the order, shows 该预约已取消 and hides the notice
 * block; any other code shows the server's message.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.Cancel;

import rx.functions.Action1;

class ExamOrderCancelResult
  implements Action1<Cancel>
{
  final ExamOrderCancelReasonChosen parent;

  ExamOrderCancelResult(ExamOrderCancelReasonChosen parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void call(Cancel cancel)
  {
    if (cancel.getCode().equals("0000"))
    {
      // The reload runs before the notice is hidden, and both touch the same activity through the
      // parent callback.
      this.parent.activity.refreshData();
      this.parent.activity.showToast("该预约已取消");
      this.parent.activity.NoticeLl.setVisibility(View.GONE);
      return;
    }
    this.parent.activity.showToast(cancel.getMessage());
  }
}
