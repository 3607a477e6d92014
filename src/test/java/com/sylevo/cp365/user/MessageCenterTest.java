/*
 * Tests the message center list against the test server. Each saveOrder call adds an order message
 * to the signed-in user's list, which also holds two messages the user starts with. The tests page
 * by scrolling, refresh through the pull-to-refresh frame, tap rows to mark them read and open a
 * screen chosen by message type, and delete through the swipe menu. Each result is checked against
 * both the adapter count and the server's answers.
 */
package com.sylevo.cp365.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;


import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageCenterTest extends UserTestBase {

    /**
     * Returns the order's businessid, which the order message's detail intent must carry as
     * orderId.
     */
    String order() throws Exception {
        return api("saveOrder", "userId", uid()).get("businessid").getAsString();
    }

    int unread() throws Exception {
        // The server sends the count as a string under data; a non-numeric value makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(api("getUnreadMessageCount", "userId", uid()).get("data").getAsString());
    }

    @Test
    public void pagesUntilAShortPageThenRefreshStartsOver() throws Exception {
        signIn("13800000021");
        // Eleven orders plus the two starting messages make 13 messages; the first page holds 10.
        for (int i = 0; i < 11; i++) {
            order();
        }
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.messagecenter_list_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Reaching the last row of page 1 asks for page 2, which holds the remaining 3 rows: 10 +
        // 3 = 13.
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, 100000);                                               // the list shows the rows of page 2
        settle();
        // The last row is the oldest message.
        assertEquals("欢迎加入", texts(row(list, 12)).get(0));
        // page 2 held 3: paging has ended, so more messages on the server are not asked for
        for (int i = 0; i < 10; i++) {
            order();
        }
        // Scrolling to the end again asks for nothing more, so the count stays at 13 although 10
        // more messages now exist on the server.
        list.smoothScrollToPosition(12);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        ((PtrFrameLayout) center.findViewById(R.id.ptrframelayout)).autoRefresh(true);
        // The refresh reloads from page 1, so the count falls back to one page of 10, newest
        // first.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        settle();
        assertEquals("订单已提交", texts(row(list, 0)).get(0));
    }

    @Test
    public void tapMarksReadAndRoutesByOrderType() throws Exception {
        signIn("13800000022");
        String orderId = order();
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity center = controller.get();
        RecyclerView list = center.findViewById(R.id.messagecenter_list_recyclerview);
        // One order plus the two starting messages make 3 rows, all unread at first.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.reddot).getVisibility());

        row(list, 0).findViewById(R.id.layout_content).performClick();        // order: checked, then its detail
        // The order row is marked read on the server before its detail starts, so the test waits
        // for the start.
        waitFor(() -> Shadows.shadowOf(center).peekNextStartedActivity() != null);
        Intent detail = nextStarted(center);
        // Strips the package part, leaving only the class's simple name.
        assertEquals("AskForBeanOrderDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(orderId, detail.getStringExtra("orderId"));
        row(list, 1).findViewById(R.id.layout_content).performClick();        // activity: its web page
        Intent web = nextStarted(center);
        assertEquals("ServiceProductionActivity", web.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("about:blank", web.getStringExtra("h5_url"));
        row(list, 2).findViewById(R.id.layout_content).performClick();        // system: message detail
        Intent message = nextStarted(center);
        assertEquals("MessageDetailActivity", message.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(false, message.getStringExtra("msgId").isEmpty());

        // The three taps marked every message read on the server; pause and resume refetch the
        // list, so the red dots follow.
        waitFor(() -> unread() == 0);
        controller.pause().resume();
        settle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(list, i).findViewById(R.id.reddot).getVisibility());
        }
    }

    @Test
    public void swipeDeleteRemovesTheMessageButSystemOnesHaveNoDelete() throws Exception {
        signIn("13800000023");
        order();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.messagecenter_list_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 2 is the system message, whose delete action is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_delete).getVisibility());
        swipeOpen(row(list, 0));
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server dropped the message too.
        assertEquals(2, api("getMessageList", "userId", uid()).getAsJsonArray("data").size());
        settle();
        // After the order message is gone, the welcome-pack message moves up to row 0.
        assertEquals("新人礼包", texts(row(list, 0)).get(0));
    }

    @Test
    public void deleteTappedTwiceBeforeTheAnswerRemovesTheRowOnce() throws Exception {
        signIn("13800000024");
        order();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.messagecenter_list_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        swipeOpen(row(list, 0));
        View delete = row(list, 0).findViewById(R.id.tv_delete);
        // an exception while an answer is handed over reaches the main thread's handler: on a device the app dies
        List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects exceptions instead of letting them end the run, so a crash shows up in the
        // assertion; the old handler is restored in finally for later tests.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            delete.performClick();
            // The second tap comes before the server answers the first.
            delete.performClick();
            settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        assertTrue("crashed: " + crashes, crashes.isEmpty());
        // Exactly one row is gone, not two.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("新人礼包", texts(row(list, 0)).get(0));
    }
}
