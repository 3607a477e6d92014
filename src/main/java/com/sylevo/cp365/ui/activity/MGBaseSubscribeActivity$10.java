package com.sylevo.cp365.ui.activity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SelectPriceData;

import pickaddress.wheel.widget.views.WheelView;

/**
 * Click handler that opens the fee selector popup. A service address must be chosen first.
 */
class MGBaseSubscribeActivity$10 implements View.OnClickListener {
   final MGBaseSubscribeActivity activity;

   MGBaseSubscribeActivity$10(MGBaseSubscribeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // With an empty address only the toast is shown, and scrollToDefaultPrice stays unchanged.
      if(!TextUtils.isEmpty(this.activity.addressInfo.getAddress())) {
         if(this.activity.feePopupWindow != null) {
            // 17 is Gravity.CENTER, so the popup is centered over sv_root.
            this.activity.feePopupWindow.showAtLocation(this.activity.sv_root, 17, 0, 0);
            WheelView wheelView = (WheelView)this.activity.feePopupWindow.getContentView().findViewById(R.id.wv_fee_selector);
            SelectPriceData.SelectPriceDetail detail = this.activity.priceList.get(wheelView.getCurrentItem());
            StringBuilder builder = (new StringBuilder()).append(detail.getValue()).append(detail.getUnit()).append("/").append(detail.getTimes());
            Resources resources = this.activity.getResources();
            builder.append(resources.getString(R.string.appointment_time_ci));
            wheelView.invalidateWheel(true);
         }

         // scroll the fee wheel to the preselected entry only once
         if(this.activity.scrollToDefaultPrice && this.activity.feePopupWindow != null) {
            ((WheelView)this.activity.feePopupWindow.getContentView().findViewById(R.id.wv_fee_selector)).scroll(this.activity.defaultPriceIndex, 400);
         }

         // Cleared after the first opening, so later openings keep whatever fee the wheel was left
         // on.
         this.activity.scrollToDefaultPrice = false;
      } else {
         this.activity.showToast("请先选择服务地址");
      }

   }
}
