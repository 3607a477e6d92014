/*
 * Base for Robolectric tests that drive the real app. Before each test it resets two static
 * switches that earlier tests may leave set, starts a StubServer on a free port and points the
 * app's server_url at it; after each test it stops the server. Helpers pump the main looper until
 * background answers arrive, sign in through the login screen with the code the server issued, and
 * read texts and views out of view trees.
 */
package com.sylevo.cp365;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.stub.StubServer;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app under Robolectric against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {
    /**
     * Set fresh in startServer, so each test talks to its own server and its issued codes.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debouncer is one static switch, re-armed by the next frame; a test that
        // ends right after a click would leave every later click dead.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target passed to setBoolean is null.
        enabled.setBoolean(null, true);
        // Each test starts with a new app, so also with a new default EventBus: screens of earlier tests
        // that were never destroyed must not receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the field makes the next EventBus.getDefault() build a new bus.
        bus.set(null, null);
        // Port 0 lets the server take any free port, which port() then reports for the URL.
        server = StubServer.start(0);
        // Stored before any screen is built, so requests made in this test go to this test's
        // server.
        CaiboSetting.putString(RuntimeEnvironment.getApplication(), "server_url",
                "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        // Runs even when the test fails, so a port is not left held into the next test.
        server.stop();
    }

    /** Idles the main looper until the condition holds (background answers arrive on the main thread). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline; the condition is checked after each idle, so one that already holds
        // returns without any sleep.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // The sleep gives the background threads time to post their answers to the main
            // looper.
            Thread.sleep(20);
        }
    }

    /** Idles for a while so that pending requests finish. */
    protected void settle() throws Exception {
        // About half a second of idling in 20 ms steps, then one last idle for anything posted
        // during the final sleep.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Signs in through the login screen with a code the stand-in server sent to that mobile. */
    protected void signIn(final String mobile) throws Exception {
        final Activity login = Robolectric.buildActivity(MGNewLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_phone)).setText(mobile);
        login.findViewById(R.id.login_btn_getcode).performClick();
        // The get-code button turning disabled is taken as the sign that the code request went
        // out, so lastCode has a code for this mobile.
        waitFor(() -> !login.findViewById(R.id.login_btn_getcode).isEnabled());
        ((TextView) login.findViewById(R.id.login_et_code)).setText(server.lastCode(mobile));
        login.findViewById(R.id.login_btn_confirm).performClick();
        waitFor(() -> CaiboApp.getInstance().isLogin());
        settle();
        // The screens that the login went on to start are not the test's concern.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            settle();
        }
    }

    /** Whole years from that birth date to today: the age the stand-in gives an ID number holding it. */
    protected static String ageBornOn(int year, int month, int day) {
        // Period counts whole years only, so a birthday not yet reached this year is not counted.
        return String.valueOf(Period.between(LocalDate.of(year, month, day), LocalDate.now()).getYears());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Every text shown in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    /** The first shown view in the tree that shows exactly that text, or null. */
    public static View withText(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, even children that are VISIBLE
        // themselves.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the earliest match wins, and the comparison is exact,
            // with no trimming.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out; an EditText is a TextView, so typed input is listed too.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
