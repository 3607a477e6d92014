/*
 * Checks that every screen the app starts can be opened from the intents its callers build, and
 * that it then shows what it was handed. starts() maps each activity class to a launch intent,
 * built either with the screen's own factory method or with to(). The first test launches each
 * entry through Robolectric. It checks the title and each extra against the window's texts, or
 * checks the loaded URL for screens holding the plain web view. The other tests drive home-page
 * service items through MGServiceListActivityFactory and a city-picker round trip, using helpers
 * inherited from AppTestBase.
 */
package com.sylevo.cp365.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 11: every screen the code starts opens with what its callers hand it (the plain screens). */
public class ScreenStartsTest extends AppTestBase {

    /**
     * Builds an explicit intent for cls and reads kv as alternating key/value string extras; an
     * odd-length kv throws ArrayIndexOutOfBoundsException on its last key. For example,
     * to(X.class, "orderId", "HC77") adds the single extra orderId=HC77. With no pairs, no extras
     * are added, which the check loop allows for.
     */
    private static Intent to(Class<?> cls, String... kv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    /** The starts of the plain screens, with the extras their callers send (gaps/infra.md §11). */
    private static Map<Class<?>, Intent> starts() {
        // LinkedHashMap keeps insertion order, so screens launch and fail in the order listed; a
        // class put twice keeps only its later intent.
        Map<Class<?>, Intent> m = new LinkedHashMap<Class<?>, Intent>();
        // Built through the screen's own factory, so the extras are exactly those its callers
        // produce.
        m.put(AskForBeanOrderDetailActivity.class,
                AskForBeanOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "AB1001", ""));
        m.put(BoundMobileActivity.class, to(BoundMobileActivity.class, "isOnlyCodeLogin", "1", "isSetPwd", "0",
                "isPwdExist", "0", "isVerifyCodeExist", "1", "userName", "张三", "userMobile", "13800138000",
                "token", "tk-9", "sessionId", "sess-7", "sessionType", "qq"));
        m.put(DossiersListActviity.class, to(DossiersListActviity.class, "picurl", "http://img/p.png"));
        // A nested Bundle extra; the check loop only expects its hospitalName string to be shown.
        Bundle friend = new Bundle();
        friend.putString("userId", "u-5");
        friend.putString("userName", "李护士");
        friend.putString("hospitalName", "协和医院");
        friend.putString("type", "1");
        m.put(EvaluationActivity.class, to(EvaluationActivity.class).putExtra("friendInfo", friend));
        m.put(FindPasswordConfirmActivity.class, to(FindPasswordConfirmActivity.class));
        m.put(HealthCheckupOrderDetailActivity.class, to(HealthCheckupOrderDetailActivity.class, "orderId", "HC77"));
        // Empty value: shown.contains("") is always true, so for this extra only the
        // "hospitalCode: " label is really checked.
        m.put(HospitalDoctorSearchActivity.class, to(HospitalDoctorSearchActivity.class, "hospitalCode", ""));
        m.put(HyOrderNewActivity.class, to(HyOrderNewActivity.class, "orderid", "HY55"));
        m.put(InternetBankDrawActivity.class, to(InternetBankDrawActivity.class));
        m.put(MedicineDeliverDetailActivity.class, to(MedicineDeliverDetailActivity.class, "orderid", "MD12"));
        m.put(MessageDetailActivity.class, to(MessageDetailActivity.class, "msgId", "msg-3"));
        m.put(MineEditActivity.class, to(MineEditActivity.class));
        // The TypeToken keeps the generic list type that erasure would lose, so Gson builds
        // ServiceItem objects rather than maps.
        ArrayList<ServiceItemData.ServiceItem> items = new Gson().fromJson(
                "[{\"code\":\"S1\",\"name\":\"降压药\"},{\"code\":\"S2\",\"name\":\"胰岛素\"}]",
                new com.google.gson.reflect.TypeToken<ArrayList<ServiceItemData.ServiceItem>>() { }.getType());
        // For selectedItem (the second item) the check loop expects that item's name; for the
        // items list it expects only the first item's name.
        m.put(MGMedicineListActivity.class, to(MGMedicineListActivity.class).putExtra("selectedItem", items.get(1))
                .putParcelableArrayListExtra("items", items));
        m.put(MGRegistrationOrderGreenActivity.class, to(MGRegistrationOrderGreenActivity.class));
        m.put(MGRewardActivity.class, to(MGRewardActivity.class, "orderId", "RW8"));
        // A long extra; the check loop compares String.valueOf of it, so the screen must show the
        // number's digits.
        m.put(MGSelectOfferPriceProvider.class, to(MGSelectOfferPriceProvider.class, "orderId", "OP4")
                .putExtra("time", 1700000000123L));
        // Screens started with no extras; for these only the manifest entry, the launch and the
        // title are checked.
        for (Class<?> c : new Class<?>[]{MyAttentionListActivity.class, MyHealthyActivity.class, MyNurseActivity.class,
                PersonalFeedBackActivity.class, PersonalInfoActivity.class,
                PedometerInviteFriendsActivity.class, SettingActivity.class}) {
            m.put(c, to(c));
        }
        m.put(MyOnlineAskListActivity.class, MyOnlineAskListActivity.newIntent(RuntimeEnvironment.getApplication()));
        // Started through createIntent with tab 1; the end of the first test checks that newIntent
        // gives an equal intent.
        m.put(MyOrderListActivity.class, MyOrderListActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        m.put(NurseServiceRecordActivity.class, to(NurseServiceRecordActivity.class, "times", "3", "orderid", "NS6"));
        m.put(ShowInsuranceSingleton.class, to(ShowInsuranceSingleton.class, "orderId", "IN2", "content", "意外险说明"));
        m.put(ThirdPartyBinderPhoneActivity.class, to(ThirdPartyBinderPhoneActivity.class, "sessionType", "wx",
                "sessionId", "s-1", "headPic", "http://img/h.png", "NickName", "小明"));
        // Both carry h5_url, so if they hold wv_plain_web they are judged by the URL they loaded
        // rather than by their texts.
        m.put(ServiceProductionActivity.class, to(ServiceProductionActivity.class, "h5_url", "http://127.0.0.1/h5/a.html"));
        m.put(WebviewCanGoBackActivity.class, to(WebviewCanGoBackActivity.class, "h5_url", "http://127.0.0.1/h5/ask.html",
                "title", "在线问诊"));
        return m;
    }

    @Test
    public void everyPlainScreenOpensShowingWhatItWasHanded() throws Exception {
        // Names of all activities declared in the manifest. Robolectric's buildActivity does not
        // need a manifest entry, so membership is checked separately.
        Set<String> manifest = new HashSet<String>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            manifest.add(info.name);
        }
        for (Map.Entry<Class<?>, Intent> start : starts().entrySet()) {
            String name = start.getKey().getName();
            assertTrue(name + " in the manifest", manifest.contains(name));
            Intent intent = start.getValue();
            // asSubclass throws ClassCastException for a key that is not an Activity. setup()
            // drives the screen through create, start, resume and making it visible.
            Activity screen = Robolectric.buildActivity(start.getKey().asSubclass(Activity.class), intent).setup().get();
            // All texts of the window are joined with newlines, so one contains() call searches
            // the whole screen.
            String shown = TextUtils.join("\n", texts(screen.getWindow().getDecorView()));
            assertTrue(name + " shows its title: " + shown, shown.contains(screen.getTitle()));
            // Screens holding this web view skip the per-extra checks (continue), since their
            // content is the loaded page and not text views.
            WebView web = screen.findViewById(R.id.wv_plain_web);
            if (web != null) {
                assertEquals(name, intent.getStringExtra("h5_url"), Shadows.shadowOf(web).getLastLoadedUrl());
                continue;
            }
            // Intents made by to() without pairs may have no extras bundle, and then nothing is
            // checked.
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Reduces each non-string extra to the one string the screen must show.
                if (value instanceof Bundle) {
                    value = ((Bundle) value).getString("hospitalName");
                } else if (value instanceof ServiceItemData.ServiceItem) {
                    value = ((ServiceItemData.ServiceItem) value).getName();
                } else if (value instanceof ArrayList) {
                    // Raw cast of the first element: any other ArrayList extra whose first element
                    // is not a ServiceItem would throw ClassCastException here.
                    value = ((ServiceItemData.ServiceItem) ((ArrayList) value).get(0)).getName();
                }
                // Both the "key: " label and the value must appear, but not necessarily next to
                // each other. For example, orderId=HC77 passes if "orderId: " and "HC77" appear
                // anywhere on screen.
                assertTrue(name + " shows " + key + "=" + value + " in: " + shown, shown.contains(key + ": ")
                        && shown.contains(String.valueOf(value)));
            }
        }
        Intent a = MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), 1);
        Intent b = MyOrderListActivity.createIntent(RuntimeEnvironment.getApplication(), 1);
        // filterEquals compares the component and other intent fields but not extras, so the tab
        // extra is checked separately for each intent; the default of 0 makes a missing tab fail.
        assertTrue(a.filterEquals(b) && a.getIntExtra("tab", 0) == 1 && b.getIntExtra("tab", 0) == 1);
        // With a servetitle extra, the screen must take its title from that extra.
        Activity ask = Robolectric.buildActivity(WebviewCanGoBackActivity.class, to(WebviewCanGoBackActivity.class,
                "h5_url", "http://127.0.0.1/h5/cs.html", "servetitle", "在线客服")).setup().get();
        assertEquals("在线客服", ask.getTitle().toString());
    }

    @Test
    public void homeServiceItemsOpenTheirScreensShowingTheItem() throws Exception {
        // SettingActivity only serves as the BaseActivity host that the factory starts screens
        // from.
        BaseActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String[] codes = {"000", "001", "002", "003", "007", "008", "009", "010", "011", "012", "013", "014", "015",
                "016", "017"};
        Set<String> opened = new HashSet<String>();
        for (String code : codes) {
            // Each item's name is "服务" plus its code, so the opened screen must show that text.
            HomePageListData.PageItem item = new Gson().fromJson(
                    "{\"code\":\"" + code + "\",\"name\":\"服务" + code + "\"}", HomePageListData.PageItem.class);
            MGServiceListActivityFactory.start(host, item);
            // A null intent means the code started nothing, and assertNotNull then reports which
            // code.
            Intent started = nextStarted(host);
            assertNotNull(code, started);
            // The started class is loaded by name, so the factory may choose any activity for a
            // code.
            Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup().get();
            assertTrue(code + ": " + texts(screen.getWindow().getDecorView()),
                    TextUtils.join("\n", texts(screen.getWindow().getDecorView())).contains("服务" + code));
            opened.add(started.getComponent().getClassName());
        }
        // Every code must open a different activity class; two codes sharing a class would leave
        // the set smaller than the array.
        assertEquals(codes.length, opened.size());
    }

    @Test
    public void cityPickerReturnsTheChosenCityToTheHomePage() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.city_tv).performClick();
        Intent pick = nextStarted(main);
        assertEquals(SearchHospitalCityNewActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SearchHospitalCityNewActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.lv_city_list);
        // Clicks adapter position 1, the second row, with id 1; the picker must then finish.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(picker.isFinishing());
        // Robolectric does not hand results back on its own, so the picker's result code and
        // intent are fed to the home page as the answer to the pick intent.
        Shadows.shadowOf(main).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        settle();
        assertTrue(texts(main.getWindow().getDecorView()).contains("上海市"));
        // Besides the shown city, the app-wide city code held by CaiboApp must change to the
        // picked one.
        assertEquals("289", com.sylevo.cp365.CaiboApp.getInstance().getCityCode());
    }
}
