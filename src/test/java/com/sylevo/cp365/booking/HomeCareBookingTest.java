/*
 * Drives the home-care booking form end to end. Each test signs in under its own mobile number,
 * seeds data through the server API and opens the form from the home page or from a hand-built
 * intent. It then fills the form with the same screen hand-offs a user makes, submits, and reads
 * the created order back through getOrderDetail to check what was stored. The tests cover the
 * refusal toast for each missing field, picking or adding an address and patient, the package
 * wheel, and voice clips (recorded with simulated touches, played through ShadowMediaPlayer,
 * deleted, and sent during a failed upload). They also cover the insurance links and opening the
 * form from a service item or an earlier order.
 */
package com.sylevo.cp365.booking;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.ui.activity.HomeETWriteInfoActivity;
import com.sylevo.cp365.ui.activity.InsertAddressActivity;
import com.sylevo.cp365.ui.activity.MyAddressListActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.ui.activity.PatientInformationSetActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home-care booking (HomeETWriteInfoActivity): address, patient, package, description, voice, submit. */
public class HomeCareBookingTest extends BookingBase {

    /** Submits and answers the order id the payment screen was opened with. */
    String submitToPayment(Activity form) throws Exception {
        tap(form.findViewById(R.id.next_btn));
        // The order id reaches the test only as the ORDERID extra of the payment screen's intent.
        return awaitStart(form, OrderPaymentActivity.class).getStringExtra("ORDERID");
    }

    HomeETWriteInfoActivity readyForm(String mobile) throws Exception {
        signInWithAddressAndPatient(mobile);
        HomeETWriteInfoActivity form = bookHotService("居家护理", HomeETWriteInfoActivity.class);
        // The seeded address loads asynchronously, so the form counts as ready only once its
        // street shows.
        waitFor(() -> text(form, R.id.my_address_detail).contains("建国路"));
        return form;
    }

    @Test
    public void hotServiceBookingIsRefusedOnceThenReachesPayment() throws Exception {
        HomeETWriteInfoActivity form = readyForm("13800000101");
        assertEquals("居家护理", form.getSupportActionBar().getTitle());
        // The address is already loaded, so the first field the submit checks and refuses is the
        // package.
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请选择预约套餐", lastToast());

        pickPackage(form, "pricePopup");
        // Confirming the unturned wheel picks the first package, priced at 200. The order check
        // below relies on that price.
        assertEquals("200元/次/个月", text(form, R.id.tv_appointment_number));
        assertEquals("单次", text(form, R.id.tv_appointment_content));

        pickPatient(form, "张三");
        // The age comes from ageBornOn at run time so the expected text does not go stale as years
        // pass.
        assertEquals("自己 张三 男 " + ageBornOn(1949, 12, 31) + "岁", text(form, R.id.patient_tv_who));

        ((TextView) form.findViewById(R.id.text_et)).setText("术后伤口护理");
        String orderId = submitToPayment(form);
        String order = api("getOrderDetail", "orderId", orderId, "type", "0");
        // The order text is the assertion message, so a failure shows the whole stored order.
        assertTrue(order, order.contains("术后伤口护理") && order.contains("\"orderMoney\":\"200\""));
    }

    @Test
    public void addressComesFromANewOneAndFromTheList() throws Exception {
        signIn("13800000102");
        HomeETWriteInfoActivity form = bookHotService("居家护理", HomeETWriteInfoActivity.class);
        // A user with no address gets an empty address line, and tapping it opens the insert
        // screen instead of the list.
        assertEquals("", text(form, R.id.my_address_detail));
        tap(form.findViewById(R.id.my_address_ll));
        Activity insert = follow(form, InsertAddressActivity.class);
        ((TextView) insert.findViewById(R.id.insertaddress_et_username)).setText("李四");
        ((TextView) insert.findViewById(R.id.insertaddress_et_phone)).setText("13800000102");
        ((TextView) insert.findViewById(R.id.insertaddress_et_address)).setText("北京市 海淀区 中关村");
        ((TextView) insert.findViewById(R.id.insertaddress_et_doorplate)).setText("2号");
        tap(insert.findViewById(R.id.insertaddress_btn_save));
        pickBack(form, insert);
        // The form joins address and doorplate with a space.
        waitFor(() -> text(form, R.id.my_address_detail).equals("北京市 海淀区 中关村 2号"));

        // Added after the form opened, so only a fresh list screen can show it.
        api("addAddress", "userId", uid(), "address", "北京市 西城区 金融街", "doorplate", "9号", "userName", "李四",
                "gender", "0", "phone", "13800000102");
        tap(form.findViewById(R.id.my_address_ll));
        Activity list = follow(form, MyAddressListActivity.class);
        // The list row joins address and doorplate without a space, unlike the form.
        waitFor(() -> withText(list, "北京市 西城区 金融街9号") != null);
        tap(up(withText(list, "北京市 西城区 金融街9号"), R.id.content_rl));
        pickBack(form, list);
        assertEquals("北京市 西城区 金融街9号", text(form, R.id.my_address_detail));
    }

    @Test
    public void patientIsAddedWhenTheListGivesNone() throws Exception {
        signIn("13800000103");
        api("addAddress", "userId", uid(), "address", "北京市 朝阳区 建国路", "doorplate", "1号", "userName", "王五",
                "gender", "0", "phone", "13800000103");
        HomeETWriteInfoActivity form = bookHotService("居家护理", HomeETWriteInfoActivity.class);
        waitFor(() -> text(form, R.id.my_address_detail).contains("建国路"));
        tap(form.findViewById(R.id.patient_information_rl));
        Activity list = follow(form, MyAddressListActivity.class);
        // Leaving the list without a pick stands for an empty patient list. The second tap then
        // opens the add-patient screen instead.
        list.finish();
        pickBack(form, list);

        tap(form.findViewById(R.id.patient_information_rl));
        Activity add = follow(form, PatientInformationSetActivity.class);
        ((TextView) add.findViewById(R.id.patient_info_name_et)).setText("王五");
        ((TextView) add.findViewById(R.id.patient_info_idcard_et)).setText("11010519491231002X");
        // On this screen delete_btn is the button that saves the new patient and finishes with it.
        tap(add.findViewById(R.id.delete_btn));
        pickBack(form, add);
        waitFor(() -> text(form, R.id.patient_tv_who).contains("王五"));
    }

    static void touch(View v, int action) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Arguments are downTime, eventTime, action, x, y and metaState, and the point is the
        // view's top-left corner on screen.
        MotionEvent e = MotionEvent.obtain(0, 0, action, at[0], at[1], 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the MotionEvent pool once dispatch is done.
        e.recycle();
    }

    /** Presses the record button for two seconds, as a user holds it. */
    static void record(Activity form) {
        View button = form.findViewById(R.id.inquiryvoice_btn);
        touch(button, MotionEvent.ACTION_DOWN);
        // Holds for 2100 ms of looper time, just past two seconds, so each clip measures 2
        // seconds, as the "2" asserted below shows.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
    }

    static void voiceMode(Activity form) {
        tap(form.findViewById(R.id.voice_rbtn));
        // Advances 300 ms of looper time so anything the switch posts with a delay has run before
        // recording starts.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    static List<VoiceUrlAndLong> clips(Activity form) throws Exception {
        // Reads the form's private clip list. The unchecked cast holds only while voiceRecords is
        // a List of VoiceUrlAndLong.
        return (List<VoiceUrlAndLong>) field(form, "voiceRecords");
    }

    @Test
    public void voiceClipsAreRecordedPlayedDeletedAndSentWithTheOrder() throws Exception {
        HomeETWriteInfoActivity form = readyForm("13800000104");
        pickPackage(form, "pricePopup");
        pickPatient(form, "张三");

        voiceMode(form);
        // Five recordings against a limit of four: the fifth is refused with the toast, and four
        // rows remain.
        for (int i = 0; i < 5; i++) {
            record(form);
        }
        assertEquals("最多4条语音消息!", lastToast());
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.voice_content_ll);
        assertEquals(4, rows.getChildCount());
        // Row labels count from 1, so the fourth row reads 语音4.
        assertEquals("语音4", ((TextView) rows.getChildAt(3).findViewById(R.id.voice_left_tv)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.voice_num_tv)).getText().toString());

        final List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates so the test can check the one the first tap
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (VoiceUrlAndLong clip : clips(form)) {
            // Writes three bytes at each clip path so the file exists for the player and for the
            // upload at submit.
            FileOutputStream out = new FileOutputStream(clip.url);
            out.write(new byte[]{1, 2, 3});
            out.close();
            // Registers a 2000 ms clip for each path, because ShadowMediaPlayer needs media info
            // for a data source before it can play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip.url)),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        tap(rows.getChildAt(0).findViewById(R.id.voice_length_tv));
        assertTrue(players.get(0).isPlaying());

        // The url is read before the delete, since removing row 1 shifts the clips after it.
        String deleted = clips(form).get(1).url;
        tap(rows.getChildAt(1).findViewById(R.id.voice_right_delete_tv));
        assertEquals(3, rows.getChildCount());

        String orderId = submitToPayment(form);
        String order = api("getOrderDetail", "orderId", orderId, "type", "0");
        // voiceInfo joins clip urls with '|', escaped because split takes a regex. Three urls
        // remain after one of four was deleted. An empty voiceInfo would split to one empty
        // element, not zero.
        String[] voices = new JsonParser().parse(order).getAsJsonObject().getAsJsonObject("data").get("voiceInfo").getAsString().split("\\|");
        assertEquals(order, 3, voices.length);
        assertFalse(order, order.contains(new File(deleted).getName()));
    }

    @Test
    public void aFailedUploadStillSendsTheOrderAndSaysSo() throws Exception {
        HomeETWriteInfoActivity form = readyForm("13800000105");
        pickPackage(form, "pricePopup");
        pickPatient(form, "张三");
        voiceMode(form);
        record(form);
        // The upload goes out while the network is down (a closed port); it is back for the order.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        CaiboSetting.putString(form, "server_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        // performClick runs without idling the looper. The upload must read server_url during the
        // click itself, and restoring the setting before the looper turns lets the later order
        // request reach the server.
        form.findViewById(R.id.next_btn).performClick();
        CaiboSetting.putString(form, "server_url", "http://127.0.0.1:" + server.port() + "/");
        String orderId = awaitStart(form, OrderPaymentActivity.class).getStringExtra("ORDERID");
        assertEquals("网络异常，请稍后重试", lastToast());
        // The order is still created, with an empty voiceInfo.
        assertTrue(api("getOrderDetail", "orderId", orderId, "type", "0").contains("\"voiceInfo\":\"\""));
    }

    @Test
    public void insuranceLinksOpenTheirPages() throws Exception {
        HomeETWriteInfoActivity form = readyForm("13800000106");
        TextView links = (TextView) form.findViewById(R.id.infusion_toubao_tv);
        // The link text carries exactly two clickable spans. onClick is called on each directly,
        // without any touch.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            span.onClick(links);
            // Each span must start the web page screen with an http(s) h5_url.
            Intent page = awaitStart(form, ServiceProductionActivity.class);
            assertTrue(page.getStringExtra("h5_url").startsWith("http"));
        }
    }

    @Test
    public void opensWithAServiceItemAndFromAnOrder() throws Exception {
        signIn("13800000107");
        Intent item = new Intent(RuntimeEnvironment.getApplication(), HomeETWriteInfoActivity.class);
        // Gson's fromJson(String) parses leniently, which is what allows the unquoted names and
        // single quotes here.
        item.putExtra("serviceItem", new Gson().fromJson(
                "{code:'004001',roleCode:'001',serviceCode:'004',subServiceCode:'',name:'居家护理'}", ServiceItemData.ServiceItem.class));
        item.putExtra("Service", "004");
        HomeETWriteInfoActivity a = Robolectric.buildActivity(HomeETWriteInfoActivity.class, item).setup().get();
        settle();
        // Opened with a service item, the title is taken from the item's name.
        assertEquals("居家护理", a.getSupportActionBar().getTitle());

        Intent again = new Intent(RuntimeEnvironment.getApplication(), HomeETWriteInfoActivity.class);
        again.putExtra("fromOrder", new Gson().fromJson(
                "{roleType:'001',serviceCode:'004',subServiceCode:'',subService:'再次护理'}", MakeAppointmentDetailData.DataEntity.class));
        HomeETWriteInfoActivity b = Robolectric.buildActivity(HomeETWriteInfoActivity.class, again).setup().get();
        settle();
        // Opened from an earlier order, the title is taken from the order's subService.
        assertEquals("再次护理", b.getSupportActionBar().getTitle());
    }

    @Test
    public void submitRefusesEachMissingField() throws Exception {
        signIn("13800000108");
        HomeETWriteInfoActivity form = bookHotService("居家护理", HomeETWriteInfoActivity.class);
        settle();
        // Without an address the submit refuses first. Tapping the patient row or the package then
        // gives the same "choose an address first" toast.
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请输入地址", lastToast());
        tap(form.findViewById(R.id.patient_information_rl));
        assertEquals("请先选择服务地址", lastToast());
        tap(form.findViewById(R.id.service_tv_number));
        assertEquals("请先选择服务地址", lastToast());

        api("addAddress", "userId", uid(), "address", "北京市 朝阳区 建国路", "doorplate", "1号", "userName", "赵六",
                "gender", "0", "phone", "13800000108");
        api("addPatient", "userId", uid(), "sex", "1", "age", "", "relationship", "母亲", "realName", "钱七",
                "idCardNo", "11010519491231002X");
        // A fresh form, because only a newly opened form loads the address seeded just above.
        HomeETWriteInfoActivity ready = bookHotService("居家护理", HomeETWriteInfoActivity.class);
        waitFor(() -> text(ready, R.id.my_address_detail).contains("建国路"));
        pickPackage(ready, "pricePopup");
        tap(ready.findViewById(R.id.next_btn));
        // With address and package set, the next refusal is for the missing patient, then for the
        // missing description.
        assertEquals("未填写患者信息", lastToast());
        pickPatient(ready, "钱七");
        tap(ready.findViewById(R.id.next_btn));
        assertEquals("请填写需求描述", lastToast());
        ((TextView) ready.findViewById(R.id.text_et)).setText("描述");
        // In voice mode the typed text no longer counts, and with no clips recorded the submit is
        // refused again.
        voiceMode(ready);
        tap(ready.findViewById(R.id.next_btn));
        assertEquals("请填写需求描述", lastToast());
        settle();
        // started drains every pending start, so this also proves that no earlier submit reached
        // payment.
        assertFalse(started(ready, OrderPaymentActivity.class));
    }

    @Test
    public void aPackageTurnedToButNotConfirmedIsNotBooked() throws Exception {
        signInWithAddressAndPatient("13800000109");
        Intent item = new Intent(RuntimeEnvironment.getApplication(), HomeETWriteInfoActivity.class);
        item.putExtra("serviceItem", new Gson().fromJson(
                "{code:'002001',roleCode:'002',serviceCode:'002',subServiceCode:'',name:'打针输液'}", ServiceItemData.ServiceItem.class));
        item.putExtra("Service", "002");
        HomeETWriteInfoActivity form = Robolectric.buildActivity(HomeETWriteInfoActivity.class, item).setup().get();
        // The package popup is created only after the form loads, so picking earlier would read a
        // null field.
        waitFor(() -> field(form, "pricePopup") != null);
        pickPackage(form, "pricePopup");
        assertEquals("120元/次/个月", text(form, R.id.tv_appointment_number));

        tap(form.findViewById(R.id.service_tv_number));
        android.widget.PopupWindow popup = (android.widget.PopupWindow) field(form, "pricePopup");
        ((pickaddress.wheel.widget.views.WheelView) popup.getContentView().findViewById(R.id.wv_fee_selector)).setCurrentItem(1);
        tap(popup.getContentView().findViewById(R.id.ll_transparent));
        assertFalse(popup.isShowing());
        pickPatient(form, "张三");
        ((TextView) form.findViewById(R.id.text_et)).setText("打针");
        String order = api("getOrderDetail", "orderId", submitToPayment(form), "type", "0");
        // The stored price is still that of the confirmed first package.
        assertTrue(order, order.contains("\"orderMoney\":\"120\""));
    }

    @Test
    public void leavingTheAddressListWithoutAPickKeepsTheAddress() throws Exception {
        HomeETWriteInfoActivity form = readyForm("13800000110");
        tap(form.findViewById(R.id.my_address_ll));
        Activity list = follow(form, MyAddressListActivity.class);
        list.finish(); // its toolbar arrow
        pickBack(form, list);
        // The seeded address is shown again, with the space the form puts before the doorplate.
        waitFor(() -> text(form, R.id.my_address_detail).equals("北京市 朝阳区 建国路 1号"));
        tap(form.findViewById(R.id.my_address_ll));
        // A second tap still opens the list, so the address row was not left in a refused state.
        assertTrue(started(form, MyAddressListActivity.class));
    }
}
