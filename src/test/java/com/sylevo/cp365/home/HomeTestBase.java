/*
 * Shared helpers for the home, to-door and search tests: launching screens and tearing them down,
 * sending form posts straight to the test server, reading and changing the server's catalog, and
 * finding started screens, dialogs and views. Every launched controller is recorded, so the After
 * method can destroy each screen and unregister it from EventBus before the next test. stubData
 * returns the server's own map, so a test can change what the server answers in later calls.
 */
package com.sylevo.cp365.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.stub.StubServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Helpers for the home, to-door and search tests. */
public abstract class HomeTestBase extends AppTestBase {
    /**
     * Every controller made by launch, kept so destroyScreens can take each one down after the
     * test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    /** A click, then the main looper runs what it posted (as after a real tap). */
    protected static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Destroys the screens a test started, so that they leave EventBus. */
    @After
    public void destroyScreens() {
        // Each screen is paused, stopped and destroyed on its own; a RuntimeException from one is
        // ignored, so the rest are still destroyed.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        // setup runs the screen up to resumed; settle then lets its first loads finish before the
        // test looks at it.
        T activity = c.setup().get();
        settle();
        return activity;
    }

    /** A call to the stand-in server as the app makes it (form fields), answered as a map. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> post(String name, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds key, value pairs, so ("userId", "u1", "roleType", "002") becomes
        // "userId=u1&roleType=002". Only the values are URL-encoded, and an odd-length kv throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // setDoOutput makes this a POST to /api/name on the server's port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            // Gson parses the answer into a plain Map, so numbers come back as Double.
            return new Gson().fromJson(in, Map.class);
        }
    }

    /** The stand-in server's catalog (stubdata.json as loaded), to make inputs for a test. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> stubData() throws Exception {
        // Reaches the private catalog field, then its data field, by reflection, and returns the
        // live map, not a copy.
        Field catalog = StubServer.class.getDeclaredField("catalog");
        catalog.setAccessible(true);
        Object cat = catalog.get(server);
        Field data = cat.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return (Map<String, Object>) data.get(cat);
    }

    protected static String userId() {
        return CaiboApp.getInstance().getCurrentUser().userId;
    }

    protected static void clickRow(RecyclerView list, int position) {
        // Only holders that are currently laid out are found; a missing one fails with the
        // position and the item count.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of " + list.getAdapter().getItemCount(), holder);
        tap(holder.itemView);
    }

    /** Asserts that the activity started the given screen and returns its intent. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent next = nextStarted(activity);
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        // The intent's component must name exactly the expected class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so null means that no dialog is showing.
        return d != null && d.isShowing() ? d : null;
    }

    protected static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    protected static View view(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        return v;
    }
}
