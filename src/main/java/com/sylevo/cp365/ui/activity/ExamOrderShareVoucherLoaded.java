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
  public void call(ShareVoucherData paramShareVoucherData)
  {
    if (paramShareVoucherData.getCode().equals("0000")) {
      if (!StringUtil.isEmpty(paramShareVoucherData.getData().getId())) {
        this.activity.shareId = paramShareVoucherData.getData().getId();
      }
    }
  }
}
