/*
 * Shows one home-service order and drives its next step: paying, cancelling, confirming a service
 * visit, rating, rebooking, rewarding or chatting with the assigned nurse. Each onResume runs a
 * fixed chain. loadOrderDetail fills the static order fields and then calls loadOrderStatusInfo.
 * That call copies the status response into fields and calls updateStatusViews, which may call
 * loadDoctorInfo and start the payment countdown. updateStatusViews writes the labels of the
 * bottom buttons, and the click handlers dispatch on those exact label strings, so both sides must
 * use the same text. Fields written by one response, such as orderStatus, roleType, nurseUserId
 * and serviceCount, are read by later requests and click handlers.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.OrderDetailData;
import com.sylevo.cp365.caibodata.OrderInsuranceData;
import com.sylevo.cp365.caibodata.OrderStatusData;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.caibodata.RequestResOrderDetailData;
import com.sylevo.cp365.caibodata.RequestResOrderStatusData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.MGCancleGuaHaoDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.MGNoSortHashTable;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;
import rx.functions.Action1;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Order-detail screen; the state it shows lives in plain fields that the network callbacks
 * overwrite, so a click handler acts on whatever the last response stored.
 */
public class HomeEtOrderDetailsActivity extends BaseActivity {

    static int requestCode = 102;
    /**
     * Formats countdown milliseconds as minutes and seconds, e.g. 125000 ms shows "02:05"; hours
     * are not shown, so 3725000 ms also shows "02:05".
     */
    static final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    Context context = this;
    String payChannel = "";
    String orderSource = "";
    String grabStatus;
    String nurseUserId;
    String nurseRealName;
    String doctorTitle;
    /**
     * The service visit the confirm button asks about; it starts at 1 and advances after each
     * confirmation the server accepts.
     */
    int serviceIndex = 1;
    String doctorPhoneFlag;
    String dialFlag = "0";
    @Bind(R.id.center_btn)
    Button btn_center;
    @Bind(R.id.confirm_btn)
    Button btn_confirm;
    @Bind(R.id.left_btn)
    Button btn_left;
    @Bind(R.id.right_btn)
    Button btn_right;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @Bind(R.id.doctor_phone)
    TextView doctor_phone;
    @Bind(R.id.reward)
    ImageView imgReward;
    @Bind(R.id.img_dail)
    ImageView img_dail;
    @Bind(R.id.include_doctor_name_tv)
    TextView includeDoctorNameTv;
    @Bind(R.id.order_detail_alarm_iv)
    ImageView iv_alarm;
    @Bind(R.id.order_toubao_iv)
    ImageView iv_order_toubao;
    @Bind(R.id.actually_amount_ll)
    LinearLayout ll_actually_amount;
    @Bind(R.id.center_ll)
    LinearLayout ll_center;
    @Bind(R.id.coupons_ll)
    LinearLayout ll_coupons;
    @Bind(R.id.left_ll)
    LinearLayout ll_left;
    @Bind(R.id.nurse_info_ll)
    RelativeLayout ll_nurse_info;
    @Bind(R.id.nurse_order_detail_remain_time_ll)
    LinearLayout ll_remain_time;
    @Bind(R.id.right_ll)
    LinearLayout ll_right;
    @Bind(R.id.user_orderforwho_ll)
    LinearLayout ll_user_orderforwho;
    @Bind(R.id.vip_discounts_ll)
    LinearLayout ll_vip_discounts;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_waittingfor_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.order_door_fee)
    TextView orderDoorFee;
    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;
    @Bind(R.id.order_fee_type)
    TextView order_fee_type;
    @Bind(R.id.order_detail_rl)
    RelativeLayout rl_order_detail;
    @Bind(R.id.service_number_rl)
    RelativeLayout rl_service_number;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;
    @Nullable
    @Bind(R.id.order_detail_sixin_fl)
    FrameLayout sixinFl;
    @Nullable
    @Bind(R.id.order_detail_sixin_ll)
    LinearLayout sixinLl;
    @Nullable
    @Bind(R.id.order_detail_sixin_num_tv)
    TextView sixinNumTv;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_content)
    TextView tvOrderContent;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_insurance1)
    TextView tvOrderInsurance1;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.actually_amount_tv)
    TextView tv_actually_amount;
    @Bind(R.id.order_detail_appointname_tv)
    TextView tv_appointname;
    @Bind(R.id.coupons_tv)
    TextView tv_coupons;
    @Bind(R.id.discount_tv)
    TextView tv_discount;
    @Bind(R.id.remain_time_tv)
    TextView tv_remaint_time;
    @Bind(R.id.service_fee_tv)
    TextView tv_service_fee;
    @Bind(R.id.tv_service_number)
    TextView tv_service_number;
    String headUrl;
    /**
     * Key for every request on this screen; set from the intent in onResume or from an
     * MGOrderDetailEvent, with any ".0" removed.
     */
    String orderId;
    @Bind(R.id.id_waittips)
    TextView waitTips;
    BroadcastReceiver shareReceiver;

    String hotlinePhone;
    String experience = "";
    String nativePlace = "";
    String orderStatus;
    RewardConfirmDialog rewardDialog;
    Tencent tencent;

    CountDownTimer countDownTimer;
    String roleType;
    String hospitalName;
    String departmentName;
    String rewardTargetId;
    MediaPlayer mediaPlayer;
    public BaseUiListener uiListener;
    /**
     * Index of the last service visit the server accepted; clickConfirmServiceBtn compares it with
     * serviceCount to stop further confirmations.
     */
    int doneCount = 0;
    boolean hasRequested = false;
    String cancelTip = "";

    String currentUserId;
    String remainTimeStatus;

    /**
     * Last appointment detail from loadDoctorInfo; rebooking does nothing while it is still null.
     */
    MakeAppointmentDetailData.DataEntity appointDetail;

    String cancelTime = "";
    String serviceAddress = "";
    String serviceDate = "";
    String serviceTimeSlot = "";
    String serviceCount = "";
    private boolean isAutoRefresh = false;
    String remarks = "";
    String shareOrderId = "";
    String payAmount;
    String productCode = "";
    private boolean isWaitingService = false;

    String fromPayment = "";

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Cancel choices taken from the order detail and handed to the cancel dialog; null until the
     * first detail response arrives.
     */
    MGNoSortHashTable cancelParams = null;
    private String shareUrl = "";

    String shareTitle = "";
    String shareContent = "";

    /**
     * Receives taps on the first underlined clause of the insurance text, covering characters 13
     * to 21.
     */
    View.OnClickListener firstClauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Receives taps on the second underlined clause of the insurance text, covering characters 23
     * to 39.
     */
    View.OnClickListener secondClauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    String pendingAction = "";
    boolean isVoiceReady = false;

    /**
     * Plays one voice clip from a URL. A single MediaPlayer is created on first use and reused for
     * later clips, so starting a new clip replaces the one playing.
     */
    private void startPlay(String voiceUrl) {
        Uri uri = Uri.parse(voiceUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Give the player a subtitle anchor through the hidden SubtitleController API
                try {
                    Class mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
                    Class subtitleControllerClass = Class.forName("android.media.SubtitleController");
                    Class anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                    Class listenerClass = Class.forName("android.media.SubtitleController$Listener");
                    // The controller is built with this activity and null for both the time
                    // provider and the listener; any reflective failure in this block is swallowed
                    // and playback goes on without a subtitle anchor.
                    Object subtitleController = subtitleControllerClass
                            .getConstructor(Context.class, mediaTimeProviderClass, listenerClass)
                            .newInstance(this, null, null);
                    // Replaces the controller's private handler with one bound to the calling
                    // thread's looper; accessibility is turned back off in the finally block.
                    Field handlerField = subtitleControllerClass.getDeclaredField("mHandler");
                    handlerField.setAccessible(true);
                    try {
                        handlerField.set(subtitleController, new Handler());
                    } catch (IllegalAccessException e) {
                    } finally {
                        handlerField.setAccessible(false);
                    }
                    // Attaches the controller with a null anchor through the public player's
                    // reflected setSubtitleAnchor method.
                    mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, anchorClass)
                            .invoke(mediaPlayer, subtitleController, null);
                } catch (Exception e) {
                }
            }
        }
        try {
            // reset returns the player to its idle state, which setDataSource requires, so a
            // player that was playing or finished can take a new clip.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            // A remote clip loads off the main thread; start() runs once the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Any exception from setDataSource or prepareAsync is printed and nothing starts; the
            // player stays reset until the next call.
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
     * Shows the time left to pay. Any previous timer is cancelled first so only one timer writes
     * the label, then it ticks once a second. Example: 90 seconds gives 90000 ms and the first
     * tick shows about "01:30".
     */
    private void startCountDonwTime(int seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_remaint_time.setText(timeFormat.format(new Date(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // Writes the zero reading explicitly, because the last onTick usually fires with
                // some milliseconds still left.
                tv_remaint_time.setText(timeFormat.format(new Date(0)));
            }
        };
        countDownTimer.start();
    }

    /**
     * Sends a reward of the chosen amount from the current account to rewardTargetId, which
     * loadDoctorInfo sets to the nurse's user id. When isSuccess rejects the response code, the
     * user is offered a recharge. A success shows nothing beyond closing the progress dialog.
     */
    private void payReward(String amount) {
        // rewardDialog was stored by showRewardDialog, so this must only run from that dialog's
        // callback.
        rewardDialog.dismiss();
        showDialog("请稍后");
        bindObservable(mAppClient.rewardNurse(orderId, CaiboApp.getInstance().getCurrentAccount().userId, rewardTargetId, amount, "1"),
                new Action1<RequestDefaultData>() {
                    @Override
                    public void call(RequestDefaultData res) {
                        hideProgressDialog();
                        if (res != null && !isSuccess(res.code)) {
                            showBalanceDialog();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Opens the service process page chosen by productCode; only "001" and "002" have a page, so
     * any other code, including the initial empty string, does nothing.
     */
    private void openServiceProductPage() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        if (productCode.equals("001")) {
            intent.putExtra("h5_url", "http://m.service.example/jujia/jujia_4.shtml");
            startActivity(intent);
        } else if (productCode.equals("002")) {
            intent.putExtra("h5_url", "http://m.service.example/jujia/jujia_6.shtml");
            startActivity(intent);
        }
    }

    /** After a cancel or a finish is sent: the server's refusal shows, and the order reloads either way. */
    private final Action1<BaseData> reloadAfterChange = new Action1<BaseData>() {
        @Override
        public void call(BaseData res) {
            if (!isSuccess(res.code)) {
                showToast(res.getMessage());
            }
            loadOrderDetail();
        }
    };

    /**
     * Cancel flow: the dialog shows cancelTip and the choices in cancelParams, both taken from the
     * last order-detail response.
     */
    private void showCancelDialog() {
        new MGCancleGuaHaoDialog(this, cancelTip, cancelParams, new IRespCallBack() {
            @Override
            public boolean onResult(int actionId, Object... params) {
                // params[0] is the reason chosen in the dialog; the order reloads once the cancel is sent.
                bindObservable(mAppClient.cancelOrder(currentUserId, orderId, (String) params[0]), reloadAfterChange,
                        new ErrorAction(HomeEtOrderDetailsActivity.this));
                return true;
            }
        }).show();
    }

    /**
     * First step of the load chain. It fills the fixed order fields and then asks for the status.
     * A null response or null data stops the chain, so the status views keep their previous
     * values.
     */
    final void loadOrderDetail() {
        bindObservable(mAppClient.getOrderDetail(orderId, "0"),
                new Action1<RequestResOrderDetailData>() {
                    @Override
                    public void call(RequestResOrderDetailData res) {
                        if (res != null) {
                            OrderDetailData detail = res.getData();
                            if (detail == null) {
                                return;
                            }
                            orderDoorFee.setText(detail.getOrderDoorFee());
                            tvOrderContent.setText(detail.getOrderContent());
                            tvOrderId.setText("订单编号：" + detail.getOrderId());
                            tvCreateTime.setText("创建时间：" + detail.getCreateTime());
                            tvOrderName.setText(detail.getProduct());
                            orderPaymentStatus.setText(detail.getPayStatus());
                            tvUserAddress.setText(detail.getAddress());
                            // The cast succeeds only when the parsed detail object is a
                            // MakeAppointmentDetailData.DataEntity; any other runtime type throws
                            // ClassCastException inside this callback, and the status is not
                            // loaded.
                            cancelTip = ((MakeAppointmentDetailData.DataEntity) detail).getCanceltips();
                            cancelParams = ((MakeAppointmentDetailData.DataEntity) detail).getCancelMessage();
                            // The status request is sent only after the detail has been shown, so
                            // updateStatusViews always runs after these fields are set.
                            loadOrderStatusInfo();
                        }
                    }
                }, new ErrorAction(this));
    }

    /**
     * Pull-to-refresh reloads the whole chain. refreshComplete runs as soon as the request is
     * sent, so the indicator closes before the new data arrives. Calling this again installs a
     * fresh handler with the same behaviour.
     */
    private void bindRefreshHandler() {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrderDetail();
                frame.refreshComplete();
            }
        });
    }

    /**
     * When the screen was opened from payment ("1" in fromPayment), MainActivity is brought
     * forward and the activities above it are cleared. In every case this screen finishes.
     */
    final void backToMainIfNeeded() {
        if (!StringUtil.isEmpty(fromPayment) && fromPayment.equals("1")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Offers a recharge when the reward could not be paid; the confirm button opens
     * RechargeActivity and the dialog does not close this screen.
     */
    private void showBalanceDialog() {
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false)
                .setConfirmButton("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HomeEtOrderDetailsActivity.this, RechargeActivity.class));
                    }
                }).show();
    }

    /**
     * Makes the two clause ranges of the insurance text clickable and underlined.
     */
    private void showInsuranceText(String text) {
        // The span ranges are fixed character offsets, so a text shorter than 40 characters is
        // shown plain. The first clause covers characters 13 to 21 and the second 23 to 39.
        if (text.length() < 40) {
            tvOrderInsurance1.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new Clickable(firstClauseListener), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new Clickable(secondClauseListener), 23, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 13, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 23, 40, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new UnderlineSpan(), 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), 23, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderInsurance1.setText(span);
        // ClickableSpan receives taps only when the TextView has a link movement method.
        tvOrderInsurance1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads the nurse and appointment data that the evaluation, chat, hotline, reward and
     * rebooking actions read later. updateStatusViews can call it more than once in one pass, and
     * each response simply overwrites the same fields. A null response or data leaves the old
     * values in place.
     */
    public final void loadDoctorInfo() {
        bindObservable(mAppClient.getAppointmentDetail(orderId), new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData data) {
                        if (data != null && data.getData() != null) {
                            appointDetail = data.getData();

                            doctorTitle = appointDetail.getTitle();
                            nurseUserId = appointDetail.getNurseUserId();
                            // The reward goes to the same user id that this detail names as the
                            // nurse.
                            rewardTargetId = nurseUserId;
                            headUrl = appointDetail.getPictureUrl();
                            nurseRealName = appointDetail.getRealName();
                            hospitalName = appointDetail.getHospitalName();
                            departmentName = appointDetail.getDepartmentName();
                            hotlinePhone = appointDetail.getPhone();
                            experience = appointDetail.getExperience();
                            nativePlace = appointDetail.getNativePlace();
                            includeDoctorNameTv.setText(nurseRealName);
                            doctorDetailsTvName.setText(doctorTitle);
                            descTv.setText(appointDetail.getMyRemark());

                            shareUrl = appointDetail.getUrl();

                            // The insurance icon shows only when the detail carries a non-empty
                            // URL; a null URL hides it too.
                            if (shareUrl != null && !shareUrl.equals("")) {
                                iv_order_toubao.setVisibility(View.VISIBLE);
                            } else {
                                iv_order_toubao.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Keeps the dialog in a field so payReward can dismiss it once the amount is chosen.
     */
    public final void showRewardDialog(IRespCallBack callBack) {
        rewardDialog = new RewardConfirmDialog(this, callBack);
        rewardDialog.show();
    }

    /**
     * Rebuilds the voice list from scratch. Empty URLs are skipped, but labels keep the array
     * position, so ["a", "", "c"] gives rows numbered 1 and 3. Tapping a row's length text plays
     * its own URL through the shared player.
     */
    public final void showVoiceContents(final String[] voiceUrls) {
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voiceUrls.length; i++) {
            if (!TextUtils.isEmpty(voiceUrls[i])) {
                View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
                TextView tvAudioLeft = (TextView) view.findViewById(R.id.voice_left_tv);
                TextView tvAudioRight = (TextView) view.findViewById(R.id.voice_length_tv);
                TextView tvAudioIndex = (TextView) view.findViewById(R.id.voice_num_tv);
                TextView tvDelete = (TextView) view.findViewById(R.id.voice_right_delete_tv);

                tvAudioLeft.setText("语音" + (i + 1));

                tvAudioIndex.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);

                // A copy of the loop index is kept in a final variable so each listener plays its
                // own row.
                final int finalI = i;
                tvAudioRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPlay(voiceUrls[finalI]);
                    }
                });
                ll_voicecontent.addView(view);
            }
        }

    }

    /**
     * Refreshes the status views from the loaded order status.
     */
    public final void updateStatusViews() {

        // Makes the activity rebuild its options menu for the new status.
        invalidateOptionsMenu();

        // Statuses "2" and "1" fetch the nurse data. "2" also writes the visit count, e.g.
        // serviceCount "3" gives "已服务3次". Any other status hides the confirm button.
        if (!TextUtils.isEmpty(orderId)) {
            if ("2".equals(orderStatus)) {
                tv_service_number.setText("已服务" + serviceCount + "次");
                loadDoctorInfo();
            } else if (orderStatus.equals("1")) {
                loadDoctorInfo();
            } else {
                btn_confirm.setVisibility(View.GONE);
            }
        }

        // Both branches hide the dial icon and the chat entry; the status branches below turn them
        // back on where they apply.
        if (!TextUtils.isEmpty(doctorPhoneFlag) && !doctorPhoneFlag.equals("0")) {
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
        } else {
            img_dail.setVisibility(View.GONE);
            sixinLl.setVisibility(View.GONE);
        }

        if (orderStatus.equals("0")) {
            ll_nurse_info.setVisibility(View.GONE);
            ll_nurse_info.setVisibility(View.GONE);
            // getPaySurplusHour is stored as text, so a value of -1 becomes "-1" and selects the
            // unpaid layout with the countdown; any other value selects the waiting layout.
            if (remainTimeStatus.equals("-1")) {
                ll_remain_time.setVisibility(View.VISIBLE);
                // The server returns the seconds left as text, e.g. "125" starts a countdown at
                // "02:05". An empty value starts no timer, and text that is not a number makes
                // parseInt throw.
                bindObservable(mAppClient.getPayRemainTime(currentUserId, orderId),
                        new Action1<RequestDefaultData>() {
                            @Override
                            public void call(RequestDefaultData res) {
                                if (res != null && !TextUtils.isEmpty(res.getData())) {
                                    startCountDonwTime(Integer.parseInt(res.getData()));
                                }
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                hideProgressDialog();
                            }
                        });

                orderDetailStatus.setText("待付款");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);

                iv_alarm.setImageResource(R.drawable.order_detail_success);

                waitTips.setText(StringUtil.highlightText("恭喜您申请成功!\n请在30分钟内完成付款过期将自动取消", "请在30分钟内完成付款过期将自动取消", "#89000000", 13));

                // Three buttons: "取消预约" on the left opens the cancel dialog, "查看流程" in the centre
                // opens the process page, and "去支付" on the right opens payment.
                ll_left.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_left.setText("取消预约");
                btn_center.setText("查看流程");
                btn_right.setText("去支付");

                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_right.setVisibility(View.VISIBLE);
            } else {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
                waitTips.setText("正在等待医护抢约... ...");

                // grabStatus "1" shows one waiting label; any other value, including an empty one,
                // shows the other.
                if (grabStatus.equals("1")) {
                    orderDetailStatus.setText("待抢约");
                } else {
                    orderDetailStatus.setText("待确认");
                }

                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                ll_remain_time.setVisibility(View.GONE);
                // Left is hidden but keeps its space, so the centre and right buttons stay in
                // place; the centre button cancels here.
                ll_left.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                btn_center.setText("取消预约");

                btn_right.setText("查看流程");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_grey_bg);
                btn_right.setTextColor(getResources().getColor(R.color.black_87));
                btn_right.setVisibility(View.VISIBLE);
            }
            rl_service_number.setVisibility(View.GONE);

        } else {
            // Non-zero codes: "3" cancelled, "2" served, "1" waiting for service, "-1" expired and
            // "7" manual cancel each get their own layout.
            if (orderStatus.equals("3")) {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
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
            } else if (orderStatus.equals("2")) {
                orderDetailWaittingforLl.setVisibility(View.GONE);
                // A null, empty or non-"0" doctorPhoneFlag gives the served layout with rebooking.
                // Only "0" gives the layout with the evaluation button in the centre.
                if (TextUtils.isEmpty(doctorPhoneFlag) || !doctorPhoneFlag.equals("0")) {
                    ll_nurse_info.setVisibility(View.VISIBLE);
                    orderDetailStatus.setText("已服务");
                    orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                    ll_left.setVisibility(View.INVISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.GONE);
                    btn_center.setText("查看流程");
                    btn_right.setText("再次预约");
                    btn_right.setVisibility(View.VISIBLE);
                    btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                    btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                    // Only a dialFlag of "1" enables calling and chatting with the nurse in this
                    // layout.
                    if (!TextUtils.isEmpty(dialFlag) && dialFlag.equals("1")) {
                        img_dail.setVisibility(View.VISIBLE);
                        sixinLl.setVisibility(View.VISIBLE);
                        doctor_phone.setEnabled(true);
                    } else {
                        img_dail.setVisibility(View.GONE);
                        sixinLl.setVisibility(View.GONE);
                        doctor_phone.setEnabled(false);
                    }
                    rl_service_number.setVisibility(View.VISIBLE);
                } else {
                    ll_nurse_info.setVisibility(View.VISIBLE);
                    orderDetailStatus.setText("待评价");
                    orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                    ll_left.setVisibility(View.VISIBLE);
                    ll_center.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.GONE);
                    btn_left.setText("查看流程");
                    btn_center.setText("评价有奖");
                    btn_right.setText("再次预约");

                    btn_right.setVisibility(View.VISIBLE);
                    btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_red_bg);
                    btn_right.setTextColor(getResources().getColor(R.color.text_all_red));
                    if (!TextUtils.isEmpty(dialFlag) && dialFlag.equals("1")) {
                        img_dail.setVisibility(View.VISIBLE);
                        sixinLl.setVisibility(View.VISIBLE);
                        doctor_phone.setEnabled(true);
                    } else {
                        img_dail.setVisibility(View.GONE);
                        sixinLl.setVisibility(View.GONE);
                        doctor_phone.setEnabled(false);
                    }
                    rl_service_number.setVisibility(View.VISIBLE);
                }
            } else if (orderStatus.equals("1")) {
                isWaitingService = true;
                orderDetailWaittingforLl.setVisibility(View.GONE);
                ll_nurse_info.setVisibility(View.VISIBLE);
                orderDetailStatus.setText("待服务");
                orderDetailStatus.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                loadDoctorInfo();
                // Role "002" confirms visits one by one, e.g. serviceIndex 2 gives "确认第2次服务".
                // Every other role confirms the whole order. clickConfirmServiceBtn matches these
                // exact texts.
                btn_confirm.setText("002".equals(roleType) ? "确认第" + serviceIndex + "次服务" : "确认已完成");
                btn_confirm.setVisibility(View.VISIBLE);
                doctor_phone.setEnabled(true);
                img_dail.setVisibility(View.VISIBLE);
                sixinLl.setVisibility(View.VISIBLE);
                rl_service_number.setVisibility(View.VISIBLE);
            } else if (orderStatus.equals("-1")) {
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
                btn_confirm.setVisibility(View.GONE);
                btn_right.setText("再次预约");
                btn_right.setBackgroundResource(R.drawable.nurse_order_detail_btn_green_bg);
                btn_right.setTextColor(getResources().getColor(R.color.allcolor));
                btn_right.setVisibility(View.VISIBLE);
                // The nurse data is loaded for expired orders as well, so rebooking has
                // appointDetail to copy.
                loadDoctorInfo();
                rl_service_number.setVisibility(View.GONE);
            } else if (orderStatus.equals("7")) {
                orderDetailWaittingforLl.setVisibility(View.VISIBLE);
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
            }
            // The payment countdown row belongs only to status "0", so every other status hides
            // it.
            ll_remain_time.setVisibility(View.GONE);
        }

        // For role "001" the reward icon appears only while the order is waiting for service or
        // served.
        if (roleType.equals("001")) {
            if (orderStatus.equals("1") || orderStatus.equals("2"))
                imgReward.setVisibility(View.VISIBLE);
            else
                imgReward.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        }
    }

    /**
     * Second step of the load chain. It sends nurseUserId as stored by the last loadDoctorInfo
     * response, which is still null on the first pass. It copies the status into fields and then
     * redraws.
     */
    public final void loadOrderStatusInfo() {
        bindObservable(mAppClient.getOrderStatus(getCurrentUserId(), nurseUserId, orderId),
                new Action1<RequestResOrderStatusData>() {
                    @Override
                    public void call(RequestResOrderStatusData res) {
                        if (res != null) {
                            OrderStatusData statusData = res.getData();

                            if (statusData == null) {
                                return;
                            }

                            shareContent = statusData.getEvaluateOrderContent();
                            doctor_phone.setText(statusData.getPhoneShow());
                            orderStatus = statusData.getOrderStatus();
                            roleType = statusData.getRoleType();
                            grabStatus = statusData.getGrabStatus();
                            cancelTime = statusData.getCancelTime();
                            serviceCount = statusData.getServiceCount();
                            payAmount = statusData.getPayAmount();
                            payChannel = statusData.getPayChannel();
                            orderSource = statusData.getOrderSource();
                            shareOrderId = statusData.getOrderId();
                            shareTitle = statusData.getEvaluateOrderTitle();
                            productCode = statusData.getProductCode();
                            // String concatenation turns the value into text, e.g. -1 becomes "-1"
                            // for the comparison in updateStatusViews.
                            remainTimeStatus = statusData.getPaySurplusHour() + "";
                            updateStatusViews();

                        }
                    }
                }, new ErrorAction(this));
    }

    /**
     * Asks before dialling the customer service number; the second array entry is the cancel
     * choice.
     */
    @OnClick(R.id.img_cc365_callkefu)
    void callKefu() {
        Util.showCallDialog(this, "是否拨打客服电话？", new String[]{"4000-000-000", "取消"});
    }

    /**
     * Dispatches on the centre button's current label, which updateStatusViews chose from the
     * order status.
     */
    @OnClick(R.id.center_btn)
    void clickCenterBtn() {
        String centerString = btn_center.getText().toString();
        if (centerString.equals("查看流程")) {
            openServiceProductPage();
        } else if (centerString.equals("评价有奖")) {
            Intent intent = new Intent(this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            // EvaluationActivity reads these keys from the "friendInfo" bundle; the nurse fields
            // come from the last loadDoctorInfo response.
            bundle.putString("userId", nurseUserId);
            bundle.putString("orderId", orderId);

            bundle.putString("headUrl", headUrl);
            bundle.putString("userName", nurseRealName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", doctorTitle);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("roleType", roleType);
            bundle.putString("roleType", roleType);
            bundle.putString("experience", experience);
            bundle.putString("nativePlace", nativePlace);

            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
        } else if (centerString.equals("取消预约")) {
            showCancelDialog();
        }
    }

    /**
     * Confirms a service visit or the finished order, depending on which label updateStatusViews
     * wrote.
     */
    @OnClick(R.id.confirm_btn)
    void clickConfirmServiceBtn() {
        String confirmString = btn_confirm.getText().toString();
        if (confirmString.equals("确认第" + serviceIndex + "次服务")) {
            // Re-binds pull-to-refresh before the confirmation dialog opens.
            bindRefreshHandler();

            // No dialog once the last visit is confirmed, e.g. serviceCount "3" with doneCount 3
            // returns here.
            if (serviceCount.equals(String.valueOf(doneCount))) {
                return;
            }
            String tip = "确认已完成第" + serviceIndex + "次服务";
            // The confirmation is sent to the server, then the order status is reloaded from it.
            new AlertDialog.Builder(this).setTitle("").setMessage(tip).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bindObservable(mAppClient.confirmNurseService(nurseUserId, orderId, String.valueOf(serviceIndex)), new Action1<BaseData>() {
                        @Override
                        public void call(BaseData res) {
                            if (isSuccess(res.code)) {
                                // Post-increment stores the old index and then advances it: with
                                // serviceIndex 2, doneCount becomes 2 and serviceIndex 3, so the
                                // redraw after the status reload labels the button for visit 3.
                                doneCount = serviceIndex++;
                            } else {
                                showToast(res.getMessage());
                            }
                            // The status is reloaded whether or not the server accepted, so the
                            // button text follows the server.
                            loadOrderStatusInfo();
                        }
                    }, new ErrorAction(HomeEtOrderDetailsActivity.this));
                }
            }).setNegativeButton(R.string.common_cancle, null).show();

        } else if (confirmString.equals("确认已完成")) {

            bindRefreshHandler();

            String confirmOrderTip = getResources().getString(R.string.confirm_order_tip);

            new AlertDialog.Builder(this).setTitle("").setMessage(confirmOrderTip).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Marks the whole order finished for the current user; reloadAfterChange shows
                    // any refusal and reloads the order.
                    bindObservable(mAppClient.confirmOrderFinished(nurseUserId, orderId, currentUserId, "12"), reloadAfterChange,
                            new ErrorAction(HomeEtOrderDetailsActivity.this));
                }
            }).setNegativeButton(R.string.common_cancle, null).show();

        }
    }

    /**
     * Dials the phone number from the last loadDoctorInfo response; before that response arrives
     * the number is null.
     */
    @OnClick(R.id.ll_hot_line)
    void clickHotLine() {
        Util.showCallDialog(this, "是否拨打服务人员电话？", new String[]{hotlinePhone, "取消"});
    }

    /**
     * Dispatches on the left button's label; a hidden button keeps its last label but cannot be
     * tapped.
     */
    @OnClick(R.id.left_btn)
    public void clickLeftBtn() {
        String leftString = btn_left.getText().toString();
        if (leftString.equals("查看流程")) {
            openServiceProductPage();
        } else if (leftString.equals("取消预约")) {
            showCancelDialog();
        }
    }

    @OnClick(R.id.right_btn)
    void clickRightBtn() {
        String rightString = btn_right.getText().toString();
        if (rightString.equals("去支付")) {
            // Opens payment for this order with the amount, role and product from the last status
            // load.
            startActivity(OrderPaymentActivity.createIntent(this, orderId, payAmount, roleType, productCode, "", "1"));
        } else if (rightString.equals("再次预约")) {
            // Rebooking runs only after the appointment detail has loaded and only for role "001";
            // it passes the whole old appointment as "fromOrder" to prefill the form.
            if (appointDetail != null) {
                if (appointDetail.getRoleType().equals("001")) {
                    Intent intent = new Intent(this, HomeETWriteInfoActivity.class);
                    intent.putExtra("fromOrder", appointDetail);
                    startActivity(intent);
                }
            }
        } else if (rightString.equals("查看流程")) {
            openServiceProductPage();
        } else if (rightString.equals("取消预约")) {
            showCancelDialog();
        }
    }

    /**
     * Saves the nurse as the current chat partner before opening the chat. When the chat client is
     * not ready, it reconnects with the current user name instead of opening the chat.
     */
    @OnClick(R.id.order_detail_sixin_ll)
    void jumpToSiXin() {
        Nurse nurse = new Nurse();
        nurse.setUserId(nurseUserId);
        nurse.setUserRealName(nurseRealName);
        nurse.setHeadPicUrl(headUrl);
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId(orderId);
        CaiboSetting.saveNurse(this, nurse);
        if (RongIM.getInstance() != null && DemoContext.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().startPrivateChat(this, nurseUserId, nurseRealName);
        } else {
            reconnect("key_from_inquiry", getUserName());
        }
    }

    /**
     * Opens the visit record, passing the visit count text from the last status load and the order
     * id.
     */
    @OnClick(R.id.service_number_rl)
    void goToServiceRecord() {
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        intent.putExtra("times", serviceCount);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
    }

    /**
     * Passes activity results to the Tencent SDK so that uiListener, replaced on every onResume,
     * receives the outcome of a QQ action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    @Override
    public void onBackPressed() {
        // backToMainIfNeeded already finishes the activity; the default back handling runs after
        // it.
        backToMainIfNeeded();
        super.onBackPressed();
    }

    /**
     * Span that forwards clicks to a listener and draws in the insurance text color.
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
     * Wires the reward icon, the toolbar back arrow and the share broadcast; order data is loaded
     * in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_homeet_orderdetails);

        currentUserId = CaiboApp.getInstance().getCurrentAccount().userId;
        imgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward dialog reports the chosen amount in params[0], which is sent as text.
                showRewardDialog(new IRespCallBack() {
                    @Override
                    public boolean onResult(int actionId, Object... params) {
                        payReward(String.valueOf(params[0]));
                        return true;
                    }
                });
            }
        });

        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        IntentFilter shareFilert = new IntentFilter();
        shareFilert.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");

        // Closes the progress dialog when the share broadcast arrives; the receiver stays
        // registered until onDestroy.
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hideProgressDialog();
            }
        };
        registerReceiver(shareReceiver, shareFilert);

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
    protected void onResume() {
        super.onResume();

        // "orderId" is read after "orderid", so when both extras are present the "orderId" value
        // wins.
        if (getIntent().hasExtra("orderid"))
            orderId = getIntent().getStringExtra("orderid");

        if (getIntent().hasExtra("orderId"))
            orderId = getIntent().getStringExtra("orderId");

        // Removes every ".0" in the id, e.g. "12345.0" becomes "12345".
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        if (getIntent().hasExtra("fromorderpayment"))
            fromPayment = getIntent().getStringExtra("fromorderpayment");
        // Each resume restarts the load chain, so returning from payment, evaluation or rebooking
        // shows the current status.
        loadOrderDetail();
        bindRefreshHandler();

        // Loads the insurance text; an empty result leaves the previous text in place.
        bindObservable(mAppClient.getOrderInsurance(orderId),
                new Action1<OrderInsuranceData>() {
                    @Override
                    public void call(OrderInsuranceData res) {
                        if (res != null && !TextUtils.isEmpty(res.getData())) {
                            showInsuranceText(res.getData());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        hideProgressDialog();
                    }
                });

        // A new Tencent instance and listener are created on each resume.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        uiListener = new BaseUiListener();

        // A clip still playing when the screen resumes is stopped and its player released;
        // startPlay will build a new one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // shareOrderId is set only by an earlier status response, so the first resume of a new
        // screen skips this record.
        if (CaiboSetting.getBoolean(this, "iscreatesharedialog", false) && !StringUtil.isEmpty(shareOrderId)) {
            showDialog("请稍后");
            bindObservable(mAppClient.addShareRecord(currentUserId, "", "", "0", "0", "", "10", shareOrderId, orderId), new Action1<RequestDefaultData>() {
                @Override
                public void call(RequestDefaultData res) {
                    hideProgressDialog();
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Releases the player, stops the countdown and unregisters the share receiver before the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (shareReceiver != null) {
            unregisterReceiver(shareReceiver);
        }
        super.onDestroy();

    }

    /**
     * Event types 999 and 666 reload the whole order; any other type refreshes only the status.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        int type = event.getType();
        if (type == 999 || type == 666) {
            loadOrderDetail();
        } else {
            loadOrderStatusInfo();
        }
    }

    /**
     * The cleaned id is written back into the intent under "orderid" so the next onResume loads
     * this order. An "orderId" extra, which would take precedence there, is removed.
     */
    public void onEventMainThread(MGOrderDetailEvent event) {
        orderId = event.getOrderId();

        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        getIntent().removeExtra("orderId");
        getIntent().putExtra("orderid", orderId);
    }

    /**
     * Only a player that is playing is released here; a prepared or paused one stays until
     * onDestroy or the next onResume.
     */
    @Override
    protected void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }
}
