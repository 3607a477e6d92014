/*
 * Runs once a cancel reason is picked on the exam order details screen. It sends cancelAppointment
 * with the screen's orderId and currentUserId, hands the answer to ExamOrderCancelResult, and
 * routes errors to ErrorAction.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.network.ErrorAction;

class ExamOrderCancelReasonChosen
  implements IRespCallBack
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderCancelReasonChosen(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onResult(int actionId, Object... params)
  {
    // the first argument is the cancel reason
    this.activity.bindObservable(this.activity.mAppClient.cancelAppointment(this.activity.orderId, this.activity.currentUserId, "0", (String)params[0]), new ExamOrderCancelResult(this), new ErrorAction(this.activity));
    return false;
  }
}
