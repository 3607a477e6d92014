/*
 * Checks the to-door tab, the search screen and the doctor matching screen against the stub
 * server. The to-door tests open MainActivity's to-door tab and follow rows into the matching and
 * home page screens; they also cover recycled doctor cards and the ACache fallback when the server
 * is unreachable. The search tests type a query through search() and find the list of the selected
 * tab through results(). The matching tests start SearchMatchDoctorActivity with matchIntent() or
 * an order and check paging, pull-to-refresh, caching and committing an order.
 */
package com.sylevo.cp365.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.CaiLiaoSingleChatActivity;
import com.sylevo.cp365.ui.activity.IM_ChatActivity;
import com.sylevo.cp365.ui.activity.ImproveNickNameActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.PayActivity;
import com.sylevo.cp365.ui.activity.PreLoginActivity;
import com.sylevo.cp365.ui.activity.SearchMatchDoctorActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 5: the to-door tab, the search screen and the doctor matching screen. */
public class SearchAndToDoorTest extends HomeTestBase {

    @Test
    public void toDoorTabOpensMatchingAndDoctorHomePage() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        tap(view(a, R.id.maintab_rbtn_todoor));
        settle();
        RecyclerView types = (RecyclerView) view(a, R.id.visitdoor_service_rv);
        assertTrue(texts(types).toString(), texts(types).containsAll(java.util.Arrays.asList("打针输液", "李芳", "赵敏")));
        // Loading the tab also stores the server answer in ACache under "visitdoor", which the
        // offline test relies on.
        assertNotNull(ACache.get(a).getAsString("visitdoor"));
        View row = types.findViewHolderForAdapterPosition(0).itemView;
        tap(row.findViewById(R.id.item_visitdoor_service_type_ll));
        Intent match = started(a, SearchMatchDoctorActivity.class);
        // The first service type row opens matching with type "0", its service code and its name
        // as the title.
        assertEquals("0", match.getStringExtra("searchmatch_type"));
        assertEquals("002", match.getStringExtra("serviceCode"));
        assertEquals("打针输液", match.getStringExtra("matchtitle"));
        // The nested list inside the row holds doctor cards; its second card opens the home page
        // of user d1003 with the row's service code.
        clickRow((RecyclerView) row.findViewById(R.id.service_type_rv_selectdoctor), 1);
        Intent home = started(a, BaseHomePageActivity.class);
        assertEquals("d1003", home.getStringExtra("userId"));
        assertEquals("002", home.getStringExtra("sCode"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void toDoorCardOfABusyDoctorReusedWhileScrollingShowsTheNextDoctorOnline() throws Exception {
        // Ten copies of the third stub doctor, each with its own userId, make the card list long
        // enough to scroll and recycle card views.
        List<Map<String, Object>> doctors = (List<Map<String, Object>>) stubData().get("doctors");
        for (int i = 0; i < 10; i++) {
            Map<String, Object> d = new HashMap<String, Object>(doctors.get(2));
            d.put("userId", "n" + i);
            doctors.add(d);
        }
        signIn("13900000502");
        server.credit("13900000502", "120");
        String orderId = (String) post("saveOrder", "userId", userId(), "roleType", "002", "service", "002", "cityCode", "131").get("businessid");
        post("payOrderByBalance", "orderId", orderId, "userId", userId(), "amount", "120", "voucherId", "");
        // The doctor who grabs the paid order is busy, so the first card shows the offline icon.
        assertTrue(server.grab(orderId));
        MainActivity a = launch(MainActivity.class, new Intent());
        tap(view(a, R.id.maintab_rbtn_todoor));
        settle();
        RecyclerView cards = (RecyclerView) ((RecyclerView) view(a, R.id.visitdoor_service_rv)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.service_type_rv_selectdoctor);
        RecyclerView.ViewHolder busy = cards.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, busy.itemView.findViewById(R.id.iv_doctor_offline).getVisibility());
        // Scrolls 40 px at a time, at most 30 times (1200 px), until the busy card's holder is
        // reused for a later position.
        for (int i = 0; i < 30 && busy.getAdapterPosition() <= 0; i++) {
            cards.scrollBy(40, 0);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertTrue(busy.getAdapterPosition() > 0);
        // The reused holder must clear the offline icon for the online doctor it now shows, not
        // keep the busy doctor's state.
        assertEquals(View.GONE, busy.itemView.findViewById(R.id.iv_doctor_offline).getVisibility());
    }

    @Test
    public void toDoorTabShowsItsCacheOffline() throws Exception {
        ACache.get(RuntimeEnvironment.getApplication()).put("visitdoor", "{\"code\":\"0000\",\"hotList\":[],\"list\":[{\"code\":\"002\","
                + "\"name\":\"上次的护理\",\"role_code\":\"002\",\"service_code\":\"002\",\"list\":[]}]}");
        // Port 1 on the loopback address refuses connections, so the request fails and only the
        // cache can fill the list.
        CaiboSetting.putString(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:1/");
        MainActivity a = launch(MainActivity.class, new Intent());
        tap(view(a, R.id.maintab_rbtn_todoor));
        settle();
        assertTrue(texts(view(a, R.id.visitdoor_service_rv)).contains("上次的护理"));
    }

    /**
     * Sets the query and taps the search button; results come after settle().
     */
    static void search(SearchTabActivity s, String text) {
        ((TextView) view(s, R.id.search_tv_searchcontent)).setText(text);
        tap(view(s, R.id.tv_search_search));
    }

    /**
     * Pages are matched by comparing their name label with the selected tab's text, because
     * ViewPager children need not sit in tab order; throws when no page matches.
     */
    static RecyclerView results(SearchTabActivity s) {
        ViewPager pager = (ViewPager) view(s, R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview_searchdoctor);
            if (((TextView) page.findViewById(R.id.searchdoctor_name)).getText().equals(
                    ((TabLayout) view(s, R.id.tabs)).getTabAt(pager.getCurrentItem()).getText())) {
                return list;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void searchTabsPerRoleEmptyResultAndTabChange() throws Exception {
        SearchTabActivity s = launch(SearchTabActivity.class, new Intent());
        TabLayout tabs = (TabLayout) view(s, R.id.tabs);
        // Five role tabs are expected, with the nurse tab at index 1.
        assertEquals(5, tabs.getTabCount());
        assertEquals("护士", tabs.getTabAt(1).getText());
        search(s, "护理");
        settle();
        // The first tab has no match for the query, so a no-data toast shows and the title back
        // view is visible.
        assertEquals("暂无相关数据", lastToast());
        assertEquals(View.VISIBLE, view(s, R.id.search_tv_titleback).getVisibility());
        ((ViewPager) view(s, R.id.viewpager)).setCurrentItem(1, false);
        settle();
        // Switching to the nurse tab shows its two matches and hides the title back view.
        assertEquals(2, results(s).getAdapter().getItemCount());
        assertTrue(texts(results(s)).contains("李芳"));
        assertEquals(View.GONE, view(s, R.id.search_tv_titleback).getVisibility());
    }

    @Test
    public void searchRowOpensLoginChatOrNickName() throws Exception {
        SearchTabActivity s = launch(SearchTabActivity.class, new Intent());
        ((ViewPager) view(s, R.id.viewpager)).setCurrentItem(1, false);
        settle();
        search(s, "护理");
        settle();
        clickRow(results(s), 0);
        // With no user info saved, a row opens the pre-login screen.
        started(s, PreLoginActivity.class);
        // A realLogin flag of true makes the same row open the IM chat with the doctor id and the
        // "DOC" port.
        CaiboSetting.putString(s, "user_info_json_info", "{\"realLogin\":true}");
        clickRow(results(s), 0);
        Intent chat = started(s, IM_ChatActivity.class);
        assertEquals("d1002", chat.getStringExtra("paramdocid"));
        assertEquals("DOC", chat.getStringExtra("gport"));
        ((ViewPager) view(s, R.id.viewpager)).setCurrentItem(2, false);
        settle();
        search(s, "医院");
        settle();
        clickRow(results(s), 0);
        // On tab 2 the row opens CaiLiaoSingleChatActivity instead.
        assertEquals("d1004", started(s, CaiLiaoSingleChatActivity.class).getStringExtra("paramdocid"));
        // With realLogin false and an image code, the row opens the nickname screen with that code
        // as "codeNo".
        CaiboSetting.putString(s, "user_info_json_info", "{\"realLogin\":false,\"userImgCode\":\"7\"}");
        clickRow(results(s), 0);
        assertEquals("7", started(s, ImproveNickNameActivity.class).getStringExtra("codeNo"));
    }

    static Intent matchIntent() {
        // Extras for matching type "0" with role and service code "002"; the empty strings leave
        // the other filters unset.
        return new Intent().putExtra("searchmatch_type", "0").putExtra("KEY_FROMWHERE", 1).putExtra("roleId", "002")
                .putExtra("professionId", "").putExtra("serviceCode", "002").putExtra("serviceACode", "")
                .putExtra("department", "").putExtra("sCode", "002").putExtra("matchtitle", "打针输液");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void matchDoctorsPageRefreshAndOpenHomePage() throws Exception {
        List<Map<String, Object>> doctors = (List<Map<String, Object>>) stubData().get("doctors");
        // Twenty-five added nurses plus the two stub ones give 27 doctors, more than the 20 of the
        // first page.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> d = new HashMap<String, Object>(doctors.get(1));
            d.put("userId", "n" + i);
            d.put("nurserName", "护士" + i);
            doctors.add(d);
        }
        SearchMatchDoctorActivity m = launch(SearchMatchDoctorActivity.class, matchIntent());
        RecyclerView list = (RecyclerView) view(m, R.id.matchdoctor_nearby_recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());
        // The first page is cached under a key ending in the service code.
        assertTrue(ACache.get(m).getAsString("searchMatchDoctorData002").contains("护士0"));
        list.smoothScrollToPosition(19);
        // Scrolling to the last row triggers loading the next page; the loop idles the looper and
        // sleeps briefly, up to 20 rounds, until the count moves off 20.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(27, list.getAdapter().getItemCount());

        // Only the added "n" doctors are removed, so a refresh must replace the list with the two
        // stub doctors rather than append to it.
        doctors.removeIf(d -> String.valueOf(d.get("userId")).startsWith("n"));
        PtrFrameLayout ptr = (PtrFrameLayout) view(m, R.id.ptrframelayout);
        // The pull-to-refresh handler is private, so it is read by reflection and started directly
        // instead of by a drag.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(ptr)).onRefreshBegin(ptr);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 1);
        Intent home = started(m, BaseHomePageActivity.class);
        assertEquals("d1003", home.getStringExtra("userId"));
        assertEquals("002", home.getStringExtra("serviceCode"));

        // the next opening shows the cached list before the server answers
        CaiboSetting.putString(m, "server_url", "http://127.0.0.1:1/");
        SearchMatchDoctorActivity again = launch(SearchMatchDoctorActivity.class, matchIntent());
        assertEquals(2, ((RecyclerView) view(again, R.id.matchdoctor_nearby_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void matchThenCommitSavesOrderAndOpensPayment() throws Exception {
        signIn("13900000501");
        OrderInfoData order = new OrderInfoData();
        order.setRoleType("002");
        order.setService("002");
        order.setPrice("120");
        order.setDescription("打针输液");
        order.setServiceTimeStart("2030-01-02 09:00");
        order.setCityCode("131");
        // Matching type "1" with an order makes the commit button visible and lists the two stub
        // doctors.
        SearchMatchDoctorActivity m = launch(SearchMatchDoctorActivity.class, new Intent().putExtra("searchmatch_type", "1")
                .putExtra("matchtitle", "打针输液").putExtra("orderinfo", order));
        assertEquals(View.VISIBLE, view(m, R.id.commit_order_btn).getVisibility());
        assertEquals(2, ((RecyclerView) view(m, R.id.matchdoctor_nearby_recyclerview)).getAdapter().getItemCount());
        tap(view(m, R.id.commit_order_btn));
        settle();
        Intent pay = started(m, PayActivity.class);
        assertEquals("打针输液", pay.getStringExtra("description"));
        // Committing saves the order on the server, leaving one dealing order, and passes its
        // business id and description to PayActivity.
        assertEquals("1", post("getDealingOrderNum", "userId", userId()).get("data"));
        assertNotNull(pay.getStringExtra("businessId"));
    }
}
