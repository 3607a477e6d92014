package com.sylevo.cp365.booking;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registration booking (AppointmentRegistrationActivity) and the registration order (MGRegistrationOrderActivity). */
public class RegistrationBookingTest extends BookingBase {

    @Test
    public void registrationShowsTheFeeAndAsksForAReceiverWithOtherServices() throws Exception {
        signInWithAddressAndPatient("13800000301");
        AppointmentRegistrationActivity form = bookHotService("预约挂号", AppointmentRegistrationActivity.class);
        waitFor(() -> text(form, R.id.tv_gh_fee_price).equals("￥200-300"));
        assertEquals("服务费参考范围 (不含挂号费)", text(form, R.id.tv_gh_fee));
        assertEquals(View.GONE, form.findViewById(R.id.ll_address_info).getVisibility());

        LinearLayout services = (LinearLayout) form.findViewById(R.id.ll_other_service);
        assertEquals(2, services.getChildCount());
        CheckBox first = (CheckBox) services.getChildAt(0).findViewById(R.id.cb_other_service);
        tap(first);
        waitFor(() -> text(form, R.id.tv_reciever_name).equals("张三"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_address_info).getVisibility());
        assertEquals("北京市 朝阳区 建国路 1号", text(form, R.id.tv_reciever_address));
        tap(first);
        assertEquals(View.GONE, form.findViewById(R.id.ll_address_info).getVisibility());
    }

    @Test
    public void registrationOrderIsShownAndCancelled() throws Exception {
        signIn("13800000302");
        String saved = api("saveSubscribeOrder", "userId", uid(), "userName", "13800000302", "roleType", "003",
                "service", "000", "price", "50", "description", "挂号", "address", "北京市", "cityCode", "131");
        String orderId = saved.replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MGRegistrationOrderActivity.class).putExtra("orderid", orderId);
        MGRegistrationOrderActivity order = Robolectric.buildActivity(MGRegistrationOrderActivity.class, open).setup().get();
        waitFor(() -> text(order, R.id.order_detail_status).equals("待抢约"));
        assertEquals("预约号 " + orderId, text(order, R.id.tv_order_id));

        tap(order.findViewById(R.id.tv_cancle_order));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_submit_btn).performClick();
        waitFor(() -> "操作成功".equals(lastToast()));
        String detail = api("getOrderDetail", "orderId", orderId, "type", "0");
        assertTrue(detail, detail.contains("\"orderStatus\":\"3\""));
    }
}
