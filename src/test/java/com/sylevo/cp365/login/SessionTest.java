/*
 * Checks the login gate on MainActivity's mine tab and the forced logout delivered in a launching
 * intent. signIn from the base class opens the gate, while a system002 message clears CaiboApp's
 * login and session id and shows an alert whose positive button starts MGNewLoginActivity.
 * settle() lets queued work and server replies finish before each assertion.
 */
package com.sylevo.cp365.login;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 6: the signed-in session across the app: login gates and logout by push message. */
public class SessionTest extends UserTestBase {
    static final String MOBILE = "13700137000";

    @Test
    public void signedOutGate_leadsToLogin_signedInOpensTheScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.maintab_rbtn_mine));
        settle();
        // Drains every intent started so far, so the next nextStarted returns the one started by
        // the following click.
        while (nextStarted(main) != null) {
        }
        click(main.findViewById(R.id.myaccount_rl));
        assertStarted(MGNewLoginActivity.class, nextStarted(main));

        // The same MainActivity instance is used after signIn, so the gate reads the login state
        // at tap time.
        signIn(MOBILE);
        click(main.findViewById(R.id.myaccount_rl));
        assertStarted(MyAccountActivity.class, nextStarted(main));
    }

    @Test
    public void pushSystem002_logsOut_andOffersLogin() throws Exception {
        signIn(MOBILE);
        // Robolectric plays media only that it has been told about: the app's alert sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.sylevo.cp365/" + R.raw.duanxin)), new ShadowMediaPlayer.MediaInfo());
        // The uri extra is a JSON body whose msg_type system002 is the case under test, and
        // formNotification marks the intent as opened from a notification.
        Intent push = new Intent().putExtra("message", "您的账号已在其他设备登录").putExtra("title", "下线通知")
                .putExtra("uri", "{\"msg_id\":\"1\",\"msg_type\":\"system002\"}").putExtra("formNotification", true);
        // Launching MainActivity with this intent is the only way the message is delivered here;
        // no receiver is called directly.
        Activity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        settle();
        assertFalse(CaiboApp.getInstance().isLogin());
        assertTrue(CaiboApp.getInstance().getSessionId().isEmpty());
        while (nextStarted(main) != null) {
        }
        AlertDialog alert = null;
        // Scans every shown dialog and keeps the last one still showing whose text contains the
        // message, since other dialogs may also be open.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("您的账号已在其他设备登录")) {
                alert = (AlertDialog) d;
            }
        }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertStarted(MGNewLoginActivity.class, nextStarted(main));
    }
}
