/*
 * Walks the generic booking form through its checks, one missing field at a time, then completes
 * it and follows it to the doctor search. It also checks which form the activity factory opens for
 * each service code. Dialogs, picked photos and activity results are driven through Robolectric
 * shadows, and each Next tap is expected to report the first unmet requirement. The class runs in
 * Robolectric's native graphics mode, in which bitmap work is done by real graphics code.
 */
package com.sylevo.cp365.booking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.HomeETWriteInfoActivity;
import com.sylevo.cp365.ui.activity.MGBaseSubscribeActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.SearchMatchDoctorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Generic booking (MGBaseSubscribeActivity) and the factory that picks the form for a service. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscribeBookingTest extends BookingBase {

    /**
     * Gives each picked photo its own content Uri. JUnit builds a new instance for each test, so
     * the count starts at 0 in every test.
     */
    int photos;

    /** Picks a photo as the gallery would hand it back. */
    void addPhoto(Activity form) throws Exception {
        tap(form.findViewById(R.id.insert_pic_default));
        // Tapping the empty picture slot must start an ACTION_GET_CONTENT intent; taking it here
        // also removes it from the started-activity queue.
        Intent pick = nextStarted(form);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/" + (++photos));
        // Registers fixed image bytes for the Uri, so the form can read the photo through its
        // content resolver.
        Shadows.shadowOf(form.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")));
        // Returns the Uri as a successful pick; settle lets the form load the photo and update its
        // slots.
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        settle();
    }

    @Test
    public void hotServiceFormIsFilledAndNextOpensDoctorSearch() throws Exception {
        signInWithAddressAndPatient("13800000201");
        MGBaseSubscribeActivity form = bookHotService("打针输液", MGBaseSubscribeActivity.class);
        // The signed-in account's address arrives asynchronously, so the test waits until the form
        // shows it.
        waitFor(() -> text(form, R.id.my_address_detail).contains("建国路"));
        tap(form.findViewById(R.id.next_btn));
        // The Next checks run in a fixed order: address, time, package, patient, description. Each
        // tap reports the first one that is not met.
        assertEquals("请选择服务时间", lastToast());

        tap(form.findViewById(R.id.service_tv_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January, giving 2030-01-02. Confirming
        // the date opens the time picker.
        date.updateDate(2030, 0, 2);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hour.updateTime(10, 30);
        tap(hour.getButton(DialogInterface.BUTTON_POSITIVE));
        // The form shows minutes, but the order built from it carries seconds as ":00".
        assertEquals("2030-01-02 10:30", text(form, R.id.time));
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请选择预约套餐", lastToast());

        pickPackage(form, "feePopupWindow");
        assertEquals("120元/次/1/1次", text(form, R.id.tv_appointment_number));
        tap(form.findViewById(R.id.next_btn));
        assertEquals("未填写患者信息", lastToast());
        pickPatient(form, "张三");
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请填写需求描述", lastToast());

        addPhoto(form);
        addPhoto(form);
        // Two photos fill both slots. Deleting the first hides slot two while slot one stays
        // visible, so the remaining photo moves up; picture2 is null later for the same reason.
        assertEquals(View.VISIBLE, form.findViewById(R.id.insert_pic_fram_two).getVisibility());
        tap(form.findViewById(R.id.insert_pic_delete_one));
        assertEquals(View.GONE, form.findViewById(R.id.insert_pic_fram_two).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.insert_pic_fram_one).getVisibility());

        // The "yes" choice is sent as hasExperience "1".
        tap(form.findViewById(R.id.check_yes));
        ((TextView) form.findViewById(R.id.text_et)).setText("每天输液一次");
        tap(form.findViewById(R.id.next_btn));
        Intent search = awaitStart(form, SearchMatchDoctorActivity.class);
        OrderInfoData order = (OrderInfoData) search.getSerializableExtra("orderinfo");
        assertEquals("2030-01-02 10:30:00", order.getServiceTimeStart());
        assertEquals("120", order.getPrice());
        assertEquals("每天输液一次", order.getDescription());
        assertEquals("1", order.getHasExperience());
        // The photo is uploaded before Next completes, and the order carries the server's URL for
        // it, not the local Uri.
        assertTrue(order.getPicture1(), order.getPicture1().startsWith("http://127.0.0.1"));
        assertEquals(null, order.getPicture2());
        // The search screen is built from the same intent and must list both doctors the server
        // matches to this order.
        Activity match = Robolectric.buildActivity(SearchMatchDoctorActivity.class, search).setup().get();
        waitFor(() -> withText(match, "李芳") != null && withText(match, "赵敏") != null);
    }

    @Test
    public void withoutAnAddressNothingElseOpens() throws Exception {
        // This account has no address, so the time, package and patient steps all refuse with the
        // address message before anything else is checked.
        signIn("13800000202");
        MGBaseSubscribeActivity form = bookHotService("打针输液", MGBaseSubscribeActivity.class);
        settle();
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请选择服务地址", lastToast());
        tap(form.findViewById(R.id.service_tv_number));
        assertEquals("请先选择服务地址", lastToast());
        tap(form.findViewById(R.id.patient_information_rl));
        assertEquals("请先选择服务地址", lastToast());
    }

    @Test
    public void factoryOpensTheFormThatFitsTheServiceCode() throws Exception {
        signIn("13800000203");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pair is a roleCode and a firSvCode, matched by index with the expected form. For
        // example, 003/000 opens the registration form, and 001/004 opens HomeETWriteInfoActivity.
        String[][] cases = {{"003", "000"}, {"001", "004"}, {"001", "001"}, {"002", "002"}};
        Class<?>[] forms = {AppointmentRegistrationActivity.class, HomeETWriteInfoActivity.class,
                MGBaseSubscribeActivity.class, MGBaseSubscribeActivity.class};
        for (int i = 0; i < cases.length; i++) {
            // Gson's lenient parsing accepts the single-quoted JSON used to build each entity.
            MGMakeAppoimentActivityFactory.start(main, new Gson().fromJson("{serviceName:'s',roleCode:'" + cases[i][0]
                    + "',firSvCode:'" + cases[i][1] + "',scdSvCode:''}", HotServiceData.DataEntity.class));
            assertTrue(awaitStart(main, forms[i]).hasExtra("HotServiceItem"));
        }
        // The overload for an order-detail entity reads roleType and serviceCode. For 001/004 it
        // opens the same form, marked with "fromOrder" instead of "HotServiceItem".
        MGMakeAppoimentActivityFactory.start(main, new Gson().fromJson(
                "{roleType:'001',serviceCode:'004',subServiceCode:''}", MakeAppointmentDetailData.DataEntity.class));
        assertTrue(awaitStart(main, HomeETWriteInfoActivity.class).hasExtra("fromOrder"));
    }
}
