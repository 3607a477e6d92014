/*
 * Shows one appointment order's detail screen, loading it by order id and turning its status
 * fields into labels, colours and button visibility. onResume reads the order id from the intent
 * and calls loadAppointmentInfo, which copies the response into fields and then runs
 * refreshOrderView and refreshConfirmButton; the countdown, pull-to-refresh, successful confirm,
 * cancel and reward calls, and UpdateMessageEvent all trigger the same reload. The bottom buttons
 * are dispatched by their current label text, so each label set in refreshOrderView must match a
 * string compared in a click handler exactly. The protected fields such as layoutId, processUrl,
 * waitingTip and the show flags are read in onCreate or later, so a subclass can change them in
 * its own field initializers, which run before onCreate. One MediaPlayer is reused for voice clips
 * and released in onResume, onStop and onDestroy.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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
import android.view.Gravity;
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
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.caibodata.MGAppointmentAllVoiceData;
import com.sylevo.cp365.caibodata.MGAppointmentDialogData;
import com.sylevo.cp365.caibodata.MGOrderDetailData;
import com.sylevo.cp365.caibodata.MGRecommendOrder;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.Callback;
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

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MGCommonOrderDetailActivity extends BaseActivity {
    Context context = MGCommonOrderDetailActivity.this;
    String couponInfo = "";
    ShareToWhereDialog shareDialog;
    /**
     * Comes from the "orderid" extra in onResume or from MGOrderDetailEvent, and every server call
     * in this class uses it; a ".0" is stripped first, so "12345.0" becomes "12345".
     */
    String orderId;
    String evaluateStatus;
    String userId;
    String headUrl;
    String userName;
    String grabStatus;
    String payState;
    /**
     * "002" makes the confirm button count visits, shows the reward icon for orderStatus "1" or
     * "2", labels the fee row "服务费", and lets the cancel flow reach MGCancleGuaHaoDialog.
     */
    protected String roleType;
    String hospitalName;
    String departmentName;
    String title;
    String payPrice;
    /**
     * refreshOrderView handles the codes "0" (awaiting payment or a nurse), "1" (awaiting
     * service), "2" (served), "3" and "7" (cancelled) and "-1" (expired). It is compared with
     * equals, so it must be set by loadAppointmentInfo before refreshOrderView runs.
     */
    String orderStatus;
    String nurseDetail = "";
    String fromPayment = "";
    String extraInfo = "";
    String patientInfo = "";
    /**
     * Shown in the waiting row when orderStatus is "0" and payState is anything but "-1".
     */
    protected String waitingTip = "正在等待护士抢约... ...";
    /**
     * Latest detail payload, handed unchanged to MGMakeAppoimentActivityFactory when "再次预约" is
     * tapped.
     */
    MakeAppointmentDetailData.DataEntity appointmentData;
    RewardConfirmDialog rewardDialog;
    /**
     * These three are written by both loadAppointmentInfo and loadServiceStatus and read by
     * refreshConfirmButton, which decides from them whether the confirm button is enabled.
     */
    public String serviceStatus = "";
    public String pendingStatus = "";
    public String confirmFlag = "";
    String nurseName = "";
    String nurseHeadUrl = "";
    String nurseSex = "";
    String nurseLevel = "";
    String nurseHospital = "";
    // 已服务次数
    String serviceCount = "";
    int shareType;

    static int requestCode = 102;
    private boolean isInit = false;
    String remarkText = "";
    Tencent tencent;

    /**
     * Set to true when status "1" is rendered, which stops the handler's grab-wait reload; nothing
     * in this class sets it back to false.
     */
    private boolean isServing = false;

    /**
     * Always equal to userId from the last detail load; reward() sends the tip to this id.
     */
    String rewardTargetId;
    String experience = "";
    String nativePlace = "";
    // 预约流程h5
    protected String processUrl = "http://m.service.example/hzb/project-dzsycklc.shtml";
    /**
     * Visit number shown in the confirm label, for example "确认第1次服务". It starts at 1 and rises by
     * one after each successful confirmNurseService call.
     */
    int serviceTimes = 1;
    String payDiscount = "";

    BroadcastReceiver weixinShareReceiver;

    /**
     * Only "1" enables the dial icon, the private-chat row and the phone text for served orders.
     * It keeps the last non-empty server value, because an empty response leaves it unchanged.
     */
    String canCall = "0";

    /**
     * Formats a countdown's remaining milliseconds as minutes and seconds; onTick sets the GMT
     * zone so the value reads as a duration rather than a local clock time.
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * At most one timer runs: startCountDown cancels the previous one, and onDestroy cancels the
     * last.
     */
    CountDownTimer countDownTimer;

    /**
     * Filled from serviceTel on each load and dialled by clickHotLine; it is null until the first
     * load succeeds.
     */
    String servicePhone;

    /**
     * Any message, whatever its content, reloads the order, but only while the nurse grab is
     * pending (grabStatus "1") and the order has not reached the awaiting-service state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 等待抢约时刷新订单
            if (!isServing && "1".equals(grabStatus)) {
                loadAppointmentInfo();
            }
        }
    };
    /**
     * -1 means nothing has been confirmed on this screen yet. After a successful confirmation it
     * holds the visit number just confirmed, and clickConfirmServiceBtn compares it with
     * serviceCount.
     */
    int confirmedTimes = -1;
    int retryCount = 0;
    boolean isLoaded = false;
    String cancelInfo = "";
    /**
     * Passed with cancelInfo to MGCancleGuaHaoDialog; both are replaced on every detail load.
     */
    MGNoSortHashTable cancelParams = null;
    /**
     * Filled by the voice-info request in onResume and sent as "content" by the first insurance
     * link.
     */
    private String voiceText = "";
    String voiceUrl = "";
    @Bind(R.id.nurse_order_detail_remain_time_ll)
    LinearLayout ll_remain_time;
    @Bind(R.id.vip_discounts_ll)
    LinearLayout ll_vip_discounts;
    @Bind(R.id.coupons_ll)
    LinearLayout ll_coupons;
    @Bind(R.id.actually_amount_ll)
    LinearLayout ll_actually_amount;
    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;
    @Bind(R.id.order_detail_nurse_liucheng_tv)
    protected TextView tv_nurse_liucheng;
    @Bind(R.id.order_detail_appointname_tv)
    TextView tv_appointname;
    @Bind(R.id.discount_tv)
    TextView tv_discount;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    @Bind(R.id.user_orderforwho_ll)
    LinearLayout ll_user_orderforwho;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_time)
    TextView tvUserTime;
    @Bind(R.id.tv_order_insurance1)
    TextView tvOrderInsurance1;

    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;

    //分享二维码的布局
    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.ishas_medicine_ll)
    LinearLayout ll_ishas_medicine;
    @Bind(R.id.ishas_tools_ll)
    LinearLayout ll_ishas_tools;
    @Bind(R.id.tv_ishas_medicine)
    TextView tv_ishas_medicine;
    @Bind(R.id.tv_ishas_tool)
    TextView tv_ishas_tool;
    @Bind(R.id.right_ll)
    LinearLayout ll_right;
    @Bind(R.id.left_ll)
    LinearLayout ll_left;
    @Bind(R.id.center_ll)
    LinearLayout ll_center;
    @Bind(R.id.img_dail)
    ImageView img_dail;
    @Bind(R.id.actually_amount_tv)
    TextView tv_actually_amount;
    @Bind(R.id.service_fee_tv)
    TextView tv_service_fee;
    @Bind(R.id.order_door_fee)
    TextView orderDoorFee;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.confirm_btn)
    Button btn_confirm;
    @Bind(R.id.doctor_phone)
    TextView doctor_phone;
    @Bind(R.id.center_btn)
    Button btn_center;
    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.right_btn)
    Button btn_right;
    @Bind(R.id.left_btn)
    Button btn_left;
    @Bind(R.id.order_detail_waittingfor_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.service_number_rl)
    RelativeLayout rl_service_number;
    @Bind(R.id.order_disease_explain_ll)
    LinearLayout order_DiseaseExplain_ll;
    @Bind(R.id.order_fee_type)
    TextView order_fee_type;
    @Bind(R.id.id_waittips)
    TextView waitTips;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.order_detail_alarm_iv)
    ImageView iv_alarm;
    @Bind(R.id.reward)
    ImageView imgReward;
    @Bind(R.id.nurse_info_ll)
    RelativeLayout ll_nurse_info;
    @Bind(R.id.order_toubao_iv)
    ImageView iv_order_toubao;
    @Nullable
    @Bind(R.id.order_detail_sixin_fl)
    FrameLayout sixinFl;
    @Nullable
    @Bind(R.id.order_detail_sixin_num_tv)
    TextView sixinNumTv;
    @Nullable
    @Bind(R.id.order_detail_sixin_ll)
    LinearLayout sixinLl;
    // 用户信息
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    // 已服务次数
    @Bind(R.id.tv_service_number)
    TextView tv_service_number;
    @Bind(R.id.coupons_tv)
    TextView tv_coupons;
    @Bind(R.id.remain_time_tv)
    TextView tv_remaint_time;
    @Bind(R.id.order_detail_rl)
    RelativeLayout rl_order_detail;
    /**
     * Set by loadAppointmentInfo; onResume shows the share popup only when this is non-empty, so
     * the popup needs a detail response that has already arrived.
     */
    String shareDialogId = "";
    /**
     * Rebuilt on every onResume and passed to the Tencent SDK in onActivityResult.
     */
    public BaseUiListener qqUiListener;
    boolean isMediaPrepared = false;

    /**
     * Read once by setContentView in onCreate; subclasses can assign another layout in their field
     * initializers.
     */
    protected int layoutId = R.layout.activity_common_order_detail;
    protected boolean showOrderForWho = true;
    protected boolean showInsurance = false;
    protected boolean showToolsMedicine = false;

    /**
     * Read once in onCreate from the app's current user; used for the pay-time, confirm-finished
     * and share-dialog requests.
     */
    String currentUserId;//当前用户ID
    String shareContent = "";
    /**
     * Created lazily by playVoice and reused for later clips; it is released and nulled in
     * onResume or onStop only while playing, and always in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * 播放语音
     */
    private void playVoice(String url) {
        // The url is one "|"-separated segment of voiceInfo, taken from showVoiceContents.
        Uri uri = Uri.parse(url);
        // Only a player that does not exist yet gets the subtitle setup below; a reused player
        // skips it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // 通过反射为播放器设置字幕控制器
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Builds a SubtitleController through reflection, with a null time provider and
                // null listener, and passes it to setSubtitleAnchor. Any exception, such as a
                // class missing on this device, is swallowed and the player works without it.
                try {
                    Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
                    Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
                    Class<?> anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                    Class<?> listenerClass = Class.forName("android.media.SubtitleController$Listener");
                    Object subtitleController = subtitleControllerClass
                            .getConstructor(Context.class, mediaTimeProviderClass, listenerClass)
                            .newInstance(this, null, null);
                    // Replaces the controller's mHandler with a Handler created on the calling
                    // thread.
                    Field handlerField = subtitleControllerClass.getDeclaredField("mHandler");
                    handlerField.setAccessible(true);
                    try {
                        handlerField.set(subtitleController, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        // Restores the field's access flag whether or not the set succeeded.
                        handlerField.setAccessible(false);
                    }
                    mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, anchorClass)
                            .invoke(mediaPlayer, subtitleController, null);
                } catch (Exception e) {
                }
            }
        }
        try {
            // reset() returns the reused player to the idle state, the only state in which
            // setDataSource is allowed, so a second voice can replace the first. A remote voice
            // loads off the main thread, and start() runs once the source is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Failures from reset, setDataSource or prepareAsync are only printed, so a bad url
            // plays nothing and shows no message.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示确认对话框
     */
    private void showConfirmDialog(int type) {
        // Type 1 asks to confirm that the order is finished; any other value asks to cancel the
        // appointment.
        String message;
        if (type == 1) {
            message = getResources().getString(R.string.confirm_order_tip);
        } else {
            message = "您确定取消预约吗？";
        }

        if (type == 1) {
            new AlertDialog.Builder(context).setTitle("").setMessage(message)
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On "0000" the order is reloaded so refreshOrderView can show the new
                            // status; any other code shows the server's message.
                            bindObservable(mAppClient.confirmOrderFinished(userId,
                                    orderId, currentUserId, "12"), new Action1<BaseData>() {
                                @Override
                                public void call(BaseData baseData) {
                                    dismissDialog();
                                    if (baseData.code.equals("0000")) {
                                        loadAppointmentInfo();
                                    } else {
                                        ditoast(baseData.message);
                                    }

                                }
                            }, new ErrorAction(MGCommonOrderDetailActivity.this));
                        }
                    })
                    .setNegativeButton(R.string.common_cancle, null)
                    .show();
        } else {
            // For cancellation the destructive action sits on the negative button and "我再想想" on
            // the positive one, which only closes the dialog.
            new AlertDialog.Builder(context).setTitle("").setMessage(message)
                    .setNegativeButton("确定取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same cancel request as showCancelAppointmentDialog. Success reloads
                            // the order; otherwise the server message is shown.
                            bindObservable(mAppClient.cancelOrder(userId, orderId, ""), new Action1<BaseData>() {
                                @Override
                                public void call(BaseData data) {

                                    if ("0000".equals(data.code)) {
                                        loadAppointmentInfo();
                                    } else {
                                        ditoast(data.message);
                                    }

                                }
                            }, new ErrorAction(MGCommonOrderDetailActivity.this));
                        }
                    })
                    .setPositiveButton("我再想想", null)
                    .show();
        }


    }

    /**
     * 开始支付倒计时
     */
    private void startCountDown(int seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The total is seconds × 1000 ms, with a tick each second. For 90 seconds the first tick
        // gets about 89,000 ms, which formats as "01:29". Only minutes and seconds are shown, so
        // 3,725 seconds appears as "02:05".
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Date date = new Date(millisUntilFinished);
                // Formatting a duration as a Date in GMT keeps a zone offset from being added; a
                // local zone with a half-hour offset would shift the minutes.
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                tv_remaint_time.setText(timeFormat.format(date));
            }

            @Override
            public void onFinish() {
                // onTick is not called at exactly zero, so the display is set to "00:00" here and
                // the order is reloaded to pick up its new payment state.
                tv_remaint_time.setText("00:00");
                loadAppointmentInfo();
            }
        };
        countDownTimer.start();
    }

    /**
     * 打赏
     */
    private void reward(String amount) {
        // rewardDialog must already exist from showRewardDialog; it is closed before the progress
        // dialog opens.
        rewardDialog.dismiss();
        showDialog("请稍后");
        bindObservable(mAppClient.rewardNurse(orderId, CaiboApp.getInstance().getCurrentUser().userId,
                rewardTargetId, amount, "1"), new Action1<RequestDefaultData>() {
            @Override
            public void call(RequestDefaultData data) {
                dismissDialog();
                // "0000" reloads the order, "0502" offers a top-up, and any other code shows the
                // server's message. On a network error only the progress dialog is closed.
                if ("0000".equals(data.code)) {
                    loadAppointmentInfo();
                } else if ("0502".equals(data.code)) {
                    showRechargeDialog();
                } else {
                    ditoast(data.message);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                dismissDialog();
            }
        });
    }

    /**
     * 查看服务流程
     */
    private void openProcessPage() {
        Intent intent = new Intent(MGCommonOrderDetailActivity.this,
                ServiceProductionActivity.class);
        intent.putExtra("h5_url", processUrl);
        startActivity(intent);
    }

    /**
     * 加载预约详情并刷新页面
     */
    final void loadAppointmentInfo() {
        // Refreshes the whole screen. The response overwrites every order field, and the two
        // refresh calls at the end read those fields, so they must stay after the assignments.
        bindObservable(mAppClient.getAppointmentDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData data) {
                appointmentData = data.data;
                orderDoorFee.setText("¥" + data.data.orderMoney);
                // An empty canCall keeps the previous value instead of resetting it to "0".
                if (!TextUtils.isEmpty(data.data.canCall)) {
                    canCall = data.data.canCall;
                }

                evaluateStatus = data.data.evaluateStatus;
                grabStatus = data.data.grabStatus;
                roleType = data.data.roleType;
                hospitalName = data.data.hospitalName;
                departmentName = data.data.departmentName;
                // Name, avatar and title become "" when empty, so the evaluation screen and
                // private chat never receive null for them.
                headUrl = (TextUtils.isEmpty(data.data.headPicUrl)) ? "" : data.data.headPicUrl;
                userName = (TextUtils.isEmpty(data.data.userRealName)) ? "" : data.data.userRealName;
                title = (TextUtils.isEmpty(data.data.title)) ? "" : data.data.title;
                descTv.setText(data.data.goodat);
                doctorDetailsTvName.setText(data.data.userRealName);
                userId = data.data.userId;
                rewardTargetId = userId;
                orderStatus = data.data.orderStatus;
                nurseDetail = data.data.orderStSt;

                payState = data.data.payState;
                payPrice = data.data.payMoney;
                serviceStatus = data.data.serviceStatus;
                pendingStatus = data.data.pendingStatus;
                confirmFlag = data.data.confirmFlag;
                serviceCount = data.data.serviceCount;
                nurseName = data.data.userRealName;
                nurseHeadUrl = data.data.headPicUrl;
                nurseSex = (TextUtils.isEmpty(data.data.nurseSex)) ? "" : data.data.nurseSex;
                nurseHospital = data.data.hospitalName;
                nurseLevel = data.data.title;
                experience = data.data.experience;
                nativePlace = data.data.nativePlace;
                shareDialogId = data.data.shareDialogId;
                payDiscount = data.data.payDiscount;
                cancelInfo = data.data.cancelInfo;
                // The cancel text and parameters are saved here for MGCancleGuaHaoDialog, which
                // reads them when it is opened later.
                cancelParams = data.data.getCancelMessage();
                servicePhone = data.data.serviceTel;

                tvUserName.setText(data.data.contacter);

                tvUserPhone.setText(data.data.telephone);//联系人电话

                tvUserAddress.setText(data.data.doorAddress);

                tvUserOrderforwho.setText(data.data.regInfo);
                tv_appointname.setText(data.data.diseasName);
                // With no case-history count, the private-message frame and counter are made
                // invisible but still keep their layout space.
                if (TextUtils.isEmpty(data.data.allCaseHistroyNum)) {
                    sixinFl.setVisibility(View.INVISIBLE);
                    sixinNumTv.setVisibility(View.INVISIBLE);
                } else {
                    sixinNumTv.setText(data.data.allCaseHistroyNum);
                }
                tv_nurse_liucheng.setText(data.data.orderStSt);

                if (TextUtils.isEmpty(data.data.contentPic)) {
                    voiceUrl = "";
                } else {
                    voiceUrl = data.data.contentPic;
                }

                if (TextUtils.isEmpty(data.data.voiceInfo)) {
                    ll_voicecontent.removeAllViews();
                } else {
                    // The string is split on a literal "|"; the backslashes escape the regex
                    // alternation. For "a||b" the parts are "a", "" and "b", and showVoiceContents
                    // skips the empty one.
                    showVoiceContents(data.data.voiceInfo.split("\\|"));
                }
                // 优惠券
                if (TextUtils.isEmpty(data.data.DiscountMoney)) {
                    ll_coupons.setVisibility(View.GONE);
                } else {
                    ll_coupons.setVisibility(View.VISIBLE);
                    tv_coupons.setText(data.data.DiscountMoney);
                }
                //服务费
                if (TextUtils.isEmpty(data.data.serviceFeesInfo)) {
                    ll_vip_discounts.setVisibility(View.GONE);
                } else {
                    ll_vip_discounts.setVisibility(View.VISIBLE);
                    tv_service_fee.setText(data.data.serviceFeesInfo);
                }
                // 最终支付
                if (TextUtils.isEmpty(data.data.payMoney)) {
                    ll_actually_amount.setVisibility(View.GONE);
                } else {
                    ll_actually_amount.setVisibility(View.VISIBLE);
                    tv_actually_amount.setText(data.data.payMoney + "元");
                }
                // Insurance text is set only in layouts with showInsurance. An empty insuranceInfo
                // leaves the previous text in place.
                if (showInsurance && !TextUtils.isEmpty(data.data.insuranceInfo)) {
                    setInsuranceText(data.data.insuranceInfo);
                }

                tvOrderId.setText(orderId);
                tvCreateTime.setText(data.data.reTm);
                if (TextUtils.isEmpty(data.data.shareContent)) {
                    shareContent = "";
                } else {
                    shareContent = data.data.shareContent;
                }
                // refreshOrderView may start loadOrderDetail, which calls refreshConfirmButton
                // again once it answers.
                refreshOrderView();
                refreshConfirmButton();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // An error whose message contains "3004" turns the bottom bar into a single "再次预约"
                // button; any other error is handled only by the default ErrorAction behaviour.
                if (throwable.getMessage() != null && throwable.getMessage().contains("3004")) {
                    ll_left.setVisibility(View.INVISIBLE);
                    ll_center.setVisibility(View.INVISIBLE);
                    btn_right.setText("再次预约");
                }
            }
        });
    }

    /**
     * 取消预约对话框
     */
    private void showCancelAppointmentDialog() {
        // The dialog shows cancelInfo and cancelParams from the last load; only its confirm
        // callback sends the cancel request, and a success reloads the order.
        new MGCancleGuaHaoDialog(MGCommonOrderDetailActivity.this, cancelInfo, cancelParams, new MGCancleGuaHaoDialog.ClickCancelOrderListener() {
            @Override
            public void onClickCancelOrderSuccess() {
                bindObservable(mAppClient.cancelOrder(userId, orderId, ""), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        if ("0000".equals(data.code)) {
                            loadAppointmentInfo();
                        } else {
                            ditoast(data.message);
                        }
                    }
                }, new ErrorAction(MGCommonOrderDetailActivity.this));
            }
        }).show();
    }

    /**
     * 返回主页面
     */
    final void backToMain() {
        // Only the value "1" from the "fromorderpayment" extra opens MainActivity with CLEAR_TOP,
        // which removes activities above an existing MainActivity. This screen is finished in
        // every case.
        if (!StringUtil.isEmpty(fromPayment) && fromPayment.equals("1")) {
            Intent intent = new Intent(MGCommonOrderDetailActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 余额不足时提示充值
     */
    private void showRechargeDialog() {
        new PaymentDialog(MGCommonOrderDetailActivity.this, (byte) 1, "余额不足，请先充值", false, false)
                .setConfirmButton("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(RechargeTabActivity.createIntent(MGCommonOrderDetailActivity.this));
                    }
                })
                .show();
    }

    /**
     * 设置带链接的保险说明
     */
    private void setInsuranceText(String text) {
        // The spans cover characters 13–21 and 23–39 of the text. The text needs at least 40
        // characters, because setSpan throws for a range past the end.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new Clickable(firstLinkListener), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new Clickable(secondLinkListener), 23, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 13, 22,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 23, 40,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 23, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderInsurance1.setText(spannable);
        // LinkMovementMethod sends taps on the TextView to the Clickable spans; without it the
        // links would not react.
        tvOrderInsurance1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 加载待服务订单的服务进度
     */
    public final void loadOrderDetail() {
        // The response body is not read. Success shows the confirm button and relabels it, and
        // failure hides it.
        bindObservable(mAppClient.getServiceProgress(orderId), new Action1<MGOrderDetailData>() {
            @Override
            public void call(MGOrderDetailData data) {
                btn_confirm.setVisibility(View.VISIBLE);
                refreshConfirmButton();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                btn_confirm.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps the dialog in rewardDialog so reward() can close it. The callback's first parameter is
     * the chosen amount.
     */
    public final void showRewardDialog(IRespCallBack callback) {
        rewardDialog = new RewardConfirmDialog(MGCommonOrderDetailActivity.this, callback);
        rewardDialog.show();
    }

    /**
     * Rebuilds the list from scratch. Labels use the original array index, so for "a||b" the rows
     * read "语音1" and "语音3".
     */
    public final void showVoiceContents(final String[] voiceContents) {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voiceContents.length; i++) {
            String content = voiceContents[i];
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            View tempView = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            TextView voiceLeftTv = (TextView) tempView.findViewById(R.id.voice_left_tv);
            TextView voiceLengthTv = (TextView) tempView.findViewById(R.id.voice_length_tv);
            TextView voiceNumTv = (TextView) tempView.findViewById(R.id.voice_num_tv);
            TextView voiceDeleteTv = (TextView) tempView.findViewById(R.id.voice_right_delete_tv);
            voiceLeftTv.setText("语音" + (i + 1));
            voiceNumTv.setVisibility(View.GONE);
            voiceDeleteTv.setVisibility(View.GONE);
            // The copy is final so the click listener captures this row's index rather than the
            // loop counter.
            final int index = i;
            voiceLengthTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVoice(voiceContents[index]);
                }
            });
            ll_voicecontent.addView(tempView);
        }
    }

    /**
     * 刷新当前订单状态所需的按钮
     */
    public void refreshOrderView() {
        // invalidateOptionsMenu makes the framework rebuild the toolbar menu for the new state.
        invalidateOptionsMenu();

        if (!TextUtils.isEmpty(orderId)) {
            // 已服务
            if ("2".equals(orderStatus)) {
                tv_service_number.setText("已服务" + serviceCount + "次");
            } else if (orderStatus.equals("1")) {

                // Status "1" also reaches loadOrderDetail in the status branch below.
                loadOrderDetail();
            } else {
                btn_confirm.setVisibility(View.GONE);
            }
        }

        // Both branches hide the dial icon and the private-chat row; only the status branches
        // below show them again.
        if (!TextUtils.isEmpty(evaluateStatus) && !evaluateStatus.equals("0")) {
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
        } else {
            sixinLl.setVisibility(View.GONE);
            img_dail.setVisibility(View.GONE);
        }

        // 待付款
        if (orderStatus.equals("0")) {
            // Status "0" splits on payState: "-1" means payment is due, with a countdown and
            // "去支付"; any other value means waiting for a nurse, with "取消预约" in the centre.
            iv_alarm.setImageResource(R.drawable.order_detail_alarm);
            ll_nurse_info.setVisibility(View.GONE);
            ll_nurse_info.setVisibility(View.GONE);

            if (payState.equals("-1")) {
                ll_remain_time.setVisibility(View.VISIBLE);
                // The server returns the remaining payment time in seconds, which drives
                // startCountDown. If the request fails, the countdown row is hidden.
                bindObservable(mAppClient.getPayRemainTime(currentUserId, orderId),
                        new Action1<RequestDefaultData>() {
                            @Override
                            public void call(RequestDefaultData data) {
                                // An empty remaining time starts no countdown but leaves the row
                                // visible. A non-numeric value makes parseInt throw.
                                if (!TextUtils.isEmpty(data.getData())) {
                                    startCountDown(Integer.parseInt(data.getData()));
                                }
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                ll_remain_time.setVisibility(View.GONE);
                            }
                        });
                orderDetailStatus.setText("待付款");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                orderDetailWaittingforLl.setVisibility(View.GONE);
                ll_left.setVisibility(View.VISIBLE);//左右中都是显示的
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);//确认按钮隐藏
                btn_left.setText("取消预约");
                if (processUrl != null) {
                    btn_center.setText("查看流程");
                    ll_center.setVisibility(View.VISIBLE);
                } else {
                    ll_center.setVisibility(View.GONE);
                }
                btn_right.setText("去支付");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
            } else {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText(waitingTip);

                // grabStatus "1" means nurses are still being asked to accept the order; the
                // handler keeps reloading only in this case.
                if (grabStatus.equals("1")) {
                    orderDetailStatus.setText("待抢约");
                } else {
                    orderDetailStatus.setText("待确认");
                }

                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));

                ll_remain_time.setVisibility(View.GONE);
                ll_left.setVisibility(View.INVISIBLE);//左边的按钮隐藏
                ll_center.setVisibility(View.VISIBLE);//中间的是显示的
                // Unlike the payment branch above, this check also treats an empty processUrl as
                // absent.
                if (processUrl != null && processUrl.length() > 0) {
                    ll_right.setVisibility(View.VISIBLE);//右边也是显示的
                } else {
                    ll_right.setVisibility(View.GONE);//右边是隐藏的
                }

                btn_confirm.setVisibility(View.GONE);
                btn_center.setText("取消预约");
                btn_right.setText("查看流程");//右边是查看流程
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
            }
            rl_service_number.setVisibility(View.GONE);
        } else {
            // Status "3" and "7" render the same cancelled layout and differ only in the status
            // label and the tip's text colour.
            if (orderStatus.equals("3")) {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("该订单已取消");
                waitTips.setTextColor(getResources().getColor(R.color.black_87));
                iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
                ll_nurse_info.setVisibility(View.GONE);
                orderDetailStatus.setText("已取消");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.black_87));

                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.INVISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);//确认按钮隐藏
                btn_right.setText("再次预约");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));

                doctor_phone.setEnabled(false);
                img_dail.setVisibility(View.GONE);
                sixinLl.setVisibility(View.GONE);
                rl_service_number.setVisibility(View.GONE);
                tvOrderInsurance1.setVisibility(View.GONE);
            }
            // 已服务
            else if (orderStatus.equals("2")) {
                orderDetailWaittingforLl.setVisibility(View.GONE);
                // An empty evaluateStatus counts as already evaluated. Only "0" shows the "待评价"
                // layout with an "评价" button.
                if (TextUtils.isEmpty(evaluateStatus) || !evaluateStatus.equals("0")) {
                    ll_nurse_info.setVisibility(View.VISIBLE);

                    orderDetailStatus.setText("已服务");
                    orderDetailStatus.setTextColor(getResources().getColor(R.color.black_87));
                    ll_left.setVisibility(View.INVISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.GONE);
                    btn_center.setText("查看流程");
                    btn_right.setText("再次预约");
                    btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                    btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                    // Contact with the nurse after service depends on canCall alone; "1" enables
                    // the icon, chat row and phone text.
                    if (!TextUtils.isEmpty(canCall) && canCall.equals("1")) {
                        img_dail.setVisibility(View.VISIBLE);
                        sixinLl.setVisibility(View.VISIBLE);
                        doctor_phone.setEnabled(true);
                    } else {
                        sixinLl.setVisibility(View.GONE);
                        img_dail.setVisibility(View.GONE);
                        doctor_phone.setEnabled(false);
                    }
                } else {
                    ll_nurse_info.setVisibility(View.VISIBLE);
                    orderDetailStatus.setText("待评价");
                    orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));

                    ll_left.setVisibility(View.VISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.GONE);
                    btn_left.setText("查看流程");
                    btn_center.setText("评价");
                    btn_right.setText("再次预约");
                    btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_red_bg);
                    btn_right.setTextColor(getResources().getColor(R.color.text_all_red));
                    if (!TextUtils.isEmpty(canCall) && canCall.equals("1")) {
                        img_dail.setVisibility(View.VISIBLE);
                        sixinLl.setVisibility(View.VISIBLE);
                        doctor_phone.setEnabled(true);
                    } else {
                        sixinLl.setVisibility(View.GONE);
                        img_dail.setVisibility(View.GONE);
                        doctor_phone.setEnabled(false);
                    }
                }
                rl_service_number.setVisibility(View.VISIBLE);
            }

            // 待服务
            else if (orderStatus.equals("1")) {
                iv_alarm.setImageResource(R.drawable.order_detail_alarm);
                // The nurse is assigned at this point, so the handler's grab-wait reload stops
                // from now on.
                isServing = true;
                orderDetailWaittingforLl.setVisibility(View.GONE);
                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待服务");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                // Confirm-button visibility comes from loadOrderDetail's answer, not from this
                // branch.
                loadOrderDetail();
                doctor_phone.setEnabled(true);
                img_dail.setVisibility(View.VISIBLE);
                sixinLl.setVisibility(View.VISIBLE);
                rl_service_number.setVisibility(View.VISIBLE);
            } else if (orderStatus.equals("-1")) {
                // 已过期
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                ll_nurse_info.setVisibility(View.GONE);
                orderDetailStatus.setText("已过期");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.black_87));
                iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
                waitTips.setText("该预约已过期");
                waitTips.setTextColor(getResources().getColor(R.color.black_87));

                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.INVISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);//确认按钮隐藏
                btn_right.setText("再次预约");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                rl_service_number.setVisibility(View.GONE);
                tvOrderInsurance1.setVisibility(View.GONE);
            } else if (orderStatus.equals("7")) {
                iv_alarm.setImageResource(R.drawable.order_detail_alarm_grey);
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("该订单已取消");
                ll_nurse_info.setVisibility(View.GONE);
                orderDetailStatus.setText("人工取消");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.black_87));

                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.INVISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);//确认按钮隐藏
                btn_right.setText("再次预约");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));

                doctor_phone.setEnabled(false);
                img_dail.setVisibility(View.GONE);
                sixinLl.setVisibility(View.GONE);
                rl_service_number.setVisibility(View.GONE);
                tvOrderInsurance1.setVisibility(View.GONE);
            }
            // The payment countdown row is hidden in every state other than "0".
            ll_remain_time.setVisibility(View.GONE);
        }

        // Must be non-null here because equals is called on it; a null roleType from the server
        // throws.
        if (roleType.equals("002")) {
            order_DiseaseExplain_ll.setVisibility(View.VISIBLE);
            if (orderStatus.equals("1") || orderStatus.equals("2")) {
                imgReward.setVisibility(View.VISIBLE);
            } else {
                imgReward.setVisibility(View.GONE);
            }

            order_fee_type.setText("服务费");
        }
    }

    /**
     * Labels the confirm button: "确认第N次服务" for roleType "002", "确认已完成" otherwise. Changes its
     * look only for orderStatus "1", roleType "002" and confirmFlag "1"; otherwise its current look
     * is left alone. serviceStatus "0" greys it out and disables it, and any other value enables it.
     */
    public final void refreshConfirmButton() {
        // The label text is the contract with clickConfirmServiceBtn: "002" orders get the
        // visit-numbered text, all others "确认已完成".
        btn_confirm.setText("002".equals(roleType) ? "确认第" + serviceTimes + "次服务" : "确认已完成");
        if (!TextUtils.isEmpty(orderStatus)
                && orderStatus.equals("1")
                && roleType.equals("002")
                && !TextUtils.isEmpty(confirmFlag)
                && confirmFlag.equals("1")) {

            if (!TextUtils.isEmpty(serviceStatus) && serviceStatus.equals("0")) {
                btn_confirm.setTextColor(getResources().getColor(R.color.white));
                btn_confirm.setBackgroundResource(R.drawable.grey_get_bg);
                btn_confirm.setEnabled(false);
            } else {
                btn_confirm.setTextColor(getResources().getColor(R.color.allcolor));
                btn_confirm.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_confirm.setEnabled(true);
            }
        }
    }

    /**
     * 中间按钮被点击
     */
    @OnClick(R.id.center_btn)
    void clickCenterBtn() {

        // The action follows the current label, so a label changed in refreshOrderView needs the
        // same change here.
        String action = btn_center.getText().toString();
        if (action.equals("查看流程")) {
            openProcessPage();
        } else if (action.equals("评价")) {
            Intent intent = new Intent(MGCommonOrderDetailActivity.this, EvaluationActivity.class);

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
        } else if (action.equals("取消预约")) {

            // The simple dialog is used for non-"002" roles, for an empty or "-1" payState, and
            // for an empty orderStatus or status "1" or "2". Only a paid "002" order in any other
            // state reaches MGCancleGuaHaoDialog.
            if (!roleType.equals("002")
                    || StringUtil.isEmpty(payState)
                    || payState.equals("-1")
                    || StringUtil.isEmpty(orderStatus)
                    || orderStatus.equals("1")
                    || orderStatus.equals("2")) {
                showConfirmDialog(0);
            } else {
                showCancelAppointmentDialog();
            }
        }
    }

    /**
     * 确认服务
     */
    @OnClick(R.id.confirm_btn)
    void clickConfirmServiceBtn() {

        String action = btn_confirm.getText().toString();
        // Matches only while the label still shows the current serviceTimes; after a success,
        // refreshConfirmButton writes the new number.
        if (action.equals("确认第" + serviceTimes + "次服务")) {
            // No dialog appears when the server's serviceCount equals the visit number confirmed
            // last on this screen. Because confirmedTimes starts at -1, the first tap always
            // passes unless serviceCount is "-1".
            if (!serviceCount.equals(String.valueOf(confirmedTimes))) {
                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("确认已完成第" + serviceTimes + "次服务")
                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bindObservable(mAppClient.confirmNurseService(userId, orderId,
                                        String.valueOf(serviceTimes)), new Action1<BaseData>() {
                                    @Override
                                    public void call(BaseData data) {
                                        if ("0000".equals(data.code)) {
                                            // Post-increment: with serviceTimes 1, confirmedTimes
                                            // becomes 1 and serviceTimes 2, so the next label
                                            // reads "确认第2次服务".
                                            confirmedTimes = serviceTimes++;
                                            // Only the service status is refreshed, not the whole
                                            // order; this updates the button's enabled state.
                                            loadServiceStatus();
                                        } else {
                                            ditoast(data.message);
                                        }
                                    }
                                }, new ErrorAction(MGCommonOrderDetailActivity.this));
                            }
                        })
                        .setNegativeButton(R.string.common_cancle, null).show();
            }
        } else if (action.equals("确认已完成")) {
            showConfirmDialog(1);
        }
    }


    /**
     * 拨打服务人员电话
     */
    @OnClick(R.id.hotline_rl)
    void clickHotLine() {
        // Dials the serviceTel number from the last detail load.
        Util.showCallDialog(MGCommonOrderDetailActivity.this, "是否拨打服务人员电话？",
                new String[]{servicePhone, "取消"});
    }

    @OnClick(R.id.left_btn)
    public void clickLeftBtn() {
        // The left button shows "查看流程" for orders awaiting evaluation and "取消预约" for orders
        // awaiting payment.
        String action = btn_left.getText().toString();
        if (action.equals("查看流程")) {
            openProcessPage();
        } else if (action.equals("取消预约")) {
            showCancelAppointmentDialog();
        }
    }

    @OnClick(R.id.right_btn)
    void clickRightBtn() {
        String action = btn_right.getText().toString();
        if (action.equals("去支付")) {
            // payPrice and roleType come from the last detail load; the remaining arguments are
            // fixed for this screen.
            startActivity(OrderPaymentActivity.buildPaymentIntentWithVoucher(MGCommonOrderDetailActivity.this, orderId, payPrice, roleType, "",
                    "", "1"));
        } else if (action.equals("再次预约")) {
            // appointmentData is the last loaded payload, so a new booking starts from this
            // order's data.
            MGMakeAppoimentActivityFactory.start(this, appointmentData);
        } else if (action.equals("查看流程")) {
            openProcessPage();
        } else if (action.equals("取消预约")) {
            showCancelAppointmentDialog();
        }
    }


    /**
     * 客服电话
     */
    @OnClick(R.id.img_dail)
    void clickServicedail() {
        // Uses a fixed number from this class, not servicePhone.
        Util.showCallDialog(MGCommonOrderDetailActivity.this, "是否拨打客服电话？",
                new String[]{"4000-000-000", "取消"});
    }

    /**
     * 点击分享
     */
    @OnClick(R.id.tv_share)
    void clickShare() {
        // The callback receives the captured image. A null bitmap shows "分享失败"; otherwise the
        // share sheet opens at the bottom of the window.
        final Callback<Bitmap> shareCallback = new Callback<Bitmap>() {
            @Override
            protected void onRealSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    shareDialog = new ShareToWhereDialog(MGCommonOrderDetailActivity.this,
                            ShareToWhereDialog.Content.IMG_BITMAP_ONLY, null,
                            bitmap, null, null, 0, 30, 0, -1);
                    shareDialog.showAtLocation(getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                } else {
                    ditoast("分享失败");
                }
            }

        };
        shareType = 0;
        // The capture runs after 100 ms, posted through share_title_ll's message queue, and is
        // given the views that Util.cleanCapView works on.
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.cleanCapView(MGCommonOrderDetailActivity.this, share_qrcode_ll, share_title_ll, doctor_phone, img_dail, shareCallback, iv_order_toubao);
            }
        }, 100L);

    }

    /**
     * 加载服务状态
     */
    public final void loadServiceStatus() {
        // Updates only the three confirm-related fields, then relabels the button; a null response
        // is ignored.
        bindObservable(mAppClient.getServiceStatus(getLoginUserId(), userId, orderId), new Action1<MGRecommendOrder>() {
            @Override
            public void call(MGRecommendOrder data) {
                if (data != null) {
                    serviceStatus = data.data.serviceStatus;
                    pendingStatus = data.data.pendingStatus;
                    confirmFlag = data.data.confirmFlag;
                    refreshConfirmButton();
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * 服务记录
     */
    @OnClick(R.id.serview_numbers_rl)
    void goToServiceRecord() {
        Intent intent = new Intent(MGCommonOrderDetailActivity.this, NurseServiceRecordActivity.class);
        // Sends the last loaded serviceCount and the order id to the service record screen.
        intent.putExtra("times", serviceCount);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
    }


    /**
     * 私信
     */
    @OnClick(R.id.sixin_Ll)
    void jumpToSiXin() {
        // Saves the nurse, with order type "4" and this order id, before the chat opens.
        Nurse nurse = new Nurse();
        nurse.setUserId(userId);
        nurse.setUserRealName(userName);
        nurse.setHeadPicUrl(headUrl);
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId(orderId);
        CaiboSetting.saveChatNurse(context, nurse);

        // Opens the chat only when the IM client and the demo context both exist; otherwise it
        // reconnects using the "key_from_inquiry" key.
        if (RongIM.getInstance() != null && DemoContext.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().startPrivateChat(context, userId, userName);
        } else {
            reconnect("key_from_inquiry", getUserName());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Every result is forwarded to the Tencent SDK with qqUiListener, so the QQ share outcome
        // reaches that listener; super is not called.
        Tencent.onActivityResultData(requestCode, responseCode, data, qqUiListener);

    }

    @Override
    public void onBackPressed() {
        // backToMain finishes this screen first, and may open MainActivity before that.
        backToMain();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId and the show flags are read here, so subclasses must set them before onCreate,
        // for example in field initializers.
        setContentView(layoutId);
        ButterKnife.bind(this);
        if (showInsurance) {
            tvOrderInsurance1.setVisibility(View.VISIBLE);

        } else {
            tvOrderInsurance1.setVisibility(View.GONE);
        }
        if (showOrderForWho) {
            tvUserOrderforwho.setVisibility(View.VISIBLE);
        } else {
            tvUserOrderforwho.setVisibility(View.GONE);
        }
        if (showToolsMedicine) {
            ll_ishas_tools.setVisibility(View.VISIBLE);
            ll_ishas_medicine.setVisibility(View.VISIBLE);
        } else {
            ll_ishas_tools.setVisibility(View.GONE);
            ll_ishas_medicine.setVisibility(View.GONE);
        }

        // Needs a logged-in user; the id is read once and reused by later requests.
        currentUserId = CaiboApp.getInstance().getCurrentUser().userId;
        // Opens the reward dialog; its amount goes to reward(). The icon's visibility is managed in
        // refreshOrderView.
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean onResult(int actionId, Object... params) {
                        reward(String.valueOf(params[0]));
                        return true;
                    }
                });
            }
        });
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MGCommonOrderDetailActivity.this.onBackPressed();
            }
        });

        //注册微信分享广播接收
        IntentFilter intentFilter = new IntentFilter();
        // The WeChat share broadcast only closes an open share sheet. The receiver lives from here
        // until onDestroy unregisters it.
        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        weixinShareReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }

        };
        registerReceiver(weixinShareReceiver, intentFilter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the library's default check, which allows a pull only when the
                // content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Reloads the order and ends the pull-to-refresh gesture at once.
                loadAppointmentInfo();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onResume runs after onNewIntent, so replacing the intent here lets it read the new
        // "orderid" extra.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the extra, orderId keeps its previous value. It must be non-null by the next
        // line, because contains is called on it.
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        if (getIntent().hasExtra("fromorderpayment")) {
            fromPayment = getIntent().getStringExtra("fromorderpayment");
        }
        // Every resume reloads the order, including a return from the payment or evaluation
        // screens.
        loadAppointmentInfo();

        // The voice text feeds the first insurance link. A failure leaves voiceText as "".
        bindObservable(mAppClient.getOrderVoiceInfo(orderId), new Action1<MGAppointmentAllVoiceData>() {
            @Override
            public void call(MGAppointmentAllVoiceData data) {
                voiceText = data.data.voiceText;
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // 忽略加载失败
            }
        });

        // The Tencent instance and qqUiListener are recreated on each resume.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MGCommonOrderDetailActivity.this);
        qqUiListener = new BaseUiListener();
        //初始化播放器
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 分享对话框的弹出
        if (CaiboSetting.getBoolean(MGCommonOrderDetailActivity.this, "iscreatesharedialog", false)
                && !StringUtil.isEmpty(shareDialogId)) {
            showDialog("请稍后");
            bindObservable(mAppClient.getShareDialogInfo(currentUserId, "",
                    "", "0", "0", "", "10",
                    shareDialogId, orderId), new Action1<MGAppointmentDialogData>() {
                @Override
                public void call(MGAppointmentDialogData data) {
                    dismissDialog();
                    Util.showAlertDialog(data, context);
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    dismissDialog();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        // Playback stops when the screen leaves view. A player that is not playing survives until
        // the next use or onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Unlike onResume and onStop, this releases the player even when it is idle.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cancelling the countdown stops its onFinish from reloading after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Pairs with registerReceiver in onCreate.
        if (weixinShareReceiver != null) {
            unregisterReceiver(weixinShareReceiver);
        }

        super.onDestroy();
    }


    // 根据消息类型刷新订单或服务状态
    public void onEventMainThread(UpdateMessageEvent event) {
        int eventType = event.getType();
        // Event types 999 and 666 reload the whole order; every other type refreshes only the
        // confirm button's service status.
        if (eventType == 999 || eventType == 666) {
            loadAppointmentInfo();
        } else {
            loadServiceStatus();
        }
    }

    public void onEventMainThread(MGOrderDetailEvent event) {
        // Strips ".0" the same way onResume does, for example "12345.0" to "12345".
        orderId = event.getOrderId();
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        // Writes the id back into the intent so that the next onResume, which prefers the extra,
        // does not restore the old id.
        getIntent().putExtra("orderid", orderId);
    }


    /**
     * 可点击的文字片段
     */
    class Clickable extends ClickableSpan {
        /**
         * Forwards a span tap to a plain view click listener, so one listener type serves both
         * links.
         */
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so this span adds no underline; the
            // separate UnderlineSpan draws it.
            ds.setColor(getResources().getColor(R.color.nurse_toubao_tv_color));
        }
    }

    View.OnClickListener firstLinkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // LinkMovementMethod passes the TextView that holds the span, so this check passes for
            // taps on the insurance text.
            if (v instanceof TextView) {
                // voiceText stays "" until the voice info request in onResume succeeds.
                Intent intent = new Intent(MGCommonOrderDetailActivity.this, ShowInsuranceSingleton.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("content", voiceText);
                startActivity(intent);
            }
        }
    };

    View.OnClickListener secondLinkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The second insurance link opens the same top-up prompt that reward() shows for code
            // "0502".
            if (v instanceof TextView) {
                showRechargeDialog();
            }
        }
    };

    String shareContentBackup = "";
    boolean mediaPrepared = false;
}
