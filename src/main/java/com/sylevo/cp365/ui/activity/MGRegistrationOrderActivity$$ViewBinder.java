/*
 * Binds MGRegistrationOrderActivity to its layout. bind first lets the base binder fill inherited
 * fields. It then looks up each required view by id, casts it to the field's declared type and
 * stores it. Finally it attaches nine debounced click listeners that forward to no-argument
 * methods on the activity. unbind reverses only the field half, nulling every reference after the
 * base binder clears its own. The listener classes hold the binder and the activity. They share
 * ButterKnife's single debounce gate, so across all nine views at most one handler runs until the
 * gate reopens.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Looks up this activity's views by resource id, stores them in target fields and attaches its
 * click listeners.
 */
public class MGRegistrationOrderActivity$$ViewBinder<T extends MGRegistrationOrderActivity> extends BaseActivity$$ViewBinder<T> {
   /**
    * finder decides how source is searched for ids. If an id is absent from source,
    * findRequiredView throws with the quoted description in its message and the binding stops
    * there. Fields listed after the missing one stay unassigned, and no listener is attached.
    */
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // Runs first so inherited fields are assigned before this class's own; if it throws, none of
      // the lookups below happen.
      super.bind(finder, target, source);
      // Each line repeats the id twice, once for the lookup and once for castView's error message,
      // so change both together. castView casts to the declared type of btn_right. A layout view
      // of another class therefore fails here, at bind time, rather than later when the field is
      // used.
      target.btn_right = finder.castView(finder.findRequiredView(source, R.id.right_btn, "field 'btn_right'"), R.id.right_btn, "field 'btn_right'");
      target.btn_confirm = finder.castView(finder.findRequiredView(source, R.id.confirm_btn, "field 'btn_confirm'"), R.id.confirm_btn, "field 'btn_confirm'");
      target.ll_actual_money = finder.castView(finder.findRequiredView(source, R.id.actual_money_ll, "field 'll_actual_money'"), R.id.actual_money_ll, "field 'll_actual_money'");
      target.tv_actual_money = finder.castView(finder.findRequiredView(source, R.id.actual_money_tv, "field 'tv_actual_money'"), R.id.actual_money_tv, "field 'tv_actual_money'");
      // Field names and ids often differ, as with recherNameTv from R.id.order_detail_reacher.
      // Trace a field to the layout by its id, not its name, and keep the quoted description on
      // the field name so error messages point at the Java side.
      target.recherNameTv = finder.castView(finder.findRequiredView(source, R.id.order_detail_reacher, "field 'recherNameTv'"), R.id.order_detail_reacher, "field 'recherNameTv'");
      target.recherPlaceTv = finder.castView(finder.findRequiredView(source, R.id.order_detail_reach_address, "field 'recherPlaceTv'"), R.id.order_detail_reach_address, "field 'recherPlaceTv'");
      target.img_dails = finder.castView(finder.findRequiredView(source, R.id.img_dails, "field 'img_dails'"), R.id.img_dails, "field 'img_dails'");
      target.tv_dianhua = finder.castView(finder.findRequiredView(source, R.id.tv_dianhua, "field 'tv_dianhua'"), R.id.tv_dianhua, "field 'tv_dianhua'");
      target.orderDetailCancleBtn = finder.castView(finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'"), R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
      target.orderDetailConfirmBtn = finder.castView(finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'"), R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
      target.orderDetailStatus = finder.castView(finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
      // orderDetailWaittingforLl comes from R.id.order_detail_rada; here too, only the id links
      // the field to the layout.
      target.orderDetailWaittingforLl = finder.castView(finder.findRequiredView(source, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'"), R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
      target.ll_new_date = finder.castView(finder.findRequiredView(source, R.id.new_date_ll, "field 'll_new_date'"), R.id.new_date_ll, "field 'll_new_date'");
      target.tv_user_new_date = finder.castView(finder.findRequiredView(source, R.id.tv_user_new_date, "field 'tv_user_new_date'"), R.id.tv_user_new_date, "field 'tv_user_new_date'");
      target.view_user_date_old = finder.castView(finder.findRequiredView(source, R.id.user_date_old_view, "field 'view_user_date_old'"), R.id.user_date_old_view, "field 'view_user_date_old'");
      target.tv_user_date_content = finder.castView(finder.findRequiredView(source, R.id.user_date_tv, "field 'tv_user_date_content'"), R.id.user_date_tv, "field 'tv_user_date_content'");
      target.tv_ischangedate = finder.castView(finder.findRequiredView(source, R.id.registration_ischangedate_tv, "field 'tv_ischangedate'"), R.id.registration_ischangedate_tv, "field 'tv_ischangedate'");
      target.tv_agree_change_date = finder.castView(finder.findRequiredView(source, R.id.agree_change_date_tv, "field 'tv_agree_change_date'"), R.id.agree_change_date_tv, "field 'tv_agree_change_date'");
      target.llConfirmInfo = finder.castView(finder.findRequiredView(source, R.id.confirm_info, "field 'llConfirmInfo'"), R.id.confirm_info, "field 'llConfirmInfo'");
      target.tv_confirm_new_date = finder.castView(finder.findRequiredView(source, R.id.confirm_new_date_tv, "field 'tv_confirm_new_date'"), R.id.confirm_new_date_tv, "field 'tv_confirm_new_date'");
      target.tv_gh_liucheng = finder.castView(finder.findRequiredView(source, R.id.order_detail_gh_liucheng_tv, "field 'tv_gh_liucheng'"), R.id.order_detail_gh_liucheng_tv, "field 'tv_gh_liucheng'");
      target.ll_gh_liucheng = finder.castView(finder.findRequiredView(source, R.id.order_detail_gh_liucheng, "field 'll_gh_liucheng'"), R.id.order_detail_gh_liucheng, "field 'll_gh_liucheng'");
      // The same R.id.toolbar_actionbar is bound as toolbarActionbar in
      // MyAccountActivity$$ViewBinder, so renaming that id touches both binders.
      target.sharetoolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
      target.btSelectProvider = finder.castView(finder.findRequiredView(source, R.id.btn_select_registration_provider, "field 'btSelectProvider'"), R.id.btn_select_registration_provider, "field 'btSelectProvider'");
      target.tvMakeAppointmentContent = finder.castView(finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'"), R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
      target.sixinLl = finder.castView(finder.findRequiredView(source, R.id.order_detail_sixin_ll, "field 'sixinLl'"), R.id.order_detail_sixin_ll, "field 'sixinLl'");
      target.sixinNumTv = finder.castView(finder.findRequiredView(source, R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'sixinNumTv'");
      target.sixinFl = finder.castView(finder.findRequiredView(source, R.id.order_detail_sixin_fl, "field 'sixinFl'"), R.id.order_detail_sixin_fl, "field 'sixinFl'");
      target.tv_feefw = finder.castView(finder.findRequiredView(source, R.id.tv_feefw, "field 'tv_feefw'"), R.id.tv_feefw, "field 'tv_feefw'");
      target.share_title_ll = finder.castView(finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
      target.share_bottom_ll = finder.castView(finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
      target.share_qrcode_ll = finder.castView(finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
      // The field is spelled shsre_patient_ll while its id is R.id.share_patient_ll. A rename of
      // either side must be matched in the unbind list as well.
      target.shsre_patient_ll = finder.castView(finder.findRequiredView(source, R.id.share_patient_ll, "field 'shsre_patient_ll'"), R.id.share_patient_ll, "field 'shsre_patient_ll'");
      target.charge_success = finder.castView(finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'"), R.id.charge_success, "field 'charge_success'");
      target.vGuahaoWorkflow = finder.castView(finder.findRequiredView(source, R.id.guahao_workflow_ll, "field 'vGuahaoWorkflow'"), R.id.guahao_workflow_ll, "field 'vGuahaoWorkflow'");
      target.tvOrderRadarTipTitle = finder.castView(finder.findRequiredView(source, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'"), R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
      target.tvOrderRadarTipDetail = finder.castView(finder.findRequiredView(source, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'"), R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
      target.img_rada_bottom = finder.castView(finder.findRequiredView(source, R.id.img_rada_bottom, "field 'img_rada_bottom'"), R.id.img_rada_bottom, "field 'img_rada_bottom'");
      target.tvConfirmInfo = finder.castView(finder.findRequiredView(source, R.id.tv_confirm_info, "field 'tvConfirmInfo'"), R.id.tv_confirm_info, "field 'tvConfirmInfo'");
      target.rl_doctor_info = finder.castView(finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rl_doctor_info'"), R.id.rl_doctor_info, "field 'rl_doctor_info'");
      target.tv_guahao = finder.castView(finder.findRequiredView(source, R.id.tv_guahao, "field 'tv_guahao'"), R.id.tv_guahao, "field 'tv_guahao'");
      target.guhaoPriceLl = finder.castView(finder.findRequiredView(source, R.id.guahao_price_ll, "field 'guhaoPriceLl'"), R.id.guahao_price_ll, "field 'guhaoPriceLl'");
      target.iv_other_service = finder.castView(finder.findRequiredView(source, R.id.other_service_iv, "field 'iv_other_service'"), R.id.other_service_iv, "field 'iv_other_service'");
      target.orderDoorFee = finder.castView(finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'"), R.id.order_door_fee, "field 'orderDoorFee'");
      target.cancleTv = finder.castView(finder.findRequiredView(source, R.id.guahao_cancle_tv, "field 'cancleTv'"), R.id.guahao_cancle_tv, "field 'cancleTv'");
      target.tvUserOrderforwho = finder.castView(finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
      target.tvUserPzhospital = finder.castView(finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'"), R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
      target.tvUserPzdepartment = finder.castView(finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'"), R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
      target.tvUserPzidcard = finder.castView(finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'"), R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
      target.tvUserSexAge = finder.castView(finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'"), R.id.tv_user_sex_age, "field 'tvUserSexAge'");
      // tv_disease_name takes R.id.tv_user_pzdisease, so it sits among the tv_user_pz ids even
      // though its field name does not follow the tvUser pattern of its neighbours.
      target.tv_disease_name = finder.castView(finder.findRequiredView(source, R.id.tv_user_pzdisease, "field 'tv_disease_name'"), R.id.tv_user_pzdisease, "field 'tv_disease_name'");
      target.tvUserDate = finder.castView(finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'"), R.id.tv_user_date, "field 'tvUserDate'");
      target.tvUserAddress = finder.castView(finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
      target.tv_share = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'"), R.id.tv_share, "field 'tv_share'");
      target.tv_zhuyuan = finder.castView(finder.findRequiredView(source, R.id.tv_zhuyuan, "field 'tv_zhuyuan'"), R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
      target.ll_send_goods = finder.castView(finder.findRequiredView(source, R.id.send_goods_ll, "field 'll_send_goods'"), R.id.send_goods_ll, "field 'll_send_goods'");
      target.tv_send_goods_price = finder.castView(finder.findRequiredView(source, R.id.send_goods_price_tv, "field 'tv_send_goods_price'"), R.id.send_goods_price_tv, "field 'tv_send_goods_price'");
      target.tv_send_goods = finder.castView(finder.findRequiredView(source, R.id.send_goods_tv, "field 'tv_send_goods'"), R.id.send_goods_tv, "field 'tv_send_goods'");
      target.tv_remain_timetip_tv = finder.castView(finder.findRequiredView(source, R.id.remain_time_tip_tv, "field 'tv_remain_timetip_tv'"), R.id.remain_time_tip_tv, "field 'tv_remain_timetip_tv'");
      target.ll_remain_time = finder.castView(finder.findRequiredView(source, R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'"), R.id.nurse_order_detail_remain_time_ll, "field 'll_remain_time'");
      // cloneTimeTv takes R.id.time_clone. Ids in this block follow several naming schemes
      // (nurse_order_detail_, time_, order_detail_), so a prefix does not tell which part of the
      // layout holds the view.
      target.cloneTimeTv = finder.castView(finder.findRequiredView(source, R.id.time_clone, "field 'cloneTimeTv'"), R.id.time_clone, "field 'cloneTimeTv'");
      target.orderDetailComplainBtn = finder.castView(finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'"), R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
      target.tv_my_coumpons = finder.castView(finder.findRequiredView(source, R.id.my_coupons_tv, "field 'tv_my_coumpons'"), R.id.my_coupons_tv, "field 'tv_my_coumpons'");
      target.ll_right = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'll_right'"), R.id.right_ll, "field 'll_right'");
      target.tv_pay_money_tip = finder.castView(finder.findRequiredView(source, R.id.pay_money_tip_tv, "field 'tv_pay_money_tip'"), R.id.pay_money_tip_tv, "field 'tv_pay_money_tip'");
      target.ll_coupons = finder.castView(finder.findRequiredView(source, R.id.coupons_ll, "field 'll_coupons'"), R.id.coupons_ll, "field 'll_coupons'");
      target.ll_bottom_btn = finder.castView(finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'll_bottom_btn'"), R.id.bottom_btn_ll, "field 'll_bottom_btn'");
      target.tv_confirm_tip = finder.castView(finder.findRequiredView(source, R.id.confirm_tip_tv, "field 'tv_confirm_tip'"), R.id.confirm_tip_tv, "field 'tv_confirm_tip'");
      target.orderPaymentStatus = finder.castView(finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'"), R.id.order_payment_status, "field 'orderPaymentStatus'");
      target.tvOrderTip = finder.castView(finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'"), R.id.tv_order_tip, "field 'tvOrderTip'");
      target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
      // This is the last field binding. The nine lines that follow look views up only to attach
      // listeners and store none of them. Their descriptions say "method", so a missing id reports
      // the handler's name. R.id.btn_confirm there is a different id from the R.id.confirm_btn
      // held in the btn_confirm field. tv_cancel_order, tv_cancle_order and tv_cancle_order_bottom
      // reach three separate activity methods (cancelOrder, cancleOrder and clickCancleOrder) that
      // differ only by spelling.
      target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
      ((View)finder.findRequiredView(source, R.id.btn_confirm, "method 'confirmBtn'")).setOnClickListener(new ConfirmBtnClick(this, target));
      ((View)finder.findRequiredView(source, R.id.tv_cancel_order, "method 'cancelOrder'")).setOnClickListener(new CancelOrderClick(this, target));
      ((View)finder.findRequiredView(source, R.id.tv_cancle_order, "method 'cancleOrder'")).setOnClickListener(new CancleOrderClick(this, target));
      ((View)finder.findRequiredView(source, R.id.tv_cancle_order_bottom, "method 'clickCancleOrder'")).setOnClickListener(new BottomCancelOrderClick(this, target));
      ((View)finder.findRequiredView(source, R.id.iv_hot_line, "method 'clickHotLine'")).setOnClickListener(new HotLineClick(this, target));
      ((View)finder.findRequiredView(source, R.id.tv_service_dail, "method 'clickServicedail'")).setOnClickListener(new ServiceDialClick(this, target));
      ((View)finder.findRequiredView(source, R.id.iv_share, "method 'clickShare'")).setOnClickListener(new ShareClick(this, target));
      ((View)finder.findRequiredView(source, R.id.iv_sixin, "method 'jumpToSiXin'")).setOnClickListener(new SiXinClick(this, target));
      ((View)finder.findRequiredView(source, R.id.rl_select_provider, "method 'onSelectProvider'")).setOnClickListener(new SelectProviderClick(this, target));
   }

   /**
    * Clears only this class's fields, after the base binder clears its own. The click listeners
    * set in bind stay on their views and keep their references to the activity. Every field
    * assigned in bind has a matching null here, so adding or removing a binding means editing both
    * lists.
    */
   @Override
   public void unbind(T target) {
      super.unbind(target);
      // The nulling follows the same order as bind, so a missing pair shows up when the two lists
      // are compared line by line.
      target.btn_right = null;
      target.btn_confirm = null;
      target.ll_actual_money = null;
      target.tv_actual_money = null;
      target.recherNameTv = null;
      target.recherPlaceTv = null;
      target.img_dails = null;
      target.tv_dianhua = null;
      target.orderDetailCancleBtn = null;
      target.orderDetailConfirmBtn = null;
      target.orderDetailStatus = null;
      target.orderDetailWaittingforLl = null;
      target.ll_new_date = null;
      target.tv_user_new_date = null;
      target.view_user_date_old = null;
      target.tv_user_date_content = null;
      target.tv_ischangedate = null;
      target.tv_agree_change_date = null;
      target.llConfirmInfo = null;
      target.tv_confirm_new_date = null;
      target.tv_gh_liucheng = null;
      target.ll_gh_liucheng = null;
      target.sharetoolbar = null;
      target.btSelectProvider = null;
      target.tvMakeAppointmentContent = null;
      target.sixinLl = null;
      target.sixinNumTv = null;
      target.sixinFl = null;
      target.tv_feefw = null;
      target.share_title_ll = null;
      target.share_bottom_ll = null;
      target.share_qrcode_ll = null;
      target.shsre_patient_ll = null;
      target.charge_success = null;
      target.vGuahaoWorkflow = null;
      target.tvOrderRadarTipTitle = null;
      target.tvOrderRadarTipDetail = null;
      target.img_rada_bottom = null;
      target.tvConfirmInfo = null;
      target.rl_doctor_info = null;
      target.tv_guahao = null;
      target.guhaoPriceLl = null;
      target.iv_other_service = null;
      target.orderDoorFee = null;
      target.cancleTv = null;
      target.tvUserOrderforwho = null;
      target.tvUserPzhospital = null;
      target.tvUserPzdepartment = null;
      target.tvUserPzidcard = null;
      target.tvUserSexAge = null;
      target.tv_disease_name = null;
      target.tvUserDate = null;
      target.tvUserAddress = null;
      target.tv_share = null;
      target.tv_zhuyuan = null;
      target.ll_send_goods = null;
      target.tv_send_goods_price = null;
      target.tv_send_goods = null;
      target.tv_remain_timetip_tv = null;
      target.ll_remain_time = null;
      target.cloneTimeTv = null;
      target.orderDetailComplainBtn = null;
      target.tv_my_coumpons = null;
      target.ll_right = null;
      target.tv_pay_money_tip = null;
      target.ll_coupons = null;
      target.ll_bottom_btn = null;
      target.tv_confirm_tip = null;
      target.orderPaymentStatus = null;
      target.tvOrderTip = null;
      target.tvOrderId = null;
      // This is the last field cleared; any field left out of this list keeps pointing at its view
      // after unbind.
      target.tvCreateTime = null;
   }

   /**
    * Click handler that calls confirmBtn on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class ConfirmBtnClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      /**
       * Receives the forwarded call. A view keeps its listener, so this reference to the activity
       * lives as long as the view carrying the listener.
       */
      final MGRegistrationOrderActivity activity;

      /**
       * bind passes the binder itself and then the target, in that order, matching the new
       * ConfirmBtnClick(this, target) call.
       */
      ConfirmBtnClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      /**
       * DebouncingOnClickListener's onClick checks the shared gate, closes it and calls doClick
       * only when it was open. Example: tapping iv_share and then tv_cancel_order before the
       * gate's posted re-enable runs calls clickShare alone. The second tap is dropped, not
       * queued.
       */
      @Override
      public void doClick(View view) {
         // The clicked view is not passed on, so confirmBtn cannot tell which view fired; in bind
         // this listener is created only for R.id.btn_confirm.
         this.activity.confirmBtn();
      }
   }

   /**
    * Handles R.id.tv_cancle_order and forwards to cancleOrder. That is a different activity method
    * from the cancelOrder reached by CancelOrderClick, despite the near-identical names.
    */
   static class CancleOrderClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      CancleOrderClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      /**
       * Reached through DebouncingOnClickListener, so a repeat tap before the next frame is dropped
       * and cancleOrder runs once.
       */
      public void doClick(View view) {
         this.activity.cancleOrder();
      }
   }

   /**
    * Click handler that calls cancelOrder on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class CancelOrderClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      CancelOrderClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      @Override
      public void doClick(View view) {
         // Wired to R.id.tv_cancel_order. Which view reaches which cancel method is decided by the
         // lines in bind, not here.
         this.activity.cancelOrder();
      }
   }

   /**
    * Click handler that calls clickHotLine on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class HotLineClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      HotLineClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      @Override
      public void doClick(View view) {
         // Wired to R.id.iv_hot_line. clickHotLine takes no arguments, so nothing from the tapped
         // view reaches it; it works from the activity's own state.
         this.activity.clickHotLine();
      }
   }

   /**
    * Click handler that calls jumpToSiXin on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class SiXinClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      SiXinClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      @Override
      public void doClick(View view) {
         // Wired to R.id.iv_sixin. jumpToSiXin runs on the main thread with the debounce gate
         // already closed, so another tap on any bound view before the gate reopens is ignored.
         this.activity.jumpToSiXin();
      }
   }

   /**
    * Click handler that calls onSelectProvider on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class SelectProviderClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      SelectProviderClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      @Override
      public void doClick(View view) {
         // Wired to R.id.rl_select_provider. That is not the view behind the btSelectProvider
         // field, which is bound from R.id.btn_select_registration_provider.
         this.activity.onSelectProvider();
      }
   }

   /**
    * Forwards clicks to clickCancleOrder; the debounce gate is shared by all such listeners, not kept
    * per view.
    */
   static class BottomCancelOrderClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      BottomCancelOrderClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      public void doClick(View view) {
         // Wired to R.id.tv_cancle_order_bottom. This third cancel route calls clickCancleOrder,
         // not cancleOrder or cancelOrder.
         this.activity.clickCancleOrder();
      }
   }

   /**
    * Forwards taps on R.id.iv_share to clickShare through the shared debounce gate.
    */
   static class ShareClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      ShareClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      /**
       * Runs only when the shared debounce gate is open; a tap on another bound view in that frame
       * closes it.
       */
      public void doClick(View view) {
         this.activity.clickShare();
      }
   }

   /**
    * Forwards taps on R.id.tv_service_dail to clickServicedail; the view argument is dropped.
    */
   static class ServiceDialClick extends DebouncingOnClickListener {
      final MGRegistrationOrderActivity$$ViewBinder binder;
      final MGRegistrationOrderActivity activity;

      ServiceDialClick(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
         this.binder = binder;
         this.activity = activity;
      }

      /**
       * View clicks are delivered on the main thread, so clickServicedail can touch the activity's
       * views directly.
       */
      public void doClick(View view) {
         this.activity.clickServicedail();
      }
   }
}
