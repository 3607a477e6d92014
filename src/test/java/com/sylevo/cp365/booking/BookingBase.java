/*
 * Helpers shared by the booking tests. api posts form fields straight to the local server's /api/
 * endpoints to seed data and read results, and tap, follow, awaitStart and pickBack drive the
 * app's screens under Robolectric. A test usually signs in and seeds data through api. It then
 * opens a form with bookHotService and moves between screens: it taps a view, follows the activity
 * that was started, and hands that activity's result back with pickBack. awaitStart and started
 * both drain nextStarted in a loop, so a start one of them reads is not seen again by the other.
 * enableClicks runs before every test so that taps are never swallowed by the click debounce.
 */
package com.sylevo.cp365.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyAddressListActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shared steps of the booking tests: the stand-in's API for setup and checks, and screen hand-offs. */
abstract class BookingBase extends AppTestBase {

    /** Calls the stand-in server directly (setup and checks only) and answers its JSON text. */
    String api(String name, String... kv) throws Exception {
        // Pairs kv as name, value. For ("userId", "7", "age", "") the body is userId=7&age= and
        // only the values are URL-encoded. An odd count makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Always goes to the loopback address at the server's port, whatever server_url the app is
        // set to.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + name).openConnection();
        // With output enabled, getOutputStream turns the request into a POST that carries the
        // body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // getInputStream throws on an HTTP error status, so a failing call fails the test instead
        // of answering an error body.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Stops when read answers -1 at end of stream.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        // Decodes as UTF-8 whatever the response's Content-Type says.
        return buf.toString("UTF-8");
    }

    /**
     * ButterKnife's click debounce is static: a test that ends between a click and the looper turn
     * that re-enables it would leave every later click in this JVM ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        // The flag is private and static, so it is reached by reflection and set with a null
        // target. If the library renames the field, getDeclaredField throws NoSuchFieldException
        // and every test fails here.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Taps the view and lets the main looper run, as between two taps of a user. */
    static void tap(View v) {
        v.performClick();
        // Runs what the click posted, including the runnable that re-enables debounced clicks.
        ShadowLooper.idleMainLooper();
    }

    static String uid() {
        // Needs a signed-in account; without one getCurrentAccount's result is dereferenced and
        // the call fails.
        return CaiboApp.getInstance().getCurrentAccount().userId;
    }

    /** Signs in and gives the user a default address and patient, as earlier visits would have. */
    void signInWithAddressAndPatient(String mobile) throws Exception {
        signIn(mobile);
        // The readyForm and registration tests later wait for this address, by its street, to
        // appear on the form.
        api("addAddress", "userId", uid(), "address", "北京市 朝阳区 建国路", "doorplate", "1号", "userName", "张三",
                "gender", "0", "phone", mobile);
        api("addPatient", "userId", uid(), "sex", "0", "age", "", "relationship", "自己", "realName", "张三",
                "idCardNo", "11010519491231002X");
    }

    /** The home page's hot service with that name, tapped; answers the booking form it opens. */
    <T extends Activity> T bookHotService(String name, Class<T> form) throws Exception {
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals.
        final View[] item = new View[1];
        // The home page fills its hot services asynchronously, so the lookup is repeated until the
        // cell exists.
        waitFor(() -> (item[0] = hotService(main.getWindow().getDecorView(), name)) != null);
        tap(item[0]);
        return follow(main, form);
    }

    /** The hot service cell (homepage_ll) that shows that name. */
    static View hotService(View v, String name) {
        // Depth-first search in child order that answers the first match. A view counts only if it
        // has the id homepage_ll itself and withText finds the name inside it.
        if (v.getId() == R.id.homepage_ll && withText(v, name) != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = hotService(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the app starts that activity (other starts, e.g. from the home page, are passed over). */
    Intent awaitStart(Activity from, Class<?> cls) throws Exception {
        final Intent[] hit = new Intent[1];
        waitFor(() -> {
            // The loop stops once a match is set, so starts after the matching one stay unread for
            // later calls. Non-matching starts read before it are dropped.
            for (Intent i; hit[0] == null && (i = nextStarted(from)) != null; ) {
                // Implicit intents have no component and never match. Otherwise the comparison is
                // by fully qualified class name.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    hit[0] = i;
                }
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Whether the app has started that activity since the last look (does not wait). */
    boolean started(Activity from, Class<?> cls) {
        boolean hit = false;
        // Unlike awaitStart this reads every pending start, so nothing is left afterwards, and it
        // answers true if any of them matched.
        for (Intent i; (i = nextStarted(from)) != null; ) {
            hit |= i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        }
        return hit;
    }

    /** Creates the activity that was started, as the system would. */
    <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // Builds the activity with the started intent so it sees the extras the caller put in.
        T a = Robolectric.buildActivity(cls, awaitStart(from, cls)).setup().get();
        settle();
        return a;
    }

    /** Hands the finished picker's result back to the caller that started it for a result. */
    void pickBack(Activity caller, final Activity picker) throws Exception {
        // The picker signals it is done by finishing. Waiting for that makes sure its result code
        // and data are already set.
        waitFor(picker::isFinishing);
        // ShadowActivity finds the request code from the intent the caller started the picker
        // with, then delivers the code and data to the caller's onActivityResult.
        Shadows.shadowOf(caller).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        settle();
    }

    static View withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, so an
        // inherited field throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Opens the package wheel and confirms what it shows. */
    static void pickPackage(Activity form, String popupField) throws Exception {
        tap(form.findViewById(R.id.service_tv_number));
        // The wheel lives in a private PopupWindow field whose name differs per form, so the
        // caller supplies it.
        PopupWindow popup = (PopupWindow) field(form, popupField);
        assertTrue(popup.isShowing());
        // Confirms whichever package the wheel currently shows, which is the first one when
        // nothing was turned.
        tap(popup.getContentView().findViewById(R.id.tv_determine));
    }

    /** Picks the patient with that name from the list screen (MyAddressListActivity 999). */
    void pickPatient(Activity form, String name) throws Exception {
        tap(form.findViewById(R.id.patient_information_rl));
        Activity patients = follow(form, MyAddressListActivity.class);
        // Checks that the list screen was opened in the KEY_TYPE 999 mode the form uses for
        // patients.
        assertEquals(999, patients.getIntent().getExtras().getInt("KEY_TYPE"));
        waitFor(() -> withText(patients, name) != null);
        // The click listener sits on the enclosing content_rl row, not on the text view.
        tap(up(withText(patients, name), R.id.content_rl));
        pickBack(form, patients);
    }

    /** The nearest enclosing view with that id. */
    static View up(View v, int id) {
        // If no ancestor has the id, the walk reaches a parent that is null or not a View and
        // throws.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
