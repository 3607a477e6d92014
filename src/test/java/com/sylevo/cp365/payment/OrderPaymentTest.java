/*
 * Runs OrderPaymentActivity under Robolectric against the test server that AppTestBase provides,
 * and checks what the screen shows and what the server's balance becomes. Each test first saves an
 * order through order(), credits the account when it needs money, and only then opens the screen,
 * because the screen reads the balance, coupons and channels while it opens. The tap and click
 * helpers idle the main looper after every click. endScreens destroys every screen a test opened,
 * so no activity outlives its test. balance() reads the amount from the server rather than from
 * the screen, so the checks do not depend on what the UI shows.
 */
package com.sylevo.cp365.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.ChargeActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyCouponsActivity;
import com.sylevo.cp365.ui.activity.NurseOrderDetailActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 8: paying an order on OrderPaymentActivity, against the stand-in server and the pay SDK stand-ins. */
public class OrderPaymentTest extends AppTestBase {
    /**
     * Every test shares this account, and server.credit and the balance checks are keyed by it, so
     * a test's money depends only on what that test credits.
     */
    private static final String MOBILE = "13800000008";

    // ---- helpers ----

    /** Signs in and saves a 打针输液 order (role 002, service 002) at the price, as the booking form does. */
    private String order(String price) throws Exception {
        // Tests that save two orders call order() twice, and this check keeps the second call from
        // signing in again.
        if (!CaiboApp.getInstance().isLogin()) {
            signIn(MOBILE);
        }
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        // The array is larger than the 46 slots read from it (a[0] to a[45]), and it is filled so
        // that every unused positional argument is an empty string rather than null.
        String[] a = new String[56];
        java.util.Arrays.fill(a, "");
        // Blocks until the first response arrives and returns the order id from its data. The only
        // non-empty values passed are the user id, the mobile number, the price and the fixed
        // literals.
        return AppClient.getInstance().saveSubscribeOrder(userId, MOBILE, a[0], "002", "002", a[1], "1", price, "打针",
                a[2], a[3], a[4], a[5], a[6], "-1", a[7], a[8], a[9], a[10], a[11], a[12], a[13], a[14], a[15], a[16], a[17], a[18],
                "1", a[19], a[20], a[21], a[22], a[23], a[24], a[25], a[26], a[27], a[28], a[29], a[30], a[31], a[32], a[33], a[34],
                a[35], a[36], a[37], a[38], a[39], a[40], a[41], a[42], a[43], a[44], a[45]).toBlocking().first().getData().getOrderId();
    }

    /** The payment screen as the booking form opens it (fromwhere "0"), once balance, coupons and channels arrived. */
    private OrderPaymentActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, and the controller is
        // recorded so that endScreens can take it down again.
        ActivityController<OrderPaymentActivity> c = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup();
        screens.add(c);
        OrderPaymentActivity a = c.get();
        // The coupon line is filled only after the server has answered, so the test waits for that
        // text before it runs settle().
        waitFor(() -> text(a, R.id.orderpayment_getcoupons_tv).contains("张代金券"));
        settle();
        return a;
    }

    private OrderPaymentActivity open(String orderId, String price) throws Exception {
        // The order's own price is passed again here, so the screen and the saved order always
        // agree on the amount.
        return open(OrderPaymentActivity.buildPaymentIntentWithVoucher(CaiboApp.getInstance(), orderId, price, "002", "002", "", "0"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // getLatestDialog still returns a dialog after it is dismissed, so it is filtered on
        // isShowing, and callers get null once it has closed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static List<String> dialogTexts() {
        // Throws a NullPointerException when no dialog is showing, so callers must first know that
        // one is up.
        return texts(dialog().getWindow().getDecorView());
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Idling runs what the click posted, such as a dismissal or a handler message, before the
        // test goes on to assert anything.
        ShadowLooper.idleMainLooper();
    }

    /** A tap; idling lets ButterKnife's debouncer take the next one. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Filled by every open() call and by the tests that build screens themselves, and read only by
     * endScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Ends the screens a test started, so that they leave EventBus. */
    @After
    public void endScreens() {
        for (ActivityController<?> c : screens) {
            // Takes each screen through pause, stop and destroy in lifecycle order, so that a
            // later test's EventBus posts do not reach screens left over from this one.
            c.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps 立即支付 and confirms the 特别提示 notice. */
    private void payAndConfirm(OrderPaymentActivity a) throws Exception {
        // The 立即支付 tap does not pay straight away. It shows the notice first, and the right-hand
        // button of that notice starts the payment.
        tap(a, R.id.paynow);
        assertTrue(dialogTexts().contains("特别提示"));
        click(dialog(), R.id.customdialog_btn_right);
        settle();
    }

    private String balance() {
        // Blocks on getUserInfo and returns the usable fee as the server formats it, for example
        // "400.00".
        return AppClient.getInstance().getUserInfo(CaiboApp.getInstance().getCurrentAccount().userId).toBlocking().first()
                .getUser().getAbleUseFee();
    }

    /**
     * EventBus finds onEvent by its name and parameter type, so the class and the method must stay
     * public. The ids are kept in arrival order so that a test can assert exactly one post.
     */
    public static class Events {
        public final List<String> orderIds = new ArrayList<>();

        public void onEvent(MGOrderDetailEvent e) {
            orderIds.add(e.getOrderId());
        }
    }

    // ---- jobs ----

    @Test
    public void showsAmountCouponCountAndDefaultChannel() throws Exception {
        // No credit is made, so the balance is 0 and cannot cover the 120.
        OrderPaymentActivity a = open(order("120"), "120");
        assertEquals("￥120.00", text(a, R.id.orderpayment_tv_money));
        assertEquals("￥120.00", text(a, R.id.orderpayment_actual_money));
        assertEquals("您当前有2张代金券", text(a, R.id.orderpayment_getcoupons_tv));
        // balance 0 is short, so the first paid channel of getRechargeChannels is the way to pay
        assertEquals("支付宝支付", text(a, R.id.orderpayment_tv_cb));
        // The balance field stays empty whenever a paid channel is the chosen way to pay.
        assertEquals("", text(a, R.id.orderpayment_tv_balance));
        assertEquals("立即支付", text(a, R.id.paynow));
    }

    @Test
    public void payMethodDialogHandsOnChannelOrBalance() throws Exception {
        String orderId = order("120");
        // The credit comes before open(), because the screen reads the balance only while it
        // opens.
        server.credit(MOBILE, "500");
        OrderPaymentActivity a = open(orderId, "120");
        assertEquals("￥500.00", text(a, R.id.orderpayment_tv_balance));
        tap(a, R.id.orderpayment_canmoney_ll);
        // A second idle gives the dialog time to show before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog d = dialog();
        List<String> shown = dialogTexts();
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("￥500.00", "支付宝", "微信支付", "银联支付", "连连支付")));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) d.findViewById(R.id.recyclerview);
        // Channel rows follow the order of the dialog texts, so child 2 is 银联支付, which the screen
        // then shows as 银联卡支付.
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertEquals("银联卡支付", text(a, R.id.orderpayment_tv_cb));
        assertEquals("", text(a, R.id.orderpayment_tv_balance));

        tap(a, R.id.orderpayment_canmoney_ll);
        // The dialog's orderpayment_tv row selects the balance and fills in the balance field
        // again.
        click(dialog(), R.id.orderpayment_tv);
        assertEquals("可用余额", text(a, R.id.orderpayment_tv_cb));
        assertEquals("￥500.00", text(a, R.id.orderpayment_tv_balance));
    }

    @Test
    public void chosenCouponLowersTheAmountPaid() throws Exception {
        String orderId = order("120");
        server.credit(MOBILE, "500");
        OrderPaymentActivity a = open(orderId, "120");
        tap(a, R.id.orderpayment_coupons_ll);
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyCouponsActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Robolectric does not start the requested activity, so the coupon screen is built by hand
        // from the same intent and is given its caller, so that it can set a result.
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, asked.intent).create().get();
        Shadows.shadowOf(coupons).setCallingActivity(a.getComponentName());
        ListView lv = (ListView) coupons.findViewById(R.id.coupons_lv);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("新用户专享券  ￥20", lv.getAdapter().getItem(0));
        lv.performItemClick(null, 0, 0);
        // The coupon screen's result is handed back to the payment screen by hand, just as the
        // system would deliver it.
        Shadows.shadowOf(a).receiveResult(asked.intent, Shadows.shadowOf(coupons).getResultCode(), Shadows.shadowOf(coupons).getResultIntent());
        assertEquals("20元", text(a, R.id.orderpayment_getcoupons_tv));
        // 120 less the 20 coupon leaves 100.
        assertEquals("￥100.00", text(a, R.id.orderpayment_actual_money));

        payAndConfirm(a);
        assertTrue(dialogTexts().contains("支付成功"));
        // 500 less the 100 actually paid leaves 400.
        assertEquals("400.00", balance());
    }

    @Test
    public void balancePaymentRefusedAtZeroThenPaysAfterCredit() throws Exception {
        String orderId = order("120");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            OrderPaymentActivity a = open(orderId, "120");
            tap(a, R.id.orderpayment_canmoney_ll);
            click(dialog(), R.id.orderpayment_tv);
            // With the balance chosen and at 0, the pay button turns into a recharge button.
            assertEquals("去充值", text(a, R.id.paynow));
            tap(a, R.id.paynow);
            Intent charge = nextStarted(a);
            assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
            // The amount still needed is passed on as the whole 120.00, because the balance is 0.
            assertEquals("120.00", charge.getStringExtra("needpaymoney"));
            assertEquals("0.00", balance());

            server.credit(MOBILE, "150");
            // A fresh screen is opened, because only a new screen reads the credited balance.
            OrderPaymentActivity again = open(orderId, "120");
            assertEquals("￥150.00", text(again, R.id.orderpayment_tv_balance));
            payAndConfirm(again);
            List<String> shown = dialogTexts();
            assertTrue(shown.toString(), shown.contains("支付成功") && shown.contains("等待护士抢约，抢约后，会有短信通知；正在为您办理保险，保单号将于60分钟内发送到您的手机"));
            // 150 less 120 leaves 30.
            assertEquals("30.00", balance());
            // Closing the success dialog opens the order's detail screen, posts MGOrderDetailEvent
            // exactly once and finishes the payment screen.
            click(dialog(), R.id.customdialog_btn_right);
            Intent detail = nextStarted(again);
            assertEquals(NurseOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(orderId, detail.getStringExtra("orderid"));
            assertEquals(java.util.Collections.singletonList(orderId), events.orderIds);
            assertTrue(again.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void onlinePaymentComesBackUnpaidAndPollingStaysJoined() throws Exception {
        OrderPaymentActivity a = open(order("120"), "120");
        payAndConfirm(a);
        // With no credit, the default channel is Alipay, whose answer comes back as a
        // cancellation, and the balance stays 0.00.
        waitFor(() -> dialog() != null && dialogTexts().contains("用户中途取消"));
        assertEquals("0.00", balance());

        // a recharge reported done is checked with getChargeOrder every 3 s, five times, then "处理中"
        EventBus.getDefault().post(new CloseChargeActivityEvent("充值成功"));
        // Each round moves the clock forward 3 s, and the loop stops early once the 处理中 dialog has
        // shown, so the polling never needs more than 5 rounds.
        for (int i = 0; i < 5 && !(dialog() != null && dialogTexts().contains("处理中")); i++) {
            settle();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        settle();
        assertTrue(dialogTexts().contains("处理中"));
    }

    @Test
    public void backAsksWithExitTipAndLeavesToMain() throws Exception {
        OrderPaymentActivity a = open(order("120"), "120");
        a.onBackPressed();
        Dialog d = dialog();
        assertTrue(dialogTexts().containsAll(java.util.Arrays.asList(AppClient.payExitTip, "我再想想", "去意已决")));
        click(d, R.id.control_alarmdialog_cancel);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        click(dialog(), R.id.control_alarmdialog_ok);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // ---- rules ----

    /** Online channels other than Alipay: each stand-in answers unpaid and the app says so. */
    @Test
    public void otherChannelsAnswerUnpaid() throws Exception {
        OrderPaymentActivity a = open(order("120"), "120");
        // The two arrays are parallel, so said[i] is the message expected after paying with
        // names[i].
        String[] names = {"微信支付", "银联支付", "连连支付"};
        String[] said = {"未安装微信！", "用户取消支付", "支付未完成：连连支付不可用"};
        for (int i = 0; i < names.length; i++) {
            tap(a, R.id.orderpayment_canmoney_ll);
            ShadowLooper.idleMainLooper();
            ((android.support.v7.widget.RecyclerView) dialog().findViewById(R.id.recyclerview)).getChildAt(i + 1).performClick();
            ShadowLooper.idleMainLooper();
            payAndConfirm(a);
            // Only UnionPay (i == 1) goes through startActivityForResult. Its PayActivity is built
            // by hand and its result is handed back, while the other channels answer on their own.
            if (i == 1) {
                ShadowActivity.IntentForResult up = Shadows.shadowOf(a).getNextStartedActivityForResult();
                PayActivity pay = Robolectric.buildActivity(PayActivity.class, up.intent).create().get();
                Shadows.shadowOf(a).receiveResult(up.intent, Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
            }
            String expected = said[i];
            // A channel may report by toast or by dialog, so either one counts.
            waitFor(() -> expected.equals(lastToast()) || (dialog() != null && dialogTexts().contains(expected)));
            if (dialog() != null) {
                // The dialog is dismissed so that the next round's dialog() sees only the dialog
                // that round opens.
                dialog().dismiss();
            }
        }
    }

    /** Alipay result codes other than the stand-in's 6001, as the activity's handler reads them. */
    @Test
    public void alipayStatusCodesShowTheirMessage() throws Exception {
        OrderPaymentActivity a = open(order("120"), "120");
        // payHandler is private, so it is read through reflection.
        java.lang.reflect.Field f = OrderPaymentActivity.class.getDeclaredField("payHandler");
        f.setAccessible(true);
        Handler h = (Handler) f.get(a);
        String[][] cases = {{"8000", "正在处理中"}, {"4000", "订单支付失败"}, {"6002", "网络连接出错"}};
        for (String[] c : cases) {
            // Calls handleMessage directly with what = 1 and a result string in the format the
            // handler parses, so each case runs synchronously.
            h.handleMessage(Message.obtain(h, 1, "resultStatus={" + c[0] + "};memo={};result={}"));
            assertTrue(dialogTexts().contains(c[1]));
            dialog().dismiss();
        }
        // 9000 is not trusted: the server is asked about the recharge instead
        h.handleMessage(Message.obtain(h, 1, "resultStatus={9000};memo={};result={}"));
        assertTrue(dialogTexts().toString(), dialogTexts().get(0).startsWith("查询订单状态"));
    }

    /** A coupon worth more than the order: nothing below zero is paid, and the balance is not raised. */
    @Test
    public void couponBiggerThanAmountPaysNothingNegative() throws Exception {
        // The order costs 15, the coupon is worth 20 and the balance is 5. Left unchecked, 15 − 20
        // would give −5.
        String orderId = order("15");
        server.credit(MOBILE, "5");
        OrderPaymentActivity a = open(OrderPaymentActivity.newIntent(CaiboApp.getInstance(), orderId, "15", "20", "", "003", "000", ""));
        assertEquals("￥0.00", text(a, R.id.orderpayment_actual_money));
        payAndConfirm(a);
        assertTrue(dialogTexts().contains("支付成功"));
        // The balance stays exactly 5.00, so the negative difference was neither charged nor paid
        // back.
        assertEquals("5.00", balance());
    }

    /** Balance enough on the screen but not on the server: "0502" leads to ChargeActivity. */
    @Test
    public void serverShortBalanceLeadsToCharge() throws Exception {
        String first = order("120");
        String second = order("120");
        // 120 covers only one of the two orders, yet both screens open showing a balance of 120.
        server.credit(MOBILE, "120");
        OrderPaymentActivity a = open(first, "120");
        OrderPaymentActivity b = open(second, "120");
        payAndConfirm(a);
        assertTrue(dialogTexts().contains("支付成功"));
        // The first payment has already taken the balance to 0, so the server refuses this one and
        // the screen opens ChargeActivity.
        payAndConfirm(b);
        assertEquals(ChargeActivity.class.getName(), nextStarted(b).getComponent().getClassName());
    }

    /**
     * PayActivity (a saved order of the match screen) pays with pay_type "1" (buildPaymentIntent) through
     * payListenOrder; 查看详情 hands the order id back (1234), and PayActivity opens the order's screen for its role.
     */
    @Test
    public void savedOrderPaysThroughPayListenOrderAndOpensItsDetail() throws Exception {
        String orderId = order("120");
        // Exactly the price is credited, so the balance reads 0.00 after paying.
        server.credit(MOBILE, "120");
        ActivityController<com.sylevo.cp365.ui.activity.PayActivity> c = Robolectric.buildActivity(
                com.sylevo.cp365.ui.activity.PayActivity.class, com.sylevo.cp365.ui.activity.PayActivity.newIntent(CaiboApp.getInstance(), "120", "打针", orderId, "", "002")).setup();
        screens.add(c);
        Activity pay = c.get();
        tap(pay, R.id.pay_btn);
        ShadowActivity.IntentForResult toPayment = Shadows.shadowOf(pay).getNextStartedActivityForResult();
        // The intent that PayActivity started is opened as the payment screen, so it carries
        // PayActivity's pay_type.
        OrderPaymentActivity a = open(toPayment.intent);
        tap(a, R.id.paynow);
        assertTrue(dialogTexts().contains("您的预约被抢约成功后,取消预约将扣除支付额的25%后退款。"));
        click(dialog(), R.id.customdialog_btn_right);
        settle();
        assertTrue(dialogTexts().contains("支付成功"));
        assertEquals("0.00", balance());
        click(dialog(), R.id.customdialog_btn_right);
        // Closing the success dialog sets the result code 1234, which is then handed to
        // PayActivity by hand.
        assertEquals(1234, Shadows.shadowOf(a).getResultCode());
        Shadows.shadowOf(pay).receiveResult(toPayment.intent, 1234, Shadows.shadowOf(a).getResultIntent());
        waitFor(pay::isFinishing);
        Intent detail;
        // PayActivity may start other screens first, so started intents are read until the detail
        // screen turns up.
        do {
            detail = nextStarted(pay);
        } while (!detail.getComponent().getClassName().equals(NurseOrderDetailActivity.class.getName()));
        assertEquals(orderId, detail.getStringExtra("orderid"));
    }

    /** pay_type "1" refused by the server (the balance went to another order first): the screen says why. */
    @Test
    public void refusedSavedOrderPaymentShowsWhy() throws Exception {
        String first = order("120");
        String second = order("120");
        server.credit(MOBILE, "120");
        // Both screens use pay_type "1", and 120 is credited for two orders of 120, so only the
        // first payment can succeed.
        OrderPaymentActivity a = open(OrderPaymentActivity.buildPaymentIntent(CaiboApp.getInstance(), first, "120", "1"));
        OrderPaymentActivity b = open(OrderPaymentActivity.buildPaymentIntent(CaiboApp.getInstance(), second, "120", "1"));
        payAndConfirm(a);
        assertTrue(dialogTexts().contains("支付成功"));
        payAndConfirm(b);
        assertTrue(dialogTexts().contains("余额不足，请先充值"));
    }

    /** Pay confirmed before the balance and channels came (the wait put away): no channel yet, so the channels come first. */
    @Test
    public void payBeforeTheChannelsCameAsksForThemFirst() throws Exception {
        String orderId = order("120");
        OrderPaymentActivity a;
        // While this thread holds the server's monitor, the server cannot answer, so the loading
        // dialog is cancelled and payment is confirmed before any channel is known.
        synchronized (server) { // the server answers once the user has confirmed
            ActivityController<OrderPaymentActivity> c = Robolectric.buildActivity(OrderPaymentActivity.class,
                    OrderPaymentActivity.buildPaymentIntentWithVoucher(CaiboApp.getInstance(), orderId, "120", "002", "002", "", "0")).setup();
            screens.add(c);
            a = c.get();
            dialog().cancel();
            tap(a, R.id.paynow);
            click(dialog(), R.id.customdialog_btn_right);
        }
        // The block has ended, so the answers now arrive. The default channel appearing shows that
        // the channels were fetched after the confirmation.
        waitFor(() -> "支付宝支付".equals(text(a, R.id.orderpayment_tv_cb)));
        settle();
        // If the screen had paid with no channel set, this toast would be the sign of it.
        assertFalse(lastToast(), "不支持的支付方式".equals(lastToast()));
    }
}
