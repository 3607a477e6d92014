/*
 * Binds the views and click handlers of an MGCommonOrderDetailActivity screen through
 * ButterKnife's Finder, then releases them again. bind lets BaseActivity$$ViewBinder bind the
 * inherited views first. It then looks up each id in source, casts the view and stores it in a
 * field of target. For the clickable ids it also installs a debounced listener that calls one
 * method on target. unbind calls super and then nulls every field that bind set, so bind must run
 * before the activity reads these fields and unbind only after it stops using them.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T may be the activity itself or a subclass of it. Because the fields are written directly as
 * target.x, each of them must be visible from this package.
 */
public class MGCommonOrderDetailActivity$$ViewBinder<T extends MGCommonOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The base binder runs first, so inherited views are set before this screen's views. A
      // required lookup that finds no view throws, so binding stops at the first missing id and
      // every later field stays unset.
      super.bind(finder, target, source);
      // This is reused for each id that carries both a field and a click handler. The view is
      // found once, then cast into the field and given its listener.
      View view;
      // The id is passed twice: once to find the view and once to castView, so that a wrong view
      // type is reported against the same id. The quoted text only names the field in those error
      // messages.
      target.ll_remain_time = finder.castView(finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'"), R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
      target.ll_vip_discounts = finder.castView(finder.findRequiredView(source, R.id.vip_discounts_ll, "field 'll_vip_discounts'"), R.id.vip_discounts_ll, "field 'll_vip_discounts'");
      target.ll_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'"), R.id.coupons_ll, "field 'll_coupons'");
      target.ll_actually_amount = finder.castView(finder.findRequiredView(source, R.id.actually_amount_ll, "field 'll_actually_amount'"), R.id.actually_amount_ll, "field 'll_actually_amount'");
      // The field name and the id differ here, so a search for either one alone will not find the
      // other.
      target.sharetoolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
      target.tv_nurse_liucheng = finder.castView(finder.findRequiredView(source, R.id.order_detail_nurse_liucheng_tv, "field 'tv_nurse_liucheng'"), R.id.order_detail_nurse_liucheng_tv, "field 'tv_nurse_liucheng'");
      target.tv_appointname = finder.castView(finder.findRequiredView(source, R.id.order_detail_appointname_tv, "field 'tv_appointname'"), R.id.order_detail_appointname_tv, "field 'tv_appointname'");
      target.tv_discount = finder.castView(finder.findRequiredView(source, R.id.discount_tv, "field 'tv_discount'"), R.id.discount_tv, "field 'tv_discount'");
      target.ll_voicecontent = finder.castView(finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
      target.ll_user_orderforwho = finder.castView(finder.findRequiredView(source, R.id.user_orderforwho_ll, "field 'll_user_orderforwho'"), R.id.user_orderforwho_ll, "field 'll_user_orderforwho'");
      target.tvUserOrderforwho = finder.castView(finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
      target.tvUserTime = finder.castView(finder.findRequiredView(source, R.id.tv_user_time, "field 'tvUserTime'"), R.id.tv_user_time, "field 'tvUserTime'");
      target.tvOrderInsurance1 = finder.castView(finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'"), R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
      target.descTv = finder.castView(finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'");
      target.doctorDetailsTvName = finder.castView(finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'"), R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
      target.share_title_ll = finder.castView(finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
      // The description names both the field and its handler, so a missing view reports both. The
      // found view is kept so that the same instance gets the listener two lines below.
      view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
      target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
      // The listener holds target directly. unbind removes no listeners, so a click that arrives
      // after unbind still reaches clickShare.
      view.setOnClickListener(new ShareClick(this, target));
      target.share_bottom_ll = finder.castView(finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
      target.ll_ishas_medicine = finder.castView(finder.findRequiredView(source, R.id.ishas_medicine_ll, "field 'll_ishas_medicine'"), R.id.ishas_medicine_ll, "field 'll_ishas_medicine'");
      target.ll_ishas_tools = finder.castView(finder.findRequiredView(source, R.id.ishas_tools_ll, "field 'll_ishas_tools'"), R.id.ishas_tools_ll, "field 'll_ishas_tools'");
      target.tv_ishas_medicine = finder.castView(finder.findRequiredView(source, R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'"), R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'");
      target.tv_ishas_tool = finder.castView(finder.findRequiredView(source, R.id.tv_ishas_tool, "field 'tv_ishas_tool'"), R.id.tv_ishas_tool, "field 'tv_ishas_tool'");
      target.ll_right = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'll_right'"), R.id.right_ll, "field 'll_right'");
      target.ll_left = finder.castView(finder.findRequiredView(source, R.id.left_ll, "field 'll_left'"), R.id.left_ll, "field 'll_left'");
      target.ll_center = finder.castView(finder.findRequiredView(source, R.id.center_ll, "field 'll_center'"), R.id.center_ll, "field 'll_center'");
      // The img_dail field and the clickServicedail handler share one lookup, following the same
      // pattern as tv_share.
      view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail' and method 'clickServicedail'");
      target.img_dail = finder.castView(view, R.id.img_dail, "field 'img_dail'");
      view.setOnClickListener(new ServiceDialClick(this, target));
      target.tv_actually_amount = finder.castView(finder.findRequiredView(source, R.id.actually_amount_tv, "field 'tv_actually_amount'"), R.id.actually_amount_tv, "field 'tv_actually_amount'");
      target.tv_service_fee = finder.castView(finder.findRequiredView(source, R.id.service_fee_tv, "field 'tv_service_fee'"), R.id.service_fee_tv, "field 'tv_service_fee'");
      target.orderDoorFee = finder.castView(finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'"), R.id.order_door_fee, "field 'orderDoorFee'");
      target.share_qrcode_ll = finder.castView(finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
      // The field is btn_confirm but the id is confirm_btn. Clicks go to clickConfirmServiceBtn.
      view = finder.findRequiredView(source, R.id.confirm_btn, "field 'btn_confirm' and method 'clickConfirmServiceBtn'");
      target.btn_confirm = finder.castView(view, R.id.confirm_btn, "field 'btn_confirm'");
      view.setOnClickListener(new ConfirmServiceBtnClick(this, target));
      target.doctor_phone = finder.castView(finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone'"), R.id.doctor_phone, "field 'doctor_phone'");
      // center_btn fills btn_center and routes its clicks to clickCenterBtn.
      view = finder.findRequiredView(source, R.id.center_btn, "field 'btn_center' and method 'clickCenterBtn'");
      target.btn_center = finder.castView(view, R.id.center_btn, "field 'btn_center'");
      view.setOnClickListener(new CenterBtnClick(this, target));
      target.orderPaymentStatus = finder.castView(finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'"), R.id.order_payment_status, "field 'orderPaymentStatus'");
      target.orderDetailStatus = finder.castView(finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
      // right_btn and left_btn are bound in this order, each with its own listener class. Both
      // reuse the shared view variable.
      view = finder.findRequiredView(source, R.id.right_btn, "field 'btn_right' and method 'clickRightBtn'");
      target.btn_right = finder.castView(view, R.id.right_btn, "field 'btn_right'");
      view.setOnClickListener(new RightBtnClick(this, target));
      view = finder.findRequiredView(source, R.id.left_btn, "field 'btn_left' and method 'clickLeftBtn'");
      target.btn_left = finder.castView(view, R.id.left_btn, "field 'btn_left'");
      view.setOnClickListener(new LeftBtnClick(this, target));
      target.orderDetailWaittingforLl = finder.castView(finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'"), R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
      target.rl_service_number = finder.castView(finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number'"), R.id.service_number_rl, "field 'rl_service_number'");
      target.order_DiseaseExplain_ll = finder.castView(finder.findRequiredView(source, R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'"), R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'");
      target.order_fee_type = finder.castView(finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'"), R.id.order_fee_type, "field 'order_fee_type'");
      target.waitTips = finder.castView(finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'"), R.id.id_waittips, "field 'waitTips'");
      target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
      target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
      target.iv_alarm = finder.castView(finder.findRequiredView(source, R.id.order_detail_alarm_iv, "field 'iv_alarm'"), R.id.order_detail_alarm_iv, "field 'iv_alarm'");
      target.imgReward = finder.castView(finder.findRequiredView(source, R.id.reward, "field 'imgReward'"), R.id.reward, "field 'imgReward'");
      target.ll_nurse_info = finder.castView(finder.findRequiredView(source, R.id.nurse_info_ll, "field 'll_nurse_info'"), R.id.nurse_info_ll, "field 'll_nurse_info'");
      target.iv_order_toubao = finder.castView(finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'"), R.id.order_toubao_iv, "field 'iv_order_toubao'");
      // These three ids use findOptionalView, so a layout without them does not stop binding. Code
      // that reads sixinFl, sixinNumTv or sixinLl must allow for them being null.
      target.sixinFl = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_fl, "field 'sixinFl'"), R.id.order_detail_sixin_fl, "field 'sixinFl'");
      target.sixinNumTv = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
      target.sixinLl = finder.castView(finder.findOptionalView(source, R.id.order_detail_sixin_ll, "field 'sixinLl'"), R.id.order_detail_sixin_ll, "field 'sixinLl'");
      target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
      target.tvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
      target.tvUserAddress = finder.castView(finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
      target.tv_service_number = finder.castView(finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'"), R.id.tv_service_number, "field 'tv_service_number'");
      target.tv_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_tv, "field 'tv_coupons'"), R.id.coupons_tv, "field 'tv_coupons'");
      target.tv_remaint_time = finder.castView(finder.findRequiredView(source, R.id.remain_time_tv, "field 'tv_remaint_time'"), R.id.remain_time_tv, "field 'tv_remaint_time'");
      target.rl_order_detail = finder.castView(finder.findRequiredView(source, R.id.order_detail_rl, "field 'rl_order_detail'"), R.id.order_detail_rl, "field 'rl_order_detail'");
      // Only a click handler is attached here, with no field. unbind therefore has nothing to
      // clear for hotline_rl, serview_numbers_rl or sixin_Ll.
      view = finder.findRequiredView(source, R.id.hotline_rl, "method 'clickHotLine'");
      view.setOnClickListener(new HotLineClick(this, target));
      // The id is spelled serview_numbers_rl and is not the service_number_rl bound to
      // rl_service_number. Clicks go to goToServiceRecord.
      view = finder.findRequiredView(source, R.id.serview_numbers_rl, "method 'goToServiceRecord'");
      view.setOnClickListener(new ServiceRecordClick(this, target));
      // sixin_Ll is a required lookup, unlike the optional order_detail_sixin_ll above. A layout
      // that lacks this id fails binding even though the other private-message views are optional.
      view = finder.findRequiredView(source, R.id.sixin_Ll, "method 'jumpToSiXin'");
      view.setOnClickListener(new SiXinClick(this, target));
   }

   /**
    * Reverses bind by dropping the activity's references to the bound views. A field added to bind
    * needs a matching null here, or the activity keeps holding that view.
    */
   @Override
   public void unbind(T target) {
      // The base binder clears the inherited fields first. Only the fields set by bind are then
      // cleared, and views without fields are left alone.
      super.unbind(target);
      target.ll_remain_time = null;
      target.ll_vip_discounts = null;
      target.ll_coupons = null;
      target.ll_actually_amount = null;
      target.sharetoolbar = null;
      target.tv_nurse_liucheng = null;
      target.tv_appointname = null;
      target.tv_discount = null;
      target.ll_voicecontent = null;
      target.ll_user_orderforwho = null;
      target.tvUserOrderforwho = null;
      target.tvUserTime = null;
      target.tvOrderInsurance1 = null;
      target.descTv = null;
      target.doctorDetailsTvName = null;
      target.share_title_ll = null;
      target.tv_share = null;
      target.share_bottom_ll = null;
      target.ll_ishas_medicine = null;
      target.ll_ishas_tools = null;
      target.tv_ishas_medicine = null;
      target.tv_ishas_tool = null;
      target.ll_right = null;
      target.ll_left = null;
      target.ll_center = null;
      target.img_dail = null;
      target.tv_actually_amount = null;
      target.tv_service_fee = null;
      target.orderDoorFee = null;
      target.share_qrcode_ll = null;
      target.btn_confirm = null;
      target.doctor_phone = null;
      target.btn_center = null;
      target.orderPaymentStatus = null;
      target.orderDetailStatus = null;
      target.btn_right = null;
      target.btn_left = null;
      target.orderDetailWaittingforLl = null;
      target.rl_service_number = null;
      target.order_DiseaseExplain_ll = null;
      target.order_fee_type = null;
      target.waitTips = null;
      target.tvOrderId = null;
      target.tvCreateTime = null;
      target.iv_alarm = null;
      target.imgReward = null;
      target.ll_nurse_info = null;
      target.iv_order_toubao = null;
      // These may already be null if findOptionalView found nothing. Setting them to null again
      // changes nothing.
      target.sixinFl = null;
      target.sixinNumTv = null;
      target.sixinLl = null;
      target.tvUserName = null;
      target.tvUserPhone = null;
      target.tvUserAddress = null;
      target.tv_service_number = null;
      target.tv_coupons = null;
      target.tv_remaint_time = null;
      target.rl_order_detail = null;
   }

   /**
    * DebouncingOnClickListener passes a click to doClick only while its debounce flag is enabled.
    * It then disables the flag until the view's next posted message. ButterKnife keeps that flag
    * static, so one tap also blocks the other buttons on this screen for that moment.
    */
   static class ShareClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      /**
       * This is typed as the activity class rather than T, so every handler called from doClick
       * must exist on MGCommonOrderDetailActivity or a class it inherits from.
       */
      final MGCommonOrderDetailActivity target;

      ShareClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      /**
       * The clicked view is ignored. The same action runs whichever view holds this listener.
       */
      @Override
      public void doClick(View view) {
         this.target.clickShare();
      }
   }

   /**
    * Forwards debounced clicks on img_dail to target.clickServicedail().
    */
   static class ServiceDialClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      ServiceDialClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickServicedail();
      }
   }

   /**
    * Forwards debounced clicks on confirm_btn to target.clickConfirmServiceBtn().
    */
   static class ConfirmServiceBtnClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      ConfirmServiceBtnClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickConfirmServiceBtn();
      }
   }

   /**
    * Forwards debounced clicks on center_btn to target.clickCenterBtn().
    */
   static class CenterBtnClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      CenterBtnClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickCenterBtn();
      }
   }

   /**
    * Forwards debounced clicks on right_btn to target.clickRightBtn().
    */
   static class RightBtnClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      RightBtnClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickRightBtn();
      }
   }

   /**
    * Forwards debounced clicks on left_btn to target.clickLeftBtn().
    */
   static class LeftBtnClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      LeftBtnClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickLeftBtn();
      }
   }

   /**
    * Forwards debounced clicks on hotline_rl to target.clickHotLine(). No field keeps this view.
    */
   static class HotLineClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      HotLineClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.clickHotLine();
      }
   }

   /**
    * Forwards debounced clicks on serview_numbers_rl to target.goToServiceRecord().
    */
   static class ServiceRecordClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      ServiceRecordClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.goToServiceRecord();
      }
   }

   /**
    * Forwards debounced clicks on the required sixin_Ll view to target.jumpToSiXin(). It does not
    * depend on the optional sixin views being present.
    */
   static class SiXinClick extends DebouncingOnClickListener {
      final MGCommonOrderDetailActivity$$ViewBinder binder;
      final MGCommonOrderDetailActivity target;

      SiXinClick(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumpToSiXin();
      }
   }
}
