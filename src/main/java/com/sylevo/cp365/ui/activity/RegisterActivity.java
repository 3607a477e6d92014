/*
 * Registration screen: the user types a phone number, asks for a text or voice code, then submits
 * the phone number, password, code and an optional referrer. A successful code request stores
 * verifyToken and starts a 60 s countdown on the code button; onRegister refuses to send until
 * verifyToken is set. After registration, Registered signs the user in and stores the account and
 * settings. It then either opens CompleteUserInfoActivity with request code 1, whose RESULT_OK
 * closes this screen in onActivityResult, or goes straight to MainActivity. Nested static
 * callbacks hold the activity and update its fields, the dialog and the button.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context for settings and intents, including in the static
     * helpers.
     */
    Context context = this;
    private String cityCode = "";

    /**
     * 请求验证码携带值
     */

    String userType = "0";
    String userTypeAlt = "1";
    String channelType = "1";

    /**
     * Passed as the last argument of the register request.
     */
    String sourceType = "2";

    /**
     * 校验验证码携带值
     */

    String verifyToken = "";
    String unusedF = "";
    String unusedG = "";


    //手机号
    String phoneNumber = "";
    //密码
    String password = "";
    //推荐人
    String referencePhone = "";

    /**
     * "0" for a text code and "1" for a voice code, set by the matching click method right before
     * the request.
     */
    String codeType = "0";
    // 是否有新注册信息需要完善，默认false
    boolean needsCompleteInfo = false;
    /**
     * Stays empty unless the register answer carries toastMsg; it is shown after moving to
     * MainActivity.
     */
    String toastMessage = "";

    @Bind(R.id.register_et_username)
    MyOtherAutoCompleteTextView registerEtPhone;
    @Bind(R.id.register_et_password)
    MyOtherAutoCompleteTextView registerEtPassword;
    @Bind(R.id.register_et_inputconfirmcode)
    EditText registerEtInputconfirmcode;
    @Bind(R.id.register_getconfirmcode)
    Button registerGetconfirmcode;
    @Bind(R.id.register_et_reference)
    MyOtherAutoCompleteTextView registerEtReference;
    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;
    @Bind(R.id.register_btn_register)
    Button registerBtnRegister;
    /**
     * At most one countdown runs at a time: startCountDown cancels the previous timer before
     * replacing it, and onDestroy cancels the last one.
     */
    CountDownTimer countDownTimer;
    RegisterYuyinDialog voiceCodeDialog;


    /**
     * 拨打电话
     */
    @OnClick(R.id.register_tv_call_phone)
    public void callPhone(View view) {
        // ACTION_CALL dials straight away instead of opening the dialer, which Android only allows
        // with the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4000-000-000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 获取协议
     */
    @OnClick(R.id.register_tv_protocal)
    public void getProtocal(View view) {
        // The agreement page is shown by ServiceProductionActivity, which receives its address in
        // the "h5_url" extra.
        Intent intent = new Intent(RegisterActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.app.example/project-agreement.shtml");
        startActivity(intent);
    }

    @Override
    protected void getRongTokenMethod(String userId, String userName, String headUrl) {

        // Passes the new user's id, name and picture to ChatTokenLoaded; a failure goes to
        // ChatTokenFailed, which also closes the dialog.
        bindObservable(mAppClient.getRongToken(userId, userName, headUrl), new ChatTokenLoaded(this, headUrl, userName, userId),
                new ChatTokenFailed(this, context));
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.register_getconfirmcode)
    public void getVetifycode() {
        // The number is read at click time. The dialog is shown before validation, so an invalid
        // number closes it at once and re-enables the button.
        phoneNumber = registerEtPhone.getText().toString();
        codeType = "0";
        showDialog("正在发送验证码，请稍后...");
        //验证手机
        if (!StringUtil.isMobileNumber(phoneNumber) || StringUtil.isEmpty(phoneNumber)) {
            closeDialog();
            showToast("请输入正确的手机号");
            registerGetconfirmcode.setEnabled(true);
            return;
        }

        bindObservable(mAppClient.sendVerifyCode(phoneNumber, userType, codeType),
                new TextCodeSent(this),
                new CodeRequestFailed(this, this));
    }


    /**
     * 获取语音验证码
     */
    @OnClick(R.id.register_tv_get_yuyin)
    public void getYuyinCode(View view) {
        // Validates before any request, so an invalid number only shows a toast.
        phoneNumber = registerEtPhone.getText().toString();
        codeType = "1";
        //验证手机
        if (StringUtil.isEmpty(phoneNumber) || !StringUtil.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
            return;
        }

        bindObservable(mAppClient.sendVerifyCode(phoneNumber, userType, codeType),
                new VoiceCodeSent(this),
                new VoiceCodeRequestFailed(this, this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one navigateAfterRegister uses for CompleteUserInfoActivity; when
        // that screen returns RESULT_OK, registration is done and this screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle("注册");

        if (!TextUtils.isEmpty(CaiboSetting.getString(context, "CITYCODE", ""))) {
            cityCode = CaiboSetting.getString(context, "CITYCODE", "");
        }
        // The code button starts disabled; PhoneNumberWatcher enables it once the field holds a
        // valid mobile number.
        registerGetconfirmcode.setEnabled(false);
        registerEtPhone.addTextChangedListener(new PhoneNumberWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would go on holding this screen and setting its button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * 注册点击事件
     */
    @OnClick(R.id.register_btn_register)
    public void onRegister() {
        // The else-if chain reports only the first failing check. For example, a valid phone
        // number with an empty password shows only "请输入密码".
        boolean ok = true;

        phoneNumber = registerEtPhone.getText().toString();
        password = registerEtPassword.getText().toString();
        referencePhone = registerEtReference.getText().toString();

        if (StringUtil.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            ok = false;
        } else if (!StringUtil.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
            ok = false;
        } else if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
            ok = false;
        } else if (Util.isPasswordSameAsPhone(phoneNumber, password)) {
            showToast("密码不能和手机号相同");
            ok = false;
        } else if (Util.checkPassword(password) != 0) {
            showToast("密码不符合规则");
            ok = false;
        }
        if (ok) {
            //验证code
            if (TextUtils.isEmpty(registerEtInputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(verifyToken)) {
                showToast("验证码验证失败，请重新请求验证码");
            } else {
                // The referrer is optional; when one is given it must differ from the user's
                // number and be a valid mobile number, and either failure stops the click.
                if (!StringUtil.isEmpty(referencePhone)) {
                    if (referencePhone.equals(phoneNumber)) {
                        showToast("推荐人不能是自己");
                        return;
                    }
                    if (!StringUtil.isMobileNumber(referencePhone)) {
                        showToast("请输入正确的推荐人手机号");
                        return;
                    }
                }
                if (!cbProtocal.isChecked()) {
                    showToast("请同意使用协议");
                } else {
                    showDialog("正在注册，请稍后...");
                    // The null checks send "" instead of null for the code, token and referrer.
                    bindObservable(
                            mAppClient.register(phoneNumber,
                                    password,
                                    registerEtInputconfirmcode.getText().toString() == null ? "" : registerEtInputconfirmcode.getText().toString(),
                                    verifyToken == null ? "" : verifyToken,
                                    referencePhone == null ? "" : referencePhone,
                                    sourceType),
                            new Registered(this),
                            new RegisterFailed(this, this));
                }
            }
        }
    }

    // 开始验证码倒计时
    static void startCountDown(RegisterActivity activity) {
        // The timer is kept on the activity so that a new code request can stop the running one.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        // The CodeCountDown constructor disables the code button before the timer starts.
        activity.countDownTimer = new CodeCountDown(activity);
        activity.countDownTimer.start();
    }

    // 注册完成后：新用户去完善信息，否则进入首页
    static void navigateAfterRegister(RegisterActivity activity) {
        // When completion is needed but isLogin is false, nothing happens and the user stays on
        // this screen.
        if (activity.needsCompleteInfo) {
            if (activity.isLogin()) {
                activity.startActivityForResult(new Intent(activity.context, CompleteUserInfoActivity.class), 1);
            }
        } else {
            // The toast is shown after finish, with the message Registered stored or "" when none
            // came.
            activity.startActivity(new Intent(activity.context, MainActivity.class));
            activity.finish();
            activity.showToast(activity.toastMessage);
        }
    }

    Handler handler = new RegisterHandler(this);

    /**
     * The code button is enabled only while the typed phone number is a valid mobile number.
     */
    static class PhoneNumberWatcher implements TextWatcher {
        final RegisterActivity activity;

        PhoneNumberWatcher(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit sets the button's enabled state from the whole current text.
            activity.registerGetconfirmcode.setEnabled(StringUtil.isMobileNumber(s.toString()));
        }
    }

    /**
     * Text code sent: keeps the verifyToken (the answer's data) and starts the countdown. Any other
     * code shows the server message.
     */
    static class TextCodeSent implements Action1<RequestDefaultData> {
        final RegisterActivity activity;

        TextCodeSent(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(RequestDefaultData result) {
            activity.closeDialog();
            // Calling equals on the constant keeps a null code from throwing; a null code counts
            // as a failure.
            if ("0000".equals(result.getCode())) {
                activity.verifyToken = result.getData();
                RegisterActivity.startCountDown(activity);
            } else {
                activity.showToast(result.getMessage());
            }
        }
    }

    /**
     * The code request failed: the default error toast, the progress dialog closed and the code
     * button enabled again.
     */
    static class CodeRequestFailed extends ErrorAction {
        final RegisterActivity activity;

        CodeRequestFailed(RegisterActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
            // Re-enabling the button lets the user retry, since getVetifycode's checks can have
            // left it in either state.
            activity.registerGetconfirmcode.setEnabled(true);
        }
    }

    /**
     * Voice code requested: keeps the verifyToken, starts the countdown and tells the user a call is
     * coming. Any other code shows the server message.
     */
    static class VoiceCodeSent implements Action1<RequestDefaultData> {
        final RegisterActivity activity;

        VoiceCodeSent(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(RequestDefaultData result) {
            activity.closeDialog();
            if ("0000".equals(result.getCode())) {
                activity.verifyToken = result.getData();
                RegisterActivity.startCountDown(activity);
                // The dialog is stored on the activity and shown only after a successful voice
                // code request.
                activity.voiceCodeDialog = new RegisterYuyinDialog(activity);
                activity.voiceCodeDialog.show();
            } else {
                activity.showToast(result.getMessage());
            }
        }
    }

    /**
     * The request failed: the default error toast, then the progress dialog is closed.
     */
    static class VoiceCodeRequestFailed extends ErrorAction {
        final RegisterActivity activity;

        VoiceCodeRequestFailed(RegisterActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
        }
    }

    /**
     * Registered: signs the new user in the same way as a login (token, account, session, settings),
     * fetches the chat token and moves on. An answer without a user shows the server's reason.
     */
    static class Registered implements Action1<LoginByThirdPartyInfo> {
        final RegisterActivity activity;

        Registered(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(LoginByThirdPartyInfo info) {
            activity.closeDialog();
            UserInfo userInfo = info.getResult();
            // An answer without user info ends here: nothing is saved, and toastMsg is shown, or
            // "注册失败" when it is empty.
            if (userInfo == null) {
                activity.showToast(TextUtils.isEmpty(info.toastMsg) ? "注册失败" : info.toastMsg);
                return;
            }
            // The token, session id and account are stored before the chat token request and
            // before navigateAfterRegister checks isLogin.
            activity.mAppClient.setToken(info.getToken());
            Account user = new Account();
            // Appending "" turns the user id into the String that Account and the settings store.
            user.userId = userInfo.getUserId() + "";
            user.userMobile = userInfo.getUserMobile();
            user.nickName = userInfo.getNickName();
            user.trueName = userInfo.getUserRealName();
            user.userType = userInfo.getUserType();
            user.userName = userInfo.getUserName();
            user.userAccountStatus = userInfo.getUserAccountStatus();
            user.userHeadPicUrl = userInfo.getUserHeadPicUrl();
            user.userSex = userInfo.getUserSex();
            user.userIdCardNo = userInfo.getUserIdCardNo();
            user.userStatus = userInfo.getUserStatus();
            user.height = userInfo.getHeight();
            user.weight = userInfo.getWeight();
            user.passwordStatus = userInfo.getPasswordStatus();
            CaiboApp.setSessionId(info.getSessionId());
            activity.mAccountManager.saveAccount(user);
            CaiboSetting.putString(activity, "userid", user.userId);
            CaiboSetting.putString(activity, "user_info_json_info", new Gson().toJson(userInfo));
            CaiboSetting.putString(activity, "lastAccout_loginname", user.userMobile);
            // An empty nickname means the profile still needs completing, which sends the user to
            // CompleteUserInfoActivity instead of MainActivity.
            activity.needsCompleteInfo = StringUtil.isEmpty(userInfo.getNickName());
            if (!TextUtils.isEmpty(info.toastMsg)) {
                activity.toastMessage = info.toastMsg;
            }
            activity.getRongTokenMethod(user.userId, user.userName, user.userHeadPicUrl);
            RegisterActivity.navigateAfterRegister(activity);
        }
    }

    /**
     * The request failed: the default error toast, then the progress dialog is closed.
     */
    static class RegisterFailed extends ErrorAction {
        final RegisterActivity activity;

        RegisterFailed(RegisterActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
        }
    }

    /**
     * The screen's handler. Nothing sends it messages.
     */
    static class RegisterHandler extends Handler {
        final RegisterActivity activity;

        RegisterHandler(RegisterActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The chat token answer for the new user (head picture, name, user id). The chat SDK here is a
     * stand-in with no connection to open, so the token is not used.
     */
    static class ChatTokenLoaded implements Action1<RequestDefaultData> {
        final RegisterActivity activity;
        final String headPicUrl;
        final String userName;
        final String userId;

        ChatTokenLoaded(RegisterActivity activity, String headPicUrl, String userName, String userId) {
            this.activity = activity;
            this.headPicUrl = headPicUrl;
            this.userName = userName;
            this.userId = userId;
        }

        @Override
        public void call(RequestDefaultData result) {
        }
    }

    /**
     * The request failed: the default error toast, then the progress dialog is closed.
     */
    static class ChatTokenFailed extends ErrorAction {
        final RegisterActivity activity;

        ChatTokenFailed(RegisterActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
        }
    }

    /**
     * 60 s countdown on the code button: it stays disabled and shows the seconds left, then offers a
     * new code.
     */
    static class CodeCountDown extends CountDownTimer {
        final RegisterActivity activity;

        CodeCountDown(RegisterActivity activity) {
            // 60000 ms in total with a tick every 1000 ms; the constructor runs on each code
            // request, so the button is disabled before the first tick.
            super(60000, 1000);
            this.activity = activity;
            activity.registerGetconfirmcode.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 45600 ms left shows "45秒后重发".
            activity.registerGetconfirmcode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // When time is up, the button's label is reset and it can request a new code.
            activity.registerGetconfirmcode.setText("获取验证码");
            activity.registerGetconfirmcode.setEnabled(true);
        }
    }
}
