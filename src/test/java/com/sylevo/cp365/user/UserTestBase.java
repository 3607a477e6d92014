/*
 * Builds on AppTestBase with the steps the user tests repeat. click and swipeOpen run the main
 * looper after acting, so posted work is done before the next check. mine() opens the app on the
 * mine tab with the launch's started screens drained. api reaches the server directly over HTTP on
 * server.port(), bypassing the app.
 */
package com.sylevo.cp365.user;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Helpers shared by the tests of the personal centre and the screens it leads to. */
abstract class UserTestBase extends AppTestBase {

    /**
     * Needs a signed-in account, because it reads the account the app holds.
     */
    static String uid() {
        return CaiboApp.getInstance().getCurrentAccount().userId;
    }

    /** Calls the stand-in server directly (to set up or read back what it holds). */
    JsonObject api(String name, String... kv) throws Exception {
        // kv holds name, value pairs in order, and only the values are URL-encoded: ("msgId", "a
        // b") gives msgId=a+b. An odd count throws at kv[i + 1].
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getInputStream throws on an HTTP error status, so a failed call fails the test; the
        // reply must be a JSON object.
        return new JsonParser().parse(new String(read(c.getInputStream()), "UTF-8")).getAsJsonObject();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop; the stream is closed
        // afterwards.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    /** The app as launched, on the mine tab. */
    ActivityController<MainActivity> mine() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(main.get().findViewById(R.id.maintab_rbtn_mine));
        settle();
        // Draining the queue leaves startedName only the screens that a test's own clicks start.
        while (nextStarted(main.get()) != null) {
            // drops whatever the start opened
        }
        return main;
    }

    /** A tap (ButterKnife's click listeners take one tap per frame). */
    static void click(View view) {
        // Idling the main looper runs what the click posted before the caller goes on.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class name of the next screen started from activity, or null. */
    static String startedName(Activity activity) {
        Intent next = nextStarted(activity);
        // Keeps what follows the last dot: .ui.activity.MainActivity gives MainActivity.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static View row(RecyclerView list, int position) {
        // The holder is null, and this throws, when the position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a row left past half its menu and lets go. */
    static void swipeOpen(View row) {
        SlidingButtonView view = (SlidingButtonView) row;
        long t = SystemClock.uptimeMillis();
        // Press at x 300 and release at x 50, 100 ms apart at y 10, make a 250 px drag to the
        // left, with the view scrolled far right in between.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        view.scrollTo(10000, 0);
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10, 0));
        ShadowLooper.idleMainLooper();
    }
}
