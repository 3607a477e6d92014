/*
 * Shared helpers for the login and registration tests: taps, typing into and reading TextViews,
 * checking which class an intent targets, and creating an account on the test server through
 * AppClient's blocking calls.
 */
package com.sylevo.cp365.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.network.AppClient;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Helpers shared by the login/registration tests. */
public abstract class UserTestBase extends AppTestBase {

    /** A user's click: time passes before it (ButterKnife's debounce re-arms). */
    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /**
     * setText fires the view's TextWatchers, so screens that enable buttons on input react as if
     * the user had typed.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertStarted(Class<?> expected, Intent intent) {
        // A null intent compares as null, so a screen that was not started fails with the expected
        // class name instead of a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Puts an account on the stand-in server (registered with a password, nickname given), not signed in here. */
    void existingUser(String mobile, String password, String nickName) {
        AppClient c = AppClient.getInstance();
        // The code request comes first, because register is passed server.lastCode and the data
        // field of this reply.
        RequestDefaultData sent = c.sendVerifyCode(mobile, "0", "0").toBlocking().first();
        // Concatenating with an empty string turns the user id into the String that updateUserInfo
        // takes.
        String userId = c.register(mobile, password, server.lastCode(mobile), sent.getData(), "", "2").toBlocking().first()
                .getResult().getUserId() + "";
        c.updateUserInfo(userId, nickName, "", "", "", "", "", "", "", "").toBlocking().first();
    }
}
