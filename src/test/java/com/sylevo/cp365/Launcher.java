/*
 * Starts the app from its launch intent and walks it through scripted steps, keeping its own back
 * stack of activities because Robolectric starts nothing on its own. The steps come from the
 * "steps" system property, split on ";" and dispatched by prefix; before each step current()
 * settles the stack, closing finished screens and building started ones. After each step the top
 * screen's texts, the dialogs it owns and any new toast are printed, and PNGs are written to
 * target/start/. hide and reveal drive the pause, stop, restart and resume calls, and the stopped
 * set keeps them from running twice.
 */
package com.sylevo.cp365;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.service.apn.ShowAlertEvnet;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: launches the app as a launcher does (MAIN/LAUNCHER intent) against the backend
 * stand-in, then runs the steps given in -Dsteps ("click:ID;tap:TEXT;type:ID=TEXT;code:ID=MOBILE;
 * push:TITLE=URI;credit:MOBILE=AMOUNT;grab:ORDERID;wait:SECONDS;back"), printing the texts shown and
 * saving a screenshot after each step in target/start/. Kept out of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The package manager answers with the activity declared for MAIN/LAUNCHER, just as a home
        // screen would ask.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity is built with that same intent, so getIntent on the first screen matches a
        // real launch.
        ActivityController<? extends Activity> first = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = first.get();
        // Every built activity is registered, because close, hide and reveal drive its lifecycle
        // through its controller.
        controllers.put(activity, first);
        settle();
        File dir = new File("target/start");
        dir.mkdirs();
        // Snapshot 0 shows the screen before any step, named "start".
        show(activity, dir, 0, "start");
        // With the property missing or empty, no step runs and only snapshot 0 is written.
        String steps = System.getProperty("steps", "");
        int n = 1;
        // Steps cannot contain ";", since it splits them; blank steps are skipped without a
        // snapshot or a step number.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            // Stack changes left by the previous step are settled before the next step looks for
            // views.
            Activity current = current(activity);
            List<View> windows = windows(current);
            // The topmost window is searched first, so a shown dialog wins over the screen behind
            // it.
            View root = windows.get(windows.size() - 1);
            if (step.startsWith("click:")) {
                // click: takes an id resource name, not a text; a name with no matching view ends
                // the run with IllegalArgumentException.
                find(root, current, step.substring(6)).performClick();
            } else if (step.startsWith("tap:")) {
                tap(windows, step.substring(4));
            } else if (step.startsWith("type:")) {
                // The limit of 2 keeps any "=" after the first inside the typed text.
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(root, current, kv[0])).setText(kv[1]);
            } else if (step.startsWith("code:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(root, current, kv[0])).setText(server.lastCode(kv[1]));
            } else if (step.startsWith("push:")) {
                // A push message as the push service hands it to the app, which plays its sound.
                String[] kv = step.substring(5).split("=", 2);
                // The raw sound is registered as lasting 100 ms with no preparation delay, because
                // ShadowMediaPlayer refuses a data source it has no media info for.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(current, Uri.parse("android.resource://"
                        + current.getPackageName() + "/" + R.raw.duanxin)), new ShadowMediaPlayer.MediaInfo(100, 0));
                // Title and message are both the text before "="; the uri is null when no "=" is
                // given, and the packetId takes the step number, as in p3, so each push is
                // distinct.
                EventBus.getDefault().post(new ShowAlertEvnet(new Intent().putExtra("title", kv[0]).putExtra("message", kv[0])
                        .putExtra("uri", kv.length > 1 ? kv[1] : null).putExtra("packetId", "p" + n).putExtra("from", "launcher")));
            } else if (step.startsWith("credit:")) {
                String[] kv = step.substring(7).split("=", 2);
                // Credits the amount after "=" to the mobile on the server side; the app learns of
                // it only when it next asks.
                server.credit(kv[0], kv[1]);
            } else if (step.startsWith("grab:")) {
                // Hands the server the order id to grab; like credit, nothing on the screen
                // changes until the app asks again.
                server.grab(step.substring(5));
            } else if (step.startsWith("wait:")) {
                // Moves the main looper's clock forward by that many seconds, so delayed tasks
                // such as countdowns come due.
                ShadowLooper.idleMainLooper(Long.parseLong(step.substring(5)), TimeUnit.SECONDS);
            } else if (step.equals("back")) {
                // A full press, down then up, as a hardware key sends it; a step matching no
                // prefix does nothing but still gets its snapshot.
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            settle();
            // The snapshot is taken after current(), so it shows the screen the step led to, not
            // the one it started on.
            show(current(activity), dir, n++, step);
        }
    }

    private static View find(View root, Activity activity, String idName) {
        // The name is looked up as an id resource of the app's own package.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = root.findViewById(id);
        if (view == null) {
            // The activity's own window is tried next, in case the id is not in the topmost
            // window.
            view = activity.getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    /** The activity's window, then its own dialogs and popups that show, the topmost last. */
    private static List<View> windows(Activity activity) throws Exception {
        // WindowManagerGlobal keeps every window's root view in mViews, in the order they were
        // added; the field is read by reflection because it is not public.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> all = (List<?>) views.get(global.getMethod("getInstance").invoke(null));
        View decor = activity.getWindow().getDecorView();
        List<View> out = new ArrayList<View>();
        out.add(decor);
        // Only windows added after the activity's decor view are looked at, so the list stays in
        // stacking order.
        for (Object v : all.subList(all.indexOf(decor) + 1, all.size())) {
            Context owner = ((View) v).getContext();
            // A dialog's view context may wrap the activity in layers of ContextWrapper, so the
            // chain is unwrapped until the activity or a context that is not a wrapper is reached.
            while (owner != activity && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && ((View) v).isShown()) {
                out.add((View) v);
            }
        }
        return out;
    }

    /** Taps what shows that text, as a finger would: the nearest clickable view around it, in the topmost window. */
    private static void tap(List<View> windows, String text) {
        // Windows are tried from the topmost down; the first window that shows the text takes the
        // tap.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = withText(windows.get(i), text);
            if (v != null) {
                // If no ancestor is clickable, the climb stops at the window root, and that root
                // is clicked.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    /**
     * Top of stack is the head: push and peek both work on the front.
     */
    private final Deque<Activity> stack = new ArrayDeque<Activity>();
    /**
     * Entries leave this map only in close, which destroys the activity as it removes it.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** The screens started for a result: the screen that asked, and its request code. */
    private final Map<Activity, Activity> resultTo = new HashMap<>();
    /**
     * Holds the request code for each screen in resultTo, under the same key.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * Screens that are paused and stopped; the set makes hide and reveal run only once per change.
     */
    private final Set<Activity> stopped = new HashSet<>();

    /**
     * The top activity, as the system would have it: finished screens close (handing their result to the
     * screen that asked for it), and started ones are created, or reached by a new intent (singleTask, or
     * FLAG_ACTIVITY_CLEAR_TOP, which closes the screens above).
     */
    private Activity current(Activity first) throws Exception {
        // The first screen is pushed lazily, on the first call.
        if (stack.isEmpty()) {
            stack.push(first);
        }
        boolean changed = true;
        // The rounds repeat until one changes nothing, because closing a screen can resume one
        // that finishes or starts another in turn.
        while (changed) {
            changed = false;
            // The stack is copied so that close can remove from it during the walk.
            for (Activity a : new ArrayList<Activity>(stack)) {
                // A finishing screen closes and hands back its result, but the last screen on the
                // stack is kept even when it finishes.
                if (a.isFinishing() && stack.size() > 1) {
                    close(a, true);
                    changed = true;
                }
            }
            // Only the top screen's starts are read, one per round; startActivity records request
            // code -1, so no result is routed back, and an intent without a component is taken and
            // dropped.
            ShadowActivity.IntentForResult next = Shadows.shadowOf(stack.peek()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            // Settling each round lets the lifecycle calls just made finish their requests before
            // the stack is checked again.
            settle();
        }
        return stack.peek();
    }

    private void open(Intent next, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch mode comes from the manifest entry of the target component.
        boolean singleTask = stack.peek().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK;
        Activity existing = null;
        // ArrayDeque iterates from the top down, so when several instances match, the last
        // assignment picks the deepest one.
        for (Activity a : stack) {
            if (a.getClass() == cls && (singleTask || (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                existing = a;
            }
        }
        if (existing != null) {
            // Screens above are closed without revealing, so none of them resumes on its way out.
            while (stack.peek() != existing) {
                close(stack.peek(), false);
            }
            // A reused instance gets the intent through newIntent while it is paused and stopped,
            // then comes back to the front.
            if (singleTask || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                hide(existing);
                controllers.get(existing).newIntent(next);
                reveal(existing);
                return;
            }
            // With clear-top but neither singleTask nor single-top, the old instance closes too
            // and a new one is built in its place.
            close(existing, false);
        }
        Activity caller = stack.peek();
        if (caller != null) {
            // The caller is paused and stopped before the new screen is created and resumed.
            hide(caller);
        }
        // The started intent is passed to the controller, so the new screen's getIntent returns
        // it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
        stack.push(controller.setup().get());
        controllers.put(controller.get(), controller);
        // A result is routed back only for a request code of 0 or more; the screen that started it
        // is stored as the receiver.
        if (requestCode >= 0) {
            resultTo.put(controller.get(), caller);
            requestCodes.put(controller.get(), requestCode);
        }
    }

    private void close(Activity a, boolean revealNext) {
        // Pausing and stopping come before destroy, so the screen goes through its lifecycle in
        // order.
        hide(a);
        stack.remove(a);
        controllers.remove(a).destroy();
        Activity caller = resultTo.remove(a);
        // The result is dropped when the screen that asked is no longer on the stack.
        if (caller != null && stack.contains(caller)) {
            // The finished screen's recorded result code and intent reach the caller's
            // onActivityResult with the stored request code.
            Shadows.shadowOf(caller).callOnActivityResult(requestCodes.remove(a), Shadows.shadowOf(a).getResultCode(),
                    Shadows.shadowOf(a).getResultIntent());
        }
        // open passes false while it clears screens, so only the screen finally left on top
        // resumes.
        if (revealNext && !stack.peek().isFinishing()) {
            reveal(stack.peek());
        }
    }

    /** A screen that another covers is paused and stopped, and started and resumed again when it shows. */
    private void hide(Activity a) {
        // add returns false for a screen already stopped, so it is not paused twice.
        if (stopped.add(a)) {
            controllers.get(a).pause().stop();
        }
    }

    private void reveal(Activity a) {
        if (stopped.remove(a)) {
            // restart runs onRestart and onStart, after which resume brings the screen to the
            // front.
            controllers.get(a).restart().resume();
        }
    }

    /**
     * The last toast printed; it is kept static so the same latest toast is not printed again at
     * every step.
     */
    private static String shownToast;

    private static void show(Activity activity, File dir, int n, String step) throws Exception {
        System.out.println("== step " + n + " (" + step + "): " + activity.getClass().getSimpleName());
        System.out.println("texts: " + texts(activity.getWindow().getDecorView()));
        // Screen shots are numbered by step: 00.png, 01.png and so on.
        save(activity.getWindow().getDecorView(), new File(dir, String.format("%02d.png", n)));
        List<View> windows = windows(activity);
        for (int i = 1; i < windows.size(); i++) {
            System.out.println("dialog: " + texts(windows.get(i)));
            // Dialogs of step 3 are saved as 03-dialog.png, 03-dialog-2.png and so on, topmost
            // last.
            save(windows.get(i), new File(dir, String.format("%02d-dialog%s.png", n, i > 1 ? "-" + i : "")));
        }
        // A toast is printed only when the latest one differs from the one printed last.
        if (lastToast() != null && !lastToast().equals(shownToast)) {
            shownToast = lastToast();
            System.out.println("toast: " + shownToast);
        }
    }

    private static void save(View view, File file) throws Exception {
        // A window that has not been laid out is skipped, because createBitmap refuses a zero
        // width or height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into an ARGB_8888 bitmap keeps any transparency in the window.
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
