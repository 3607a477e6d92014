package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class TzMedicallyExamineOrderDetailsActivity$18
  implements Action1<ShareVoucherData>
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  TzMedicallyExamineOrderDetailsActivity$18(TzMedicallyExamineOrderDetailsActivity paramTzMedicallyExamineOrderDetailsActivity)
  {
    this.activity = paramTzMedicallyExamineOrderDetailsActivity;
  }
  
  @Override
  public void call(ShareVoucherData paramShareVoucherData)
  {
    if (paramShareVoucherData.getCode().equals("0000")) {
      if (!StringUtil.isEmpty((Object)paramShareVoucherData.getData().getId())) {
        this.activity.shareId = paramShareVoucherData.getData().getId();
      }
    }
  }
}
