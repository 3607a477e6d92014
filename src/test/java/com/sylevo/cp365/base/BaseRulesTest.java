/*
 * Checks the base rules on a fresh, signed-out app per test: string and password validators,
 * setting defaults and the ACache round trip, a session that survives a simulated process restart
 * until logout, requests answered on the main thread and dropped once their screen is destroyed,
 * the error toast and dialog dismissal when the server cannot be reached, and which screens
 * EventBus holds.
 */
package com.sylevo.cp365.base;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 2: the rules of the base classes that the screens rest on. */
public class BaseRulesTest extends AppTestBase {

    /** CaiboApp as a restarted process sees it: nothing in memory, only what was stored. */
    private static CaiboApp restarted() {
        // The anonymous subclass attaches the running app's base context in its initializer and
        // never runs onCreate, so the new object holds nothing in memory and can only read what
        // was stored.
        final Application app = RuntimeEnvironment.getApplication();
        return new CaiboApp() {
            {
                attachBaseContext(app);
            }
        };
    }

    @Test
    public void stringChecksAndPriceTexts() {
        assertTrue(StringUtil.isMobileNumber("13800138000"));
        // The rejected mobiles have 10 digits, 12 digits, a leading 2 and a letter, so only an
        // 11-digit number of the accepted form passes, and null is refused rather than thrown on.
        for (String bad : new String[]{null, "", "1380013800", "138001380001", "23800138000", "1380013800a"}) {
            assertFalse(bad, StringUtil.isMobileNumber(bad));
        }
        // The final check character is accepted as X in either case.
        assertTrue(StringUtil.isIdCardNumber("11010519491231002X") && StringUtil.isIdCardNumber("11010519491231002x"));
        // Rejected are a wrong final character, 17 characters, and an X in a place other than the
        // last.
        for (String bad : new String[]{null, "110105194912310021", "11010519491231002", "1101051949123100XX"}) {
            assertFalse(bad, StringUtil.isIdCardNumber(bad));
        }
        // isEmpty accepts any CharSequence, spannables included, as well as a collection, and is
        // true for null.
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty("") && StringUtil.isEmpty(new SpannableStringBuilder())
                && StringUtil.isEmpty(new ArrayList<String>()));
        // A "0" is text, not emptiness, so it counts as filled.
        assertFalse(StringUtil.isEmpty("0") || StringUtil.isEmpty(new SpannableStringBuilder("a"))
                || StringUtil.isEmpty(Arrays.asList("x")));
        // MGRegistrationOrderActivity hands in String.valueOf(double arithmetic); ExamOrderDetailLoaded hands in bean prices and floats.
        assertEquals(Arrays.asList("69.5", "3", "100", "0.3", "12元", ""), Arrays.asList(StringUtil.formatPrice("69.50"),
                StringUtil.formatPrice("3.00"), StringUtil.formatPrice("100"),
                StringUtil.formatPrice(String.valueOf(0.1 + 0.2)), StringUtil.formatPrice("12元"), StringUtil.formatPrice("")));
        // Trailing zeros and a bare point go: "0.00" becomes "0" and "12.50" becomes "12.5".
        assertEquals(Arrays.asList("0", "100", "12.5"), Arrays.asList(StringUtil.trimNumber("0.00"),
                StringUtil.trimNumber("100.0"), StringUtil.trimNumber("12.50")));
        // The first 2 and last 4 characters stay and the 5 between become stars.
        assertEquals("13*****8000", StringUtil.maskText("13800138000", 2, 4));
        // A text of 4 characters, shorter than the 6 kept, comes back unmasked.
        assertEquals("1380", StringUtil.maskText("1380", 2, 4));
    }

    @Test
    public void passwordRules() {
        assertTrue(Util.isPasswordSameAsPhone("13800138000", "13800138000"));
        assertFalse(Util.isPasswordSameAsPhone("13800138000", "abc123"));
        // Six and sixteen characters mixing letters and digits both pass.
        for (String good : new String[]{"abc123", "A1b2C3d4E5f6G7h8"}) {
            assertEquals(good, 0, Util.checkPassword(good));
        }
        // Failing are 5 characters, letters only, digits only, a symbol, and 17 characters, so
        // together the cases bound the length to 6 through 16; any failure is a nonzero code.
        for (String bad : new String[]{null, "", "abc12", "abcdefgh", "12345678", "abc123!", "A1b2C3d4E5f6G7h8x"}) {
            assertTrue(String.valueOf(bad), Util.checkPassword(bad) != 0);
        }
    }

    @Test
    public void settingDefaultsAndCacheRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        // Missing keys read as "" and false, or as the default passed in.
        assertEquals("", CaiboSetting.getString(app, "NO_LOGIN"));
        assertFalse(CaiboSetting.getBoolean(app, "hasupdate"));
        assertTrue(CaiboSetting.getBoolean(app, "IsShowDealingNum", true));
        assertEquals("1", CaiboSetting.getString(app, "key_isnewanswer", "1"));
        // "131" is the city code with nothing stored; once CITYCODE is stored, it is what
        // getCityCode returns.
        assertEquals("131", CaiboApp.getInstance().getCityCode());
        CaiboSetting.putString(app, "CITYCODE", "289");
        assertEquals("289", CaiboApp.getInstance().getCityCode());

        // Keys of this test only: the cache outlives a test, and the home page reads its own keys.
        assertNull(ACache.get(app).getAsString("t7-never-put"));
        ACache.get(app).put("t7-banner", "{\"data\":[\"北京\"]}");
        assertEquals("{\"data\":[\"北京\"]}", ACache.get(app).getAsString("t7-banner"));
        // A second put under the same key replaces the first value.
        ACache.get(app).put("t7-banner", "[]");
        assertEquals("[]", ACache.get(app).getAsString("t7-banner"));
    }

    @Test
    public void sessionOutlivesRestartUntilLogout() throws Exception {
        // Each test gets a new app, so the session starts signed out.
        assertFalse(CaiboApp.getInstance().isLogin());
        signIn("13900001111");
        // The restarted app sees the stored account and the same non-empty session id.
        CaiboApp later = restarted();
        assertTrue(later.isLogin());
        assertEquals("13900001111", later.getCurrentAccount().userMobile);
        assertEquals(CaiboApp.getInstance().getSessionId(), later.getSessionId());
        assertFalse(later.getSessionId().isEmpty());

        // logout clears what is stored as well, so a restarted app is signed out and its session
        // id reads as "".
        CaiboApp.getInstance().logout();
        assertFalse(CaiboApp.getInstance().isLogin());
        CaiboApp after = restarted();
        assertFalse(after.isLogin());
        assertEquals("", after.getSessionId());
    }

    @Test
    public void requestsAnswerOnTheMainThreadAndEndWithTheScreen() throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // bindObservable ties the request to the screen and delivers its answer through the given
        // action.
        screen.bindObservable(AppClient.getInstance().checkUpdate("1.40"), new Action1<Object>() {
            @Override
            public void call(Object data) {
                // An answer that arrives off the main thread is replaced with a marker string, so
                // the assertion shows why it failed.
                answer.set(Looper.myLooper() == Looper.getMainLooper() ? data : "off the main thread");
            }
        }, new ErrorAction(screen));
        waitFor(() -> answer.get() != null);
        // Naming the class in full checks that checkUpdate's answer arrives as UpdateData.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof com.sylevo.cp365.caibodata.UpdateData);

        answer.set(null);
        ActivityController<SettingActivity> gone = Robolectric.buildActivity(SettingActivity.class).setup();
        gone.get().bindObservable(AppClient.getInstance().checkUpdate("1.40"), new Action1<Object>() {
            @Override
            public void call(Object data) {
                answer.set(data);
            }
        }, new ErrorAction(gone.get()));
        // The screen is destroyed before settle lets the answer arrive, and the test expects no
        // delivery after that.
        gone.pause().stop().destroy();
        settle();
        assertNull(answer.get());
    }

    @Test
    public void unreachableServerShowsTheToastAndClosesTheProgressDialog() throws Exception {
        // Points the app at a loopback port where the test expects nothing to listen, so each
        // request fails to connect.
        CaiboSetting.putString(RuntimeEnvironment.getApplication(), "server_url", "http://127.0.0.1:1/");
        // An exception thrown while an answer is handed over reaches the main thread's handler: on a device the app dies.
        final List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler is swapped only around the start, which collects what would otherwise kill
        // the app.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
        } finally {
            // The old handler comes back in finally, even if building the screen throws.
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        assertTrue("the start crashed: " + crashes, crashes.isEmpty());
        // Shows the progress dialog by hand, so the test can see the failed request close it.
        main.showDialog("加载中...");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.bindObservable(AppClient.getInstance().checkUpdate("1.40"), new Action1<Object>() {
            @Override
            public void call(Object data) {
            }
        }, new ErrorAction(main));
        // Waits for the ErrorAction path to dismiss the latest dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The exact network error text shown by ErrorAction.
        assertEquals("网络异常，请稍后重试", lastToast());
    }

    @Test
    public void eventBusHoldsOnlyScreensWithEventMethods() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // A screen with event methods is registered once it is set up.
        assertTrue(EventBus.getDefault().isRegistered(main.get()));
        // The "mine" tab is opened so that PersonalCenterFragment gets created and registers too.
        main.get().findViewById(R.id.maintab_rbtn_mine).performClick();
        settle();
        Fragment mine = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // The loop keeps the last PersonalCenterFragment among the manager's fragments, or
            // null if there is none.
            mine = f instanceof PersonalCenterFragment ? f : mine;
        }
        assertTrue(EventBus.getDefault().isRegistered(mine));
        Activity plain = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // SettingActivity has no event methods, so it is expected not to be registered.
        assertFalse(EventBus.getDefault().isRegistered(plain));
        // Destroying the activity is expected to unregister both it and its fragment.
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main.get()));
        assertFalse(EventBus.getDefault().isRegistered(mine));
    }
}
