/*
 * Displays one examination appointment order and lets the user act on it according to its state.
 * onResume reads the order id from the launch intent. loadOrderDetail then fetches the detail,
 * copies it into the activity's fields and hands it to ExamOrderDetailLoaded, which ends in
 * refreshOrderView; that method picks labels, visibility and buttons from orderStatus, grabFlag,
 * assignStatus and roleType. The left, center and right buttons act on whatever label
 * refreshOrderView gave them. The detail is fetched again on resume, on pull-to-refresh, on some
 * posted events, on any handler message, and after a successful reward or service confirmation.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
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
import com.sylevo.cp365.caibodata.BaseBean;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.MedicineListOrderDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.OrderCancelOrder;
import com.sylevo.cp365.caibodata.OrderInsuranceData;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.caibodata.ServiceStatusBean;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.MGCancleGuaHaoDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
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
import java.util.Date;

/**
 * Most fields are package-private so that helper classes built with this activity, such as
 * ExamOrderDetailLoaded, can fill or read them. The String fields hold server values as text, and
 * the defaults written here apply until a loaded detail replaces them.
 */
public class TzMedicallyExamineOrderDetailsActivity extends BaseActivity {
    Context context = this;
    @Bind(R.id.coupons_tv)
    TextView tv_coupons;
    @Bind(R.id.discount_tv)
    TextView tv_discount;
    @Bind(R.id.actually_amount_tv)
    TextView tv_actually_amount;
    /**
     * Sent unchanged to the payment screen by the go-to-pay button. It starts empty.
     */
    String couponId = "";
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_content)
    TextView tvOrderContent;
    /**
     * couponAmount, vipFee and the other payment fields below are copied from the pay-info
     * response in loadOrderInfo.
     */
    String couponAmount = "";
    String vipFee = "";
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    private String vipDiscount = "";
    /**
     * Copied from the detail's medical check status. In the served layout, "3" turns the center
     * button into the report button, any other non-empty value gives the in-progress label, and an
     * empty value hides the button.
     */
    String checkStatus = "-1";
    /**
     * The report address with every space removed in loadOrderDetail. The report button opens it
     * with an external viewer.
     */
    String reportUrl = "";
    String status = "0";
    /**
     * The four cancel fields are filled from the cancel-order response, which is requested only
     * for unpaid pay-first orders. cancelRemainder holds the seconds left to pay.
     */
    String cancelTimestamp = "";
    String cancelRemainder = "";
    String cancelMessageId = "";
    String cancelId = "";
    /**
     * The served count as text. The served layout shows it, and a numbered confirmation compares
     * it with confirmedCount before it asks the user.
     */
    String serviceTimes = "";
    /**
     * The status codes handled by refreshOrderView follow its labels: "0" unpaid or waiting for a
     * nurse, "1" waiting for service, "2" served, "3" cancelled, "-1" expired, "7" cancelled by
     * staff.
     */
    String orderId, orderStatus, roleType;
    private boolean isReplying = false;
    String pathographyText = "";
    String shareId = "";
    String assignStatus;
    String userId, headUrl, userName, hospitalName, departmentName, title;
    /**
     * Read from the current account in onCreate. It is sent with the share voucher, cancel-order,
     * unread-count, share-record and confirmation requests.
     */
    String currentUserId;
    String nurseFlag;
    String servicePhone;
    String payPrice;
    /**
     * Shown through R.string.pay_price once the pay info arrives, and passed to the payment
     * screen.
     */
    String prepayFee = "";
    String actuallyFee = "";
    @Bind(R.id.medicallyexam_notice_ll)
    LinearLayout NoticeLl;
    @Bind(R.id.medicallyexam_notice_tv)
    TextView NoticeTv;
    @Bind(R.id.tv_order_insurance1)
    TextView tvOrderInsurance1;
    @Bind(R.id.user_orderforwho_ll)
    LinearLayout ll_user_orderforwho;
    /**
     * grabFlag "-1" selects the pay-first flow: a countdown and a go-to-pay button for status "0",
     * and the unpaid-timeout message for status "-1". Any other value is treated as waiting for a
     * nurse to accept the order.
     */
    String grabFlag, doctorId;
    @Bind(R.id.img_dail)
    ImageView img_dail;
    @Bind(R.id.include_doctor_name_tv)
    TextView includeDoctorNameTv;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    MakeAppointmentDetailData.DataEntity orderDetail;
    RewardConfirmDialog rewardDialog;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.vip_discounts_ll)
    LinearLayout ll_vip_discounts;
    @Bind(R.id.order_fee_type)
    TextView order_fee_type;
    @Bind(R.id.coupons_ll)
    LinearLayout ll_coupons;
    @Bind(R.id.actually_amount_ll)
    LinearLayout ll_actually_amount;
    @Bind(R.id.remain_time_tv)
    TextView tv_remaint_time;
    @Bind(R.id.order_door_fee)
    TextView orderDoorFee;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.doctor_phone)
    TextView doctor_phone;
    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.consignee_ll)
    LinearLayout consigneeLl;
    @Bind(R.id.consignee_name_tv)
    TextView consigneeNameTv;
    @Bind(R.id.consignee_place_tv)
    TextView consigneePlaceTv;
    @Bind(R.id.order_detail_appointname_tv)
    TextView tv_appointname;
    @Bind(R.id.reward)
    ImageView imgReward;

    /**
     * The pattern formats only two-digit minutes and seconds, with no hour field, so a time of an
     * hour or more would show only its minutes within the hour.
     */
    static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    public BaseUiListener tencentListener;
    Tencent tencent;
    MediaPlayer mediaPlayer;
    ShareToWhereDialog shareDialog;
    BroadcastReceiver receiver;
    CountDownTimer countDownTimer;
    /**
     * Reset to 0 by clickShare each time before the share dialog opens.
     */
    int shareIndex;
    // 判断是否为待服务状态
    private boolean isPendingService = false;
    // 显示拨打电话的控制
    String showDialFlag = "0";
    // 输入的服务次数
    int serviceNumber = 1;
    // 微信支付成功跳转标识
    String fromPaymentFlag = "";
    /**
     * The handler is created while the activity is constructed on the main thread. Any message
     * posted to it, whatever its what value, reloads the detail on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadOrderDetail();
        }
    };
    @Bind(R.id.id_waittips)
    TextView waitTips;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_alarm_iv)
    ImageView iv_alarm;
    @Bind(R.id.service_number_rl)
    RelativeLayout rl_service_number;
    @Bind(R.id.left_btn)
    Button btn_left;
    @Bind(R.id.center_btn)
    Button btn_center;
    @Bind(R.id.right_btn)
    Button btn_right;
    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.order_detail_waittingfor_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.tv_service_number)
    TextView tv_service_number;
    @Bind(R.id.confirm_btn)
    Button btn_confirm;
    @Bind(R.id.service_fee_tv)
    TextView tv_service_fee;
    @Bind(R.id.left_ll)
    LinearLayout ll_left;
    @Bind(R.id.right_ll)
    LinearLayout ll_right;
    @Bind(R.id.center_ll)
    LinearLayout ll_center;
    @Bind(R.id.nurse_order_detail_remain_time_ll)
    LinearLayout ll_remain_time;
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.order_toubao_iv)
    ImageView iv_order_toubao;
    @Bind(R.id.order_detail_rl)
    RelativeLayout rl_order_detail;
    @Bind(R.id.nurse_info_ll)
    RelativeLayout ll_nurse_info;
    /**
     * Counts the numbered service confirmations that succeeded in this activity instance. It
     * starts at 0 and grows only after a successful confirmServiceTimes call.
     */
    int confirmedCount = 0;
    boolean isLoaded = false;
    /**
     * Passed to the cancel dialog. loadOrderDetail replaces it only with a non-empty id, so a
     * detail without one keeps the last known id.
     */
    String hospitalId = "";
    /**
     * Handed to the cancel dialog as it stands at the moment the dialog opens.
     */
    MGNoSortHashTable cancelOptions = null;
    private String experience = "", nativePlace = "", orderRemark = "";
    String roleTypeText = "";
    /**
     * Once the insurance request has returned a non-empty URL, the link opens that page in
     * ServiceProductionActivity. Until then, or when the server sends an empty URL, the click goes
     * to ExamOrderInsuranceClauseClick.
     */
    View.OnClickListener insuranceClauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(insuranceUrl)) {
                new ExamOrderInsuranceClauseClick(TzMedicallyExamineOrderDetailsActivity.this).onClick(view);
                return;
            }
            Intent intent = new Intent(TzMedicallyExamineOrderDetailsActivity.this, ServiceProductionActivity.class);
            intent.putExtra("h5_url", insuranceUrl);
            startActivity(intent);
        }
    };
    /**
     * Follows the same rule as the clause listener but falls back to
     * ExamOrderInsuranceNoticeClick, so once a URL is known both links open the same page.
     */
    View.OnClickListener insuranceNoticeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(insuranceUrl)) {
                new ExamOrderInsuranceNoticeClick(TzMedicallyExamineOrderDetailsActivity.this).onClick(view);
                return;
            }
            Intent intent = new Intent(TzMedicallyExamineOrderDetailsActivity.this, ServiceProductionActivity.class);
            intent.putExtra("h5_url", insuranceUrl);
            startActivity(intent);
        }
    };
    /**
     * Set from each insurance response in onResume, even when that URL is empty; isInsuranceLoaded
     * turns true on the first success.
     */
    String insuranceUrl = "";
    private boolean isInsuranceLoaded = false;

    @Bind(R.id.service_post_ll)
    LinearLayout postLl;
    @Bind(R.id.service_post_fee_tv)
    TextView postPriceTv;

    @Nullable
    @Bind(R.id.order_detail_sixin_ll)
    LinearLayout sixinLl;
    @Nullable
    @Bind(R.id.order_detail_sixin_num_tv)
    TextView sixinNumTv;
    @Nullable
    @Bind(R.id.order_detail_sixin_fl)
    FrameLayout sixinFl;
    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;
    @Bind(R.id.order_detail_physical_status_rl)
    RelativeLayout physicalRl;
    @Bind(R.id.order_detail_physical_status_img)
    ImageView physicalImg;

    static int requestCode = 102;

    String addedServicePrice, packagePrice, voucherSum, reducePrice, orderCreateTime, payStatus, insuranceType;
    String subService, serviceName, payType, actualPayPrice;
    /**
     * The image defaults to the share icon bundled in the app's assets.
     */
    String shareTitle, shareContent, shareImageUrl = "assets://img/share_icon.png";
    boolean isRefreshNeeded = false;

    /**
     * 重新加载订单详情
     */
    final void refreshData() {
        loadOrderDetail();
    }

    /**
     * 重置待付款倒计时：停掉正在走的计时并显示倒计时一栏
     */
    final void resetRemainTime() {
        // The running timer is stopped first so that its remaining ticks, and the reload on
        // finish, cannot act after the reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ll_remain_time.setVisibility(View.VISIBLE);
    }

    /**
     * A ClickableSpan that forwards clicks to a listener. updateDrawState sets only the text
     * colour and does not call super, so ClickableSpan's own underline and link colour are not
     * drawn; setInsuranceText adds an UnderlineSpan for that.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.nurse_toubao_tv_color));
        }
    }

    /**
     * 打开服务流程
     */
    private void openServiceGuide() {
        // Every "查看流程" label on the left, center or right button leads here. The page opens in
        // ServiceProductionActivity through its h5_url extra.
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.health.example/Services/jinyu/yonghulc.shtml");
        startActivity(intent);
    }

    /**
     * 取消挂号的对话框
     */
    private void showCancelDialog() {
        // ExamOrderCancelReasonChosen sends the cancel with the chosen reason; after a successful cancel the order is
        // reloaded to show its new status.
        new MGCancleGuaHaoDialog(this, hospitalId, cancelOptions, new ExamOrderCancelReasonChosen(this)).show();
    }

    /**
     * 重新调用详情的接口
     */
    final void loadOrderDetail() {
       // A response whose data is null leaves every field and view as it was, and request errors
       // go to ErrorAction.
       bindObservable(mAppClient.getOrderDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                if (makeAppointmentDetailData.getData() != null) {
                    orderDetail = makeAppointmentDetailData.getData();

                    // The server's id replaces the id taken from the intent, so every later
                    // request in this activity uses it.
                    orderId = orderDetail.getUorderid();
                    orderStatus = orderDetail.getOrderstatus();
                    userId = orderDetail.getUserId();
                    headUrl = orderDetail.getHeadpicurl();
                    userName = orderDetail.getNickname();
                    assignStatus = orderDetail.getAssignStatus();
                    grabFlag = orderDetail.getGrabFlag();
                    experience = orderDetail.getExperience();
                    nativePlace = orderDetail.getNativeplace();
                    pathographyText = orderDetail.getPathographytext();

                    checkStatus = orderDetail.getMedicalcheckstatus();
                    reportUrl = orderDetail.getReportUrl();
                    serviceTimes = orderDetail.getServicetimes();
                    departmentName = orderDetail.getDeptname();
                    roleType = orderDetail.getRoleType();
                    roleTypeText = orderDetail.getRoletypetext();
                    doctorId = orderDetail.getDoctoruserid();
                    // 报告地址里可能带有空格
                    if (!StringUtil.isEmpty(reportUrl)) {
                        reportUrl = reportUrl.trim().replace(" ", "");
                    }

                    if (!StringUtil.isEmpty(orderDetail.getHospitalId())) {
                        hospitalId = orderDetail.getHospitalId();
                    }

                    // Only a cooperation status of exactly "0" shows the order detail block. Any
                    // other value hides it.
                    if (orderDetail.getCooperationstatus().equals("0")) {
                        rl_order_detail.setVisibility(View.VISIBLE);

                    } else {

                        rl_order_detail.setVisibility(View.GONE);
                    }

                    // This must run after the fields above are assigned. ExamOrderDetailLoaded fills prices, people and
                    // status from the same detail and then calls refreshOrderView, which reads
                    // orderStatus, grabFlag, assignStatus and roleType directly.
                    new ExamOrderDetailLoaded(TzMedicallyExamineOrderDetailsActivity.this).call(makeAppointmentDetailData);


                }
            }
        }, new ErrorAction(this));
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicallyexamine_orderdetails);

        // Read once per creation; it is not refreshed on resume.
        currentUserId = CaiboApp.getInstance().getCurrentAccount().userId;

        // The reward dialog reports the chosen amount as params[0]. String.valueOf turns it into
        // text, so an Integer 5 becomes "5", before submitReward sends it.
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IRespCallBack callBack = new IRespCallBack() {
                    @Override
                    public boolean onResult(int actionId, Object... params) {
                        submitReward(String.valueOf(params[0]));
                        return true;
                    }
                };
                showRewardDialog(callBack);
            }
        });

        // Toolbar back navigation goes through ExamOrderBackClick instead of onBackPressed.
        getactionBarToolbar().setNavigationOnClickListener(new ExamOrderBackClick(this));


        // Each broadcast with this share action frees the cached drawings of the share title and
        // bottom layouts and releases the media player. The receiver is registered here and
        // unregistered in onDestroy, so it stays active while the activity is stopped.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                share_title_ll.destroyDrawingCache();
                share_bottom_ll.destroyDrawingCache();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the Tencent SDK so that the result of a share
        // started from here reaches tencentListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
    }

    @Override
    protected void onDestroy() {
        // The player is released only while it plays. onStop and onResume apply the same check.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (receiver != null) {
            // This unregistration pairs with the registration in onCreate; without it the receiver
            // would leak with the activity.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both extra keys are accepted. "orderId" is read second, so it wins when both are
        // present.
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // An id that arrived as float text loses its ".0", so "1234.0" becomes "1234".
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        // Read on every resume; handleExitNavigation checks it when leaving.
        if (getIntent().hasExtra("fromorderpayment")) {
            fromPaymentFlag = getIntent().getStringExtra("fromorderpayment");
        }
        // Detail, pull-to-refresh handler and insurance text are all reloaded on each resume, so
        // coming back from payment or another screen shows the server's current state.
        loadOrderDetail();
        initRefresh();//下拉刷新
        // The URL is stored even when empty. The text is applied only when non-empty, so an empty
        // text leaves the view as it was. Errors go to ExamOrderLoadError.
        bindObservable(mAppClient.getOrderInsurance(orderId), new Action1<OrderInsuranceData>() {
                    @Override
                    public void call(OrderInsuranceData data) {
                        insuranceUrl = data.getUrl();
                        isInsuranceLoaded = true;
                        if (!TextUtils.isEmpty(data.getText())) {
                            setInsuranceText(data.getText());
                        }
                    }
                },
                new ExamOrderLoadError(this, this)
        );

        // The SDK instance and its listener are created again on every resume.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        tencentListener = new BaseUiListener();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }
        // shareId comes from the share voucher response, so this block can run only on a resume
        // after that response has arrived. Both outcomes clear the stored flag and id, so a failed
        // share record is not retried on the next resume.
        if (CaiboSetting.getBoolean(this, "iscreatesharedialog", false) && !StringUtil.isEmpty(shareId)) {
            showDialog("请稍后");
            bindObservable(mAppClient.addShareRecord(currentUserId, "", "", "0", "0", "", "10", shareId, orderId), new Action1<RequestDefaultData>() {
                        @Override
                        public void call(RequestDefaultData baseBean) {
                            dissmissDialog();
                            CaiboSetting.putBoolean(TzMedicallyExamineOrderDetailsActivity.this, "iscreatesharedialog", false);
                            CaiboSetting.putString(TzMedicallyExamineOrderDetailsActivity.this, "shareid", "");
                            // Only a successful record opens the share dialog, using the bundled
                            // share icon.
                            shareDialog = new ShareToWhereDialog(TzMedicallyExamineOrderDetailsActivity.this, null, null, null, "assets://img/share_icon.png", null);
                            shareDialog.show();
                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            dissmissDialog();
                            CaiboSetting.putBoolean(TzMedicallyExamineOrderDetailsActivity.this, "iscreatesharedialog", false);
                            CaiboSetting.putString(TzMedicallyExamineOrderDetailsActivity.this, "shareid", "");
                        }
                    }
            );
        }
    }

    @Override
    protected void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }
        super.onStop();
    }

    public void onEventMainThread(UpdateMessageEvent event) {
        int what = event.getType();
        // Types 999 and 666 reload the whole detail. Any other type refreshes only the served
        // count.
        if (what != 999 && what != 666) {
            loadServiceStatus();
        } else {
            loadOrderDetail();
        }
    }

    /**
     * Stores the normalised id in the "orderid" extra so the next onResume reloads this order. An
     * "orderId" extra, which would take precedence there, is removed.
     */
    public void onEventMainThread(MGOrderDetailEvent event) {
        orderId = event.getOrderId();
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }

        getIntent().removeExtra("orderId");
        getIntent().putExtra("orderid", orderId);
    }

    final void handleExitNavigation() {
        // Only the value "1" opens the main screen first. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing main activity forward and closes the activities above it, and this screen
        // finishes in every case.
        if (!StringUtil.isEmpty(fromPaymentFlag)) {
            if (fromPaymentFlag.equals("1")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // The exit navigation runs before the default back handling, so a screen opened from
        // payment still returns to the main screen.
        handleExitNavigation();
        super.onBackPressed();
    }


    @OnClick(R.id.ll_hot_line)
    void clickHotLine() {
        // Offers servicePhone and a cancel choice, reading the number from the field at click
        // time.
        Util.showCallDialog(this, "是否拨打服务人员电话？", new String[]{servicePhone, "取消"});
    }

    /**
     * 获取订单的支付信息
     */
    public final void loadOrderInfo() {
        bindObservable(mAppClient.getOrderPayInfo(orderId), new Action1<MedicineListOrderDetailData>() {
            @Override
            public void call(MedicineListOrderDetailData data) {
                // A null entity leaves the previous payment values and the status text unchanged.
                MedicineListOrderDetailData.DataEntity entity = data.data;
                if (entity == null) {
                    return;
                }
                couponAmount = entity.couponamount;
                vipFee = entity.vipfee;
                vipDiscount = entity.vipdiscount;
                actuallyFee = entity.actuallyfee;
                prepayFee = entity.prepayfee;
                payPrice = entity.fee;
                // R.string.pay_price is formatted with the prepaid fee.
                orderPaymentStatus.setText(getString(R.string.pay_price, prepayFee));
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    public final void showRewardDialog(IRespCallBack back) {
        // The dialog is kept in a field so that submitReward can dismiss it.
        rewardDialog = new RewardConfirmDialog(this, back);
        rewardDialog.show();
    }

    private void submitReward(String amount) {
        // The reward dialog closes before the progress dialog opens. Any unsuccessful result,
        // whatever its message, opens the insufficient-balance recharge prompt.
        rewardDialog.dismiss();
        showDialog("请稍后");
        // This is the same updateOrderStatus call that service confirmation uses, but it carries
        // the amount and "1" where confirmation sends two empty strings.
        bindObservable(mAppClient.updateOrderStatus(orderId, CaiboApp.getInstance().getCurrentAccount().userId, doctorId, amount, "1"),
                new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        dissmissDialog();
                        if (baseBean.isSuccess()) {
                            loadOrderDetail();
                        } else {
                            showRechargeDialog();
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        dissmissDialog();
                        super.call(throwable);
                    }
                });
    }

    private void showRechargeDialog() {
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false)
                .setConfirmButton("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The recharge button opens RechargeActivity. When the user returns,
                        // onResume reloads the order, but the reward is not sent again.
                        startActivity(new Intent(TzMedicallyExamineOrderDetailsActivity.this, RechargeActivity.class));
                    }
                }).show();
    }

    /**
     * 待付款倒计时
     */
    void startCountDown(int seconds) {
        // Any earlier timer is cancelled so that two countdowns never drive the same row.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // ExamOrderPayCountDown ticks while the order still waits for payment; when the payment window runs out,
        // the order is reloaded so the server's new status (for example, expired) replaces it.
        countDownTimer = new ExamOrderPayCountDown(this, seconds * 1000L);
        countDownTimer.start();
    }

    /**
     * 保险说明，其中两段文字可点击
     */
    void setInsuranceText(String text) {
        // The two clickable ranges are fixed character offsets, 13 to 21 and 23 to 39 (end
        // exclusive), with character 22 left plain. A server text shorter than 40 characters is
        // shown plain.
        if (text.length() < 40) {
            tvOrderInsurance1.setText(text);
            return;
        }
        SpannableString string = new SpannableString(text);
        string.setSpan(new Clickable(insuranceClauseListener), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new Clickable(insuranceNoticeListener), 23, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 13, 22,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 23, 40,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        string.setSpan(new UnderlineSpan(), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new UnderlineSpan(), 23, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderInsurance1.setText(string);
        tvOrderInsurance1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each status branch sets the status label, the waiting block, the three action buttons'
     * labels and looks, and which contact and fee rows show. A status outside the six handled
     * codes leaves those views as an earlier call left them.
     */
    public final void refreshOrderView() {
        invalidateOptionsMenu();
        NoticeLl.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderId)) {
            // ExamOrderShareVoucherLoaded keeps the order's share id, which the share record sent on resume names.
            bindObservable(mAppClient.getShareVoucher(currentUserId, orderId), new ExamOrderShareVoucherLoaded(this), new ErrorAction(this));
            // "2" shows the served count and "1" fetches the pay info. Every other status hides
            // the confirm button, and the branches below hide it again.
            if ("2".equals(orderStatus)) {
                tv_service_number.setText("已服务" + serviceTimes + "次");
            } else if (orderStatus.equals("1")) {
                loadOrderInfo();
            } else {
                btn_confirm.setVisibility(View.GONE);
            }
        }
        // In both branches the dial icon and the chat entry start hidden. Only a non-empty
        // nurseFlag other than "0" also disables the doctor phone row. The status branches below
        // turn these back on where allowed.
        if (!TextUtils.isEmpty(nurseFlag) && !nurseFlag.equals("0")) {
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
        } else {
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
        }

        if (orderStatus.equals("0")) {
            ll_nurse_info.setVisibility(View.GONE);
            // Pay-first order: the cancel-order request supplies the seconds left to pay and the
            // ids needed to cancel.
            if (grabFlag.equals("-1")) {
                ll_remain_time.setVisibility(View.VISIBLE);
               bindObservable(mAppClient.getCancelOrder(currentUserId, orderId), new Action1<OrderCancelOrder>() {
                            @Override
                            public void call(OrderCancelOrder data) {

                                cancelTimestamp = data.getCancelorder().getTimestamp();
                                cancelRemainder = data.getCancelorder().getRemainder();
                                cancelMessageId = data.getCancelorder().getMessageId();
                                cancelId = data.getCancelorder().getCancelId();
                                // The remainder must be a whole number of seconds for parseInt.
                                // Without one, ExamOrderServerTimeLoaded counts the 30 minutes from the creation time
                                // by the server's clock.
                                if (!StringUtil.isEmpty(cancelRemainder)) {
                                    startCountDown(Integer.parseInt(cancelRemainder));
                                } else {
                                    bindObservable(mAppClient.getCurTime(), new ExamOrderServerTimeLoaded(TzMedicallyExamineOrderDetailsActivity.this), new ExamOrderLoadError(TzMedicallyExamineOrderDetailsActivity.this, TzMedicallyExamineOrderDetailsActivity.this));
                                }
                            }
                        },
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                );

                // The labels are set at once, while the countdown request is still pending.
                orderDetailStatus.setText("待付款");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                iv_alarm.setImageResource(R.drawable.order_detail_success);
                //此处设置预约已提交格式
                waitTips.setText(StringUtil.getColorText("预约已提交，请尽快支付\n请在30分钟内完成付款过期将自动取消",
                        "请在30分钟内完成付款过期将自动取消", "#89000000", 13));
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                // The labels double as actions: left cancels, center shows the process, right
                // opens payment. The green background marks the payment button.
                btn_left.setText("取消预约");
                btn_center.setText("查看流程");
                btn_right.setText("去支付");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
            } else {
                // Waiting for a nurse to accept. assignStatus "1" shows 待抢约 and any other value
                // shows 待确认. INVISIBLE keeps the left slot's space, so the center and right
                // buttons stay in place.
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("正在等待护士抢约... ...");
                if (assignStatus.equals("1")) {
                    orderDetailStatus.setText("待抢约");
                } else {
                    orderDetailStatus.setText("待确认");
                }

                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                ll_remain_time.setVisibility(View.GONE);
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);

                btn_confirm.setVisibility(View.GONE);
                btn_center.setText("取消预约");
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
            }
            rl_service_number.setVisibility(View.GONE);
        } else if (orderStatus.equals("3")) {//已取消

            // A cancelled order hides the insurance text, the coupon row and the paid-amount row,
            // as the expired and staff-cancelled branches also do.
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            NoticeLl.setVisibility(View.GONE);
            waitTips.setText("该订单已取消");
            waitTips.setTextColor(getResources().getColor(R.color.black_87));
            iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
            ll_nurse_info.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
            ll_left.setVisibility(View.INVISIBLE);
            ll_center.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.VISIBLE);

            doctor_phone.setEnabled(false);
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);

            rl_service_number.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        } else if (orderStatus.equals("2")) {//已服务
            orderDetailWaittingforLl.setVisibility(View.GONE);
            // Only a nurseFlag of exactly "0" gives the layout with the report button. An empty or
            // any other value falls to the else branch.
            if (!TextUtils.isEmpty(nurseFlag) && nurseFlag.equals("0")) {

                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("已服务");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_left.setText("查看流程");
                if (!TextUtils.isEmpty(checkStatus)) {
                    btn_center.setVisibility(View.VISIBLE);
                    if (checkStatus.equals("3")) {
                        btn_center.setText("检验报告");
                        btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                        btn_center.setTextColor(getResources().getColor(R.color.allcolor));
                    } else {
                        btn_center.setText("检测中");
                        btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                        btn_center.setTextColor(getResources().getColor(R.color.allcolor));
                    }
                } else {

                    btn_center.setVisibility(View.GONE);
                }


                btn_right.setText("再次预约");
                btn_right.setVisibility(View.GONE);

                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_red_bg);
                btn_right.setTextColor(getResources().getColor(R.color.text_all_red));
                // Only showDialFlag "1" shows the dial icon and the chat entry and enables the
                // phone row in the served state.
                if (!TextUtils.isEmpty(showDialFlag) && showDialFlag.equals("1")) {
                    img_dail.setVisibility(View.VISIBLE);
                    sixinLl.setVisibility(View.VISIBLE);
                    doctor_phone.setEnabled(true);
                } else {
                    img_dail.setVisibility(View.GONE);
                    sixinLl.setVisibility(View.GONE);
                    doctor_phone.setEnabled(false);
                }
                rl_service_number.setVisibility(View.GONE);
            } else {

                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("已服务");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_center.setText("查看流程");
                btn_center.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_center.setTextColor(getResources().getColor(R.color.black_87));

                btn_right.setText("再次预约");
                btn_right.setVisibility(View.GONE);
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                if (!TextUtils.isEmpty(showDialFlag) && showDialFlag.equals("1")) {
                    img_dail.setVisibility(View.VISIBLE);
                    sixinLl.setVisibility(View.VISIBLE);
                    doctor_phone.setEnabled(true);
                } else {
                    img_dail.setVisibility(View.GONE);
                    sixinLl.setVisibility(View.GONE);
                    doctor_phone.setEnabled(false);
                }
                rl_service_number.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("1")) {//待服务
            isPendingService = true;
            orderDetailWaittingforLl.setVisibility(View.GONE);
            ll_nurse_info.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("待服务");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
            loadOrderInfo();
            // roleType "002" gets a numbered label; with serviceNumber 1 it reads "确认第1次服务". Every
            // other role type gets "确认已服务". clickConfirmServiceBtn matches these exact texts.
            btn_confirm.setText("002".equals(roleType) ? "确认第" + serviceNumber + "次服务" : "确认已服务");
            btn_confirm.setVisibility(View.VISIBLE);
            doctor_phone.setEnabled(true);
            img_dail.setVisibility(View.VISIBLE);
            sixinLl.setVisibility(View.VISIBLE);


            rl_service_number.setVisibility(View.GONE);
        } else if (orderStatus.equals("-1")) {//已过期

            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            ll_nurse_info.setVisibility(View.GONE);
            NoticeLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.black_87));
            iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
            // grabFlag "-1" explains that the appointment expired unpaid. Any other value says
            // that no nurse accepted it.
            if (grabFlag.equals("-1")) {
                waitTips.setText("您的预约超时市未支付，\n系统已自动关闭");
            } else {
                waitTips.setText("抢约失败，\n系统已自动关闭");
            }
            waitTips.setTextColor(getResources().getColor(R.color.black_54));
            ll_left.setVisibility(View.INVISIBLE);
            ll_center.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.VISIBLE);

            rl_service_number.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);

        } else if (orderStatus.equals("7")) { //人工取消
            // Cancellation by staff uses the cancelled layout, but keeps the default tip colour
            // and the alarm image.
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            NoticeLl.setVisibility(View.GONE);
            waitTips.setText("该订单已取消");
            ll_nurse_info.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
            ll_left.setVisibility(View.INVISIBLE);
            ll_center.setVisibility(View.INVISIBLE);
            ll_right.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            btn_right.setText("查看流程");
            btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
            btn_right.setTextColor(getResources().getColor(R.color.black_87));
            btn_right.setVisibility(View.VISIBLE);

            doctor_phone.setEnabled(false);
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);

            rl_service_number.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            ll_coupons.setVisibility(View.GONE);
            ll_actually_amount.setVisibility(View.GONE);
        }



        // Where the chat entry shows, ExamOrderUnreadCountLoaded puts the count of unread messages from the nurse on it.
        if (sixinLl.getVisibility() == View.VISIBLE) {
            bindObservable(mAppClient.getUnReadMsgNum(currentUserId, doctorId), new ExamOrderUnreadCountLoaded(this), new ErrorAction(this));
        }

      // The remaining-time row survives only for status "0". Within that status it is already
      // hidden unless grabFlag is "-1".
      if (!orderStatus.equals("0")) {
            ll_remain_time.setVisibility(View.GONE);
        }

        // Only roleType "001" touches the reward icon, which shows for statuses "1" and "2", and
        // the fee label. Other role types leave both as they were.
        if (roleType.equals("001")) {
            if (orderStatus.equals("1") || orderStatus.equals("2")) {
                imgReward.setVisibility(View.VISIBLE);
            } else {
                imgReward.setVisibility(View.GONE);
            }
            order_fee_type.setText("服务费");
        }
    }


    /**
     * Buttons act by their current label, so the texts set in refreshOrderView must match these
     * literals exactly, or a click does nothing.
     */
    @OnClick(R.id.left_btn)
    public void clickLeftBtn() {
        String txt = btn_left.getText().toString();
        if (txt.equals("查看流程")) {
            openServiceGuide();
        } else if (txt.equals("取消预约")) {
            showCancelDialog();
        }
    }

    @OnClick(R.id.center_btn)
    void clickCenterBtn() {
        String txt = btn_center.getText().toString();
        if (txt.equals("查看流程")) {
            openServiceGuide();
        } else if (txt.equals("评价有奖")) {
            // The evaluation screen receives the order and nurse fields in a Bundle under the
            // "friendInfo" extra, with type "1".
            Intent intent = new Intent(this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("orderId", orderId);
            bundle.putString("headUrl", headUrl);
            bundle.putString("userName", userName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", title);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("roleType", roleType);
            bundle.putString("roleType", roleType);
            bundle.putString("experience", experience);
            bundle.putString("nativePlace", nativePlace);
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
        } else if (txt.equals("取消预约")) {
            showCancelDialog();
        } else if (txt.equals("检测中")) {
            // 检测中不做处理
        } else if (txt.equals("检验报告")) {
            // An empty report address makes the button do nothing. Otherwise ACTION_VIEW lets the
            // system pick the app that opens the address.
            if (!TextUtils.isEmpty(reportUrl)) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(reportUrl);
                intent.setData(content_url);
                startActivity(intent);

            }
        }
    }


    @OnClick(R.id.right_btn)
    void clickRightBtn() {
        String txt = btn_right.getText().toString();
        if (txt.equals("去支付")) {
            // buildPaymentIntentWithVoucher receives the id, price, role type, coupon, prepaid fee
            // and "1". couponId and prepayFee are sent as they stand at click time.
            startActivity(OrderPaymentActivity.buildPaymentIntentWithVoucher(this, orderId, payPrice, roleType, couponId, prepayFee, "1"));
        } else if (txt.equals("再次预约")) {
            // Booking again works only after a detail has loaded and only for roleType "001". It
            // passes the whole detail to HomeETWriteInfoActivity as "fromOrder".
            if (orderDetail != null) {
                if (orderDetail.getRoleType().equals("001")) {
                    Intent intent = new Intent(this, HomeETWriteInfoActivity.class);
                    intent.putExtra("fromOrder", orderDetail);
                    startActivity(intent);
                }
            }
        } else if (txt.equals("查看流程")) {
            openServiceGuide();
        } else if (txt.equals("取消预约")) {
            showCancelDialog();
        }
    }

    /**
     * 更新已开始服务的数量
     */
    public final void loadServiceStatus() {

        bindObservable(mAppClient.getServiceTimes(getCurrentUserId(), userId, orderId), new Action1<ServiceStatusBean>() {
            @Override
            public void call(ServiceStatusBean serviceStatusBean) {
                // Only a successful response updates the served-count text; any other response
                // leaves the old count.
                if (serviceStatusBean.isSuccess()) {
                    tv_service_number.setText("已服务" + serviceStatusBean.getData().getNewservicetimes() + "次");
                }
            }
        }, new ErrorAction(this));
    }


    @OnClick(R.id.confirm_btn)
    void clickConfirmServiceBtn() {
        String txt = btn_confirm.getText().toString();
        // The label must equal the one refreshOrderView built from the same serviceNumber. A
        // dialog appears only while serviceTimes differs from confirmedCount: serviceTimes "2"
        // with confirmedCount 0 asks, while both at 1 makes the click do nothing.
        if (txt.equals("确认第" + serviceNumber + "次服务")) {
            // Installs the pull-to-refresh handler again before the dialog. That handler reloads
            // the detail and the served count, as a successful confirmation does.
            initRefresh();
            if (!serviceTimes.equals(String.valueOf(confirmedCount))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("").setMessage("确认已完成第" + serviceNumber + "次服务").setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bindObservable(mAppClient.confirmServiceTimes(userId, orderId, String.valueOf(serviceNumber)), new Action1<BaseBean>() {
                                    @Override
                                    public void call(BaseBean baseBean) {
                                        if (baseBean.isSuccess()) {
                                            // The counter grows only on success. The detail reload
                                            // that follows brings a new serviceTimes for the next
                                            // comparison.
                                            confirmedCount += 1;
                                            loadOrderDetail();
                                            loadServiceStatus();
                                        } else {
                                            showToast(baseBean.getMessage());
                                        }
                                    }
                                },
                                new ErrorAction(TzMedicallyExamineOrderDetailsActivity.this) {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The throwable's message is shown as a toast in place of
                                        // ErrorAction's handling, because super is not called.
                                        showToast(throwable.getMessage());
                                    }
                                }
                        );
                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
            }
        } else if (txt.equals("确认已服务")) {
            initRefresh();
            String contentTip = getResources().getString(R.string.confirm_order_tip_medically);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("").setMessage(contentTip).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialog("请稍等");
                    // Sends empty strings for the amount and the last argument, unlike the reward
                    // call.
                    bindObservable(mAppClient.updateOrderStatus(orderId, currentUserId, doctorId, "", ""), new Action1<BaseBean>() {
                                @Override
                                public void call(BaseBean baseBean) {
                                    dissmissDialog();
                                    if (baseBean.isSuccess()) {
                                        loadOrderDetail();
                                        loadServiceStatus();
                                    } else {
                                        showToast(baseBean.getMessage());
                                    }
                                }
                            },
                            new ErrorAction(TzMedicallyExamineOrderDetailsActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    dissmissDialog();
                                    showToast(throwable.getMessage());
                                }
                            }
                    );
                }
            }).setNegativeButton(R.string.common_cancle, null).show();
        }
    }


    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {

        // Each call replaces the previous handler, so calling this repeatedly never stacks refresh
        // actions.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrderDetail();
                loadServiceStatus();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }


    @OnClick(R.id.tv_share)
    void clickShare() {
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExamOrderShareDialogShow(TzMedicallyExamineOrderDetailsActivity.this, TzMedicallyExamineOrderDetailsActivity.this, null).run();
            }
        };
        // The share dialog opens through a message posted with a 100 ms delay to share_title_ll,
        // so it runs after the current click has been handled. The view passed to the listener is
        // not used.
        shareIndex = 0;
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickListener.onClick(share_qrcode_ll);
            }
        }, 100L);
    }

    @OnClick(R.id.ll_service_record)
    void goToServiceRecord() {
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        // The service record screen gets the served count as "times" and the order id as
        // "orderid".
        intent.putExtra("times", serviceTimes);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
    }

    @OnClick(R.id.iv_sixin)
    void jumpToSiXin() {
        Nurse nurse = new Nurse();
        nurse.setUserId(userId);
        nurse.setUserRealName(userName);
        nurse.setHeadPicUrl(headUrl);
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId(orderId);
        // The nurse record, with order type "4", is saved through CaiboSetting before any chat
        // starts. When the IM client is not ready, reconnect runs with "key_from_inquiry" and the
        // user name instead.
        CaiboSetting.saveNurse(this, nurse);
        if (RongIM.getInstance() != null && DemoContext.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().startPrivateChat(this, userId, userName);
        } else {
            reconnect("key_from_inquiry", getUserName());
        }
    }


    @OnClick(R.id.hot_line)//客服电话
    void clickServicedail() {
        // This dialog offers a fixed hotline number, unlike clickHotLine, which offers
        // servicePhone.
        Util.showCallDialog(this, "是否拨打客服电话？", new String[]{"4000-000-000", "取消"});
    }

}
