/*
 * Books and pays orders through AppClient as a freshly signed-in user, then opens each of the four
 * order detail screens on them with Robolectric. It checks status, price, countdown, payment,
 * cancellation with a reason, rebooking, service confirmation, rewards with a recharge step,
 * refresh by pull and by EventBus events, sharing, and a voice clip. Each test runs login, then
 * book (and pay where needed), then open, which waits for the status text, then taps through
 * click. onServer and balance read back server state to confirm what the screen shows.
 */
package com.sylevo.cp365.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.EvaluationActivity;
import com.sylevo.cp365.ui.activity.HomeETWriteInfoActivity;
import com.sylevo.cp365.ui.activity.HomeEtOrderDetailsActivity;
import com.sylevo.cp365.ui.activity.NurseOrderDetailActivity;
import com.sylevo.cp365.ui.activity.NurseServiceRecordActivity;
import com.sylevo.cp365.ui.activity.OrderDetailActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.ui.activity.RechargeActivity;
import com.sylevo.cp365.ui.activity.RechargeTabActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExamineOrderDetailsActivity;
import com.sylevo.cp365.ui.event.MGOrderDetailEvent;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The four order detail screens on orders booked and paid through the stand-in. */
public class OrderDetailTest extends AppTestBase {
    private static final String MOBILE = "13900000905";

    // ---- helpers ----

    /** ButterKnife's static debounce may be left off by the last test's dropped looper. */
    @Before
    public void enableClicks() throws Exception {
        // The flag is private and static, so reflection sets it on the class itself, with a null
        // target, before every test.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A user's tap: the looper turns after it, as between two taps (ButterKnife's debounce re-arms). */
    private static void click(View v) {
        // Unlike UserTestBase's click, the looper turns after the tap, so work the tap posted has
        // run before the next assertion.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A fresh sign-in on this test's server (the app keeps the previous test's account). */
    private void login() throws Exception {
        // The app's account survives between tests while the server is new, so any stale login is
        // dropped before signIn.
        if (CaiboApp.getInstance().isLogin()) {
            CaiboApp.getInstance().logout();
        }
        signIn(MOBILE);
    }

    /** Books an order through AppClient.saveSubscribeOrder as the signed-in user, for the user's first patient if any. */
    private String book(String roleType, String service, String doctorId, String... voice1) throws Exception {
        // saveSubscribeOrder takes 55 String parameters; looking it up with 55 String types lets
        // the call fill only the indices below and leave the rest empty.
        Class<?>[] types = new Class<?>[55];
        Arrays.fill(types, String.class);
        Object[] args = new Object[55];
        Arrays.fill(args, "");
        // Index 0 holds the user, 2 the doctor, 3 the role type, 4 the service code, 8 the
        // complaint text and 23 the first voice clip's address.
        args[0] = CaiboApp.getInstance().getCurrentAccount().userId;
        args[2] = doctorId;
        args[3] = roleType;
        args[4] = service;
        args[8] = "腰痛三天";
        args[23] = voice1.length > 0 ? voice1[0] : "";
        List<PatientListData.DataEntity> patients = AppClient.getInstance().getPatientList((String) args[0]).toBlocking().first().getData();
        // Index 16 gets the first patient's id, so a patient added before book becomes the order's
        // patient; with no patients it stays empty.
        args[16] = patients.isEmpty() ? "" : patients.get(0).getID();
        Method save = AppClient.class.getMethod("saveSubscribeOrder", types);
        Object data = ((rx.Observable<?>) save.invoke(AppClient.getInstance(), args)).toBlocking().first();
        return ((com.sylevo.cp365.caibodata.SaveSubcribeData) data).getData().getOrderId();
    }

    /** Pays the order from a balance credited with just its price. */
    private void pay(String orderId, String amount) {
        // Credits the server balance with the amount first, so paying by balance leaves it at
        // zero; the payment must answer 0000.
        server.credit(MOBILE, amount);
        assertEquals("0000", AppClient.getInstance().payOrderByBalance(orderId,
                CaiboApp.getInstance().getCurrentAccount().userId, amount, "").toBlocking().first().getCode());
    }

    private static MakeAppointmentDetailData.DataEntity onServer(String orderId) {
        return AppClient.getInstance().getOrderDetail(orderId, "0").toBlocking().first().getData();
    }

    private String balance() {
        return AppClient.getInstance().getUserInfo(CaiboApp.getInstance().getCurrentAccount().userId)
                .toBlocking().first().getUser().getAbleUseFee();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, String key, String orderId) throws Exception {
        // fromorderpayment is always 1 here, while the extra key for the order id is given by each
        // test because the screens read different keys.
        Intent intent = new Intent().putExtra(key, orderId).putExtra("fromorderpayment", "1");
        final ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // The status text is empty until the screen has loaded the order, so waiting for it and
        // then settling means later assertions see loaded data.
        waitFor(() -> text(c.get(), R.id.order_detail_status).length() > 0);
        settle();
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static View inDialog(int id) {
        return dialog().findViewById(id);
    }

    /** Confirms the AlertDialog the click opened (its positive button). */
    private void confirmAlert() throws Exception {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void waitStatus(final Activity a, final String status) throws Exception {
        waitFor(() -> status.equals(text(a, R.id.order_detail_status)));
    }

    private static void pull(Activity a) throws Exception {
        // Reads the handler the screen registered from PtrFrameLayout's private mPtrHandler field
        // and calls onRefreshBegin, as a finished pull would, without simulating the gesture.
        PtrFrameLayout frame = (PtrFrameLayout) a.findViewById(R.id.ptrframelayout);
        Field f = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        f.setAccessible(true);
        ((PtrHandler) f.get(frame)).onRefreshBegin(frame);
    }

    private void remainCountsDown(Activity a) throws Exception {
        assertEquals(View.VISIBLE, a.findViewById(R.id.nurse_order_detail_remain_time_ll).getVisibility());
        // A new order's countdown starts near thirty minutes, so once loaded its mm:ss text shows
        // 29 or 30 minutes.
        waitFor(() -> text(a, R.id.remain_time_tv).matches("(29|30):\\d\\d"));
        String before = text(a, R.id.remain_time_tv);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Strings of equal mm:ss width compare like times: for example, 29:58 before and 29:56 two
        // seconds later gives a positive compareTo.
        assertTrue(before.compareTo(text(a, R.id.remain_time_tv)) > 0);
    }

    /** Picks the second listed reason in the cancel dialog and submits it. */
    private void cancelWithReason(Activity a, int buttonId) throws Exception {
        click(a.findViewById(buttonId));
        RadioGroup reasons = (RadioGroup) inDialog(R.id.cancel_reason_rg);
        // The three reasons must be listed in this order; index 1 picks the second, which a later
        // test finds stored as the order's cancelInfo.
        assertEquals(Arrays.asList("计划有变，暂时不需要", "预约信息填写错误", "其他原因"), texts(reasons));
        reasons.check(reasons.getChildAt(1).getId());
        click(inDialog(R.id.cancel_submit_btn));
        // Returns only once the screen shows the cancelled status, so callers can read the server
        // state right away.
        waitStatus(a, "已取消");
    }

    /**
     * Reward: short balance offers recharge (target screen), after a credit the reward is paid.
     * On a screen that reloads the order after a paid reward (reloads), the status is blanked
     * first and this returns only once that reload has written it again, so a later tap cannot
     * race it.
     */
    private void rewardShortThenPaid(Activity a, Class<?> rechargeScreen, boolean reloads) throws Exception {
        // The first reward of 5 is attempted with the balance at zero, which must bring up a
        // dialog offering to recharge.
        click(a.findViewById(R.id.reward));
        ((EditText) inDialog(R.id.reward_amount_et)).setText("5");
        click(inDialog(R.id.reward_confirm_btn));
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("充值"));
        // The recharge choice is found by its text among the dialog's touchable views and tapped.
        for (View v : touchables(dialog())) {
            if (v instanceof TextView && "充值".equals(((TextView) v).getText().toString())) {
                click(v);
            }
        }
        // Each screen sends a short balance to its own recharge screen, which is given as
        // rechargeScreen.
        assertEquals(rechargeScreen.getName(), nextStarted(a).getComponent().getClassName());

        // Crediting exactly 5 lets the second reward go through and brings the balance back to
        // zero, which the wait below accepts as either 0.00 or 0.
        server.credit(MOBILE, "5");
        TextView status = (TextView) a.findViewById(R.id.order_detail_status);
        if (reloads) {
            status.setText("");
        }
        click(a.findViewById(R.id.reward));
        // The second attempt picks the preset 5 button instead of typing an amount; the confirm
        // tap's click then turns the looper for both.
        inDialog(R.id.reward_5_btn).performClick();
        click(inDialog(R.id.reward_confirm_btn));
        // Polls the server's balance rather than the screen, because the reward payment completes
        // asynchronously.
        waitFor(() -> "0.00".equals(balance()) || "0".equals(balance()));
        if (reloads) {
            waitFor(() -> status.length() > 0);
        }
    }

    private static java.util.List<View> touchables(Dialog d) {
        return d.getWindow().getDecorView().getTouchables();
    }

    // ---- OrderDetailActivity / NurseOrderDetailActivity (MGCommonOrderDetailActivity) ----

    @Test
    public void nurseOrderUnpaidShowsPriceAndCountdownAndPays() throws Exception {
        login();
        // Booked with role 002 and service 002 and opened on the nurse screen; unpaid, it must
        // show a door fee of 120, its id, a full date-time and a running countdown.
        String id = book("002", "002", "d1002");
        Activity a = open(NurseOrderDetailActivity.class, "orderid", id).get();

        assertEquals("待付款", text(a, R.id.order_detail_status));
        assertEquals("¥120", text(a, R.id.order_door_fee));
        assertEquals(id, text(a, R.id.tv_order_id));
        assertTrue(text(a, R.id.tv_create_time), text(a, R.id.tv_create_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        remainCountsDown(a);

        // The right button of an unpaid order starts payment, with the order id and the price 120
        // as extras.
        click(a.findViewById(R.id.right_btn));
        Intent pay = nextStarted(a);
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("ORDERID"));
        assertEquals("120", pay.getStringExtra("payString"));
    }

    @Test
    public void nurseOrderCancelsWithAReasonAndRebooks() throws Exception {
        login();
        String id = book("002", "002", "d1002");
        Activity a = open(NurseOrderDetailActivity.class, "orderid", id).get();

        cancelWithReason(a, R.id.left_btn);
        // Status 3 on the server marks the cancellation, and the right button then offers to book
        // again.
        assertEquals("3", onServer(id).getOrderStatus());
        assertEquals("再次预约", text(a, R.id.right_btn));

        click(a.findViewById(R.id.right_btn));
        Intent again = nextStarted(a);
        // The rebooking intent carries the whole order entity, whose id must match the cancelled
        // one.
        assertEquals(id, ((MakeAppointmentDetailData.DataEntity) again.getSerializableExtra("fromOrder")).getUorderid());
    }

    @Test
    public void paidNurseOrderConfirmsAServiceAndRewardsTheNurse() throws Exception {
        login();
        String id = book("002", "002", "d1002");
        // Paying exactly 120 moves the order to waiting for service, and the paid amount shows
        // with two decimals.
        pay(id, "120");
        Activity a = open(NurseOrderDetailActivity.class, "orderid", id).get();
        assertEquals("待服务", text(a, R.id.order_detail_status));
        assertEquals("120.00元", text(a, R.id.actually_amount_tv));
        // In this state none of the left, center or right buttons has a label, so all three rows
        // must be hidden.
        for (int row : new int[]{R.id.left_ll, R.id.center_ll, R.id.right_ll}) {
            assertTrue("a button with no word shows", a.findViewById(row).getVisibility() != View.VISIBLE);
        }

        waitFor(() -> a.findViewById(R.id.confirm_btn).getVisibility() == View.VISIBLE);
        assertEquals("确认第1次服务", text(a, R.id.confirm_btn));
        click(a.findViewById(R.id.confirm_btn));
        confirmAlert();
        // After confirming, the server's serviceCount becomes 1 and the button then offers the
        // second confirmation.
        waitFor(() -> "1".equals(onServer(id).serviceCount));
        waitFor(() -> "确认第2次服务".equals(text(a, R.id.confirm_btn)));

        // The nurse screen recharges through RechargeTabActivity and reloads the order after a
        // paid reward.
        rewardShortThenPaid(a, RechargeTabActivity.class, true);
    }

    @Test
    public void doctorOrderFinishesThenOffersEvaluationCallChatRecordsAndProcess() throws Exception {
        login();
        // Adding a patient before booking makes book attach it, so the screen shows that patient's
        // name, sex, age and relation.
        AppClient.getInstance().addPatient(CaiboApp.getInstance().getCurrentAccount().userId, "0", "", "自己", "张老伯", "110101194501011230")
                .toBlocking().first();
        String id = book("001", "003", "d1001");
        pay(id, "0");
        Activity a = open(OrderDetailActivity.class, "orderid", id).get();
        // The age comes from ageBornOn, so the expected text stays correct whatever the current
        // date.
        assertEquals("张老伯  男  " + ageBornOn(1945, 1, 1) + "岁  自己", text(a, R.id.tv_user_orderforwho));
        // Confirming completion moves the order to awaiting evaluation, which the server records
        // as status 2.
        waitFor(() -> "确认已完成".equals(text(a, R.id.confirm_btn)));
        click(a.findViewById(R.id.confirm_btn));
        confirmAlert();
        waitStatus(a, "待评价");
        assertEquals("2", onServer(id).getOrderStatus());

        // The center button opens evaluation with the doctor id, the order id and the doctor's
        // name in the friendInfo bundle.
        click(a.findViewById(R.id.center_btn));
        Intent eval = nextStarted(a);
        assertEquals(EvaluationActivity.class.getName(), eval.getComponent().getClassName());
        Bundle friend = eval.getBundleExtra("friendInfo");
        assertEquals("d1001", friend.getString("userId"));
        assertEquals(id, friend.getString("orderId"));
        assertEquals("王明", friend.getString("userName"));

        click(a.findViewById(R.id.left_btn));
        assertEquals(ServiceProductionActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Both the dial icon and the hotline row open a dialog that shows the hotline number.
        click(a.findViewById(R.id.img_dail));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("4000-000-000"));
        click(a.findViewById(R.id.hotline_rl));
        assertTrue(texts(dialog().getWindow().getDecorView()).toString().contains("4000"));

        click(a.findViewById(R.id.serview_numbers_rl));
        Intent records = nextStarted(a);
        assertEquals(NurseServiceRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(id, records.getStringExtra("orderid"));

        // The chat row stores the doctor as the current nurse in CaiboSetting, then reports in a
        // toast that chat is unavailable.
        click(a.findViewById(R.id.sixin_Ll));
        assertEquals("d1001", CaiboSetting.getNurse(a).getUserId());
        assertEquals("聊天服务不可用：王明", lastToast());
    }

    @Test
    public void doctorOrderFollowsTheServerOnRefreshAndEvents() throws Exception {
        login();
        String id = book("001", "003", "d1001");
        // A second order is booked so that an event can later switch the open screen to it.
        String other = book("001", "003", "d1001");
        ActivityController<OrderDetailActivity> c = open(OrderDetailActivity.class, "orderid", id);
        Activity a = c.get();
        assertEquals("待付款", text(a, R.id.order_detail_status));

        // The order is cancelled on the server only; the pull refresh must fetch the change and
        // show it.
        AppClient.getInstance().cancelOrder("", id, "").toBlocking().first();
        pull(a);
        waitStatus(a, "已取消");

        pay(other, "0");
        // The event names the second order with a .0 suffix; after pause and resume the screen
        // must show that order, now paid.
        EventBus.getDefault().post(new MGOrderDetailEvent(other + ".0"));
        c.pause().resume();
        waitStatus(a, "待服务");
        assertEquals(other, text(a, R.id.tv_order_id));

        AppClient.getInstance().cancelOrder("", other, "").toBlocking().first();
        // An UpdateMessageEvent must make the screen reload the order it shows, which is now
        // cancelled on the server.
        EventBus.getDefault().post(new UpdateMessageEvent(999));
        waitStatus(a, "已取消");
    }

    // ---- HomeEtOrderDetailsActivity ----

    @Test
    public void homeOrderUnpaidShowsCountdownPaysAndCancels() throws Exception {
        login();
        // Role 001 with service 004 opens on the home screen, which reads its order id under
        // orderId and prices the order at 200.
        String id = book("001", "004", "d1001");
        Activity a = open(HomeEtOrderDetailsActivity.class, "orderId", id).get();
        assertEquals("待付款", text(a, R.id.order_detail_status));
        assertEquals("订单编号：" + id, text(a, R.id.tv_order_id));
        remainCountsDown(a);

        click(a.findViewById(R.id.right_btn));
        Intent pay = nextStarted(a);
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("200", pay.getStringExtra("payString"));
        assertEquals("004", pay.getStringExtra("serviceCode"));

        // The second listed reason must be what the server stored as cancelInfo.
        cancelWithReason(a, R.id.left_btn);
        assertEquals("预约信息填写错误", onServer(id).cancelInfo);
    }

    @Test
    public void paidHomeOrderFinishesRewardsAndRebooks() throws Exception {
        login();
        String id = book("001", "004", "d1001");
        pay(id, "200");
        Activity a = open(HomeEtOrderDetailsActivity.class, "orderId", id).get();
        assertEquals("待服务", text(a, R.id.order_detail_status));

        // payReward only hides its progress dialog: no reload follows a paid reward here.
        rewardShortThenPaid(a, RechargeActivity.class, false);

        click(a.findViewById(R.id.order_detail_sixin_ll));
        assertEquals("d1001", CaiboSetting.getNurse(a).getUserId());
        click(a.findViewById(R.id.service_number_rl));
        assertEquals(NurseServiceRecordActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // On a paid home order, confirming completion shows the served status and sets server
        // status 2.
        assertEquals("确认已完成", text(a, R.id.confirm_btn));
        click(a.findViewById(R.id.confirm_btn));
        confirmAlert();
        waitStatus(a, "已服务");
        assertEquals("2", onServer(id).getOrderStatus());

        // The rebooking label may appear after the status has changed, so the test waits for it
        // before tapping.
        waitFor(() -> "再次预约".equals(text(a, R.id.right_btn)));
        click(a.findViewById(R.id.right_btn));
        Intent again = nextStarted(a);
        assertEquals(HomeETWriteInfoActivity.class.getName(), again.getComponent().getClassName());
        assertNotNull(again.getSerializableExtra("fromOrder"));
    }

    @Test
    public void homeOrderFollowsTheServerOnRefreshAndEvents() throws Exception {
        login();
        String id = book("001", "004", "d1001");
        Activity a = open(HomeEtOrderDetailsActivity.class, "orderId", id).get();
        // Paying after the screen has loaded leaves it showing unpaid until the pull refresh
        // fetches the new status.
        pay(id, "0");
        pull(a);
        waitStatus(a, "待服务");
        AppClient.getInstance().cancelOrder("", id, "").toBlocking().first();
        EventBus.getDefault().post(new UpdateMessageEvent(999));
        waitStatus(a, "已取消");
    }

    // ---- TzMedicallyExamineOrderDetailsActivity ----

    @Test
    public void checkupOrderUnpaidShowsCountdownPaysAndCancels() throws Exception {
        login();
        // Role 011 with no doctor opens on the checkup screen; its payment intent carries the
        // order id and service code 002.
        String id = book("011", "002", "");
        Activity a = open(TzMedicallyExamineOrderDetailsActivity.class, "orderid", id).get();
        assertEquals("待付款", text(a, R.id.order_detail_status));
        remainCountsDown(a);

        click(a.findViewById(R.id.right_btn));
        Intent pay = nextStarted(a);
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("ORDERID"));
        assertEquals("002", pay.getStringExtra("serviceCode"));

        cancelWithReason(a, R.id.left_btn);
        assertEquals("3", onServer(id).getOrderStatus());
    }

    @Test
    public void paidCheckupOrderRewardsAndConfirmsServed() throws Exception {
        login();
        String id = book("011", "002", "d1001");
        pay(id, "0");
        Activity a = open(TzMedicallyExamineOrderDetailsActivity.class, "orderId", id).get();
        assertEquals("待服务", text(a, R.id.order_detail_status));

        // The checkup screen recharges through RechargeActivity and reloads the order after a paid
        // reward.
        rewardShortThenPaid(a, RechargeActivity.class, true);

        // Confirming marks the order served, shown on screen and stored on the server as status 2.
        assertEquals("确认已服务", text(a, R.id.confirm_btn));
        click(a.findViewById(R.id.confirm_btn));
        confirmAlert();
        waitStatus(a, "已服务");
        assertEquals("2", onServer(id).getOrderStatus());
    }

    // ---- share (MGCommonOrderDetailActivity captures the screen, Tz builds its dialog in ExamOrderShareDialogShow) ----

    @Test
    public void shareOpensTheShareDialogAndWeChatStandInAnswers() throws Exception {
        login();
        Activity doctor = open(OrderDetailActivity.class, "orderid", book("001", "003", "d1001")).get();
        String checkupId = book("011", "002", "");
        ActivityController<TzMedicallyExamineOrderDetailsActivity> tz = open(TzMedicallyExamineOrderDetailsActivity.class, "orderid", checkupId);
        Activity checkup = tz.get();
        for (Activity a : Arrays.asList(doctor, checkup)) {
            click(a.findViewById(R.id.tv_share));
            // Lets 200 ms of looper time pass after the share tap before waiting for the dialog
            // with its WeChat friends option.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            waitFor(() -> dialog() != null && dialog().isShowing() && inDialog(R.id.wxfriend_share_tv) != null);
            click(inDialog(R.id.wxfriend_share_tv));
            // With WeChat not installed, the tap must show a toast and close the dialog on both
            // screens.
            assertEquals("未安装微信", lastToast());
            assertTrue(!dialog().isShowing());
        }

        // A finished share sets the flag (WeChat's answer; the stand-in never shares): back on the checkup
        // screen its share record, under the share id the screen fetched, reaches the server.
        CaiboSetting.putBoolean(checkup, "iscreatesharedialog", true);
        // Resuming the checkup screen makes it check the flag; the wait passes once the screen
        // clears it, and a dialog must then be showing.
        tz.pause().resume();
        waitFor(() -> !CaiboSetting.getBoolean(checkup, "iscreatesharedialog", false));
        assertTrue(dialog().isShowing());
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        assertEquals("2", AppClient.getInstance().addShareRecord(userId, "", "", "0", "0", "", "10", "", checkupId)
                .toBlocking().first().getData());
    }

    // ---- leaving an unpaid order, a remote voice clip ----

    @Test
    public void leavingAnUnpaidOrderStopsItsCountdown() throws Exception {
        login();
        ActivityController<?> nurse = open(NurseOrderDetailActivity.class, "orderid", book("002", "002", "d1002"));
        ActivityController<?> home = open(HomeEtOrderDetailsActivity.class, "orderId", book("001", "004", "d1001"));
        // On both screens with a countdown, destroying the screen must freeze the remaining time,
        // so the text is unchanged three looper seconds later.
        for (ActivityController<?> c : Arrays.asList(nurse, home)) {
            Activity a = (Activity) c.get();
            waitFor(() -> text(a, R.id.remain_time_tv).matches("(29|30):\\d\\d"));
            c.pause().stop().destroy();
            String left = text(a, R.id.remain_time_tv);
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(left, text(a, R.id.remain_time_tv));
        }
    }

    @Test
    public void aRemoteVoiceClipLoadsWithoutHoldingTheScreen() throws Exception {
        login();
        // The clip's address points at the test server's port, and book stores it as the order's
        // first voice clip.
        String url = "http://127.0.0.1:" + server.port() + "/files/voice1.amr";
        Activity a = open(NurseOrderDetailActivity.class, "orderid", book("002", "002", "d1002", url)).get();
        // MediaInfo(3000, 5000) describes a three-second clip whose preparation takes five seconds
        // of clock time.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(a,
                android.net.Uri.parse(url)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 5000));
        List<android.media.MediaPlayer> players = new java.util.ArrayList<>();
        // Collects every MediaPlayer created from here on, so the one made by the tap can be
        // checked.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        android.view.ViewGroup rows = (android.view.ViewGroup) a.findViewById(R.id.voice_content_ll);
        // One voice row is shown per clip, and this order has one.
        assertEquals(1, rows.getChildCount());

        long tapped = android.os.SystemClock.uptimeMillis();
        rows.getChildAt(0).findViewById(R.id.voice_length_tv).performClick();
        // Less than 5000 ms may pass during the tap, so the five-second preparation must not run
        // inside it.
        assertTrue("the tap waited for the download", android.os.SystemClock.uptimeMillis() - tapped < 5000);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // After five seconds of looper time the preparation has finished, and the first player
        // created must be playing.
        assertTrue(players.get(0).isPlaying());
    }
}
