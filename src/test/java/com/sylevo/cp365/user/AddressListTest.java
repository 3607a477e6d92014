/*
 * Tests the address list screen against the test server. Entries are made either with direct api
 * calls or through the insert screen. The list's rows, the server's getAddressList answer and the
 * result intent the list hands back are then compared. open() must run first in each test, because
 * it sets the list and rows fields that later steps read.
 */
package com.sylevo.cp365.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.InsertAddressActivity;
import com.sylevo.cp365.ui.activity.MyAddressListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressListTest extends UserTestBase {

    /**
     * The controller is kept so a test can pause and resume the screen to make it fetch the list
     * again.
     */
    ActivityController<MyAddressListActivity> list;
    RecyclerView rows;

    /**
     * Waits until the adapter holds exactly count rows, then settles so that row() finds laid-out
     * rows.
     */
    MyAddressListActivity open(int count) throws Exception {
        list = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 99)).setup();
        rows = list.get().findViewById(R.id.include_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        settle();
        return list.get();
    }

    /**
     * Reads the server's state directly, independent of what the screen shows.
     */
    JsonArray addresses() throws Exception {
        return api("getAddressList", "userId", uid()).getAsJsonArray("data");
    }

    /**
     * Every entry gets latitude 23.1 and longitude 113.3, which the pick test expects back as
     * strings.
     */
    void add(String address, String doorplate) throws Exception {
        api("addAddress", "userId", uid(), "address", address, "doorplate", doorplate, "userName", "王五", "gender", "0",
                "phone", "13900000000", "latitude", "23.1", "longitude", "113.3");
    }

    /** Starts the screen the list asked for, fills it and saves. */
    InsertAddressActivity fill(Intent asked, String name, String phone, String address, String doorplate) {
        // The insert screen is built from the intent the list started, so it sees the list's
        // function extra. Saving finishes the screen later, so callers wait on isFinishing.
        InsertAddressActivity insert = Robolectric.buildActivity(InsertAddressActivity.class, asked).setup().get();
        ((TextView) insert.findViewById(R.id.insertaddress_et_username)).setText(name);
        ((TextView) insert.findViewById(R.id.insertaddress_et_phone)).setText(phone);
        ((TextView) insert.findViewById(R.id.insertaddress_et_address)).setText(address);
        ((TextView) insert.findViewById(R.id.insertaddress_et_doorplate)).setText(doorplate);
        insert.findViewById(R.id.insertaddress_btn_save).performClick();
        return insert;
    }

    @Test
    public void addThenEditThroughTheInsertScreen() throws Exception {
        signIn("13800000031");
        MyAddressListActivity screen = open(0);
        assertEquals("服务地址", screen.getSupportActionBar().getTitle());
        click(screen.findViewById(R.id.insertaddress_btn));
        Intent asked = nextStarted(screen);
        assertEquals("add", asked.getStringExtra("function"));
        InsertAddressActivity insert = fill(asked, "王五", "13900000000", "广东省 广州市 天河区", "体育西路1号");
        waitFor(insert::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(insert).getResultCode());
        // The list learns of the new entry only by fetching again on resume, not from the insert
        // screen's result.
        list.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        settle();
        // The row shows the address and the doorplate joined with no separator.
        assertTrue(texts(row(rows, 0)).contains("广东省 广州市 天河区体育西路1号"));

        click(row(rows, 0).findViewById(R.id.edit_iv));
        Intent edit = nextStarted(screen);
        assertEquals("edit", edit.getStringExtra("function"));
        insert = fill(edit, "王五", "13900000000", "广东省 广州市 天河区", "体育西路2号");
        waitFor(insert::isFinishing);
        // Editing must change the same entry rather than add a second one.
        assertEquals(1, addresses().size());
        assertEquals("体育西路2号", addresses().get(0).getAsJsonObject().get("DOORPLATE").getAsString());
    }

    @Test
    public void insertScreenChecksEmptyFieldsAndMobile() throws Exception {
        signIn("13800000032");
        // The same add intent is used for both attempts; each fill builds a fresh screen.
        Intent add = InsertAddressActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "add", "", "", "", "", "", "");
        // An empty name keeps the screen open with a toast.
        assertFalse(fill(add, "", "13900000000", "广东省 广州市 天河区", "1号").isFinishing());
        assertEquals("信息未完善", lastToast());
        // A seven-digit phone number is rejected.
        assertFalse(fill(add, "王五", "1390000", "广东省 广州市 天河区", "1号").isFinishing());
        assertEquals("请输入正确的手机号", lastToast());
        settle();
        // Neither rejected save reached the server.
        assertEquals(0, addresses().size());
    }

    @Test
    public void pickReturnsTheBookingExtrasWithCityAndMakesItDefault() throws Exception {
        signIn("13800000033");
        add("北京市 北京市 朝阳区", "1号");
        add("广东省 广州市 天河区", "2号");
        MyAddressListActivity screen = open(2);
        // Before any pick, only the first row is marked as checked.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.checked_view).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.checked_view).getVisibility());
        String id = addresses().get(1).getAsJsonObject().get("ID").getAsString();
        // Tapping a row's content picks it: the list finishes with that entry and the server marks
        // it default.
        click(row(rows, 1).findViewById(R.id.content_rl));
        waitFor(screen::isFinishing);
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertFalse(result.getBooleanExtra("isempty", true));
        assertEquals("广东省 广州市 天河区2号", result.getStringExtra("address"));
        assertEquals(id, result.getStringExtra("id"));
        assertEquals("23.1", result.getStringExtra("LATITUDE"));
        assertEquals("113.3", result.getStringExtra("LONGITUDE"));
        assertEquals("257", result.getStringExtra("CITYCODE"));
        assertEquals("1", addresses().get(1).getAsJsonObject().get("ISDEFAULT").getAsString());
    }

    @Test
    public void openMenuTapOnlyClosesItThenSwipeDeleteRemoves() throws Exception {
        signIn("13800000034");
        add("上海市 上海市 浦东新区", "1号");
        add("某省 某市 某区", "2号");
        MyAddressListActivity screen = open(2);
        // With row 0's menu swiped open, a tap on row 1 only closes the menu: nothing is picked
        // and the screen stays open.
        swipeOpen(row(rows, 0));
        click(row(rows, 1).findViewById(R.id.content_rl));
        settle();
        assertFalse(screen.isFinishing());
        swipeOpen(row(rows, 1));
        click(row(rows, 1).findViewById(R.id.tv_delete));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The second entry was deleted and the first remains on the server.
        assertEquals("1号", addresses().get(0).getAsJsonObject().get("DOORPLATE").getAsString());
        // back hands on the default address
        screen.onBackPressed();
        assertEquals("上海市 上海市 浦东新区1号", Shadows.shadowOf(screen).getResultIntent().getStringExtra("address"));
        // The city code comes with the address that is handed back.
        assertEquals("289", Shadows.shadowOf(screen).getResultIntent().getStringExtra("CITYCODE"));
    }
}
