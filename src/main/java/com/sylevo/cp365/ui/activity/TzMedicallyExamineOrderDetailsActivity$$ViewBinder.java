/*
 * Connects a TzMedicallyExamineOrderDetailsActivity to its order-detail layout. bind runs the
 * BaseActivity binder, then copies each view found by id into an activity field. The views behind
 * the buttons, share, hot line, service record and sixin get debounced listeners, each forwarding
 * to one activity method. Every id is required except three sixin views, which may be absent and
 * then leave null fields. unbind calls the base binder, then nulls every field set here; the
 * listeners stay on their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzMedicallyExamineOrderDetailsActivity$$ViewBinder<T extends TzMedicallyExamineOrderDetailsActivity> extends BaseActivity$$ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The base binder runs first; if it throws, no field of this class is set.
      super.bind(finder, target, source);
      // Used only for views that get a listener, alone or together with a field.
      View view;
      // Each line in this run finds a required view and casts it into one field. A missing id
      // stops bind with an error naming the field, so the layout must hold every id in this block.
      target.tv_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_tv, "field 'tv_coupons'"), R.id.coupons_tv, "field 'tv_coupons'");
      target.tv_discount = finder.castView(finder.findRequiredView(source, R.id.discount_tv, "field 'tv_discount'"), R.id.discount_tv, "field 'tv_discount'");
      target.tv_actually_amount = finder.castView(finder.findRequiredView(source, R.id.actually_amount_tv, "field 'tv_actually_amount'"), R.id.actually_amount_tv, "field 'tv_actually_amount'");
      target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
      target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
      target.tvOrderContent = finder.castView(finder.findRequiredView(source, R.id.tv_order_content, "field 'tvOrderContent'"), R.id.tv_order_content, "field 'tvOrderContent'");
      target.ll_voicecontent = finder.castView(finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
      target.NoticeLl = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_notice_ll, "field 'NoticeLl'"), R.id.medicallyexam_notice_ll, "field 'NoticeLl'");
      target.NoticeTv = finder.castView(finder.findRequiredView(source, R.id.medicallyexam_notice_tv, "field 'NoticeTv'"), R.id.medicallyexam_notice_tv, "field 'NoticeTv'");
      target.tvOrderInsurance1 = finder.castView(finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'"), R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
      target.ll_user_orderforwho = finder.castView(finder.findRequiredView(source, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'"), R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
      target.img_dail = finder.castView(finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'"), R.id.img_dail, "field 'img_dail'");
      target.includeDoctorNameTv = finder.castView(finder.findRequiredView(source, R.id.include_doctor_name_tv, "field 'includeDoctorNameTv'"), R.id.include_doctor_name_tv, "field 'includeDoctorNameTv'");
      target.doctorDetailsTvName = finder.castView(finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'"), R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
      target.descTv = finder.castView(finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'");
      target.ll_vip_discounts = finder.castView(finder.findRequiredView(source, R.id.vip_discounts_ll, "field 'll_vip_discounts'"), R.id.vip_discounts_ll, "field 'll_vip_discounts'");
      target.order_fee_type = finder.castView(finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'"), R.id.order_fee_type, "field 'order_fee_type'");
      target.ll_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'"), R.id.coupons_ll, "field 'll_coupons'");
      target.ll_actually_amount = finder.castView(finder.findRequiredView(source, R.id.actually_amount_ll, "field 'll_actually_amount'"), R.id.actually_amount_ll, "field 'll_actually_amount'");
      target.tv_remaint_time = finder.castView(finder.findRequiredView(source, R.id.remain_time_tv, "field 'tv_remaint_time'"), R.id.remain_time_tv, "field 'tv_remaint_time'");
      target.orderDoorFee = finder.castView(finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'"), R.id.order_door_fee, "field 'orderDoorFee'");
      target.tvUserOrderforwho = finder.castView(finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
      target.tvUserAddress = finder.castView(finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
      target.tvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
      target.doctor_phone = finder.castView(finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone'"), R.id.doctor_phone, "field 'doctor_phone'");
      target.orderPaymentStatus = finder.castView(finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'"), R.id.order_payment_status, "field 'orderPaymentStatus'");
      target.tvOrderName = finder.castView(finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"), R.id.tv_order_name, "field 'tvOrderName'");
      target.consigneeLl = finder.castView(finder.findRequiredView(source, R.id.consignee_ll, "field 'consigneeLl'"), R.id.consignee_ll, "field 'consigneeLl'");
      target.consigneeNameTv = finder.castView(finder.findRequiredView(source, R.id.consignee_name_tv, "field 'consigneeNameTv'"), R.id.consignee_name_tv, "field 'consigneeNameTv'");
      target.consigneePlaceTv = finder.castView(finder.findRequiredView(source, R.id.consignee_place_tv, "field 'consigneePlaceTv'"), R.id.consignee_place_tv, "field 'consigneePlaceTv'");
      target.tv_appointname = finder.castView(finder.findRequiredView(source, R.id.order_detail_appointname_tv, "field 'tv_appointname'"), R.id.order_detail_appointname_tv, "field 'tv_appointname'");
      target.imgReward = finder.castView(finder.findRequiredView(source, R.id.reward, "field 'imgReward'"), R.id.reward, "field 'imgReward'");
      target.waitTips = finder.castView(finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'"), R.id.id_waittips, "field 'waitTips'");
      target.orderDetailStatus = finder.castView(finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
      target.iv_alarm = finder.castView(finder.findRequiredView(source, R.id.order_detail_alarm_iv, "field 'iv_alarm'"), R.id.order_detail_alarm_iv, "field 'iv_alarm'");
      target.rl_service_number = finder.castView(finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number'"), R.id.service_number_rl, "field 'rl_service_number'");
      // The left, center and right buttons each keep their view in view so the same instance fills
      // the field and gets its listener. Their error text names both the field and the method.
      view = finder.findRequiredView(source, R.id.left_btn, "field 'btn_left' and method 'clickLeftBtn'");
      target.btn_left = finder.castView(view, R.id.left_btn, "field 'btn_left'");
      view.setOnClickListener(new LeftBtnClick(this, target));
      view = finder.findRequiredView(source, R.id.center_btn, "field 'btn_center' and method 'clickCenterBtn'");
      target.btn_center = finder.castView(view, R.id.center_btn, "field 'btn_center'");
      view.setOnClickListener(new CenterBtnClick(this, target));
      view = finder.findRequiredView(source, R.id.right_btn, "field 'btn_right' and method 'clickRightBtn'");
      target.btn_right = finder.castView(view, R.id.right_btn, "field 'btn_right'");
      view.setOnClickListener(new RightBtnClick(this, target));
      // The three share containers become plain fields with no listener, unlike tv_share further
      // down.
      target.share_title_ll = finder.castView(finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
      target.share_qrcode_ll = finder.castView(finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
      target.share_bottom_ll = finder.castView(finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
      target.orderDetailWaittingforLl = finder.castView(finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'"), R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
      target.tv_service_number = finder.castView(finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'"), R.id.tv_service_number, "field 'tv_service_number'");
      // confirm_btn fills btn_confirm and its clicks go to clickConfirmServiceBtn.
      view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btn_confirm' and method 'clickConfirmServiceBtn'");
      target.btn_confirm = finder.castView(view, R.id.confirm_btn, "field 'btn_confirm'");
      view.setOnClickListener(new ConfirmServiceBtnClick(this, target));
      target.tv_service_fee = finder.castView(finder.findRequiredView(source, R.id.service_fee_tv, "field 'tv_service_fee'"), R.id.service_fee_tv, "field 'tv_service_fee'");
      target.ll_left = finder.castView(finder.findRequiredView(source, R.id.left_ll, "field 'll_left'"), R.id.left_ll, "field 'll_left'");
      target.ll_right = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'll_right'"), R.id.right_ll, "field 'll_right'");
      target.ll_center = finder.castView(finder.findRequiredView(source, R.id.center_ll, "field 'll_center'"), R.id.center_ll, "field 'll_center'");
      target.ll_remain_time = finder.castView(finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'"), R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
      // tv_share is both a field and the source of clickShare calls.
      view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
      target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
      view.setOnClickListener(new ShareClick(this, target));
      target.iv_order_toubao = finder.castView(finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'"), R.id.order_toubao_iv, "field 'iv_order_toubao'");
      target.rl_order_detail = finder.castView(finder.findRequiredView(source, R.id.order_detail_rl, "field 'rl_order_detail'"), R.id.order_detail_rl, "field 'rl_order_detail'");
      target.ll_nurse_info = finder.castView(finder.findRequiredView(source, R.id.nurse_info_ll, "field 'll_nurse_info'"), R.id.nurse_info_ll, "field 'll_nurse_info'");
      target.postLl = finder.castView(finder.findRequiredView(source, R.id.service_post_ll, "field 'postLl'"), R.id.service_post_ll, "field 'postLl'");
      target.postPriceTv = finder.castView(finder.findRequiredView(source, R.id.service_post_fee_tv, "field 'postPriceTv'"), R.id.service_post_fee_tv, "field 'postPriceTv'");
      // These three lookups are optional. When the layout lacks an id, findOptionalView yields
      // null and castView passes that null on. sixinLl, sixinNumTv and sixinFl can therefore be
      // null after bind, and code using them must check first.
      target.sixinLl = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_ll, "field 'sixinLl'"), R.id.order_detail_sixin_ll, "field 'sixinLl'");
      target.sixinNumTv = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
      target.sixinFl = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_fl, "field 'sixinFl'"), R.id.order_detail_sixin_fl, "field 'sixinFl'");
      target.sharetoolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
      target.physicalRl = finder.castView(finder.findRequiredView(source, R.id.order_detail_physical_status_rl, "field 'physicalRl'"), R.id.order_detail_physical_status_rl, "field 'physicalRl'");
      target.physicalImg = finder.castView(finder.findRequiredView(source, R.id.order_detail_physical_status_img, "field 'physicalImg'"), R.id.order_detail_physical_status_img, "field 'physicalImg'");
      // The last four lookups fill no field; each view is required only so a listener can be set
      // on it.
      view = finder.findRequiredView(source, R.id.ll_hot_line, "method 'clickHotLine'");
      view.setOnClickListener(new HotLineClick(this, target));
      view = finder.findRequiredView(source, R.id.ll_service_record, "method 'goToServiceRecord'");
      view.setOnClickListener(new ServiceRecordClick(this, target));
      // iv_sixin is looked up as required, unlike the three sixin views above. A layout without it
      // fails here even though those three may be missing.
      view = finder.findRequiredView(source, R.id.iv_sixin, "method 'jumpToSiXin'");
      view.setOnClickListener(new SiXinClick(this, target));
      // hot_line is a different id from ll_hot_line above: this one calls clickServicedail and
      // that one calls clickHotLine.
      view = finder.findRequiredView(source, R.id.hot_line, "method 'clickServicedail'");
      view.setOnClickListener(new ServiceDialClick(this, target));
   }

   @Override
   public void unbind(T target) {
      // The base binder clears its fields before this class clears its own.
      super.unbind(target);
      // Every field set in bind is set back to null here, in the same order. Listeners set in bind
      // are not removed.
      target.tv_coupons = null;
      target.tv_discount = null;
      target.tv_actually_amount = null;
      target.tvOrderId = null;
      target.tvCreateTime = null;
      target.tvOrderContent = null;
      target.ll_voicecontent = null;
      target.NoticeLl = null;
      target.NoticeTv = null;
      target.tvOrderInsurance1 = null;
      target.ll_user_orderforwho = null;
      target.img_dail = null;
      target.includeDoctorNameTv = null;
      target.doctorDetailsTvName = null;
      target.descTv = null;
      target.ll_vip_discounts = null;
      target.order_fee_type = null;
      target.ll_coupons = null;
      target.ll_actually_amount = null;
      target.tv_remaint_time = null;
      target.orderDoorFee = null;
      target.tvUserOrderforwho = null;
      target.tvUserAddress = null;
      target.tvUserPhone = null;
      target.doctor_phone = null;
      target.orderPaymentStatus = null;
      target.tvOrderName = null;
      target.consigneeLl = null;
      target.consigneeNameTv = null;
      target.consigneePlaceTv = null;
      target.tv_appointname = null;
      target.imgReward = null;
      target.waitTips = null;
      target.orderDetailStatus = null;
      target.iv_alarm = null;
      target.rl_service_number = null;
      target.btn_left = null;
      target.btn_center = null;
      target.btn_right = null;
      target.share_title_ll = null;
      target.share_qrcode_ll = null;
      target.share_bottom_ll = null;
      target.orderDetailWaittingforLl = null;
      target.tv_service_number = null;
      target.btn_confirm = null;
      target.tv_service_fee = null;
      target.ll_left = null;
      target.ll_right = null;
      target.ll_center = null;
      target.ll_remain_time = null;
      target.tv_share = null;
      target.iv_order_toubao = null;
      target.rl_order_detail = null;
      target.ll_nurse_info = null;
      target.postLl = null;
      target.postPriceTv = null;
      // The optional sixin fields end up null, just as when the layout lacked them.
      target.sixinLl = null;
      target.sixinNumTv = null;
      target.sixinFl = null;
      target.sharetoolbar = null;
      target.physicalRl = null;
      target.physicalImg = null;
   }

   /**
    * Set on ll_hot_line, a view with no field. It keeps the binder and the activity given at bind
    * time and forwards each click the debouncing base allows to clickHotLine.
    */
   static class HotLineClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      /**
       * The activity captured at bind time; it stays reachable for as long as the view keeps this
       * listener.
       */
      final TzMedicallyExamineOrderDetailsActivity target;

      /**
       * Called only from bind, once per view, so all listeners from one bind share the same
       * target.
       */
      HotLineClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickHotLine();
      }
   }

   /**
    * Attached to left_btn, the view also stored in btn_left; its clicks reach clickLeftBtn.
    */
   static class LeftBtnClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      LeftBtnClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // The clicked view is not passed on; clickLeftBtn takes no arguments.
         this.target.clickLeftBtn();
      }
   }

   /**
    * Attached to center_btn, the view also stored in btn_center; clicks go to clickCenterBtn.
    */
   static class CenterBtnClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      CenterBtnClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickCenterBtn();
      }
   }

   /**
    * Attached to right_btn, the view also stored in btn_right; clicks go to clickRightBtn.
    */
   static class RightBtnClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      RightBtnClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickRightBtn();
      }
   }

   /**
    * Attached to confirm_btn, stored in btn_confirm. Each allowed click calls
    * clickConfirmServiceBtn once.
    */
   static class ConfirmServiceBtnClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      ConfirmServiceBtnClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickConfirmServiceBtn();
      }
   }

   /**
    * Attached to tv_share, which is also a field. Clicks run clickShare on the activity given at
    * bind time.
    */
   static class ShareClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      ShareClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickShare();
      }
   }

   /**
    * Attached to ll_service_record, a view with no field; clicks call goToServiceRecord.
    */
   static class ServiceRecordClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      ServiceRecordClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.goToServiceRecord();
      }
   }

   /**
    * Attached to the required iv_sixin view, not to the optional sixin containers; clicks call
    * jumpToSiXin.
    */
   static class SiXinClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      SiXinClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumpToSiXin();
      }
   }

   /**
    * Attached to hot_line, not to ll_hot_line; clicks call clickServicedail rather than
    * clickHotLine.
    */
   static class ServiceDialClick extends DebouncingOnClickListener {
      final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
      final TzMedicallyExamineOrderDetailsActivity target;

      ServiceDialClick(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickServicedail();
      }
   }
}
