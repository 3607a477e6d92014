/*
 * Drives RegisterActivity through Robolectric against the test server. It checks when the code
 * button is enabled and how its countdown behaves, the voice-code dialog, each validation toast in
 * the order the screen checks them, and the refusal of a mobile number that is already registered.
 * It also checks a successful sign-up that signs in, stores the account in CaiboSetting and
 * finishes once the profile screen it started for result returns RESULT_OK. Valid codes come from
 * server.lastCode, so requestCode must run before register can send one that passes.
 */
package com.sylevo.cp365.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.ui.activity.CompleteUserInfoActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: registration (RegisterActivity). */
public class RegisterTest extends UserTestBase {
    static final String MOBILE = "13900139000";

    /**
     * setup() runs create, start and resume, so the returned screen is visible and its views are
     * ready for typing.
     */
    private static RegisterActivity openRegister() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Waits until the button text ends with the countdown suffix, which it shows only after the
     * send request is answered; only then does server.lastCode hold the code.
     */
    private void requestCode(final Activity reg) throws Exception {
        click(reg.findViewById(R.id.register_getconfirmcode));
        waitFor(() -> text(reg, R.id.register_getconfirmcode).endsWith("秒后重发"));
    }

    /**
     * Every call types both the password and the code before tapping submit; an empty string
     * clears that field.
     */
    private void register(Activity reg, String password, String code) {
        type(reg, R.id.register_et_password, password);
        type(reg, R.id.register_et_inputconfirmcode, code);
        click(reg.findViewById(R.id.register_btn_register));
    }

    @Test
    public void register_withCodes_thenCompleteInfoForResult() throws Exception {
        RegisterActivity reg = openRegister();
        assertFalse(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
        // Ten digits, one short of MOBILE's eleven, must leave the code button disabled.
        type(reg, R.id.register_et_username, "1390013900");
        assertFalse(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
        type(reg, R.id.register_et_username, MOBILE);
        assertTrue(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
        requestCode(reg);
        // While the countdown runs the button stays disabled, so a second SMS request cannot be
        // sent.
        assertFalse(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
        click(reg.findViewById(R.id.register_tv_get_yuyin));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterYuyinDialog);
        // The agreement box starts checked, so register below succeeds without ticking it.
        assertTrue(((CheckBox) reg.findViewById(R.id.register_cb_protocal)).isChecked());
        register(reg, "abc123", server.lastCode(MOBILE));
        // Sign-up is asynchronous; waitFor polls until CaiboApp reports the login, and only then
        // are the stored login name and user id compared.
        waitFor(() -> CaiboApp.getInstance().isLogin());
        assertEquals(MOBILE, CaiboSetting.getString(reg, "lastAccout_loginname", ""));
        assertEquals(CaiboApp.getInstance().getCurrentAccount().userId, CaiboSetting.getString(reg, "userid", ""));
        // The profile screen is started for result; handing RESULT_OK back through the shadow must
        // finish the registration screen.
        IntentForResult complete = shadowOf(reg).getNextStartedActivityForResult();
        assertStarted(CompleteUserInfoActivity.class, complete.intent);
        shadowOf(reg).receiveResult(complete.intent, Activity.RESULT_OK, null);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void voiceCodeAfterSmsCode_countdownRestarts() throws Exception {
        RegisterActivity reg = openRegister();
        type(reg, R.id.register_et_username, MOBILE);
        requestCode(reg);
        // Thirty seconds pass on the main looper, so the SMS countdown is part-way through when
        // the voice code is asked for.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        click(reg.findViewById(R.id.register_tv_get_yuyin));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterYuyinDialog);
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        // Seventy seconds after the SMS request the button must still be counting down, which the
        // test takes to mean the voice request restarted the countdown.
        assertFalse(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
        assertTrue(text(reg, R.id.register_getconfirmcode).endsWith("秒后重发"));
    }

    @Test
    public void agreementLink_opensServicePage() {
        RegisterActivity reg = openRegister();
        click(reg.findViewById(R.id.register_tv_protocal));
        Intent page = nextStarted(reg);
        assertStarted(ServiceProductionActivity.class, page);
        // Only the prefix is checked, so any http or https address passes.
        assertTrue(page.getStringExtra("h5_url").startsWith("http"));
    }

    @Test
    public void registerRules_phonePasswordCodeReferrerAgreement() throws Exception {
        RegisterActivity reg = openRegister();
        // With the phone field empty, the voice-code link answers with the wrong-number toast,
        // while the register button below answers with the empty-number toast.
        click(reg.findViewById(R.id.register_tv_get_yuyin));
        assertEquals("请输入正确的手机号", lastToast());
        register(reg, "abc123", "1234");
        assertEquals("请输入手机号", lastToast());
        // Eleven digits but a leading 2, so the number is rejected for its format, not its length.
        type(reg, R.id.register_et_username, "23900139000");
        register(reg, "abc123", "1234");
        assertEquals("请输入正确的手机号", lastToast());
        type(reg, R.id.register_et_username, MOBILE);
        register(reg, "", "1234");
        assertEquals("请输入密码", lastToast());
        // Using MOBILE as the password trips the same-as-phone rule before the password pattern is
        // checked.
        register(reg, MOBILE, "1234");
        assertEquals("密码不能和手机号相同", lastToast());
        // Letters only, and then only five characters, both fail the password pattern, while
        // abc123 passes it.
        register(reg, "abcdef", "1234");
        assertEquals("密码不符合规则", lastToast());
        register(reg, "abc12", "1234");
        assertEquals("密码不符合规则", lastToast());
        register(reg, "abc123", "");
        assertEquals("请输入验证码", lastToast());
        // No code has been requested yet, so even a well-formed code is refused before any
        // register request is sent.
        register(reg, "abc123", "1234");
        assertEquals("验证码验证失败，请重新请求验证码", lastToast());

        requestCode(reg);
        // With a valid code the referrer checks run: the user's own number and a four-digit number
        // each give their own toast.
        type(reg, R.id.register_et_reference, MOBILE);
        register(reg, "abc123", server.lastCode(MOBILE));
        assertEquals("推荐人不能是自己", lastToast());
        type(reg, R.id.register_et_reference, "1391");
        register(reg, "abc123", server.lastCode(MOBILE));
        assertEquals("请输入正确的推荐人手机号", lastToast());
        type(reg, R.id.register_et_reference, "");
        ((CheckBox) reg.findViewById(R.id.register_cb_protocal)).setChecked(false);
        // With the agreement unticked, the agreement toast is shown instead of sending the
        // request.
        register(reg, "abc123", server.lastCode(MOBILE));
        assertEquals("请同意使用协议", lastToast());
        ((CheckBox) reg.findViewById(R.id.register_cb_protocal)).setChecked(true);
        // Prefixing x makes the code wrong on the server; the refusal must leave the user signed
        // out and start no screen.
        register(reg, "abc123", "x" + server.lastCode(MOBILE));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(CaiboApp.getInstance().isLogin());
        assertNull(nextStarted(reg));
    }

    @Test
    public void register_existingMobileIsRefused() throws Exception {
        // The account is created through AppClient before the screen opens, so the refusal can
        // only come from the server's answer to the register request.
        existingUser(MOBILE, "abc123", "小李");
        RegisterActivity reg = openRegister();
        type(reg, R.id.register_et_username, MOBILE);
        requestCode(reg);
        register(reg, "abc123", server.lastCode(MOBILE));
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(CaiboApp.getInstance().isLogin());
    }
}
