/*
 * Tests the home tab of MainActivity against the test server and the ACache copies it falls back
 * on. Going offline is done by pointing the "server_url" setting at a closed port; going online is
 * done by pointing it back at the server. Server data is changed in place through stubData, a new
 * updateTime is set, and a FreshHomeListEvent is posted, which makes the tab reload and redraw
 * from the changed answer. Taps are checked through the intents they start, read with the base
 * class helpers.
 */
package com.sylevo.cp365.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.FreshHomeListEvent;
import com.sylevo.cp365.ui.activity.HomeETWriteInfoActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.MGBaseSubscribeActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MGMedicineListActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchHospitalCityNewActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.ui.fragment.VisitDoorFragment;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: the home tab. */
public class HomeTabTest extends HomeTestBase {

    /** Taps the banner of real index i in the pager. */
    static void tapBanner(Activity a, int i) {
        // The pager keeps only some pages attached, and a child's position does not match its
        // banner index, so pages are found by their Integer tag. A banner that is not attached
        // fails the test.
        ViewPager pager = (ViewPager) view(a, R.id.home_advertisement_viewpager);
        for (int c = 0; c < pager.getChildCount(); c++) {
            // Integer.equals is false for a null or non-Integer tag, so untagged children are
            // skipped.
            if (Integer.valueOf(i).equals(pager.getChildAt(c).getTag())) {
                tap(pager.getChildAt(c));
                return;
            }
        }
        throw new AssertionError("no banner " + i);
    }

    static int dots(Activity a) {
        // There is one indicator dot per banner, so this counts the banners shown.
        return ((LinearLayout) view(a, R.id.home_advertisement_dots_ll)).getChildCount();
    }

    static RecyclerView grid(Activity a) {
        return (RecyclerView) view(a, R.id.home_head_view_recyclerview);
    }

    void serverDown() {
        // Nothing is expected to listen on port 1 of the loopback address, so every request fails
        // and the screen must use the cache.
        CaiboSetting.putString(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:1/");
    }

    void serverUp() {
        CaiboSetting.putString(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:" + server.port() + "/");
    }

    @Test
    public void cachedBannersShowWhileOffline() throws Exception {
        // A cached banner list with one entry of JUMP_TYPE 5; offline, the tab must show it, and
        // tapping it must open VoiceTextViewActivity.
        ACache.get(RuntimeEnvironment.getApplication()).put("banner",
                "{\"code\":\"0000\",\"updateTime\":\"old\",\"data\":[{\"PIC_URL\":\"\",\"JUMP_TYPE\":\"5\"}]}");
        serverDown();
        MainActivity a = launch(MainActivity.class, new Intent());
        assertEquals(1, dots(a));
        tapBanner(a, 0);
        started(a, VoiceTextViewActivity.class);
    }

    @Test
    public void serverBannersAreCachedAndTapsRouteByJumpType() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        // The server's three banners replace the cache, and the cache now holds the server's
        // updateTime.
        assertEquals(3, dots(a));
        assertTrue(ACache.get(a).getAsString("banner").contains("\"updateTime\":\"" + stubData().get("updateTime") + "\""));
        // Banner 2 passes the doctor's userId, roleId and distance through to
        // BaseHomePageActivity. Banner 0 fetches medicines first, hence the settle before the
        // check.
        tapBanner(a, 2);
        Intent home = started(a, BaseHomePageActivity.class);
        assertEquals("d1002", home.getStringExtra("userId"));
        assertEquals("002", home.getStringExtra("roleId"));
        assertEquals("1200", home.getStringExtra("distance"));
        tapBanner(a, 0);
        settle();
        Intent medicine = started(a, MGMedicineListActivity.class);
        assertTrue(medicine.getParcelableArrayListExtra("items").size() > 0);
        Map<String, Object> toDoor = new HashMap<String, Object>();
        toDoor.put("PIC_URL", "");
        toDoor.put("JUMP_TYPE", "2");
        ((List<Map<String, Object>>) (List<?>) stubData().get("banners")).add(toDoor);
        // A new updateTime tells the screen that the data changed; after the reload the added
        // JUMP_TYPE 2 banner makes 4, and tapping it switches to the to-door tab.
        stubData().put("updateTime", "banner 2");
        EventBus.getDefault().post(new FreshHomeListEvent());
        settle();
        assertEquals(4, dots(a));
        tapBanner(a, 3);
        settle();
        assertTrue(MainScreenTest.shown(a) instanceof VisitDoorFragment);
        assertTrue(((RadioButton) view(a, R.id.maintab_rbtn_todoor)).isChecked());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void cachedGridShowsOfflineThenPullRefreshAndReloadEventLoadServer() throws Exception {
        // A cached grid with one service, shown offline before any server answer.
        ACache.get(RuntimeEnvironment.getApplication()).put("HomePageListData", "{\"code\":\"0000\",\"updateTime\":\"old\",\"data\":"
                + "[{\"code\":\"014\",\"openStatus\":\"1\",\"name\":\"体检\",\"descrip\":\"\",\"open_city\":\"\",\"pic\":\"\"}]}");
        serverDown();
        MainActivity a = launch(MainActivity.class, new Intent());
        assertEquals(1, grid(a).getAdapter().getItemCount());
        assertTrue(texts(grid(a)).contains("体检"));

        serverUp();
        PtrFrameLayout ptr = (PtrFrameLayout) view(a, R.id.myptrframelayout);
        // The handler is private to PtrFrameLayout, so reflection calls onRefreshBegin directly
        // instead of making a pull gesture.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(ptr)).onRefreshBegin(ptr);
        settle();
        // The server's list has eight services and replaces the single cached one.
        assertEquals(8, grid(a).getAdapter().getItemCount());

        List<Object> services = (List<Object>) stubData().get("homeServices");
        // Dropping the last service and changing updateTime makes the reload show 7, so the grid
        // follows the server list and is not merged with the old one.
        services.remove(services.size() - 1);
        stubData().put("updateTime", "later");
        EventBus.getDefault().post(new FreshHomeListEvent());
        settle();
        assertEquals(7, grid(a).getAdapter().getItemCount());
    }

    /** The home lists of a first start, offline and then online: delivery asks for login in each grid. */
    @Test
    public void firstStartOfflineThenOnlineReplacesTheBundledListsAndDeliveryAsksForLogin() throws Exception {
        // ACache is one static instance; earlier tests' entries must not count as this start's cache
        Field cache = ACache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        // Setting the static field to null makes the next ACache.get build a new instance.
        cache.set(null, null);
        serverDown();
        MainActivity a = launch(MainActivity.class, new Intent());
        RecyclerView hot = (RecyclerView) view(a, R.id.homepage_rv_type);
        // Offline on a first start, the grid shows the bundled list, where position 2 is delivery;
        // while signed out, tapping it opens login.
        assertEquals("送药上门", texts(grid(a).findViewHolderForAdapterPosition(2).itemView).get(0));
        clickRow(grid(a), 2);
        started(a, MGNewLoginActivity.class);
        serverUp();
        EventBus.getDefault().post(new FreshHomeListEvent());
        settle();
        // the server's 4 hot services replace the 4 bundled ones: header cell, 4 and the blank cell
        assertEquals(6, hot.getAdapter().getItemCount());
        clickRow(grid(a), 2);
        started(a, MGNewLoginActivity.class);
        // After a second data change the delivery cell still requires login.
        stubData().put("updateTime", "later");
        EventBus.getDefault().post(new FreshHomeListEvent());
        settle();
        clickRow(grid(a), 2);
        started(a, MGNewLoginActivity.class);
    }

    @Test
    public void bannerAutoScrollKeepsOnlyThePagesNextToTheShownOne() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        ViewPager pager = (ViewPager) view(a, R.id.home_advertisement_viewpager);
        int first = pager.getCurrentItem();
        // Each 4-second idle is expected to advance the pager by exactly one page: 10 idles move
        // it from first to first + 10.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        }
        assertEquals(first + 10, pager.getCurrentItem());
        // At most three attached pages means only the shown page and its neighbours are kept.
        assertTrue("pages kept: " + pager.getChildCount(), pager.getChildCount() <= 3);
    }

    @Test
    public void topTilesGetTheirHeightFromTheCacheBeforeTheServerAnswers() throws Exception {
        ACache.get(RuntimeEnvironment.getApplication()).put("HomePageListData", "{\"code\":\"0000\",\"updateTime\":\"old\",\"data\":"
                + "[{\"code\":\"002\",\"openStatus\":\"1\",\"name\":\"打针输液\",\"descrip\":\"\",\"open_city\":\"\",\"pic\":\"\"}]}");
        // The socket is bound but never accepts, so the request waits with no answer; the tile
        // height can only come from the cache. The try block closes the socket when the test ends.
        try (ServerSocket silent = new ServerSocket(0)) {
            CaiboSetting.putString(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            MainActivity a = launch(MainActivity.class, new Intent());
            assertTrue(view(a, R.id.home_left_iv).getLayoutParams().height > 0);
        }
    }

    @Test
    public void serviceGridAndTilesOpenTheServiceScreens() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        // Row 7 is a business that is not yet open: its dialog closes on its button and starts
        // nothing.
        clickRow(grid(a), 7);
        assertTrue(texts(shownDialog()).toString(), texts(shownDialog()).get(0).startsWith("养老业务升级中"));
        tap(shownDialog().findViewById(R.id.home_no_business_btn));
        assertNull(shownDialog());
        assertNull(nextStarted(a));
        // Row 0 is service "002" and opens InjectionInfusionActivity with the item attached; the
        // three top tiles open their own screens.
        clickRow(grid(a), 0);
        Intent in = started(a, InjectionInfusionActivity.class);
        assertEquals("002", ((HomePageListData.PageItem) in.getSerializableExtra("item")).getCode());
        tap(view(a, R.id.home_left_iv));
        started(a, InjectionInfusionActivity.class);
        tap(view(a, R.id.home_right_top_iv));
        started(a, RegisterWithDiagnosisActivity.class);
        tap(view(a, R.id.home_right_bottom_iv));
        started(a, MGMTHDeseaseListActivity.class);
    }

    @Test
    public void hotServicesNeedLoginThenOpenTheBookingForm() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        RecyclerView hot = (RecyclerView) view(a, R.id.homepage_rv_type);
        // Position 0 of the hot list is its header cell, so row 1 is the first service; signed
        // out, it opens login.
        clickRow(hot, 1);
        started(a, MGNewLoginActivity.class);
        signIn("13900000411");
        // A fresh launch after sign-in shows the signed-in behaviour.
        a = launch(MainActivity.class, new Intent());
        hot = (RecyclerView) view(a, R.id.homepage_rv_type);
        assertEquals("打针输液", ((TextView) hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_tv)).getText());
        clickRow(hot, 1);
        Intent form = started(a, MGBaseSubscribeActivity.class);
        assertEquals("002", ((HotServiceData.DataEntity) form.getSerializableExtra("HotServiceItem")).getFirSvCode());
        clickRow(hot, 2);
        started(a, HomeETWriteInfoActivity.class);
        clickRow(hot, 3);
        started(a, AppointmentRegistrationActivity.class);
        // Row 5 is the trailing blank cell after four services, and tapping it must start nothing.
        clickRow(hot, 5);
        assertNull("the trailing blank cell", nextStarted(a));
    }

    @Test
    public void dealingOrderBarOpensOrdersAndCloses() throws Exception {
        MainActivity out = launch(MainActivity.class, new Intent());
        // Signed out, the in-progress order bar stays hidden. After one saved order it shows the
        // count, and closing it stores IsShowDealingNum as false.
        assertEquals(View.GONE, view(out, R.id.ll_message).getVisibility());
        signIn("13900000412");
        post("saveOrder", "userId", userId(), "roleType", "002", "service", "002");
        MainActivity a = launch(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, view(a, R.id.ll_message).getVisibility());
        assertEquals("您有1个订单正在进行中", ((TextView) view(a, R.id.message_info)).getText().toString());
        tap(view(a, R.id.ll_message));
        started(a, MyOrderListActivity.class);
        tap(view(a, R.id.close));
        assertEquals(View.GONE, view(a, R.id.ll_message).getVisibility());
        assertTrue(!CaiboSetting.getBoolean(a, "IsShowDealingNum", true));
    }

    @Test
    public void redPacketOfferLeadsToRegisterOncePerActivity() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        // The first launch offers the red packet. Its button opens registration and dismisses the
        // dialog, and a later launch does not offer it again.
        assertTrue(texts(shownDialog()).containsAll(java.util.Arrays.asList("新人注册红包", "20元")));
        tap(shownDialog().findViewById(R.id.redpacket_get_btn));
        started(a, RegisterActivity.class);
        assertNull(shownDialog());
        launch(MainActivity.class, new Intent());
        assertNull("offered twice", shownDialog());
    }

    @Test
    public void cityChoiceAndSearchIcon() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        assertEquals("北京市", ((TextView) view(a, R.id.city_tv)).getText().toString());
        tap(view(a, R.id.city_tv));
        Intent pick = started(a, SearchHospitalCityNewActivity.class);
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("cityCode", "289").putExtra("cityName", "乌鲁木齐市市辖区"));
        // The long city name is cut to its first four characters plus "...", while the city code
        // is stored on the app.
        assertEquals("乌鲁木齐...", ((TextView) view(a, R.id.city_tv)).getText().toString());
        assertEquals("289", CaiboApp.getInstance().getCityCode());
        tap(view(a, R.id.search_iv));
        started(a, SearchTabActivity.class);
    }
}
