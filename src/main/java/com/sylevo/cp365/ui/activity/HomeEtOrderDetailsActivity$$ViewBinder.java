package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeEtOrderDetailsActivity$$ViewBinder<T extends HomeEtOrderDetailsActivity> extends BaseActivity$$ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      super.bind(finder, target, source);
      View view;
      view = finder.findRequiredView(source, R.id.center_btn, "field 'btn_center' and method 'clickCenterBtn'");
      target.btn_center = finder.castView(view, R.id.center_btn, "field 'btn_center'");
      view.setOnClickListener(new CenterBtnClick(this, target));
      view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btn_confirm' and method 'clickConfirmServiceBtn'");
      target.btn_confirm = finder.castView(view, R.id.confirm_btn, "field 'btn_confirm'");
      view.setOnClickListener(new ConfirmServiceBtnClick(this, target));
      view = finder.findRequiredView(source, R.id.left_btn, "field 'btn_left' and method 'clickLeftBtn'");
      target.btn_left = finder.castView(view, R.id.left_btn, "field 'btn_left'");
      view.setOnClickListener(new LeftBtnClick(this, target));
      view = finder.findRequiredView(source, R.id.right_btn, "field 'btn_right' and method 'clickRightBtn'");
      target.btn_right = finder.castView(view, R.id.right_btn, "field 'btn_right'");
      view.setOnClickListener(new RightBtnClick(this, target));
      target.descTv = finder.castView(finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'");
      target.doctorDetailsTvName = finder.castView(finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'"), R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
      target.doctor_phone = finder.castView(finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone'"), R.id.doctor_phone, "field 'doctor_phone'");
      target.imgReward = finder.castView(finder.findRequiredView(source, R.id.reward, "field 'imgReward'"), R.id.reward, "field 'imgReward'");
      target.img_dail = finder.castView(finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'"), R.id.img_dail, "field 'img_dail'");
      target.includeDoctorNameTv = finder.castView(finder.findRequiredView(source, R.id.include_doctor_name_tv, "field 'includeDoctorNameTv'"), R.id.include_doctor_name_tv, "field 'includeDoctorNameTv'");
      target.iv_alarm = finder.castView(finder.findRequiredView(source, R.id.order_detail_alarm_iv, "field 'iv_alarm'"), R.id.order_detail_alarm_iv, "field 'iv_alarm'");
      target.iv_order_toubao = finder.castView(finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'"), R.id.order_toubao_iv, "field 'iv_order_toubao'");
      target.ll_actually_amount = finder.castView(finder.findRequiredView(source, R.id.actually_amount_ll, "field 'll_actually_amount'"), R.id.actually_amount_ll, "field 'll_actually_amount'");
      target.ll_center = finder.castView(finder.findRequiredView(source, R.id.center_ll, "field 'll_center'"), R.id.center_ll, "field 'll_center'");
      target.ll_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'"), R.id.coupons_ll, "field 'll_coupons'");
      target.ll_left = finder.castView(finder.findRequiredView(source, R.id.left_ll, "field 'll_left'"), R.id.left_ll, "field 'll_left'");
      target.ll_nurse_info = finder.castView(finder.findRequiredView(source, R.id.nurse_info_ll, "field 'll_nurse_info'"), R.id.nurse_info_ll, "field 'll_nurse_info'");
      target.ll_remain_time = finder.castView(finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'"), R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
      target.ll_right = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'll_right'"), R.id.right_ll, "field 'll_right'");
      target.ll_user_orderforwho = finder.castView(finder.findRequiredView(source, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'"), R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
      target.ll_vip_discounts = finder.castView(finder.findRequiredView(source, R.id.vip_discounts_ll, "field 'll_vip_discounts'"), R.id.vip_discounts_ll, "field 'll_vip_discounts'");
      target.ll_voicecontent = finder.castView(finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
      target.orderDetailStatus = finder.castView(finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
      target.orderDetailWaittingforLl = finder.castView(finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'"), R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
      target.orderDoorFee = finder.castView(finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'"), R.id.order_door_fee, "field 'orderDoorFee'");
      target.orderPaymentStatus = finder.castView(finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'"), R.id.order_payment_status, "field 'orderPaymentStatus'");
      target.order_fee_type = finder.castView(finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'"), R.id.order_fee_type, "field 'order_fee_type'");
      target.rl_order_detail = finder.castView(finder.findRequiredView(source, R.id.order_detail_rl, "field 'rl_order_detail'"), R.id.order_detail_rl, "field 'rl_order_detail'");
      view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
      target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
      view.setOnClickListener(new ServiceRecordClick(this, target));
      target.share_bottom_ll = finder.castView(finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
      target.share_qrcode_ll = finder.castView(finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
      target.share_title_ll = finder.castView(finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
      target.sharetoolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
      target.sixinFl = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_fl, "field 'sixinFl'"), R.id.order_detail_sixin_fl, "field 'sixinFl'");
      view = finder.findRequiredView(source, R.id.order_detail_sixin_ll, "field 'sixinLl' and method 'jumpToSiXin'");
      target.sixinLl = finder.castView(view, R.id.order_detail_sixin_ll, "field 'sixinLl'");
      view.setOnClickListener(new SiXinClick(this, target));
      target.sixinNumTv = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
      target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
      target.tvOrderContent = finder.castView(finder.findRequiredView(source, R.id.tv_order_content, "field 'tvOrderContent'"), R.id.tv_order_content, "field 'tvOrderContent'");
      target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
      target.tvOrderInsurance1 = finder.castView(finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'"), R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
      target.tvOrderName = finder.castView(finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"), R.id.tv_order_name, "field 'tvOrderName'");
      target.tvUserAddress = finder.castView(finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
      target.tvUserOrderforwho = finder.castView(finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
      target.tvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
      target.tv_actually_amount = finder.castView(finder.findRequiredView(source, R.id.actually_amount_tv, "field 'tv_actually_amount'"), R.id.actually_amount_tv, "field 'tv_actually_amount'");
      target.tv_appointname = finder.castView(finder.findRequiredView(source, R.id.order_detail_appointname_tv, "field 'tv_appointname'"), R.id.order_detail_appointname_tv, "field 'tv_appointname'");
      target.tv_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_tv, "field 'tv_coupons'"), R.id.coupons_tv, "field 'tv_coupons'");
      target.tv_discount = finder.castView(finder.findRequiredView(source, R.id.discount_tv, "field 'tv_discount'"), R.id.discount_tv, "field 'tv_discount'");
      target.tv_remaint_time = finder.castView(finder.findRequiredView(source, R.id.remain_time_tv, "field 'tv_remaint_time'"), R.id.remain_time_tv, "field 'tv_remaint_time'");
      target.tv_service_fee = finder.castView(finder.findRequiredView(source, R.id.service_fee_tv, "field 'tv_service_fee'"), R.id.service_fee_tv, "field 'tv_service_fee'");
      target.tv_service_number = finder.castView(finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'"), R.id.tv_service_number, "field 'tv_service_number'");
      target.waitTips = finder.castView(finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'"), R.id.id_waittips, "field 'waitTips'");
      view = finder.findRequiredView(source, R.id.img_cc365_callkefu, "method 'callKefu'");
      view.setOnClickListener(new CallKefuClick(this, target));
      view = finder.findRequiredView(source, R.id.ll_hot_line, "method 'clickHotLine'");
      view.setOnClickListener(new HotLineClick(this, target));
   }

   @Override
   public void unbind(T target) {
      super.unbind(target);
      target.btn_center = null;
      target.btn_confirm = null;
      target.btn_left = null;
      target.btn_right = null;
      target.descTv = null;
      target.doctorDetailsTvName = null;
      target.doctor_phone = null;
      target.imgReward = null;
      target.img_dail = null;
      target.includeDoctorNameTv = null;
      target.iv_alarm = null;
      target.iv_order_toubao = null;
      target.ll_actually_amount = null;
      target.ll_center = null;
      target.ll_coupons = null;
      target.ll_left = null;
      target.ll_nurse_info = null;
      target.ll_remain_time = null;
      target.ll_right = null;
      target.ll_user_orderforwho = null;
      target.ll_vip_discounts = null;
      target.ll_voicecontent = null;
      target.orderDetailStatus = null;
      target.orderDetailWaittingforLl = null;
      target.orderDoorFee = null;
      target.orderPaymentStatus = null;
      target.order_fee_type = null;
      target.rl_order_detail = null;
      target.rl_service_number = null;
      target.share_bottom_ll = null;
      target.share_qrcode_ll = null;
      target.share_title_ll = null;
      target.sharetoolbar = null;
      target.sixinFl = null;
      target.sixinLl = null;
      target.sixinNumTv = null;
      target.tvCreateTime = null;
      target.tvOrderContent = null;
      target.tvOrderId = null;
      target.tvOrderInsurance1 = null;
      target.tvOrderName = null;
      target.tvUserAddress = null;
      target.tvUserOrderforwho = null;
      target.tvUserPhone = null;
      target.tv_actually_amount = null;
      target.tv_appointname = null;
      target.tv_coupons = null;
      target.tv_discount = null;
      target.tv_remaint_time = null;
      target.tv_service_fee = null;
      target.tv_service_number = null;
      target.waitTips = null;
   }

   static class CallKefuClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      CallKefuClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.callKefu();
      }
   }

   static class CenterBtnClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      CenterBtnClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickCenterBtn();
      }
   }

   static class ConfirmServiceBtnClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      ConfirmServiceBtnClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickConfirmServiceBtn();
      }
   }

   static class HotLineClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      HotLineClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickHotLine();
      }
   }

   static class LeftBtnClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      LeftBtnClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickLeftBtn();
      }
   }

   static class RightBtnClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      RightBtnClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickRightBtn();
      }
   }

   static class SiXinClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      SiXinClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumpToSiXin();
      }
   }

   static class ServiceRecordClick extends DebouncingOnClickListener {
      final HomeEtOrderDetailsActivity$$ViewBinder binder;
      final HomeEtOrderDetailsActivity target;

      ServiceRecordClick(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.goToServiceRecord();
      }
   }
}
