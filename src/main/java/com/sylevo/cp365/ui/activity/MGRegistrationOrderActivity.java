/*
 * Shows one registration (挂号) appointment order and lets the user act on it according to its
 * server status. onCreate reads the order id from the intent. Each onResume calls loadOrderStatus,
 * which copies the reply into fields, calls refreshOrderView to switch the views for the current
 * orderStatus, and starts the deadline countdown through handler. Clicks then act on that shared
 * state. confirmBtn picks its action from the label that refreshOrderView wrote, the cancel taps
 * open the reason dialog, and event-bus updates reload either the whole order or only its status
 * and coupon. refreshOrderView needs createTime, orderStatus and roleType set, so it runs only
 * after a successful loadOrderStatus.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MGOrderDetail1Data;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.ServiceIcon;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.dialog.MGCancleGuaHaoDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MGNoSortHashTable;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;
import rx.functions.Action1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 挂号订单详情
 * 订单状态：0 待抢约，1 待服务，2 已服务/待评价，3 已取消，-1 已过期，4 待付款，7 人工取消
 */
public class MGRegistrationOrderActivity extends BaseActivity {

    @Bind(R.id.right_btn)
    Button btn_right;
    @Bind(R.id.confirm_btn)
    Button btn_confirm;

    @Bind(R.id.actual_money_ll)
    LinearLayout ll_actual_money;
    @Bind(R.id.actual_money_tv)
    TextView tv_actual_money;

    @Bind(R.id.order_detail_reacher)
    TextView recherNameTv;

    /**
     * Filled by loadOrderStatus. refreshOrderView shows it masked, while clickHotLine dials it
     * unmasked.
     */
    String hotLinePhone;

    @Bind(R.id.order_detail_reach_address)
    TextView recherPlaceTv;

    @Bind(R.id.img_dails)
    ImageView img_dails;
    @Bind(R.id.tv_dianhua)
    TextView tv_dianhua;
    @Bind(R.id.order_detail_cancle_btn)
    TextView orderDetailCancleBtn;
    @Bind(R.id.order_detail_confirm_btn)
    Button orderDetailConfirmBtn;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_rada)
    LinearLayout orderDetailWaittingforLl;

    @Bind(R.id.new_date_ll)
    LinearLayout ll_new_date;
    @Bind(R.id.tv_user_new_date)
    TextView tv_user_new_date;
    @Bind(R.id.user_date_old_view)
    View view_user_date_old;
    @Bind(R.id.user_date_tv)
    TextView tv_user_date_content;
    @Bind(R.id.registration_ischangedate_tv)
    TextView tv_ischangedate;
    @Bind(R.id.agree_change_date_tv)
    TextView tv_agree_change_date;
    @Bind(R.id.confirm_info)
    LinearLayout llConfirmInfo;
    @Bind(R.id.confirm_new_date_tv)
    TextView tv_confirm_new_date;


    /*挂号工作流程部分*/
    /**
     * 挂号流程
     */
    @Bind(R.id.order_detail_gh_liucheng_tv)
    TextView tv_gh_liucheng;
    @Bind(R.id.order_detail_gh_liucheng)
    LinearLayout ll_gh_liucheng;
    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;



    /**
     * 选择服务商
     */
    @Bind(R.id.btn_select_registration_provider)
    TextView btSelectProvider;

    /**
     * 预约详情
     */
    @Bind(R.id.tv_make_appointment_content)
    TextView tvMakeAppointmentContent;

    @Bind(R.id.order_detail_sixin_ll)
    LinearLayout sixinLl;
    @Bind(R.id.order_detail_sixin_num_tv)
    TextView sixinNumTv;
    @Bind(R.id.order_detail_sixin_fl)
    FrameLayout sixinFl;

    @Bind(R.id.tv_feefw)
    TextView tv_feefw;

    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.share_patient_ll)
    LinearLayout shsre_patient_ll;

    @Bind(R.id.charge_success)
    LinearLayout charge_success;
    @Bind(R.id.guahao_workflow_ll)
    View vGuahaoWorkflow;

    /**
     * 顶部挂号状态警示
     */
    @Bind(R.id.tv_order_radar_tip_title)
    TextView tvOrderRadarTipTitle;
    @Bind(R.id.tv_order_radar_tip_detail)
    TextView tvOrderRadarTipDetail;
    @Bind(R.id.img_rada_bottom)
    ImageView img_rada_bottom;

    @Bind(R.id.tv_confirm_info)
    TextView tvConfirmInfo;
    @Bind(R.id.rl_doctor_info)
    RelativeLayout rl_doctor_info;
    @Bind(R.id.tv_guahao)
    TextView tv_guahao;
    @Bind(R.id.guahao_price_ll)
    LinearLayout guhaoPriceLl;
    @Bind(R.id.other_service_iv)
    ImageView iv_other_service;

    @Bind(R.id.order_door_fee)
    TextView orderDoorFee;
    @Bind(R.id.guahao_cancle_tv)
    TextView cancleTv;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_pzhospital)
    TextView tvUserPzhospital;
    @Bind(R.id.tv_user_pzdepartment)
    TextView tvUserPzdepartment;
    @Bind(R.id.tv_user_pzidcard)
    TextView tvUserPzidcard;
    @Bind(R.id.tv_user_sex_age)
    TextView tvUserSexAge;
    @Bind(R.id.tv_user_pzdisease)
    TextView tv_disease_name;
    @Bind(R.id.tv_user_date)
    TextView tvUserDate;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.tv_zhuyuan)
    TextView tv_zhuyuan;

    @Bind(R.id.send_goods_ll)
    LinearLayout ll_send_goods;
    @Bind(R.id.send_goods_price_tv)
    TextView tv_send_goods_price;
    @Bind(R.id.send_goods_tv)
    TextView tv_send_goods;
    @Bind(R.id.remain_time_tip_tv)
    TextView tv_remain_timetip_tv;
    @Bind(R.id.nurse_order_detail_remain_time_ll)
    LinearLayout ll_remain_time;
    @Bind(R.id.time_clone)
    TextView cloneTimeTv;
    /**
     * At most one timer is kept. startCountDown cancels the previous one before making a new one,
     * and onDestroy cancels the last one.
     */
    CountDownTimer countDownTimer;

    @Bind(R.id.order_detail_complain_btn)
    Button orderDetailComplainBtn;

    @Bind(R.id.my_coupons_tv)
    TextView tv_my_coumpons;


    @Bind(R.id.right_ll)
    LinearLayout ll_right;
    @Bind(R.id.pay_money_tip_tv)
    TextView tv_pay_money_tip;
    @Bind(R.id.coupons_ll)
    LinearLayout ll_coupons;
    @Bind(R.id.bottom_btn_ll)
    LinearLayout ll_bottom_btn;


    String payFlag = "0";
    String grabTime;
    String userMobile = "";
    String userPhotoUrl = "";
    String headUrl;// 头像
    String shareId = "";
    /**
     * Read only in the status "0" branch, where "元" is appended unless the text already contains
     * it. For example, "50" is shown as "50元".
     */
    String serviceFee = "";
    @Bind(R.id.confirm_tip_tv)
    TextView tv_confirm_tip;


    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;

    @Bind(R.id.tv_order_tip)
    TextView tvOrderTip;

    @Bind(R.id.tv_order_id)
    TextView tvOrderId;

    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;


    /**
     * The signed-in user's id, set in onCreate. It is used for status updates, service icons and
     * share info.
     */
    String userId;
    String orderStatus;
    /**
     * Taken from the "orderid" extra, with ".0" removed in onCreate.
     */
    String orderId = "";
    /**
     * Set by loadOrderStatus. It is the chat target, the user id sent to EvaluationActivity, and,
     * by being empty or not, it picks the expired-order message.
     */
    String patientUserId = "";
    /**
     * Stays null until the first successful loadOrderStatus. loadOrderDetail checks it because
     * refreshOrderView calls substring on it.
     */
    String createTime;
    private String createDate = "";
    /**
     * Filled from getCancelTip in onResume. It is the text of the cancel-reason dialog, and stays
     * "" until that reply arrives.
     */
    String dialogMessage = "";
    /**
     * Parsed as a double in the status "1" and "2" branches to work out payMoney. It is also
     * passed to the payment screen.
     */
    String totalPrice = "0.0";
    String orderPrice = "0.0";
    String couponValue = "";
    private String payMoney = "";
    String feeText = "";
    private String appId = CaiboApp.getInstance().appId;
    private String appSecret = CaiboApp.getInstance().appSecret;
    ShareToWhereDialog shareDialog;
    String expertOrderStatus = "";
    String patientMobile;
    String patientIdCard;
    String diseaseName;

    String userName;// 姓名
    String title;// 头衔
    String hospitalName;// 医院
    String departmentName;// 科室
    String symptom;

    private String visitDate = "";
    private String visitTime = "", visitAddress = "";
    String userRealName = "";
    private String accountInfo = CaiboApp.getInstance().getAccountInfo();
    String expertId;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImageUrl;
    String shareIconUrl;
    String shareType;
    String serviceTag = "";
    private String fromAppoint = "";


    MediaPlayer mediaPlayer;

    BroadcastReceiver orderReceiver;

    /**
     * Only cancelled here, in onStop and in onDestroy.
     */
    private  Timer timer;
    Tencent tencent;
    BaseUiListener tencentListener;

    boolean shared = false;
    boolean shareDialogCreated = false;
    /**
     * Reset to 0 by clickShare and raised to 1 when the delayed share runnable fires.
     */
    int shareStep;
    /**
     * The countdown deadline in epoch seconds, from getRealTime. For example, a deadline 60
     * seconds past the current time gives a 60-second countdown.
     */
    long lastTime = 0;
    /**
     * Holds the remaining seconds that handler computes from lastTime.
     */
    long timeMillis = 0;
    String couponId = "";
    String couponType = "";
    String guahaoType;
    private String couponAmount = "";
    String serviceMsg = "";

    /**
     * Reacts to any message the same way, ignoring its what value. It recomputes the seconds left
     * until lastTime and starts a countdown when some remain, otherwise it hides cloneTimeTv.
     * loadOrderStatus posts message 0 to it after each successful load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            timeMillis = lastTime - System.currentTimeMillis() / 1000;
            if (timeMillis > 0) {
                startCountDown((int) timeMillis);
            } else {
                cloneTimeTv.setVisibility(View.GONE);
            }
        }
    };


    /**
     * The pattern has no hour field, so only minutes and seconds of millisUntilFinished show. For
     * example, 90,000 ms renders as "01:30".
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Passed as the last argument of updateOrderStatus when the order is marked served.
     */
    private String defaultType = "1";
    /**
     * Emptied and refilled on every successful loadOrderStatus, so it matches the latest reply.
     */
    List<MakeAppointmentDetailData.DataEntity.AddedDataEntity> addedDataList = new ArrayList<>();
    /**
     * Handed to MGCancleGuaHaoDialog by showActionDialog. It starts out null.
     */
    MGNoSortHashTable noSortTable = null;
    /**
     * Type 1 asks for confirmation and sends status "2" (served). Any other type opens the reason
     * dialog and sends status "3" with the chosen reason. A "0000" reply reloads the order, and any other
     * code shows the server message.
     */
    private void showActionDialog(final int type) {
        // Starts as the cancel tip, but type 1 swaps in the confirm-visit string, so only the
        // type-1 dialog ever shows sureTipString.
        String sureTipString = dialogMessage;
        if (type == 1){
            sureTipString = getResources().getString(R.string.confirm_order_tip);
        }
        if (type == 1) {
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(sureTipString)
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bindObservable(mAppClient.updateOrderStatus(userId, orderId, "2", "", "", defaultType),
                                    new Action1<BaseData>() {
                                        @Override
                                        public void call(BaseData result) {
                                            if ("0000".equals(result.code)) {
                                                showToast("操作成功");
                                                // Reloading the order lets refreshOrderView switch
                                                // the layout to the new status.
                                                loadOrderStatus();
                                            } else {
                                                showToast(result.message);
                                            }
                                        }
                                    }, new ErrorAction(MGRegistrationOrderActivity.this));
                        }
                    })
                    .setNegativeButton(R.string.common_cancle, null)
                    .show();
        } else {
            // dialogMessage is still "" if the getCancelTip reply from onResume has not arrived
            // yet.
            new MGCancleGuaHaoDialog(MGRegistrationOrderActivity.this, dialogMessage, noSortTable, new MGCancleGuaHaoDialog.onClickCallBack() {
                @Override
                public void onSureClick(String reason) {
                    bindObservable(mAppClient.updateOrderStatus(userId, orderId, "3", "", "", reason),
                            new Action1<BaseData>() {
                                @Override
                                public void call(BaseData result) {
                                    if ("0000".equals(result.code)) {
                                        showToast("操作成功");
                                        loadOrderStatus();
                                    } else {
                                        showToast(result.message);
                                    }
                                }
                            }, new ErrorAction(MGRegistrationOrderActivity.this));
                }
            }).show();
        }
    }

    /**
     * Cancels any running timer first, so repeated loads never leave two timers writing to
     * cloneTimeTv. The timer ticks once per second, for example a seconds value of 120 gives
     * 120,000 ms in total, and it hides the view when it finishes.
     */
    private void startCountDown(int seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cloneTimeTv.setText(timeFormat.format(new Date(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                cloneTimeTv.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
        // The view is made visible only after start, and onFinish hides it again.
        cloneTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the action from the button label that refreshOrderView set. "确认已就诊" (status 1) opens
     * the confirm dialog, "评价" (status 2, not served) opens evaluation, and "去支付" (status 4) opens
     * payment. A label matching no branch does nothing.
     */
    @OnClick(R.id.btn_confirm)
    public void confirmBtn() {
        String label = btn_confirm.getText().toString();
        if (label.equals("确认已就诊")) {
            showActionDialog(1);
        } else if (label.equals("评价")) {
            // EvaluationActivity receives the doctor and order details in one bundle under
            // "friendInfo", with type "1".
            Intent intent = new Intent(this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", patientUserId);
            bundle.putString("orderId", orderId);
            bundle.putString("headUrl", headUrl);
            bundle.putString("userName", userName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", title);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("roleType", roleType);
            bundle.putString("serverUserIntroduction", serverUserIntroduction);
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
        } else if (label.equals("去支付")) {
            // Started with request code 11112. onActivityResult closes this screen when result
            // code 1111 comes back.
            Intent paymentIntent = OrderPaymentActivity.newIntent(this, orderId, totalPrice, "", "", "003", guahaoType,
                    "");
            startActivityForResult(paymentIntent, 11112);
        } else if (label.equals("重新预约")) {
            Intent intent = new Intent();
            intent.setClass(this, AppointmentRegistrationActivity.class);
            startActivity(intent);

        }
    }


    /**
     * Used by both the toolbar navigation and the back key. When opened with formappoint "1",
     * MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above it.
     * finish runs in every case.
     */
    final void exitToMain() {
        // 从预约页面进入时，返回首页
        if(!StringUtil.isEmpty(fromAppoint) && fromAppoint.equals("1")){
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    final void loadOrderStatus() {
        // Fetches the appointment detail with the flag "0". On code "0000" it copies the reply
        // into fields and redraws, then restarts the countdown and reads the extra fields. Any
        // other code only shows the server message.
        bindObservable(mAppClient.getAppointmentDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData data) {
                if ("0000".equalsIgnoreCase(data.code)) {
                    orderStatus = data.data.orderStatus;
                    createTime = data.data.createTime;
                    patientUserId = data.data.patientUserId;
                    totalPrice = data.data.totalPrice;
                    serviceFlag = data.data.isServed;
                    userName = data.data.patientRealName;
                    title = data.data.expertTitle;
                    hospitalName = data.data.hospitalName;
                    departmentName = data.data.departmentName;
                    hotLinePhone = data.data.hotLinePhone;
                    serverUserIntroduction = data.data.serverUserIntroduction;
                    // No coupon may come as null, "" or "null"; it counts as 0 in the price lines.
                    couponValue = TextUtils.isEmpty(data.data.couponValue) || "null".equals(data.data.couponValue) ? "0" : data.data.couponValue;
                    guahaoType = data.data.guahaoType;
                    headUrl = data.data.userPhotoUrl;
                    roleType = data.data.roleType;
                    // Runs before lastTime is updated. The countdown is started afterwards through
                    // handler, so refreshOrderView never reads the new deadline.
                    refreshOrderView();

                    // 倒计时的截止时间由接口返回
                    lastTime = Long.parseLong(data.data.getRealTime());
                    handler.sendEmptyMessage(0);

                    // Cleared before the null check, so a reply without addedData leaves the list
                    // empty rather than holding the previous reply's entries.
                    addedDataList.clear();
                    if (data.data.addedData == null)
                        return;
                    addedDataList.addAll(data.data.addedData);
                    // Only the first field of each entry is used. Type "001" with subtype "origin"
                    // fills the visit date, and type "000" with subtype "default" fills the
                    // address. Null entries and entries with no fields are skipped.
                    for (MakeAppointmentDetailData.DataEntity.AddedDataEntity added : data.data.addedData) {
                        if (added == null || added.fields == null || added.fields.isEmpty())
                            continue;
                        if ("001".equals(added.type) && "origin".equals(added.subType)) {
                            tvUserDate.setText(added.fields.get(0).value);
                        } else if ("000".equals(added.type) && "default".equals(added.subType)) {
                            tvUserAddress.setText(added.fields.get(0).value);
                        }
                    }
                } else {
                    showToast(data.message);
                }
            }
        }, new ErrorAction(this));

    }

    /**
     * Set by loadOrderStatus. refreshOrderView calls equals on it at the end, so it must be
     * non-null by then.
     */
    String roleType;
    /**
     * The isServed value. When it is non-empty and not "0", the order counts as served.
     */
    String serviceFlag;
    String serverUserIntroduction;
    /**
     * The status "2" branch shows the phone icon and chat row only when this is "1".
     */
    String dailsFlag = "0";


    /**
     * A lighter refresh used for most event-bus updates. It overwrites couponValue only with a
     * non-empty value other than "null", so an earlier "0" survives. It redraws only after
     * loadOrderStatus has set createTime. patientUserId may still be "" if this runs first.
     */
    public final void loadOrderDetail() {
        bindObservable(mAppClient.getOrderDetail(getCurrentUserId(), patientUserId, orderId), new Action1<MGOrderDetail1Data>() {
            @Override
            public void call(MGOrderDetail1Data detail) {
                if (TextUtils.equals("0000", detail.code)) {
                    if (!TextUtils.isEmpty(detail.data.couponAmount) && !detail.data.couponAmount.equals("null")) {
                        couponValue = detail.data.couponAmount;
                    }
                    orderStatus = detail.data.order_status;
                    serviceMsg = detail.data.serviceMsg;
                    if (createTime != null) {
                        refreshOrderView();
                    }
                } else {
                    showToast(detail.message);
                }
            }
        }, new ErrorAction(this));
    }


    /**
     * Sets every view for the current orderStatus. Defaults are applied first, then the status
     * branch overrides them, and a final check hides the clock.
     */
    public final void refreshOrderView() {
        //初始化订单表头部分的值
        createDate = createTime.substring(0, 10);
        tvCreateTime.setText("发布时间 " + createDate);
        tvOrderId.setText("预约号 " + orderId);

        // 先默认隐藏确认提示和投诉按钮
        tv_confirm_tip.setVisibility(View.GONE);
        orderDetailComplainBtn.setVisibility(View.GONE);

        // A served order hides the confirm button here, but the status "1" and "4" branches later
        // make it visible again.
        if (!TextUtils.isEmpty(serviceFlag) && !serviceFlag.equals("0")) {
            btn_confirm.setVisibility(View.GONE);
        }

        if (hotLinePhone != null && hotLinePhone.length() > 0) {
            // The masked number is only for display.
            String maskedPhone = StringUtil.maskText(hotLinePhone, 2, 4);
            tv_dianhua.setText("联系电话  " + maskedPhone);
        }
        // The doctor block is hidden by default. Only statuses "1", "2" and "4" show it again.
        rl_doctor_info.setVisibility(View.GONE);
        // Status "0" gets its own layout. Every other value goes to the shared else branch, where
        // orderStatus must be non-null.
        if (orderStatus.equals("0")) {
            //待抢约状态---
            ll_remain_time.setVisibility(View.VISIBLE);
            tv_remain_timetip_tv.setText("抢约剩余时间 ");
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            vGuahaoWorkflow.setVisibility(View.GONE);
            tvOrderRadarTipTitle.setText("正在等待" + getPeizhen() + "抢约...");
            tvOrderRadarTipDetail.setVisibility(View.GONE);
            tv_guahao.setVisibility(View.VISIBLE);
            // guahaoType picks the fee label. "001" gets the highlighted "excludes registration
            // fee" note, "003" the "excludes bed fee" text, and anything else, null included, a
            // plain "服务费".
            if (guahaoType != null && guahaoType.equals("001")){
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 13));
            } else if (guahaoType != null && guahaoType.equals("003")){
                tv_guahao.setText("服务费(不包含床位费)");
            } else {
                tv_guahao.setText("服务费");
            }
            tv_feefw.setText(serviceFee.contains("元") ? serviceFee : serviceFee + "元");
            tv_feefw.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("待抢约");
            btSelectProvider.setVisibility(View.GONE);
            tvOrderTip.setVisibility(View.GONE);
            orderDoorFee.setVisibility(View.GONE);
            orderPaymentStatus.setVisibility(View.GONE);
            ll_bottom_btn.setVisibility(View.VISIBLE);

            btn_right.setVisibility(View.GONE);
            btn_right.setText("取消预约");
            // In this state the visible way to cancel is cancleTv, not btn_right.
            cancleTv.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);

            // Fetched asynchronously. The extra-service icon shows only when the code is "0000"
            // and at least one entry comes back. On failure it is hidden after ErrorAction has
            // handled the error.
            bindObservable(mAppClient.getServiceIcons(userId, orderId), new Action1<ServiceIcon>() {
                @Override
                public void call(ServiceIcon serviceIcon) {
                    if (serviceIcon.getCode().equals("0000") && serviceIcon.getUrlNumber().size() > 0){
                        iv_other_service.setVisibility(View.VISIBLE);
                    } else {
                        iv_other_service.setVisibility(View.GONE);
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    iv_other_service.setVisibility(View.GONE);
                }
            });
            ll_actual_money.setVisibility(View.GONE);
        } else {
            // Defaults for every status other than "0". An unknown value such as "5" gets only
            // these defaults and the final clock check.
            ll_actual_money.setVisibility(View.GONE);
            btSelectProvider.setVisibility(View.GONE);
            orderDetailStatus.setVisibility(View.VISIBLE);
            orderDoorFee.setVisibility(View.VISIBLE);
            orderDetailWaittingforLl.setVisibility(View.GONE);
            vGuahaoWorkflow.setVisibility(View.GONE);
            ll_bottom_btn.setVisibility(View.GONE);
            tv_feefw.setText((feeText.endsWith("元") ? feeText : feeText));
            tv_feefw.setVisibility(View.VISIBLE);
            // Cancelled by the user. The price and workflow rows, the phone and chat row, and all
            // action buttons are hidden, and a grey alarm icon with a black title is shown.
            if (orderStatus.equals("3")) {
                // 已取消
                ll_gh_liucheng.setVisibility(View.GONE);
                ll_remain_time.setVisibility(View.GONE);
                //倒计时隐藏
                cloneTimeTv.setVisibility(View.GONE);
                charge_success.setVisibility(View.GONE);
                guhaoPriceLl.setVisibility(View.GONE);
                vGuahaoWorkflow.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                img_rada_bottom.setVisibility(View.VISIBLE);
                img_rada_bottom.setImageResource(R.drawable.order_detail_alarm_grey);
                tvOrderRadarTipTitle.setText("您已取消预约");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
                tvOrderRadarTipDetail.setVisibility(View.GONE);
                orderDetailStatus.setText("已取消");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.red));
                orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                iv_other_service.setVisibility(View.GONE);
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 12));
                img_dails.setVisibility(View.GONE);
                sixinLl.setVisibility(View.GONE);

                btn_right.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
                cloneTimeTv.setVisibility(View.GONE);
            } else if (orderStatus.equals("2")) {
                // 已就诊：已服务或待评价
                ll_remain_time.setVisibility(View.GONE);
                //倒计时隐藏
                charge_success.setVisibility(View.GONE);
                cloneTimeTv.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.VISIBLE);
                orderDetailWaittingforLl.setVisibility(View.GONE);
                vGuahaoWorkflow.setVisibility(View.VISIBLE);
                rl_doctor_info.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(dailsFlag) && dailsFlag.equals("1")) {
                    img_dails.setVisibility(View.VISIBLE);
                    sixinLl.setVisibility(View.VISIBLE);
                } else {
                    img_dails.setVisibility(View.GONE);
                    sixinLl.setVisibility(View.GONE);
                }

                // A served order shows "已服务" with no buttons. Otherwise the "评价" label is shown,
                // which confirmBtn routes to EvaluationActivity.
                if (!TextUtils.isEmpty(serviceFlag) && !serviceFlag.equals("0")) {
                    orderDetailStatus.setText("已服务");
                    btn_right.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.GONE);
                    btn_confirm.setVisibility(View.GONE);
                } else {
                    // 去评价
                    orderDetailStatus.setText("待评价");
                    btn_right.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.GONE);
                    btn_confirm.setVisibility(View.VISIBLE);
                    btn_confirm.setText("评价");
                    ll_bottom_btn.setVisibility(View.VISIBLE);
                }
                tvOrderTip.setVisibility(View.GONE);

                // Both couponValue and totalPrice must parse as doubles; loadOrderStatus gives
                // couponValue "0" when there is no coupon. A null totalPrice throws
                // NullPointerException and an empty one NumberFormatException. For example,
                // totalPrice "100.0" with couponValue "20" gives a payMoney formatted
                // from 80.0.
                double couponPrice = Double.parseDouble(couponValue);
                payMoney = StringUtil.formatPrice(String.valueOf(Double.parseDouble(totalPrice) - Double.parseDouble(couponValue)));
                couponAmount = StringUtil.formatPrice(String.valueOf(couponPrice));
                String couponsTvContent = "使用" + couponAmount + "元代金券";
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 13));
                orderDoorFee.setVisibility(View.GONE);
                iv_other_service.setVisibility(View.GONE);
                cloneTimeTv.setVisibility(View.GONE);
                // The actual-paid row is shown only for statuses "1", "2" and "4".
                ll_actual_money.setVisibility(View.VISIBLE);

            } else if (orderStatus.equals("1")) {
                // 待服务
                ll_remain_time.setVisibility(View.GONE);
                //倒计时隐藏
                charge_success.setVisibility(View.GONE);
                cloneTimeTv.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.GONE);
                vGuahaoWorkflow.setVisibility(View.VISIBLE);
                rl_doctor_info.setVisibility(View.VISIBLE);
                StringUtil.maskText(hotLinePhone, 2, 4);
                //显示电话与私信部分
                img_dails.setVisibility(View.VISIBLE);
                sixinLl.setVisibility(View.VISIBLE);

                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待服务");
                tvOrderTip.setVisibility(View.GONE);

                btn_right.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.VISIBLE);
                // This label makes confirmBtn open showActionDialog(1), which marks the order as
                // served.
                btn_confirm.setText("确认已就诊");
                ll_bottom_btn.setVisibility(View.VISIBLE);
                tv_confirm_tip.setVisibility(View.VISIBLE);
                orderDetailComplainBtn.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                iv_other_service.setVisibility(View.GONE);

                // Same arithmetic as the status "2" branch. For example, totalPrice "150" with
                // couponValue "0" gives a payMoney formatted from 150.0.
                double couponPrice = Double.parseDouble(couponValue);
                payMoney = StringUtil.formatPrice(String.valueOf(Double.parseDouble(totalPrice) - Double.parseDouble(couponValue)));
                couponAmount = StringUtil.formatPrice(String.valueOf(couponPrice));
                String couponsTvContent = "使用" + couponAmount + "元代金券";
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 13));
                cloneTimeTv.setVisibility(View.GONE);
                ll_actual_money.setVisibility(View.VISIBLE);
            } else if (orderStatus.equals("-1")) {
                // 过期
                ll_gh_liucheng.setVisibility(View.GONE);
                ll_remain_time.setVisibility(View.GONE);
                //倒计时隐藏
                cloneTimeTv.setVisibility(View.GONE);
                charge_success.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                vGuahaoWorkflow.setVisibility(View.GONE);
                img_rada_bottom.setImageResource(R.drawable.order_detail_alarm_grey);
                img_rada_bottom.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("已过期");
                // A non-empty patientUserId gives the "not paid in time" message, and an empty one
                // gives the "no one took the order" message.
                if (!TextUtils.isEmpty(patientUserId)) {
                    tvOrderRadarTipTitle.setText("您的预约超时未支付,\n系统已自动关闭");
                    tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.text_102));
                } else {
                    tvOrderRadarTipTitle.setText("您的预约超时接单失败,\n系统已自动关闭");
                    tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.text_102));
                }
                tvOrderRadarTipDetail.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                orderDoorFee.setVisibility(View.GONE);
                iv_other_service.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.GONE);
                tv_guahao.setVisibility(View.VISIBLE);
                if (guahaoType != null && guahaoType.equals("001")){
                    tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                            "#e6454a", 13));
                } else if (guahaoType != null && guahaoType.equals("003")){
                    tv_guahao.setText("服务费(不包含床位费)");
                } else {
                    tv_guahao.setText("服务费");
                }
                btn_right.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
                cloneTimeTv.setVisibility(View.GONE);
            } else if (orderStatus.equals("4")) {
                // Awaiting payment. The 30-minute notice is fixed text, while the live clock comes
                // from lastTime through handler and is the one the final check leaves visible.
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                vGuahaoWorkflow.setVisibility(View.GONE);
                charge_success.setVisibility(View.GONE);
                tvOrderRadarTipTitle.setText("恭喜您申请成功");
                // 倒计时
                ll_remain_time.setVisibility(View.VISIBLE);
                tv_remain_timetip_tv.setText("支付剩余时间 ");
                tvOrderRadarTipDetail.setText("请在30分钟内完成付款，过期将自动取消");
                tvOrderRadarTipDetail.setVisibility(View.VISIBLE);
                img_rada_bottom.setVisibility(View.VISIBLE);
                img_rada_bottom.setImageResource(R.drawable.icon_order_detail_success);
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 12));
                orderPaymentStatus.setVisibility(View.VISIBLE);
                orderDoorFee.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.GONE);
                rl_doctor_info.setVisibility(View.VISIBLE);
                img_dails.setVisibility(View.GONE);
                sixinLl.setVisibility(View.GONE);

                btn_right.setVisibility(View.GONE);
                btn_right.setText("取消预约");
                cancleTv.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                // This label sends confirmBtn to OrderPaymentActivity.
                btn_confirm.setText("去支付");
                ll_bottom_btn.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待付款");
                // Shown before the icon request returns, then its reply or error decides whether
                // it stays.
                iv_other_service.setVisibility(View.VISIBLE);

                // Same service-icon lookup as the status "0" branch.
                bindObservable(mAppClient.getServiceIcons(userId, orderId), new Action1<ServiceIcon>() {
                    @Override
                    public void call(ServiceIcon serviceIcon) {
                        if (serviceIcon.getCode().equals("0000") && serviceIcon.getUrlNumber().size() > 0){
                            iv_other_service.setVisibility(View.VISIBLE);
                        } else {
                            iv_other_service.setVisibility(View.GONE);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        iv_other_service.setVisibility(View.GONE);
                    }
                });
                tv_guahao.setVisibility(View.VISIBLE);
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 13));
                ll_actual_money.setVisibility(View.VISIBLE);

            } else if (orderStatus.equals("7")) {
                // 人工取消
                ll_gh_liucheng.setVisibility(View.GONE);
                ll_remain_time.setVisibility(View.GONE);
                tvOrderTip.setVisibility(View.GONE);
                //倒计时隐藏
                cloneTimeTv.setVisibility(View.GONE);
                charge_success.setVisibility(View.GONE);
                guhaoPriceLl.setVisibility(View.GONE);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                vGuahaoWorkflow.setVisibility(View.GONE);
                img_rada_bottom.setVisibility(View.VISIBLE);
                img_rada_bottom.setImageResource(R.drawable.order_detail_alarm_grey);

                tvOrderRadarTipTitle.setText("您已取消预约");
                tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
                tvOrderRadarTipDetail.setVisibility(View.GONE);
                orderDetailStatus.setText("人工取消");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.text_all_green));
                btn_right.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);

                orderDoorFee.setVisibility(View.GONE);
                orderPaymentStatus.setVisibility(View.GONE);
                iv_other_service.setVisibility(View.GONE);
                tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)",
                        "#e6454a", 12));
            }

            // This applies to every status except "0" and "4", after the per-status blocks: only
            // those two show the row, ll_remain_time, and their running countdown keeps its clock.
            if (!orderStatus.equals("4")) {
                cloneTimeTv.setVisibility(View.GONE);
            }

        }

        // Only the tip text changes here. Its visibility stays as the branches above set it.
        if (roleType.equals("003")) {
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
        }
    }

    @OnClick(R.id.tv_cancel_order)
    public void cancelOrder() {
        showActionDialog(0);
    }

    @OnClick(R.id.tv_cancle_order)
    void cancleOrder() {
        showActionDialog(0);
    }

    @OnClick(R.id.tv_cancle_order_bottom)
    void clickCancleOrder() {
        showActionDialog(0);
    }

    @OnClick(R.id.iv_hot_line)
    void clickHotLine() {
        // Offers to dial hotLinePhone as loaded by loadOrderStatus.
        Util.showDialDialog(this, "是否拨打服务人员电话？", new String[]{hotLinePhone, "取消"});
    }

    @OnClick(R.id.tv_service_dail)
    void clickServicedail() {
        // Prefers the app's configured service hotline and falls back to a fixed number when it is
        // empty.
        if (!TextUtils.isEmpty(CaiboApp.getInstance().getServiceHotline())) {
            Util.showDialDialog(this, "是否拨打挂号陪诊客服专线？",
                    new String[]{CaiboApp.getInstance().getServiceHotline(), "取消"});
        } else {
            Util.showDialDialog(this, "是否拨打客服电话？", new String[]{"4000-000-000", "取消"});
        }
    }

    @OnClick(R.id.iv_share)
    void clickShare() {
        // Does nothing while shareDialog is null. It is only built after a successful getShareInfo
        // in onResume.
        final Runnable showShare = new Runnable() {
            @Override
            public void run() {
                if (shareDialog != null) {
                    shareDialog.show();
                }
            }
        };
        shareStep = 0;
        // 稍作延迟，等待分享区域布局完成
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareStep++;
                showShare.run();
            }
        }, 100L);
    }

    @OnClick(R.id.iv_sixin)
    void jumpToSiXin() {
        // Saves a Nurse record for this order, with order type "4", before opening the chat. The
        // chat partner is patientUserId.
        Nurse nurse = new Nurse();
        nurse.setUserId(patientUserId);
        nurse.setUserRealName(userRealName);
        nurse.setHeadPicUrl(headUrl);
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId(orderId);
        CaiboSetting.saveNurse(this, nurse);
        // Opens the private chat only when RongIM and its client are available. Otherwise it
        // reconnects, passing "key_from_inquiry" and the user name.
        if (RongIM.getInstance() != null && DemoContext.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().startPrivateChat(this, patientUserId, userRealName);
        } else {
            reconnect("key_from_inquiry", getUserName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Payment returning 1111 for request 11112 closes this screen.
        if (requestCode == 11112 && resultCode == 1111) {
            finish();
        }
        // Passes QQ share results to tencentListener, but only once onResume has created tencent.
        if (tencent != null && requestCode == 10103) {
            Tencent.handleResultData(data, tencentListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_order_detail);
        // Binding must come before any view field is used.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("formappoint")) {
            fromAppoint = getIntent().getStringExtra("formappoint");
        }
        // Removes every ".0" in the id. For example, "12345.0" becomes "12345".
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        // Requires a signed-in user. A null current user throws here.
        userId = CaiboApp.getInstance().getCurrentUser().userId;
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToMain();
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            // Calls refreshComplete right after starting the request, so the pull indicator closes
            // before the reply arrives.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrderStatus();
                frame.refreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player only while it is playing, and drops the reference so onResume and
        // onStop skip it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Matches the registration made in onResume.
        if (orderReceiver != null) {
            unregisterReceiver(orderReceiver);
        }
        super.onDestroy();
    }

    /**
     * Event types 999 and 666 reload the whole order through loadOrderStatus. Every other type
     * runs the lighter loadOrderDetail.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        int type = event.getType();
        if (type != 999 && type != 666) {
            loadOrderDetail();
        } else {
            loadOrderStatus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitToMain. The method returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToMain();
        }
        return false;
    }

    /**
     * Reloads the order and the cancel tip each time the screen comes back, so changes made on
     * other screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderStatus();
        bindObservable(mAppClient.getCancelTip(orderId), new Action1<BaseData>() {
            @Override
            public void call(BaseData result) {
                if ("0000".equals(result.code)) {
                    dialogMessage = result.message;
                }
            }
        }, new ErrorAction(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // Unregisters the previous receiver first, so each resume leaves exactly one registration.
        // The receiver dismisses the share dialog when the share broadcast arrives.
        if (orderReceiver != null) {
            unregisterReceiver(orderReceiver);
        }
        orderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        };
        registerReceiver(orderReceiver, filter);
        // A new Tencent instance and listener are created on every resume. onActivityResult uses
        // them for QQ results.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        tencentListener = new BaseUiListener();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Runs only when the "iscreatesharedialog" setting is true and shareId is non-empty. The
        // progress dialog is closed on both success and error, and success builds the share dialog
        // and shows it through clickShare.
        if (CaiboSetting.getBoolean(this, "iscreatesharedialog", false) && !StringUtil.isEmpty(shareId)) {
            showDialog("请稍后");
            bindObservable(mAppClient.getShareInfo(userId, "", "", "0", "0", "", "10", shareId, orderId),
                    new Action1<BaseData>() {
                        @Override
                        public void call(BaseData result) {
                            closeDialog();
                            if ("0000".equals(result.code)) {
                                shareDialog = new ShareToWhereDialog(MGRegistrationOrderActivity.this, shareId);
                                clickShare();
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            closeDialog();
                            super.call(throwable);
                        }
                    });
        }
    }

    @OnClick(R.id.rl_select_provider)
    void onSelectProvider() {
        // Passes the order id and the deadline in epoch seconds (lastTime).
        Intent intent = new Intent(getBaseContext(), MGSelectOfferPriceProvider.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("time", lastTime);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        // Releases the player and cancels timer. countDownTimer keeps running until onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onStop();
    }

}
