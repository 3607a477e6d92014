/*
 * Runs the pedometer screens under Robolectric against AppTestBase's server. It checks the friends
 * ranking, its links to the invite and full-ranking screens, reloading a page that failed, and the
 * three share buttons of ShareStepInfoToWhereDialog. Each test signs in with its own mobile
 * number, and waitForRows waits for an exact row count before any view is checked. The paging test
 * adds friends to the server's data by reflection and points server_url at a port that refuses
 * connections, so the first request for more rows fails.
 */
package com.sylevo.cp365.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.dialog.ShareStepInfoToWhereDialog;
import com.sylevo.cp365.ui.activity.PedometerActivity;
import com.sylevo.cp365.ui.activity.PedometerInviteFriendsActivity;
import com.sylevo.cp365.ui.activity.PedometerRankingListActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 7: the friends step ranking and the step share dialog. */
public class PedometerTest extends AppTestBase {

    private RecyclerView waitForRows(Activity screen, int rows) throws Exception {
        // Both screens use the same RecyclerView id, so the helper serves each of them.
        final RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        // Waits for an exact count rather than a minimum, so a page that loads extra rows makes
        // the test fail.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        settle();
        return list;
    }

    @Test
    public void friendsRankingLoadsAndItsButtonsOpenInviteAndTheFullRanking() throws Exception {
        signIn("13800138071");
        Activity pedometer = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        // The four friends the server holds, plus the signed-in user, make five rows.
        waitForRows(pedometer, 5);
        List<String> shown = texts(pedometer.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("晨跑的猫") && shown.contains("18230步") && shown.contains("1.8元") && shown.contains("查看全部"));

        pedometer.findViewById(R.id.invite_friends_rl).performClick();
        assertEquals(PedometerInviteFriendsActivity.class.getName(), nextStarted(pedometer).getComponent().getClassName());
        settle();
        pedometer.findViewById(R.id.friends_look_at_all_tv).performClick();
        Intent all = nextStarted(pedometer);
        assertEquals(PedometerRankingListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("friends", all.getStringExtra("type"));

        // The ranking screen is started from the intent the pedometer built, so it receives the
        // "friends" type.
        Activity ranking = Robolectric.buildActivity(PedometerRankingListActivity.class, all).setup().get();
        RecyclerView list = waitForRows(ranking, 5);
        assertEquals(View.GONE, ranking.findViewById(R.id.friends_look_at_all_tv).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.get_money_iv).getVisibility());
        // The signed-in user, with no steps and no money, comes last without the money icon.
        list.scrollToPosition(4);
        settle();
        View me = list.findViewHolderForAdapterPosition(4).itemView;
        // The row shows rank 5 and the mobile number used to sign in.
        assertEquals("[5, 13800138071, 0步, 0元]", texts(me).toString());
        assertEquals(View.INVISIBLE, me.findViewById(R.id.get_money_iv).getVisibility());
    }

    /** Scrolls the list to its end, so that it asks for more. */
    private void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollBy(0, -100);
        // Ten 200 ms idles move the clock forward 2 s, so the smooth scroll can reach the last
        // row.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        settle();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aPageOfTheFullRankingThatFailedIsAskedForAgain() throws Exception {
        Field catalog = server.getClass().getDeclaredField("catalog");
        catalog.setAccessible(true);
        Field data = catalog.getType().getDeclaredField("data");
        data.setAccessible(true);
        // Reaches into the server's private data for the stepRanks list and appends to it
        // directly, so the new rows are served to every later request.
        List<Map<String, Object>> ranks = (List<Map<String, Object>>) ((Map<String, Object>) data.get(catalog.get(server))).get("stepRanks");
        for (int i = 0; i < 12; i++) {
            // Each new rank is a copy of the first one, with only its name and step count changed.
            Map<String, Object> rank = new HashMap<String, Object>(ranks.get(0));
            rank.put("nickName", "跑友" + i);
            rank.put("stepNum", String.valueOf(1000 + i));
            ranks.add(rank);
        }
        signIn("13800138073");
        Activity ranking = Robolectric.buildActivity(PedometerRankingListActivity.class, new Intent().putExtra("type", "friends")).setup().get();
        RecyclerView list = waitForRows(ranking, 10);
        // Nothing listens on port 1 on the loopback address, so the request for the second page
        // fails.
        CaiboSetting.putString(ranking, "server_url", "http://127.0.0.1:1/");
        scrollToEnd(list);
        // After the failure the list still holds only its first 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // The address is set back to the server's real port, so the next scroll to the end asks
        // for the failed page again.
        CaiboSetting.putString(ranking, "server_url", "http://127.0.0.1:" + server.port() + "/");
        scrollToEnd(list);
        // 16 friends and the user: the second page holds the other 7
        waitForRows(ranking, 17);
    }

    @Test
    public void shareDialogRunsThroughTheStandIns() throws Exception {
        signIn("13800138072");
        Activity host = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        // Collects the action ids that each dialog hands to its callback, in the order they
        // arrive.
        final List<Integer> results = new ArrayList<Integer>();
        Tencent tencent = Tencent.createInstance("qq-app", host);
        ShareStepInfoToWhereDialog[] dialogs = new ShareStepInfoToWhereDialog[3];
        int[] buttons = {R.id.wxfriend_share_tv, R.id.qq_share_tv, R.id.wb_share_tv};
        for (int i = 0; i < 3; i++) {
            // A separate dialog is built for each button, and each gets the same Tencent instance
            // and a callback that records into results.
            dialogs[i] = new ShareStepInfoToWhereDialog(host, host, new BaseUiListener(), tencent, "0.00", "", "12",
                    null, (actionId, params) -> results.add(actionId));
            dialogs[i].show();
            assertTrue(texts(dialogs[i].getWindow().getDecorView()).containsAll(java.util.Arrays.asList("0", "12")));
            dialogs[i].findViewById(buttons[i]).performClick();
            // After a tap, the dialog shows its screenshot area and hides the row of share
            // buttons.
            assertEquals(View.VISIBLE, dialogs[i].findViewById(R.id.share_bottom_shot_ll).getVisibility());
            assertEquals(View.INVISIBLE, dialogs[i].findViewById(R.id.share_way_ll).getVisibility());
            // The clock moves forward 1 s, so work the tap scheduled for later has run before the
            // next dialog opens.
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // WeChat is not installed: the app says so and closes; QQ without a share URL stays open;
        // Weibo goes to the callback as 1111.
        assertEquals("未安装微信", lastToast());
        assertFalse(dialogs[0].isShowing());
        assertTrue(dialogs[1].isShowing());
        assertFalse(dialogs[2].isShowing());
        assertEquals(java.util.Collections.singletonList(1111), results);
    }
}
