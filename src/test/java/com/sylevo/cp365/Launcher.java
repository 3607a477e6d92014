package com.sylevo.cp365;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The README's start: launches the app as a launcher does (MAIN/LAUNCHER intent) against the backend
 * stand-in, then runs the steps given in -Dsteps ("click:ID;type:ID=TEXT;code:ID=MOBILE;back"), printing the
 * texts shown and saving a screenshot after each step in target/start/. Kept out of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = (Activity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        File dir = new File("target/start");
        dir.mkdirs();
        show(activity, dir, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 1;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            Activity current = current(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : current.getWindow().getDecorView();
            if (step.startsWith("click:")) {
                find(root, current, step.substring(6)).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(root, current, kv[0])).setText(kv[1]);
            } else if (step.startsWith("code:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(root, current, kv[0])).setText(server.lastCode(kv[1]));
            } else if (step.equals("back")) {
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            settle();
            show(current(activity), dir, n++, step);
        }
    }

    private static View find(View root, Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = root.findViewById(id);
        if (view == null) {
            view = activity.getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    private final Deque<Activity> stack = new ArrayDeque<Activity>();

    /** The top activity: ones the app started are created and shown the way the system would. */
    private Activity current(Activity first) throws Exception {
        if (stack.isEmpty()) {
            stack.push(first);
        }
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            stack.pop();
        }
        Intent next;
        while ((next = nextStarted(stack.peek())) != null && next.getComponent() != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            stack.push(controller.setup().get());
            settle();
        }
        return stack.peek();
    }

    private static String shownToast;

    private static void show(Activity activity, File dir, int n, String step) throws Exception {
        System.out.println("== step " + n + " (" + step + "): " + activity.getClass().getSimpleName());
        System.out.println("texts: " + texts(activity.getWindow().getDecorView()));
        save(activity.getWindow().getDecorView(), new File(dir, String.format("%02d.png", n)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), new File(dir, String.format("%02d-dialog.png", n)));
        }
        if (lastToast() != null && !lastToast().equals(shownToast)) {
            shownToast = lastToast();
            System.out.println("toast: " + shownToast);
        }
    }

    private static void save(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
