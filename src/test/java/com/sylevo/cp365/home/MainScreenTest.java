/*
 * Checks the main screen in Robolectric: tab switching, the update prompt, push messages turned
 * into dialogs and screen openings, the double-back exit and single-instance relaunching. Each
 * test sets up the stub server data through the base class, launches MainActivity, drives it by
 * taps or EventBus posts, and lets queued work finish with settle() before asserting. Push tests
 * post a ShowAlertEvnet built by push(), confirm the resulting AlertDialog and then check which
 * activity was started. Two @Before methods run before every test: one removes the stub "activity"
 * entry, the other registers media info for the push sound.
 */
package com.sylevo.cp365.home;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyOnlineAskListActivity;
import com.sylevo.cp365.ui.activity.NurseOrderDetailActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragmentNew;
import com.sylevo.cp365.ui.fragment.InquiryFragmentNew;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.VisitDoorFragment;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: the main screen (tabs, update check, push messages, back). */
public class MainScreenTest extends HomeTestBase {

    /** The red packet (HomeTabTest) would stand in front of the dialogs these tests look at. */
    @Before
    public void noRedPacket() throws Exception {
        // Without the "activity" entry no red packet is shown, so shownDialog() sees only the
        // update or push dialogs under test.
        stubData().remove("activity");
    }

    @Before
    public void pushSound() {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer fails data sources it has no info for, so the push sound resource gets
        // a 100 ms duration with no preparation delay before any push plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.duanxin)), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Returns the first visible fragment of the activity, or null when none is visible, so
     * callers' instanceof checks fail cleanly instead of throwing.
     */
    static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndFragmentIdPicksMine() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent().putExtra("type", "order_payment"));
        assertTrue(shown(a) instanceof HomeFirstPageFragmentNew);
        assertEquals("欢迎使用 cp365 上门医护服务", lastToast());
        // tabs[i] and pages[i] pair up by index, so both arrays must stay in the same order; home
        // comes last so the loop also proves returning to the first tab works.
        int[] tabs = {R.id.maintab_rbtn_todoor, R.id.maintab_rbtn_inquiry, R.id.maintab_rbtn_mine, R.id.maintab_rbtn_home};
        Class<?>[] pages = {VisitDoorFragment.class, InquiryFragmentNew.class, PersonalCenterFragment.class, HomeFirstPageFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            view(a, tabs[i]).performClick();
            settle();
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown(a)));
        }
        // A FragmentId extra of "1" must open the mine page directly and also check its radio
        // button.
        MainActivity mine = launch(MainActivity.class, new Intent().putExtra("FragmentId", "1"));
        assertTrue(shown(mine) instanceof PersonalCenterFragment);
        assertTrue(((RadioButton) view(mine, R.id.maintab_rbtn_mine)).isChecked());
    }

    @Test
    public void latestVersionShowsNoPrompt() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        assertNull(shownDialog());
        assertEquals(View.GONE, view(a, R.id.update_img).getVisibility());
        // With no newer version the icon stays hidden and no dialog shows, yet the "hasupdate"
        // setting is still true after the check.
        assertTrue(CaiboSetting.getBoolean(a, "hasupdate"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void newerVersionPromptsAndCancelIsRemembered() throws Exception {
        ((Map<String, Object>) stubData().get("update")).put("version", "1.50");
        MainActivity a = launch(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, view(a, R.id.update_img).getVisibility());
        // The message argument prints every dialog text, so a failing containsAll shows what the
        // dialog actually held.
        assertTrue(texts(shownDialog()).toString(), texts(shownDialog()).containsAll(java.util.Arrays.asList("cp365 1.40", "1.预约流程优化\n2.修复已知问题\n")));
        tap(shownDialog().findViewById(R.id.cancel_btn));
        assertNull(shownDialog());
        assertFalse(a.isFinishing());
        // Cancel stores the offered version under "isignoreversion", and the next launch shows no
        // prompt for that same version.
        assertEquals("1.50", CaiboSetting.getString(a, "isignoreversion", ""));
        launch(MainActivity.class, new Intent());
        assertNull("ignored version prompts again", shownDialog());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void forcedUpdateDownloadsOnOkAndClosesOnCancel() throws Exception {
        Map<String, Object> update = (Map<String, Object>) stubData().get("update");
        update.put("version", "1.50");
        // Setting forceBelow to the offered version makes the update forced: OK queues exactly one
        // DownloadManager request, and cancel finishes the activity instead of just closing the
        // dialog.
        update.put("forceBelow", "1.50");
        MainActivity a = launch(MainActivity.class, new Intent());
        tap(shownDialog().findViewById(R.id.ok_btn));
        assertNull(shownDialog());
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(dm).getRequestCount());
        // The request is read back through the DownloadManager shadow, which records requests
        // instead of downloading.
        assertTrue(Shadows.shadowOf(Shadows.shadowOf(dm).getRequest(0)).getUri().toString().endsWith("/files/cp365-1.40.apk"));

        MainActivity b = launch(MainActivity.class, new Intent());
        tap(shownDialog().findViewById(R.id.cancel_btn));
        assertTrue("a forced update cannot be skipped", b.isFinishing());
    }

    /** Receives the events the push handling posts. */
    public static class Events {
        /**
         * EventBus calls onEvent by name, so the class and method must stay public; types keeps
         * the order in which events arrived.
         */
        final List<Integer> types = new ArrayList<Integer>();

        public void onEvent(UpdateMessageEvent e) {
            types.add(e.getType());
        }
    }

    /**
     * Builds the extras a push carries; uri holds the JSON payload, and a null uri gives a push
     * with no payload.
     */
    static Intent push(String message, String uri) {
        return new Intent().putExtra("message", message).putExtra("title", "cp365").putExtra("packetId", "p1")
                .putExtra("from", "server").putExtra("uri", uri);
    }

    /**
     * Taps the positive button of the latest dialog, which has to be an AlertDialog or the cast
     * fails.
     */
    static void confirm() {
        tap(((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pushReadsMessageBadgesAndOpensAskList() throws Exception {
        signIn("13900000401");
        String uid = userId();
        // The message id is read from the server's list so the push refers to a real message that
        // the push handling can mark as read.
        List<Map<String, Object>> msgs = (List<Map<String, Object>>) post("getMessageList", "userId", uid, "page", "1", "pageSize", "20").get("data");
        String msgId = String.valueOf(msgs.get(0).get("msg_id"));
        MainActivity a = launch(MainActivity.class, new Intent());
        Events events = new Events();
        // The subscriber is unregistered in finally so it cannot collect events in later tests
        // that share the default bus.
        EventBus.getDefault().register(events);
        try {
            EventBus.getDefault().post(new ShowAlertEvnet(push("医生回复了您",
                    "{\"msg_id\":\"" + msgId + "\",\"msg_type\":\"system005\",\"unreadMessages\":\"3\",\"orderType\":\"0.0\"}")));
            settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // After the push the server reports one unread message, showing the pushed message was
        // marked read.
        assertEquals("1", post("getUnreadMessageCount", "userId", uid).get("data"));
        // The badge count is a static field, so getInt(null) reads it without an instance; "3"
        // given as a string must parse to 3.
        Field badge = ShortcutBadger.class.getDeclaredField("count");
        badge.setAccessible(true);
        assertEquals(3, badge.getInt(null));
        // Two UpdateMessageEvents are expected, and the first carries the unread count of 3.
        assertEquals(2, events.types.size());
        assertEquals(Integer.valueOf(3), events.types.get(0));
        assertTrue(texts(shownDialog()).contains("医生回复了您"));
        confirm();
        started(a, MyOnlineAskListActivity.class);
    }

    @Test
    public void pushWithTheUnreadCountAsANumberBadgesToo() throws Exception {
        launch(MainActivity.class, new Intent());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            EventBus.getDefault().post(new ShowAlertEvnet(push("您有新消息",
                    "{\"msg_id\":\"x\",\"msg_type\":\"patient020\",\"unreadMessages\":4}")));
            settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        Field badge = ShortcutBadger.class.getDeclaredField("count");
        badge.setAccessible(true);
        assertEquals(4, badge.getInt(null));
        // Here unreadMessages is a JSON number rather than a string; it must still badge 4 and
        // produce exactly one event.
        assertEquals("[4]", events.types.toString());
    }

    @Test
    public void pushWithoutUriAlertsAndWebPushOpensPage() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        EventBus.getDefault().post(new ShowAlertEvnet(push("系统维护通知", null)));
        settle();
        assertTrue(texts(shownDialog()).contains("系统维护通知"));
        // A push without payload shows its message in a dialog that opens nothing, so it is simply
        // dismissed.
        shownDialog().dismiss();
        // from a notification: the intent's extras, read on resume
        MainActivity b = launch(MainActivity.class, push("在线问诊有新消息",
                "{\"msg_id\":\"x\",\"msg_type\":\"patient020\",\"orderType\":\"7\",\"url\":\"http://h5.example/ask\"}")
                .putExtra("formNotification", true));
        // Extras delivered with formNotification are handled when the activity resumes, so the
        // dialog is already up right after launch.
        confirm();
        Intent web = started(b, WebviewCanGoBackActivity.class);
        assertEquals("http://h5.example/ask", web.getStringExtra("h5_url"));
        assertEquals("在线问诊", web.getStringExtra("title"));
    }

    @Test
    public void pushLogoutSignsOutAndOpensLogin() throws Exception {
        signIn("13900000402");
        MainActivity a = launch(MainActivity.class, new Intent());
        EventBus.getDefault().post(new ShowAlertEvnet(push("您的账号在别处登录", "{\"msg_id\":\"x\",\"msg_type\":\"system002\"}")));
        settle();
        // The logout push signs the user out as soon as it arrives, before the dialog is
        // confirmed.
        assertFalse(CaiboApp.getInstance().isLogin());
        confirm();
        started(a, MGNewLoginActivity.class);
    }

    @Test
    public void pushOrderOpensTheOrderScreenOfItsRole() throws Exception {
        signIn("13900000403");
        // Role type "002" orders open NurseOrderDetailActivity and role "003" orders open
        // MGRegistrationOrderActivity, each with the order id as "orderid".
        String nurseOrder = (String) post("saveOrder", "userId", userId(), "roleType", "002", "service", "002").get("businessid");
        String expertOrder = (String) post("saveOrder", "userId", userId(), "roleType", "003", "service", "000").get("businessid");
        MainActivity a = launch(MainActivity.class, new Intent());
        EventBus.getDefault().post(new ShowAlertEvnet(push("护士已接单",
                "{\"msg_id\":\"x\",\"msg_type\":\"patient016\",\"orderId\":\"" + nurseOrder + "\"}")));
        settle();
        confirm();
        // A second settle after confirm lets the opening finish, since it may wait on a server
        // answer before starting the order screen.
        settle();
        assertEquals(nurseOrder, started(a, NurseOrderDetailActivity.class).getStringExtra("orderid"));
        EventBus.getDefault().post(new ShowAlertEvnet(push("挂号成功",
                "{\"msg_id\":\"x\",\"msg_type\":\"patient017\",\"orderId\":\"" + expertOrder + "\"}")));
        settle();
        confirm();
        settle();
        assertEquals(expertOrder, started(a, MGRegistrationOrderActivity.class).getStringExtra("orderid"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MainActivity a = launch(MainActivity.class, new Intent());
        // The first back press only shows a toast and keeps the activity running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(a.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything so that restoring the old manager in finally is not
        // refused; checkExit turns System.exit into a SecurityException the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press did not call System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
            // The exit status must be 0, and the activity is also finishing afterwards.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void bannerPagerStopsWithTheHomeScreen() throws Exception {
        // Has no assertions: it passes only if idling ten seconds of main looper time after
        // destroy throws nothing, so banner paging must stop when the screen goes away.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void mainScreenIsOneInstanceThatTakesNewIntents() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the launch mode from the manifest; single task is what routes later launches to
        // onNewIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is paused before the new intent and resumed after it, the order a
        // single-task relaunch follows, and the FragmentId extra must switch to the mine page.
        c.pause().newIntent(new Intent(app, MainActivity.class).putExtra("FragmentId", "1")).resume();
        settle();
        assertTrue(shown(c.get()) instanceof PersonalCenterFragment);
        c.pause().stop().destroy();
    }
}
