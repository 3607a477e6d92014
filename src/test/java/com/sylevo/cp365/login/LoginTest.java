/*
 * Tests the login screen: code login, password login, third-party entry points and what follows a
 * login. openLogin stores the fast-login preference before building the activity, so onCreate
 * starts in code mode or password mode. requestCode and codeLogin type the phone and the code the
 * stub server last sent, then wait on visible state: the disabled code button, then a logged-in
 * app. After login the tests check saved settings, started services and activities, and the hint
 * dialog, mostly through Robolectric shadows.
 */
package com.sylevo.cp365.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.ui.activity.CompleteUserInfoActivity;
import com.sylevo.cp365.ui.activity.FindPasswordConfirmActivity;
import com.sylevo.cp365.ui.activity.FreshHomeListEvent;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.ThirdPartyBinderPhoneActivity;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: code login, password login, third-party login and the after-login flow. */
public class LoginTest extends UserTestBase {
    /**
     * Shared phone number; tests that need a known account first register it with existingUser.
     */
    static final String MOBILE = "13800138000";

    /**
     * Counts FreshHomeListEvents; EventBus finds onEvent by name, so the class and method must be
     * public.
     */
    public static class FreshCounter {
        public int count;

        public void onEvent(FreshHomeListEvent event) {
            count++;
        }
    }

    private static MGNewLoginActivity openLogin(boolean fastMode) {
        // commit() writes synchronously, so the value is in place before the activity reads it
        // while it is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFastLogin", fastMode).commit();
        return Robolectric.buildActivity(MGNewLoginActivity.class).setup().get();
    }

    private void requestCode(final Activity login, String mobile) throws Exception {
        type(login, R.id.login_et_phone, mobile);
        click(login.findViewById(R.id.login_btn_getcode));
        // A disabled code button means the request went through and the countdown started.
        waitFor(() -> !login.findViewById(R.id.login_btn_getcode).isEnabled());
    }

    private void codeLogin(Activity login, String mobile) throws Exception {
        requestCode(login, mobile);
        // server.lastCode returns the code the stub sent to that number, so a code must have been
        // requested first.
        type(login, R.id.login_et_code, server.lastCode(mobile));
        click(login.findViewById(R.id.login_btn_confirm));
        waitFor(() -> CaiboApp.getInstance().isLogin());
    }

    @Test
    public void codeLogin_newUser_keepsSession_thenCompleteInfoForResult() throws Exception {
        FreshCounter fresh = new FreshCounter();
        EventBus.getDefault().register(fresh);
        MGNewLoginActivity login = openLogin(true);
        requestCode(login, MOBILE);
        // While counting down the button text ends with the seconds-until-resend suffix.
        assertTrue(text(login, R.id.login_btn_getcode).endsWith("秒后重发"));
        // The voice code button opens RegisterYuyinDialog; the test still logs in with the last
        // code the server holds.
        click(login.findViewById(R.id.register_tv_yuyincode));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterYuyinDialog);
        type(login, R.id.login_et_code, server.lastCode(MOBILE));
        click(login.findViewById(R.id.login_btn_confirm));
        waitFor(() -> CaiboApp.getInstance().isLogin());
        EventBus.getDefault().unregister(fresh);

        Application app = RuntimeEnvironment.getApplication();
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        assertEquals(MOBILE, CaiboApp.getInstance().getCurrentAccount().userMobile);
        assertEquals(userId, CaiboSetting.getString(app, "userid", ""));
        assertEquals(MOBILE, CaiboSetting.getString(app, "lastAccout_loginname", ""));
        assertFalse(CaiboApp.getInstance().getSessionId().isEmpty());
        // Exactly one home-list refresh event is posted per login.
        assertEquals(1, fresh.count);
        // Login starts BackGroundService, and a new user gets CompleteUserInfoActivity started for
        // a result.
        assertStarted(BackGroundService.class, shadowOf(app).getNextStartedService());
        IntentForResult complete = shadowOf(login).getNextStartedActivityForResult();
        assertStarted(CompleteUserInfoActivity.class, complete.intent);

        // A new user completes the info; the save carries the session's token.
        final Activity info = Robolectric.buildActivity(CompleteUserInfoActivity.class, complete.intent).setup().get();
        type(info, R.id.complete_et_nickname, "小王");
        // Request logs go to System.out, so output is captured in UTF-8 while saving and restored
        // in finally even if waiting fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            click(info.findViewById(R.id.complete_btn_save));
            waitFor(info::isFinishing);
        } finally {
            System.setOut(out);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The save's log line must carry the current session id as its token.
        assertTrue(log.toString("UTF-8").contains("@token=" + CaiboApp.getInstance().getSessionId()));
        // Feeding RESULT_OK back into the login screen finishes it.
        shadowOf(login).receiveResult(complete.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLogin_knownUser_opensMain_thenHintLeadsToSetPassword() throws Exception {
        existingUser(MOBILE, "abc123", "小李");
        MGNewLoginActivity login = openLogin(true);
        codeLogin(login, MOBILE);
        settle();
        assertStarted(MainActivity.class, nextStarted(login));
        Dialog hint = ShadowDialog.getLatestDialog();
        // A known user who logs in by code gets a CommonDialog suggesting setting a password.
        assertTrue(hint instanceof CommonDialog && texts(hint.getWindow().getDecorView()).contains("每次登录都要获取验证码，好麻烦"));
        click(hint.findViewById(R.id.customdialog_btn_right));
        settle();
        // The dialog's right button opens FindPasswordConfirmActivity and finishes the login
        // screen.
        assertStarted(FindPasswordConfirmActivity.class, nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void hintDialog_backOnlyClosesLogin() throws Exception {
        existingUser(MOBILE, "abc123", "小李");
        MGNewLoginActivity login = openLogin(true);
        codeLogin(login, MOBILE);
        settle();
        // Takes the MainActivity intent off the queue so the next check sees only what cancelling
        // starts.
        nextStarted(login);
        ShadowDialog.getLatestDialog().cancel();
        settle();
        // Cancelling the hint starts nothing more but still finishes the login screen.
        assertNull(nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeModeSwitchesToPasswordLogin_whichOpensMainAndCloses() throws Exception {
        existingUser(MOBILE, "abc123", "小李");
        MGNewLoginActivity login = openLogin(true);
        click(login.findViewById(R.id.login_tv_pwdlogin));
        settle();
        // Password mode hides the voice code row with INVISIBLE, while code mode shows it.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.rl_voice_verify_code).getVisibility());
        type(login, R.id.login_et_phone, MOBILE);
        type(login, R.id.login_et_password, "abc123");
        click(login.findViewById(R.id.login_btn_confirm));
        waitFor(() -> CaiboApp.getInstance().isLogin());
        assertEquals(MOBILE, CaiboApp.getInstance().getCurrentAccount().userMobile);
        assertStarted(MainActivity.class, nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordMode_switchesToCodeLogin() throws Exception {
        MGNewLoginActivity login = openLogin(false);
        click(login.findViewById(R.id.login_tv_fastlogin));
        settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_voice_verify_code).getVisibility());
        codeLogin(login, MOBILE);
        // A code login also saves the number as the last login name.
        assertEquals(MOBILE, CaiboSetting.getString(login, "lastAccout_loginname", ""));
    }

    @Test
    public void thirdParty_standInsShowTheAppsMessages_openIdGoesToBinding() throws Exception {
        MGNewLoginActivity login = openLogin(true);
        click(login.findViewById(R.id.login_third_qq));
        // The QQ and WeChat buttons only toast that the app is missing, and the third option
        // starts nothing.
        assertEquals("未安装ＱＱ", lastToast());
        click(login.findViewById(R.id.login_third_wechat));
        assertEquals("未安装微信", lastToast());
        click(login.findViewById(R.id.login_third_huawei));
        settle();
        assertNull(nextStarted(login));

        // Calling loginByThirdParty directly with an open id that has no bound phone opens the
        // binding screen with the id and type, and leaves the user logged out.
        login.loginByThirdParty("qq-open-id", "1");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        android.content.Intent bind = nextStarted(login);
        assertStarted(ThirdPartyBinderPhoneActivity.class, bind);
        assertEquals("qq-open-id", bind.getStringExtra("sessionId"));
        assertEquals("1", bind.getStringExtra("sessionType"));
        assertFalse(CaiboApp.getInstance().isLogin());
    }

    @Test
    public void agreementLink_opensServicePage() throws Exception {
        MGNewLoginActivity login = openLogin(true);
        click(login.findViewById(R.id.register_tv_protocal));
        android.content.Intent page = nextStarted(login);
        assertStarted(ServiceProductionActivity.class, page);
        // Only checks the page address is an http link, not which one.
        assertTrue(page.getStringExtra("h5_url").startsWith("http"));
    }

    @Test
    public void codeLoginRules_wrongPhone_noCode_wrongCode() throws Exception {
        MGNewLoginActivity login = openLogin(true);
        // Ten digits fail the phone check: a toast shows, no code is sent and the button stays
        // enabled.
        type(login, R.id.login_et_phone, "1380013800");
        click(login.findViewById(R.id.login_btn_getcode));
        settle();
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(server.lastCode("1380013800"));
        assertTrue(login.findViewById(R.id.login_btn_getcode).isEnabled());

        type(login, R.id.login_et_phone, MOBILE);
        click(login.findViewById(R.id.login_btn_confirm));
        assertEquals("请输入验证码", lastToast());
        type(login, R.id.login_et_code, "1234");
        click(login.findViewById(R.id.login_btn_confirm));
        // Typing a code before requesting one is refused with its own toast, separate from the
        // empty-code toast.
        assertEquals("请先获取验证码", lastToast());

        requestCode(login, MOBILE);
        // Prefixing x guarantees a wrong code; the wait lasts until the server's error toast
        // arrives, and nothing is started.
        type(login, R.id.login_et_code, "x" + server.lastCode(MOBILE));
        click(login.findViewById(R.id.login_btn_confirm));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(nextStarted(login));
    }

    @Test
    public void voiceCodeAfterSmsCode_countdownRestarts() throws Exception {
        final MGNewLoginActivity login = openLogin(true);
        requestCode(login, MOBILE);
        // Thirty seconds of the SMS countdown pass before the voice code is asked for.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        click(login.findViewById(R.id.register_tv_yuyincode));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterYuyinDialog);
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        // Forty seconds after the voice request the button is still counting down, so the
        // countdown is timed from the voice request, not the SMS one.
        assertFalse(login.findViewById(R.id.login_btn_getcode).isEnabled());
        assertTrue(text(login, R.id.login_btn_getcode).endsWith("秒后重发"));
    }

    @Test
    public void passwordLoginRules_emptyAndWrongPassword() throws Exception {
        existingUser(MOBILE, "abc123", "小李");
        MGNewLoginActivity login = openLogin(false);
        type(login, R.id.login_et_phone, MOBILE);
        click(login.findViewById(R.id.login_btn_confirm));
        // An empty password is refused locally with a toast before any request.
        assertEquals("请输入密码", lastToast());
        type(login, R.id.login_et_password, "abc124");
        click(login.findViewById(R.id.login_btn_confirm));
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(CaiboApp.getInstance().isLogin());
        // A wrong password leaves the user logged out and the screen open for another try.
        assertFalse(login.isFinishing());
    }
}
