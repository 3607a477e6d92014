/*
 * Runs the payment screen for one order. It shows the original and payable amounts and asks the
 * server for the balance, then the recharge channels, plus the coupon count. The pay button then
 * recharges, pays from the balance, or pays online through a channel SDK. It decides using shared
 * state: balance, actualPayMoney, selectedChannel and whether tv_balance holds text. Online
 * payments first create a recharge order and store its rechargeId. Each SDK outcome then leads to
 * queryOrderStatus, which re-polls after 3-second delays and, on success, opens a dialog that
 * routes by roleType.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.WeChatChargeData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.SelectPayMethodDialog;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.events.GetRechargeRecordEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.sylevo.cp365.util.LianLianPayUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderPaymentActivity extends BaseActivity implements LianLianPayUtil.ILianLianPayCallback {
    @Bind(R.id.orderpayment_tv_balance)
    TextView tv_balance;

    @Bind(R.id.orderpayment_tv_money)
    TextView tv_paymoney;

    @Bind(R.id.orderpayment_tv_cb)
    TextView tv_paymoney_tip;

    @Bind(R.id.paynow)
    Button btn_paynow;

    /**
     * Created in onCreate; submitPayment checks isWXAppInstalled on it before sending a PayReq.
     */
    IWXAPI wxApi;

    /**
     * "1" only when the screen is started through buildPaymentIntent; onCreate falls back to "0".
     * payByBalance uses it to choose between payListenOrder and payOrderByBalance.
     */
    String payType = "";
    /**
     * Only "0" makes the exit dialog open MainActivity before finishing; any other value, or none,
     * just finishes.
     */
    String fromWhere = "";
    /**
     * Sent with the recharge order and to ChargeActivity; onCreate takes it from order_type or
     * falls back to "1".
     */
    String orderType = "1";

    /**
     * Read once from the current account when the activity object is built. It is used by the
     * listen payment, the channel request and the coupon request.
     */
    String userId = CaiboApp.getInstance().getCurrentAccount().userId;
    private String dialogMessage = "";

    @Bind(R.id.orderpayment_actual_money)
    TextView mactual_money;

    //优惠券可用数量信息提示文案
    @Bind(R.id.orderpayment_getcoupons_tv)
    TextView mCouponsMoney;

    //优惠券可用数量数字
    @Bind(R.id.orderpayment_couponsnum_tv)
    TextView mCouponsNum;

    //优惠券提示显示布局
    @Bind(R.id.orderpayment_coupons_ll)
    RelativeLayout mCoupons_rl;

    //产生优化券参数
    String voucherId = "";
    /**
     * Only shown in the coupon hint text; nothing else reads it.
     */
    String couponCount = "";
    /**
     * Shown with a 元 suffix and subtracted from originalMoney to give actualPayMoney. This happens
     * in onCreate for roleType "003" and again when the coupon picker returns.
     */
    private String voucherMoney = "";
    private String couponSource = "";

    /**
     * Comes from the ORDERID extra. When it is empty, each SDK success path shows a result dialog
     * instead of querying the order status.
     */
    String orderId = "";
    /**
     * Stays "" unless the roleType extra is present. It picks the confirm text, payTip, prepayFlag
     * and the detail screen opened after success; an unmatched value takes the default branch
     * everywhere.
     */
    String roleType = "";
    /**
     * Passed to PaymentDialog; onCreate sets it true only for roleType "011".
     */
    boolean prepayFlag;
    /**
     * Stays 0 until getUserInfo answers with "0000"; every comparison with actualPayMoney uses it.
     */
    double balance = 0;
    /**
     * Set only through String.format("%.2f"), e.g. "98.00". It is the amount for the balance
     * payment, the recharge order and the coupon query, and it is compared with balance to decide
     * on recharging.
     */
    String actualPayMoney = "";
    /**
     * Text from the payString extra, "0" when absent; never changed after onCreate, so each
     * voucher is subtracted from this full amount.
     */
    String originalMoney = "";
    /**
     * Text shown in PaymentDialog after a successful payment, chosen by roleType in onCreate.
     */
    String payTip = "";
    String serviceCode = "";
    String subServiceCode = "";
    /**
     * Counts delayed re-queries of the recharge order. It is reset to 0 when the order reports
     * success and whenever a pay method is picked.
     */
    int pollCount = 0;
    /**
     * Sent unchanged to getRechargeChannels.
     */
    private String channelType = "1";

    @Bind(R.id.orderpayment_canmoney_img)
    ImageView iv_paymoney_tip;

    @Bind(R.id.tv_tips)
    TextView tv_tips;


    SelectPayMethodDialog payMethodDialog;
    /**
     * Filled by loadRechargeChannels. While it is empty, jumpToSelectChargeMoney loads channels
     * instead of opening the picker.
     */
    List<RechargeChannelData.DataEntity> rechargeChannels = new ArrayList<>();

    @Bind(R.id.tv_vourcher_link)
    TextView tvVourcherLink;

    private String channelCode = "";
    /**
     * Set by a successful createRechargeOrder. Every status query uses it, so it stays "" until
     * submitPayment has succeeded once.
     */
    String rechargeId = "";
    /**
     * Channel id as text. "1", "2", "4" and "6" each have a label and an SDK path; "" makes
     * submitPayment open the picker first.
     */
    String selectedChannel = "";//选中的充值渠道

    /**
     * Only this builder puts pay_type "1", so a balance payment started here goes through
     * payListenOrder. It puts no roleType, so roleType stays "" and the generic confirm text and
     * default payTip apply.
     */
    public static Intent buildPaymentIntent(Context context, String orderId, String payString, String orderType) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payString);
        bundle.putString("pay_type", "1");
        bundle.putString("order_type", orderType);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries roleType, both service codes and fromwhere but no pay_type or order_type, so
     * onCreate ends up with payType "0" and orderType "1".
     */
    public static Intent buildPaymentIntentWithVoucher(Context context, String orderId, String payString, String roleType, String serviceCode, String subServiceCode, String fromWhere) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payString);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        bundle.putString("fromwhere", fromWhere);
        intent.putExtras(bundle);
        return intent;
    }

    //携带电子券金额和电子券id
    public static Intent buildPaymentIntentWithVoucherDetail(Context context, String orderId, String payString, String voucherMoney, String voucherId, String roleType, String serviceCode, String subServiceCode) {
        // onCreate reads vouchermoney and voucherid only when roleType is "003"; for other roles
        // these extras have no effect. No fromwhere is put, so leaving the screen only finishes
        // it.
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", payString);
        bundle.putString("vouchermoney", voucherMoney);
        bundle.putString("voucherid", voucherId);
        bundle.putString("roleType", roleType);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", subServiceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the same extras as buildPaymentIntentWithVoucherDetail, so the voucher amount only
     * counts for roleType "003".
     */
    public static Intent newIntent(Context context, String orderId, String payString, String voucherMoney, String voucherId, String roleType, String serviceCode, String subServiceCode) {
        return buildPaymentIntentWithVoucherDetail(context, orderId, payString, voucherMoney, voucherId, roleType, serviceCode, subServiceCode);
    }

    /**
     * Builds the same extras as buildPaymentIntentWithVoucher, including fromwhere for the exit
     * dialog.
     */
    public static Intent createIntent(Context context, String orderId, String payString, String roleType, String serviceCode, String subServiceCode, String fromWhere) {
        return buildPaymentIntentWithVoucher(context, orderId, payString, roleType, serviceCode, subServiceCode, fromWhere);
    }

    //余额支付
    private void payByBalance() {
        // Each success callback closes this wait dialog before it reads the answer.
        showDialog("请稍后");
        // This path sends the undiscounted originalMoney along with voucherId and reads a
        // ListenPayResult instead of a response code.
        if (payType.equals("1")) {
            bindObservable(mAppClient.payListenOrder(orderId, userId, originalMoney, voucherId, payType),
                    new Action1<ListenPayResult>() {
                        @Override
                        public void call(ListenPayResult data) {
                            closeDialog();
                            // Success needs both orderStatus and payStatus to be "2". Any other
                            // pair shows the server's message.
                            if (data.data.orderStatus.equals("2") && data.data.payStatus.equals("2")) {
                                PaymentDialog paymentDialog = new PaymentDialog(OrderPaymentActivity.this, payTip, prepayFlag, false);
                                CustomDialog dialog = paymentDialog.setPositiveButton("查看详情", new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("orderId", orderId);
                                        // Result code 1234 with orderId hands the order back to
                                        // the caller instead of opening a detail screen.
                                        OrderPaymentActivity.this.setResult(1234, intent);
                                        finish();
                                    }
                                });

                                dialog.setNegativeButton("返回首页", new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("type", "order_payment");
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } else {
                                CustomDialog dialog = new CommonDialog(OrderPaymentActivity.this, true, "提示", data.getMessage());
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        }

                    }, new ErrorAction(this));
        } else {
            // Sends actualPayMoney, with "" in place of a null or empty voucherId.
            bindObservable(mAppClient.payOrderByBalance(orderId, CaiboApp.getInstance().getCurrentAccount().userId, actualPayMoney, TextUtils.isEmpty(voucherId) ? "" : voucherId),
                    new Action1<BaseData>() {
                        @Override
                        public void call(BaseData data) {
                            closeDialog();
                            if (data != null) {
                                // "0000" shows the success dialog, "0502" opens ChargeActivity,
                                // and other codes show the server message. A null answer only
                                // closes the wait dialog.
                                if (data.getCode().equals("0000")) {
                                    PaymentDialog paymentDialog = new PaymentDialog(OrderPaymentActivity.this, payTip, prepayFlag, false);
                                    CustomDialog dialog = paymentDialog.setPositiveButton("查看详情", new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // Same routing as showPaymentDialog except for
                                            // roleType "011". Here "011" picks the screen by
                                            // serviceCode "001" or "002" and opens none for other
                                            // codes, yet the screen still finishes.
                                            if (roleType.equals("003")) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, MGRegistrationOrderActivity.class);
                                                intent.putExtra("orderid", orderId);
                                                setResult(1111, intent);
                                                startActivity(intent);
                                            } else if (roleType.equals("001") && !serviceCode.equals("004")) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                                                // The event is posted only when the explicit intent
                                                // resolves, and always before the detail screen is
                                                // started.
                                                if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                                                    EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                                                }
                                                intent.putExtra("orderid", orderId);
                                                intent.putExtra("fromorderpayment", "1");
                                                startActivity(intent);
                                            } else if (roleType.equals("002")) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, NurseOrderDetailActivity.class);
                                                if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                                                    EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                                                }
                                                intent.putExtra("orderid", orderId);
                                                intent.putExtra("fromorderpayment", "1");
                                                startActivity(intent);
                                            } else if (roleType.equals("004") || roleType.equals("005")) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, HyOrderNewActivity.class);
                                                intent.putExtra("orderid", orderId);
                                                startActivity(intent);
                                            } else if (roleType.equals("006")) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                                                intent.putExtra("orderid", orderId);
                                                intent.putExtra("fromorderpayment", "1");
                                                startActivity(intent);
                                            } else if (roleType.equals("011")) {
                                                if (serviceCode.equals("001")) {
                                                    Intent intent = new Intent(OrderPaymentActivity.this, HealthCheckupOrderDetailActivity.class);
                                                    intent.putExtra("orderId", orderId);
                                                    startActivity(intent);
                                                } else if (serviceCode.equals("002")) {
                                                    Intent intent = new Intent(OrderPaymentActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                                    intent.putExtra("orderId", orderId);
                                                    startActivity(intent);
                                                }
                                            } else if (roleType.equals("001") && serviceCode.equals("004")) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, HomeEtOrderDetailsActivity.class);
                                                intent.putExtra("orderId", orderId);
                                                intent.putExtra("fromorderpayment", "1");
                                                startActivity(intent);
                                            }
                                            // Runs after every branch, so a roleType that matches
                                            // nothing just closes this screen.
                                            finish();
                                        }
                                    });
                                    dialog.setNegativeButton("返回首页", new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("type", "order_payment");
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                } else if (data.getCode().equals("0502")) {
                                    // Opens ChargeActivity with only orderId; unlike doPay, no
                                    // needpaymoney is passed.
                                    Intent intent = new Intent(OrderPaymentActivity.this, ChargeActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                } else {
                                    CustomDialog dialog = new CommonDialog(OrderPaymentActivity.this, true, "提示", data.getMessage());
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        }
    }

    /**
     * Fills rechargeChannels and picks a default channel. It runs after the balance is known, and
     * again from jumpToSelectChargeMoney when the list is still empty.
     */
    private void loadRechargeChannels() {
        bindObservable(mAppClient.getRechargeChannels(userId, channelType),
                new Action1<RechargeChannelData>() {
                    @Override
                    public void call(RechargeChannelData channelData) {
                        // A code other than "0000" keeps the previous list, selection and labels.
                        if ("0000".equals(channelData.getCode())) {
                            rechargeChannels.clear();
                            rechargeChannels.addAll(channelData.getData());

                            if (rechargeChannels.size() > 0) {
                                for (int i = 0; i < rechargeChannels.size(); i++) {
                                    // Takes the first channel whose isPayed is "1". If none
                                    // qualifies, selectedChannel keeps its earlier value, "" on
                                    // first load, and no entry is checked.
                                    if (rechargeChannels.get(i).getIsPayed().equals("1")) {
                                        rechargeChannels.get(i).setIsCheck(true);//默认第一个渠道被选中
                                        selectedChannel = rechargeChannels.get(i).getId() + "";
                                        break;
                                    }
                                }
                            }

                            // Needs actualPayMoney and the balance, which is why the getUserInfo
                            // answer calls this. Only a balance shortfall switches the UI to the online
                            // channel. Clearing tv_balance puts doPay into online mode.
                            if (balance < Double.valueOf(actualPayMoney)) {
                                // Example: balance 20.00, actualPayMoney "50.00", first payable
                                // channel "2" gives the 微信支付 label and a 立即支付 button. An id
                                // outside 1, 2, 4 and 6 leaves the old label but still switches to
                                // online mode.
                                if (selectedChannel.equals("1")) {
                                    tv_paymoney_tip.setText("支付宝支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_alipay);
                                } else if (selectedChannel.equals("2")) {
                                    tv_paymoney_tip.setText("微信支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_wechat);
                                } else if (selectedChannel.equals("4")) {
                                    tv_paymoney_tip.setText("银联卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_yinlian);
                                } else if (selectedChannel.equals("6")) {
                                    tv_paymoney_tip.setText("银行卡支付");
                                    iv_paymoney_tip.setImageResource(R.drawable.icon_bank);
                                }

                                btn_paynow.setText("立即支付");
                                tv_tips.setVisibility(View.GONE);
                                tv_balance.setText("");
                            }

                        }
                    }

                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Shared by the back key and the toolbar navigation button; the message text comes from
     * AppClient.payExitTip.
     */
    public final void showExitDialog() {
        AlarmDialog alarmDialog = new AlarmDialog(this, 1, new IRespCallBack() {
            @Override
            public final boolean onResult(int type, final Object... params) {
                // Only callback type -1 leaves the screen; any other type keeps it open and still
                // reports the event as handled.
                if (type == -1) {
                    if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("0")) {
                        Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("type", "order_payment");
                        startActivity(intent);
                    }

                    finish();
                }
                return true;
            }
        }, "", AppClient.payExitTip);
        // The title is hidden and both buttons are relabelled before showing.
        alarmDialog.titleView.setVisibility(View.GONE);
        alarmDialog.setCancelText("我再想想");
        alarmDialog.setConfirmText("去意已决");
        alarmDialog.show();
    }

    /**
     * Callback from LianLianPayUtil, started for channel "6". Result 1 with an orderId starts
     * status polling; any other result shows msg unchanged.
     */
    @Override
    public final void onPayResult(int result, String msg) {
        if (!TextUtils.isEmpty(orderId) && result == 1) {
            queryOrderStatus(rechargeId);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
            builder.setTitle("支付结果");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    /**
     * Asks getChargeOrder about rechargeId and orderId. Trace: the answers at pollCount 0 to 3
     * each schedule another query 3000 ms later, and the answer at pollCount 4 shows the 处理中
     * dialog. That makes five queries with about 12 seconds of delays.
     */
    public final void queryOrderStatus(final String rechargeId) {
        // The wait text ends with pollCount, so each attempt shows its number.
        showDialog("查询订单状态。。。" + pollCount);
        bindObservable(mAppClient.getChargeOrder(rechargeId, orderId),
                new Action1<GetChargeOrderData>() {
                    @Override
                    public void call(GetChargeOrderData data) {
                        closeDialog();
                        // Any code other than "0000" ends the polling with the dialog closed and
                        // no message.
                        if (data.getCode().equals("0000")) {
                            if (data.getData().getTransferStatus().equals("0")) {
                                if (pollCount < 4) {
                                    // 3秒后再次查询
                                    new Handler().postDelayed(new Runnable() {
                                        // The re-query goes through a GetRechargeRecordEvent,
                                        // which onEventMainThread turns into a new
                                        // queryOrderStatus call. pollCount grows here, not in the
                                        // query itself.
                                        public void run() {
                                            EventBus.getDefault().post(new GetRechargeRecordEvent(rechargeId));
                                            pollCount++;
                                        }
                                    }, 3000);
                                } else {
                                    // After the last attempt the only choice is to return to
                                    // MainActivity, which finishes this screen; pollCount is not
                                    // reset on this path.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                                    builder.setTitle("支付结果");
                                    builder.setMessage("处理中");
                                    builder.setInverseBackgroundForced(true);
                                    builder.setNegativeButton("返回首页", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("type", "order_payment");
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    builder.create().show();
                                }

                            } else if (data.getData().getTransferStatus().equals("1")) {//支付成功，订单状态：已支付
                                // An empty or null orderType also shows the dialog. Only exactly
                                // "3" skips it, and then this screen stays open.
                                if (TextUtils.isEmpty(orderType) || !orderType.equals("3")) {
                                    showPaymentDialog();//orderType为3时不弹出支付成功弹窗
                                }
                                // Lets a later payment on this screen poll its full number of
                                // attempts again.
                                pollCount = 0;
                            } else {
                                showToast(data.getMessage());
                            }
                        }
                    }

                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }

    /**
     * Creates a recharge order for actualPayMoney on selectedChannel and hands the returned
     * payload string to that channel's SDK.
     */
    public final void submitPayment() {
        // No channel chosen yet (none payable, or pay tapped before the channels came): the picker,
        // or the channel list it needs, comes first.
        if (TextUtils.isEmpty(selectedChannel)) {
            jumpToSelectChargeMoney();
            return;
        }
        // Both answer callbacks close this dialog before any SDK is started.
        showDialog("请稍后");
        final Account account = CaiboApp.getInstance().getCurrentAccount();
        bindObservable(mAppClient.createRechargeOrder(account.userId, actualPayMoney, selectedChannel, orderId,orderType),
                new Action1<ChargeData>() {
                    @Override
                    public void call(final ChargeData data) {
                        closeDialog();
                        if (data != null) {
                            if (data.getCode().equals("0000")) {
                                // Stored before the SDK starts, so each later result path queries
                                // this recharge order.
                                rechargeId = data.getRechargeId();
                                if (Integer.parseInt(selectedChannel) == 1) {
                                    // PayTask.pay runs on a worker thread. Its result string
                                    // reaches payHandler as message what 1, so the dialogs and
                                    // queries run on the main thread.
                                    new Thread() {
                                        public void run() {
                                            String result = new PayTask(OrderPaymentActivity.this).pay(data.getData());
                                            final Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            payHandler.sendMessage(msg);
                                        }
                                    }.start();
                                } else if (Integer.parseInt(selectedChannel) == 2) {
                                    // When the app is missing, only a toast appears. The recharge
                                    // order is already created and rechargeId set, but no query
                                    // follows.
                                    if (!wxApi.isWXAppInstalled()) {
                                        showToast("未安装微信！");
                                    } else {
                                        Gson gson = new Gson();
                                        // For this channel getData() is JSON, copied field by
                                        // field into PayReq; the other channels pass the same
                                        // string to their SDK as is.
                                        WeChatChargeData weChatData = gson.fromJson(data.getData(), WeChatChargeData.class);

                                        final PayReq req = new PayReq();
                                        req.appId = "YOUR_WECHAT_APP_ID";
                                        req.partnerId = weChatData.getPartnerid();
                                        req.prepayId = weChatData.getPrepayid();
                                        req.nonceStr = weChatData.getNoncestr();
                                        req.timeStamp = weChatData.getTimestamp();
                                        req.packageValue = weChatData.getPackageX();
                                        req.sign = weChatData.getSign();

                                        wxApi.sendReq(req);
                                    }

                                } else if (Integer.parseInt(selectedChannel) == 4) {
                                    // The outcome returns in onActivityResult as pay_result, which
                                    // is read only while selectedChannel is still "4".
                                    UPPayAssistEx.startPayByJAR(OrderPaymentActivity.this, PayActivity.class, data.getData(), "00");//"00" 银联正式环境
                                } else if (Integer.parseInt(selectedChannel) == 6) {
                                    // The outcome returns through onPayResult, since this activity
                                    // implements the callback.
                                    new LianLianPayUtil(OrderPaymentActivity.this).pay(data.getData());
                                }

                            } else {
                                // A null answer only closes the dialog. A channel id outside 1, 2,
                                // 4 and 6 stores rechargeId and starts nothing.
                                showToast(data.getMessage());
                            }
                        }
                    }

                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

    }

    /**
     * Shown once polling reports transferStatus "1". Both buttons finish this screen, and touching
     * outside does not dismiss it.
     */
    public final void showPaymentDialog() {
        PaymentDialog paymentDialog = new PaymentDialog(this, payTip, prepayFlag, false);
        CustomDialog dialog = paymentDialog.setPositiveButton("查看详情", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Role "003" sets result 1111 carrying orderid and also starts the registration
                // screen with the same intent.
                if (roleType.equals("003")) {
                    Intent intent = new Intent(OrderPaymentActivity.this, MGRegistrationOrderActivity.class);
                    intent.putExtra("orderid", orderId);
                    setResult(1111, intent);
                    startActivity(intent);
                } else if (roleType.equals("001") && !serviceCode.equals("004")) {
                    // As in payByBalance, the event is posted only when the explicit intent
                    // resolves, and before startActivity.
                    Intent intent = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                    PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                    boolean isIntentSafe = activities.size() != 0;
                    if (isIntentSafe) {
                        EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                    }
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("fromorderpayment", "1");
                    startActivity(intent);
                } else if (roleType.equals("002")) {
                    Intent intent = new Intent(OrderPaymentActivity.this, NurseOrderDetailActivity.class);
                    PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                    boolean isIntentSafe = activities.size() != 0;
                    if (isIntentSafe) {
                        EventBus.getDefault().post(new MGOrderDetailEvent(orderId));
                    }
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("fromorderpayment", "1");
                    startActivity(intent);
                } else if (roleType.equals("004") || roleType.equals("005")) {
                    Intent intent = new Intent(OrderPaymentActivity.this, HyOrderNewActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else if (roleType.equals("006")) {
                    Intent intent = new Intent(OrderPaymentActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("fromorderpayment", "1");
                    startActivity(intent);
                } else if (roleType.equals("011")) {// 体检详情
                    // Here "011" opens HealthCheckupOrderDetailActivity whatever serviceCode
                    // holds.
                    Intent intent = new Intent(OrderPaymentActivity.this, HealthCheckupOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (roleType.equals("001") && serviceCode.equals("004")) {
                    Intent intent = new Intent(OrderPaymentActivity.this, HomeEtOrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("fromorderpayment", "1");
                    startActivity(intent);
                }
                // Runs after every branch, including a roleType that matches none.
                finish();
            }
        });

        // Clears the activities above MainActivity and tags the intent with type "order_payment".
        dialog.setNegativeButton("返回首页", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", "order_payment");
                startActivity(intent);
                finish();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    /**
     * Handler for the pay button; it either goes to recharging or asks for confirmation before
     * paying.
     */
    @OnClick(R.id.paynow)
    void doPay(final View view) {
        // Recharge branch example: balance 30.5, actualPayMoney "100.00" and tv_balance showing
        // ￥30.50 give needpaymoney "69.50". When tv_balance is empty, a shortfall is ignored and
        // the confirm dialog leads to submitPayment.
        if (balance < Double.valueOf(actualPayMoney) && !TextUtils.isEmpty(tv_balance.getText().toString())) {
            String needPayMoney = new DecimalFormat("0.00").format(Double.valueOf(actualPayMoney) - balance);
            Intent intent = new Intent(this, ChargeActivity.class);
            intent.putExtra("needpaymoney", needPayMoney);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", orderType);
            startActivity(intent);
        } else {
            // The four confirm dialogs differ only in their message. Confirming pays from the
            // balance when tv_balance has text and online otherwise; cancelling calls closeDialog.
            if (roleType.equals("003")) {
                // The 003 message starts with the text returned by getPeizhen().
                dialogMessage = getPeizhen() + "正在为您办理挂号服务中,取消预约将扣除支付额的25%后退款。";
                CommonDialog commonDialog = new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage);
                commonDialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(tv_balance.getText().toString())) {
                            payByBalance();
                        } else {//线上支付
                            submitPayment();
                        }
                    }
                });

                commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                });
                commonDialog.show();

            } else if (roleType.equals("002") || roleType.equals("011")) {
                dialogMessage = "您的预约被抢约成功后,取消预约将扣除支付额的25%后退款。";
                CommonDialog commonDialog = new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage);
                commonDialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(tv_balance.getText().toString())) {
                            payByBalance();
                        } else {//线上支付
                            submitPayment();
                        }
                    }
                });

                commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                });
                commonDialog.show();

            } else if (roleType.equals("001") && serviceCode.equals("004")) {//医护到家
                dialogMessage = "居家养老特惠套餐抢约后取消预约，未服务时将扣除25%后退款，已服务时将不退款";
                CommonDialog commonDialog = new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage);
                commonDialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(tv_balance.getText().toString())) {
                            payByBalance();
                        } else {//线上支付
                            submitPayment();
                        }
                    }
                });

                commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                });
                commonDialog.show();

            } else {
                // Each remaining roleType, including "", gets the plain confirmation question.
                dialogMessage = "是否确定付款？";
                CommonDialog commonDialog = new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage);
                commonDialog.setPositiveButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(tv_balance.getText().toString())) {
                            payByBalance();
                        } else {//线上支付
                            submitPayment();
                        }
                    }
                });

                commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                });
                commonDialog.show();

            }
        }
    }

    /**
     * Tap on the pay-method row; submitPayment also calls it when no channel is chosen.
     */
    @OnClick(R.id.orderpayment_canmoney_ll)
    public void jumpToSelectChargeMoney() {
        // With no channels yet, this tap only requests them; the picker opens on a later tap once
        // they have arrived.
        if (rechargeChannels != null && rechargeChannels.size() > 0) {
            // The picker shows the balance as "￥%.2f", e.g. 30.5 becomes "￥30.50".
            payMethodDialog = new SelectPayMethodDialog(OrderPaymentActivity.this,
                    String.format("￥%.2f", balance),
                    rechargeChannels, new IRespCallBack() {
                @Override
                public final boolean onResult(int type, Object... params) {

                    // Type 0 selects the online channel in params[0], and type 1 selects the
                    // balance. Any other type closes nothing and changes nothing.
                    if (type == 0) {
                        pollCount = 0;
                        selectedChannel = (String) params[0];

                        if (selectedChannel.equals("1")) {

                            tv_paymoney_tip.setText("支付宝支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_alipay);

                        } else if (selectedChannel.equals("2")) {

                            tv_paymoney_tip.setText("微信支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_wechat);

                        } else if (selectedChannel.equals("4")) {

                            tv_paymoney_tip.setText("银联卡支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_yinlian);

                        } else if (selectedChannel.equals("6")) {
                            tv_paymoney_tip.setText("银行卡支付");
                            iv_paymoney_tip.setImageResource(R.drawable.icon_bank);
                        }
                        // Emptying tv_balance sends the confirmed payment to submitPayment and
                        // skips the recharge branch in doPay.
                        tv_balance.setText("");
                        btn_paynow.setText("立即支付");
                        payMethodDialog.dismiss();

                    } else if (type == 1) {
                        pollCount = 0;
                        tv_paymoney_tip.setText("可用余额");
                        iv_paymoney_tip.setImageResource(R.drawable.orderpay_yue_img);

                        // A shortfall turns the button into the recharge prompt. With enough
                        // balance the button keeps its current text.
                        if (balance < Double.valueOf(actualPayMoney)) {
                            btn_paynow.setText("去充值");
                            tv_tips.setVisibility(View.VISIBLE);
                        }
                        // Restoring the text puts doPay back on the balance: enough balance leads
                        // to payByBalance, a shortfall leads to ChargeActivity.
                        tv_balance.setText(String.format("￥%.2f", balance));
                        payMethodDialog.dismiss();
                    }

                    return true;
                }
            });

            payMethodDialog.show();

            //要先弹出dialog 属性
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            // Stretches the picker to the full display width.
            WindowManager.LayoutParams attributes = payMethodDialog.getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth();
            payMethodDialog.getWindow().setAttributes(attributes);

        } else {
            loadRechargeChannels();
        }
    }

    /**
     * Passes the current actualPayMoney to the coupon picker; the chosen coupon comes back in
     * onActivityResult.
     */
    @OnClick(R.id.orderpayment_coupons_ll)
    void jumptoMyCoupons() {
        startActivityForResult(MyCouponsActivity.newIntent(this, "1", couponSource, roleType, serviceCode, subServiceCode, orderId, "", "", actualPayMoney), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the coupon picker started in jumptoMyCoupons. A missing voucher money
        // becomes "0".
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // An empty voucherid becomes "", and voucherMoney falls back to "0".
            voucherId = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
            voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" :
                    data.getStringExtra("vouchermoney");
            mCouponsMoney.setText(voucherMoney + "元");
            mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));

            if (!StringUtil.isEmpty(voucherMoney) && !StringUtil.isEmpty(voucherId)) {
                // Example: originalMoney "128" and voucher "30" give "98.00". A voucher of "200"
                // is clamped by Math.max to 0, giving "0.00".
                actualPayMoney = String.valueOf(String.format("%.2f", Math.max(0, Double.valueOf(originalMoney) - Double.valueOf(voucherMoney))));
            } else {
                // Without a complete voucher the amount goes back to the full originalMoney,
                // replacing any earlier discount.
                actualPayMoney = String.valueOf(String.format("%.2f", Double.valueOf(originalMoney)));
            }

            mactual_money.setText("￥" + actualPayMoney);
        }

        // Reads the card plugin result started for channel "4". It runs for any RESULT_OK while
        // selectedChannel is "4".
        if (resultCode == Activity.RESULT_OK && selectedChannel.equals("4")) {
            String message = "";
            String result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)) {

                // A value other than these three leaves message empty, and a dialog with no text
                // is shown.
                if (result.equalsIgnoreCase("success")) {
                    // 结果result为成功时，去商户后台查询一下再展示成功
                    message = "支付成功";
                } else if (result.equalsIgnoreCase("fail")) {
                    message = "支付失败";
                } else if (result.equalsIgnoreCase("cancel")) {
                    message = "用户取消支付";
                }

                // Only a success with an orderId starts polling; every other outcome is shown in a
                // dialog.
                if (!TextUtils.isEmpty(orderId) && message.equals("支付成功")) {
                    queryOrderStatus(rechargeId);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                    builder.setTitle("支付结果");
                    builder.setMessage(message);
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

    }

    /**
     * The back key asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpayment);
        setTitle("预约付款");

        // The toolbar navigation leads to the same exit confirmation as the back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        // Created here so that submitPayment can check for the app and send the request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("ORDERID");
        // A missing payString becomes "0", so the screen shows ￥0.00.
        originalMoney = bundle.getString("payString", "0");
        payType = bundle.getString("pay_type", "0");
        serviceCode = bundle.getString("serviceCode", "");
        subServiceCode = bundle.getString("sub_serviceCode", "");


        // Example: payString "128" shows ￥128.00 and sets actualPayMoney to "128.00", before any
        // voucher.
        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(originalMoney)));
        actualPayMoney = String.valueOf(String.format("%.2f", Double.valueOf(originalMoney)));
        mactual_money.setText("￥" + actualPayMoney);

        // Read before the role branches below; when absent, roleType stays "".
        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }

        if (getIntent().hasExtra("fromwhere")) {
            fromWhere = bundle.getString("fromwhere", "");
        }
        // Only buildPaymentIntent puts order_type; screens started by the other builders use "1".
        if (getIntent().hasExtra("order_type")) {
            orderType = bundle.getString("order_type", "");
        } else {
            orderType = "1";
        }

        // Only role "003" uses the voucher extras here. "128" minus "30" gives "98.00"; without
        // vouchermoney the full amount stays.
        if (roleType.equals("003")) {//设置机构预约优惠券提示
            voucherMoney = getIntent().getExtras().getString("vouchermoney", "");
            mCouponsMoney.setText(TextUtils.isEmpty(voucherMoney) ? "" : voucherMoney + "元");
            mCouponsMoney.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));

            if (!StringUtil.isEmpty(voucherMoney)) {
                actualPayMoney = String.valueOf(String.format("%.2f", Math.max(0, Double.valueOf(originalMoney) - Double.valueOf(voucherMoney))));
            } else {
                actualPayMoney = String.valueOf(String.format("%.2f", Double.valueOf(originalMoney)));
            }

            mactual_money.setText("￥" + actualPayMoney);
            // Without a voucherid extra this is null; the payOrderByBalance path then sends "".
            voucherId = getIntent().getStringExtra("voucherid");
        }

        // Each branch sets couponSource to "". Only payTip and prepayFlag differ between roles.
        if (roleType.equals("002")) {//护工预约
            couponSource = "";
            prepayFlag = false;
            payTip = "等待护士抢约，抢约后，会有短信通知；正在为您办理保险，保单号将于60分钟内发送到您的手机";

        } else if (roleType.equals("007")) {
            couponSource = "";
            prepayFlag = false;
            payTip = "稍后将有驻外专家与您联系";

        } else if (roleType.equals("001") && serviceCode.equals("004")) {//医护到家
            couponSource = "";
            prepayFlag = false;
            payTip = "【医护到家】正在等待医生抢单，抢约成功后将有短信通知";

        } else if (roleType.equals("011")) {//体检预约
            couponSource = "";
            prepayFlag = true;
            payTip = "【医护到家】正在为患者和医护办理保险，保单号将于60分钟内发送到您的手机";

        } else {
            couponSource = "";
            prepayFlag = false;
            payTip = "";
        }

        //预约付款界面优惠券提示信息下划线和抗锯齿
        tvVourcherLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVourcherLink.getPaint().setAntiAlias(true);//抗锯齿

        // The balance and coupon requests run independently; only the balance answer closes this
        // wait dialog.
        showDialog("请稍后");
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        bindObservable(mAppClient.getUserInfo(userId),
                new Action1<UserData>() {
                    @Override
                    public void call(UserData userData) {
                        closeDialog();
                        if (userData != null && userData.getCode().equals("0000")) {
                            // The parsed balance sets the button: 30.5 against "100.00" gives 去充值
                            // with the tip shown.
                            balance = Double.parseDouble(userData.getUser().getAbleUseFee());//余额
                            if (balance >= Double.valueOf(actualPayMoney)) {
                                btn_paynow.setText("立即支付");
                                tv_tips.setVisibility(View.GONE);
                            } else {
                                btn_paynow.setText("去充值");
                                tv_tips.setVisibility(View.VISIBLE);
                            }

                            // With tv_balance filled, balance payment is the starting mode until
                            // the channel answer or the picker changes it.
                            tv_balance.setText(String.format("￥%.2f", balance));
                            // Its callback compares against the balance, so the channels are asked for once it is known.
                            loadRechargeChannels();
                        } else if (userData != null) {
                            showToast(userData.getMessage());
                        } else {
                            showToast("获取余额失败");
                        }
                    }

                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });

        // Uses the field userId rather than the local one above; both come from the current
        // account. actualPayMoney already includes any 003 voucher.
        bindObservable(mAppClient.getCoupons(this.userId, "1", "1000", "", "0", couponSource, roleType, serviceCode, subServiceCode, orderId, actualPayMoney),
                new Action1<CouponsData>() {
                    @Override
                    public void call(CouponsData data) {
                        // The hint changes only for code "0000" with a count present; otherwise it
                        // keeps its earlier text.
                        if (data.getCode().equals("0000") && !StringUtil.isEmpty(data.getData().getCount())) {
                            couponCount = data.getData().getCount();
                            mCouponsMoney.setText("您当前有" + couponCount + "张代金券");
                            mCouponsMoney.setTextColor(getResources().getColor(R.color.text_153));
                        }

                    }

                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure shows a count of zero without calling super.call, so
                        // ErrorAction's own handling is skipped.
                        mCouponsMoney.setText("您当前有0张代金券");
                        mCouponsMoney.setTextColor(getResources().getColor(R.color.text_153));
                    }
                });

    }

    /**
     * EventBus handler for a recharge result. "充值成功" with an orderId polls the order using
     * rechargeId, which stays "" if submitPayment never created an order. Any other message is
     * shown in a dialog.
     */
    public void onEvent(final CloseChargeActivityEvent event) {
        String result = event.getMessage();

        if (!TextUtils.isEmpty(orderId) && result.equals("充值成功")) {
            queryOrderStatus(rechargeId);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
            builder.setTitle("支付结果");
            builder.setMessage(result);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    /**
     * Delivered by the delayed runnable in queryOrderStatus; this keeps the polling loop going.
     */
    public void onEventMainThread(GetRechargeRecordEvent event) {
        queryOrderStatus(event.rechargeId);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there too.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Result parses the string returned by PayTask; only message what 1 is handled.
            Result resultObj = new Result((String) msg.obj);

            switch (msg.what) {
                case 1: {
                    String resultStatus = resultObj.getResultStatus();
                    String showStatus = "";
                    if (!StringUtil.isEmpty(resultStatus)) {
                        // "9000" with an orderId goes to polling and shows no dialog. "9000"
                        // without one, and the other listed codes, show their text. An unlisted
                        // non-empty code shows an empty dialog, and an empty status shows nothing.
                        if (resultStatus.equals("9000") && !TextUtils.isEmpty(orderId)) {
                            queryOrderStatus(rechargeId);

                            return;
                        } else if (resultStatus.equals("9000")) {
                            showStatus = "支付成功";
                        } else if (resultStatus.equals("8000")) {
                            showStatus = "正在处理中";
                        } else if (resultStatus.equals("4000")) {
                            showStatus = "订单支付失败";
                        } else if (resultStatus.equals("6001")) {
                            showStatus = "用户中途取消";
                        } else if (resultStatus.equals("6002")) {
                            showStatus = "网络连接出错";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaymentActivity.this);
                        builder.setTitle("支付结果");
                        builder.setMessage(showStatus);
                        builder.setInverseBackgroundForced(true);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                    break;
                }
                default:
                    break;
            }
        }

    };

    private String h5Url = null;

    @OnClick(R.id.tv_vourcher_link)
    void onVourcherLinkClick() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", h5Url);
        startActivity(intent);
    }
}
