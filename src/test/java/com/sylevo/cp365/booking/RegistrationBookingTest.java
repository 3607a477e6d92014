/*
 * Tests the registration booking form and the registration order screen against the local server.
 * The form test opens the form from the home page and ticks an extra service to show and hide the
 * receiver block. The order tests create an order directly with saveSubscribeOrder and open
 * MGRegistrationOrderActivity on its id. They move the order through its states with server calls
 * (server.credit, payOrderByBalance, server.grab), each followed by pause and resume so the screen
 * shows the new state before the test waits for it.
 */
package com.sylevo.cp365.booking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.EvaluationActivity;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registration booking (AppointmentRegistrationActivity) and the registration order (MGRegistrationOrderActivity). */
public class RegistrationBookingTest extends BookingBase {

    @Test
    public void registrationShowsTheFeeAndAsksForAReceiverWithOtherServices() throws Exception {
        signInWithAddressAndPatient("13800000301");
        AppointmentRegistrationActivity form = bookHotService("预约挂号", AppointmentRegistrationActivity.class);
        // The fee range arrives asynchronously, so its text marks that the form has loaded.
        waitFor(() -> text(form, R.id.tv_gh_fee_price).equals("￥200-300"));
        assertEquals("服务费参考范围 (不含挂号费)", text(form, R.id.tv_gh_fee));
        assertEquals(View.GONE, form.findViewById(R.id.ll_address_info).getVisibility());

        LinearLayout services = (LinearLayout) form.findViewById(R.id.ll_other_service);
        assertEquals(2, services.getChildCount());
        CheckBox first = (CheckBox) services.getChildAt(0).findViewById(R.id.cb_other_service);
        // Ticking an extra service shows the receiver block, filled from the seeded patient and
        // address. Unticking hides it again.
        tap(first);
        waitFor(() -> text(form, R.id.tv_reciever_name).equals("张三"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_address_info).getVisibility());
        assertEquals("北京市 朝阳区 建国路 1号", text(form, R.id.tv_reciever_address));
        tap(first);
        assertEquals(View.GONE, form.findViewById(R.id.ll_address_info).getVisibility());
    }

    String saveRegistration(String mobile) throws Exception {
        String saved = api("saveSubscribeOrder", "userId", uid(), "userName", mobile, "roleType", "003",
                "service", "000", "price", "50", "description", "挂号", "address", "北京市", "cityCode", "131");
        // Cuts the order id out of the JSON text with a regex. If no orderId is present,
        // replaceAll answers the text unchanged. Because . does not match a line break, this
        // expects the response on one line.
        return saved.replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
    }

    static Intent open(String orderId) {
        // The extra key is all lower case ("orderid").
        return new Intent(RuntimeEnvironment.getApplication(), MGRegistrationOrderActivity.class).putExtra("orderid", orderId);
    }

    @Test
    public void registrationOrderGoesFromPaymentThroughGrabToEvaluation() throws Exception {
        signIn("13800000303");
        String orderId = saveRegistration("13800000303");
        ActivityController<MGRegistrationOrderActivity> c = Robolectric.buildActivity(MGRegistrationOrderActivity.class, open(orderId)).setup();
        MGRegistrationOrderActivity order = c.get();
        waitFor(() -> text(order, R.id.order_detail_status).equals("待付款"));
        assertEquals("支付剩余时间 ", text(order, R.id.remain_time_tip_tv));
        // The payment countdown reads mm:ss with 29 or 30 minutes left right after the order was
        // saved.
        assertTrue(text(order, R.id.time_clone), text(order, R.id.time_clone).matches("(29|30):\\d\\d"));
        assertEquals("去支付", text(order, R.id.confirm_btn));

        // The balance is credited first so that paying 50 from it can succeed.
        server.credit("13800000303", "50");
        api("payOrderByBalance", "orderId", orderId, "userId", uid(), "amount", "50", "voucherId", "");
        // Pause and resume make the screen show the new status, which the next wait depends on.
        c.pause().resume();
        waitFor(() -> text(order, R.id.order_detail_status).equals("待抢约"));
        assertEquals("抢约剩余时间 ", text(order, R.id.remain_time_tip_tv));
        assertEquals(View.VISIBLE, order.findViewById(R.id.time_clone).getVisibility());
        // While the order awaits a grab, the server refuses a status change, and its answer
        // contains the refusal text.
        assertTrue(api("updateOrderStatus", "userId", uid(), "orderId", orderId, "status", "1").contains("不能修改"));

        assertTrue(server.grab(orderId));
        c.pause().resume();
        waitFor(() -> text(order, R.id.order_detail_status).equals("待服务"));
        assertEquals(View.GONE, order.findViewById(R.id.time_clone).getVisibility());
        tap(order.findViewById(R.id.btn_confirm));
        // Confirming service opens an AlertDialog, and only its positive button moves the order
        // on.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> text(order, R.id.order_detail_status).equals("待评价"));
        assertEquals("评价", text(order, R.id.confirm_btn));
        tap(order.findViewById(R.id.btn_confirm));
        // On an order awaiting evaluation, the same button starts the evaluation screen.
        assertTrue(started(order, EvaluationActivity.class));
    }

    @Test
    public void registrationOrderIsShownAndCancelled() throws Exception {
        signIn("13800000302");
        String orderId = saveRegistration("13800000302");
        MGRegistrationOrderActivity order = Robolectric.buildActivity(MGRegistrationOrderActivity.class, open(orderId)).setup().get();
        waitFor(() -> text(order, R.id.order_detail_status).equals("待付款"));
        assertEquals("预约号 " + orderId, text(order, R.id.tv_order_id));

        tap(order.findViewById(R.id.tv_cancle_order));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's submit button confirms the cancel. The success toast appears only after the
        // server answers, hence the wait.
        dialog.findViewById(R.id.cancel_submit_btn).performClick();
        waitFor(() -> "操作成功".equals(lastToast()));
        String detail = api("getOrderDetail", "orderId", orderId, "type", "0");
        // The stored status after cancelling is "3".
        assertTrue(detail, detail.contains("\"orderStatus\":\"3\""));
    }

    @Test
    public void paymentCountdownStaysShownWhenAMessageRedrawsTheOrder() throws Exception {
        signIn("13800000304");
        String orderId = saveRegistration("13800000304");
        MGRegistrationOrderActivity order = Robolectric.buildActivity(MGRegistrationOrderActivity.class, open(orderId)).setup().get();
        waitFor(() -> text(order, R.id.order_detail_status).equals("待付款")
                && order.findViewById(R.id.time_clone).getVisibility() == View.VISIBLE);
        // A message about another matter redraws the order from getOrderDetail/3 alone.
        ((TextView) order.findViewById(R.id.tv_order_id)).setText("");
        // Posting on the default EventBus triggers the redraw that the comment above describes.
        EventBus.getDefault().post(new UpdateMessageEvent(1));
        waitFor(() -> text(order, R.id.tv_order_id).length() > 0);
        // After the redraw the payment countdown must still be visible and still run from 29 or 30
        // minutes.
        assertEquals(View.VISIBLE, order.findViewById(R.id.time_clone).getVisibility());
        assertTrue(text(order, R.id.time_clone), text(order, R.id.time_clone).matches("(29|30):\\d\\d"));
    }
}
