package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class ExamOrderShareVoucherLoaded
  implements Action1<ShareVoucherData>
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderShareVoucherLoaded(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(ShareVoucherData voucherData)
  {
    if (voucherData.getCode().equals("0000")) {
      if (!StringUtil.isEmpty(voucherData.getData().getId())) {
        this.activity.shareId = voucherData.getData().getId();
      }
    }
  }
}
