/*
 * Runs the login screen, which hosts either a verification-code login fragment or a password login
 * fragment in one container, and also signs users in through WeChat, QQ or Huawei. The confirm
 * button and the voice-code link delegate to whichever fragment isFastLogin names, and the
 * fragments call back to swap the container or to report success. Each third-party flow ends in
 * loginByThirdParty with an open id and a type code ("0" WeChat, "1" QQ, "2" Huawei). The server
 * then either asks for a phone binding or returns a user. Every success, from a fragment or from a
 * third party, goes through AfterLoginSuccess, which saves the account, starts services and
 * decides where to go next.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.caibodata.QQUserInfo;
import com.sylevo.cp365.caibodata.ResultInfo;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.network.ErrorHandlerSubscriber;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.ui.fragment.MGFastLoginFragment;
import com.sylevo.cp365.ui.fragment.MGPasswordLoginFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HuaweiUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.mingyi_guahao_doctorunion1.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MGNewLoginActivity extends BaseActivity {
    private IWXAPI wxApi;
    private Tencent tencent;
    public QQAuth qqAuth;
    BaseUiListener qqUiListener;
    MGFastLoginFragment fastLoginFragment;
    MGPasswordLoginFragment passwordLoginFragment;
    BroadcastReceiver weixinAuthReceiver;
    WeixinUtil weixinUtil;
    /**
     * Decides which fragment the confirm button drives and which one is shown at start. It is read
     * from preferences in onCreate and written back on each successful login.
     */
    boolean isFastLogin = true;
    /**
     * The caller can turn this off with the needJumpToHome extra; a completed login then finishes
     * this screen instead of opening MainActivity.
     */
    boolean needJumpToHome = true;
    /**
     * Recomputed on each login from whether the returned nickname is empty; when true, the user
     * goes to profile completion and the code-login hint dialog is not shown.
     */
    boolean needCompleteInfo = false;
    /**
     * Filled only by a third-party login whose result carries a message, and shown after
     * navigation when no profile completion is needed.
     */
    String toastMessage = "";
    // Random state sent with the WeChat auth request and checked when the response arrives
    public static final String wechatState = UUID.randomUUID() + "wechat_login_bydemoapp";
    @Bind(R.id.rl_voice_verify_code)
    RelativeLayout rlVoiceVerifyCode;

    @OnClick(R.id.login_btn_confirm)
    void onLogin() {
        // The two jump callbacks keep this flag in step with the fragment currently in the
        // container, so the call reaches the visible form.
        if (isFastLogin) {
            fastLoginFragment.login();
        } else {
            passwordLoginFragment.login();
        }
    }

    @OnClick(R.id.register_tv_protocal)
    void onProtocalClick() {
        Intent it = new Intent(this, ServiceProductionActivity.class);
        it.putExtra("h5_url", "http://m.clinic-portal.example/hzb/project-yhxy2.shtml");
        startActivity(it);
    }

    @OnClick(R.id.register_tv_yuyincode)
    public void onYuYinCode(View view) {
        // Voice codes exist only for code login; in password mode the row is invisible and a click
        // does nothing.
        if (isFastLogin) {
            fastLoginFragment.sendVoiceCode();
        }
    }

    @OnClick(R.id.login_third_qq)
    void doQQLogin() {
        if (Tencent.isQQInstalled(this)) {
            // With a valid QQ session, a tap logs out instead of logging in, so the following tap
            // starts a fresh login.
            if (!qqAuth.isSessionValid()) {
                BaseUiListener listener = new BaseUiListener();
                qqAuth.login(this, "all", listener);
            } else {

                qqAuth.logout(this);
            }
        } else {
            Toast.makeText(this, "未安装ＱＱ", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.login_third_wechat)
    public void doWechatLogin() {
        // The reply is not returned here; it is expected as a broadcast on the action registered
        // in onCreate, where WeinxinAuthReceiver checks its state against wechatState.
        if (WeixinUtil.isWeixinInstalled(this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = wechatState;
            wxApi.sendReq(req);
        } else {
            showToast("未安装微信");
        }
    }

    @OnClick(R.id.login_third_huawei)
    void onHuaweiLogin() {
        // The listener is set before signIn so that this sign-in's result reaches
        // HuaweiAuthCallback.
        HuaweiUtil.setAuthListener(this, new HuaweiAuthCallback());
        HuaweiUtil.signIn();
    }

    private final class HuaweiAuthCallback implements HuaweiUtil.OnAuthListener {
        HuaweiAuthCallback() {
        }

        public final void onAuthResult(int errorCode, String openId) {
            // Only error code 0 with a non-empty open id leads to a server login; cancel and
            // failure leave the screen unchanged.
            if (errorCode == 0 && !TextUtils.isEmpty(openId)) {
                loginByThirdParty(openId, "2");
            }

        }

        public final void onAuthCancel() {
        }

        public final void onAuthFailed(int errorCode) {
        }
    }

    public MGNewLoginActivity() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results are forwarded to qqUiListener first. Request code 1 is the profile-completion
        // screen started by notifyLoginSuccess: if it returns RESULT_OK, this screen closes, and
        // any other outcome leaves it open.
        Tencent.onActivityResultData(requestCode, resultCode, data, this.qqUiListener);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Both fragments and their callbacks must exist before either is placed, because each jump
        // callback swaps the container to the other fragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgnew_login);
        setTitle("登录");
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.weixinUtil = new WeixinUtil(this, this.wxApi);
        this.weixinAuthReceiver = new WeinxinAuthReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylevo.o2o.mingyi_guahao_doctorunion.demander.weixinauth.RECEIVER_ACTION");
        // Paired with unregisterReceiver in onDestroy, so the receiver lives only as long as this
        // activity.
        this.registerReceiver(this.weixinAuthReceiver, intentFilter);
        this.qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        this.qqUiListener = new BaseUiListener();
        // Defaults to true, so a first launch shows code login. notifyLoginSuccess stores the mode
        // that was used, so the next launch reopens the mode that last succeeded.
        this.isFastLogin = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).getBoolean("isFastLogin", true);
        FragmentTransaction fragTransaction;
        // Made in both modes: jumpToFastLogin switches to it from password mode.
        this.fastLoginFragment = new MGFastLoginFragment();
        this.fastLoginFragment.afterLoginSuccess = new AfterLoginSuccess();
        this.fastLoginFragment.loginCallBack = new MGFastLoginFragment.CallBackActivity() {
            public void onLoginCallBack(String responseResult) {
                try {
                    // Reads the nested bean.result object; if either key is missing, the catch
                    // drops the response and no screen opens.
                    JSONObject bean = (new JSONObject(responseResult)).getJSONObject("bean").getJSONObject("result");
                    Intent it = new Intent(MGNewLoginActivity.this, BoundMobileActivity.class);
                    // All values go to BoundMobileActivity as string extras; optString yields an
                    // empty string for any absent key.
                    it.putExtra("isOnlyCodeLogin", bean.optString("isOnlyCodeLogin"));
                    it.putExtra("isSetPwd", bean.optString("isSetPwd"));
                    it.putExtra("isPwdExist", bean.optString("isPwdExist"));
                    it.putExtra("isVerifyCodeExist", bean.optString("isVerifyCodeExist"));
                    it.putExtra("userName", bean.optString("userName"));
                    it.putExtra("userMobile", bean.optString("mobileNumber"));
                    it.putExtra("token", bean.optString("token"));
                    it.putExtra("sessionId", bean.optString("sessionId"));
                    it.putExtra("sessionType", bean.optString("logType"));
                    MGNewLoginActivity.this.startActivity(it);
                } catch (Exception e) {
                }

            }
        };
        this.fastLoginFragment.jumpPasswordLogin = new MGFastLoginFragment.JumpPasswordLoginInterface() {
            public void jumpToPasswordLogin() {
                // The flag flips before the swap so that onLogin and onYuYinCode follow the new
                // fragment. INVISIBLE keeps the row's space, so the layout does not shift.
                MGNewLoginActivity.this.isFastLogin = false;
                FragmentTransaction fragTransaction = MGNewLoginActivity.this.getSupportFragmentManager().beginTransaction();
                fragTransaction.replace(R.id.fragment, MGNewLoginActivity.this.passwordLoginFragment);
                fragTransaction.commit();
                MGNewLoginActivity.this.rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
            }
        };
        // Made in both modes too: the code login switches to it.
        this.passwordLoginFragment = new MGPasswordLoginFragment();
        this.passwordLoginFragment.jumpFastLogin = new MGPasswordLoginFragment.JumpFastLoginInterface() {
            public void jumpToFastLogin() {
                // Mirror of jumpToPasswordLogin: code login gets the voice-code row back.
                MGNewLoginActivity.this.isFastLogin = true;
                FragmentTransaction fragTransaction = MGNewLoginActivity.this.getSupportFragmentManager().beginTransaction();
                fragTransaction.replace(R.id.fragment, MGNewLoginActivity.this.fastLoginFragment);
                fragTransaction.commit();
                MGNewLoginActivity.this.rlVoiceVerifyCode.setVisibility(View.VISIBLE);
            }
        };
        this.passwordLoginFragment.afterLoginSuccess = new AfterLoginSuccess();
        // Uses the same container and visibility rule as the jump callbacks: the voice-code row
        // shows only with the code fragment.
        if (this.isFastLogin) {
            fragTransaction = this.getSupportFragmentManager().beginTransaction();
            fragTransaction.replace(R.id.fragment, this.fastLoginFragment);
            fragTransaction.commit();
            this.rlVoiceVerifyCode.setVisibility(View.VISIBLE);
        } else {
            fragTransaction = this.getSupportFragmentManager().beginTransaction();
            fragTransaction.replace(R.id.fragment, this.passwordLoginFragment);
            fragTransaction.commit();
            this.rlVoiceVerifyCode.setVisibility(View.INVISIBLE);
        }

        // The extra is read only when present, so an intent without it keeps the true default.
        if (this.getIntent().hasExtra("needJumpToHome")) {
            this.needJumpToHome = this.getIntent().getBooleanExtra("needJumpToHome", true);
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the receiver registered in onCreate must be removed here, or
        // it would outlive the activity.
        this.unregisterReceiver(this.weixinAuthReceiver);
    }

    public void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();
    }

    public final void loginByThirdParty(String sessionId, String sessionType) {
        // A null sessionId, for example from a QQ reply without an openid, sends no request. The
        // device's Android id goes along with the session id and the type code.
        if (sessionId != null) {
            this.bindObservable(this.mAppClient.loginByThirdParty(sessionId, sessionType, CaiboApp.getInstance().getAndroidId()), new Consumer<ResultInfo>() {
                public void accept(ResultInfo resultInfo) throws Exception {
                    // Only a LoginByThirdPartyInfo is handled; any other ResultInfo is ignored,
                    // and errors go to ErrorHandlerSubscriber.
                    if (resultInfo instanceof LoginByThirdPartyInfo) {
                        LoginByThirdPartyInfo loginByThirdBean = (LoginByThirdPartyInfo) resultInfo;
                        // Without a password, the user is sent to ThirdPartyBinderPhoneActivity
                        // with the third-party identity and profile, and this screen stays open.
                        if (!loginByThirdBean.isPwdExist()) {
                            Intent intent = new Intent(MGNewLoginActivity.this, ThirdPartyBinderPhoneActivity.class);
                            intent.putExtra("sessionType", loginByThirdBean.getSessionType());
                            intent.putExtra("sessionId", loginByThirdBean.getSessionId());
                            intent.putExtra("headPic", loginByThirdBean.getHeadPic());
                            intent.putExtra("NickName", loginByThirdBean.getNickName());
                            MGNewLoginActivity.this.startActivity(intent);
                        } else {
                            AfterLoginSuccess successInterface = new AfterLoginSuccess();
                            if (!TextUtils.isEmpty(loginByThirdBean.toastMsg)) {
                                // Kept on the activity so notifyLoginSuccess can show it after it
                                // decides where to go.
                                MGNewLoginActivity.this.toastMessage = loginByThirdBean.toastMsg;
                            }

                            // Third-party logins pass an empty session id, which
                            // notifyLoginSuccess stores through CaiboApp.setSessionId; the current
                            // isFastLogin is still saved as the preferred mode.
                            successInterface.notifyLoginSuccess(loginByThirdBean.getResult(), loginByThirdBean.getToken(), "");
                        }
                    }

                }
            }, new ErrorHandlerSubscriber<ResultInfo>(this) {
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
        }

    }

    public class WeinxinAuthReceiver extends BroadcastReceiver {
        public WeinxinAuthReceiver() {
        }

        /**
         * A reply proceeds only when errCode is 0, the state equals this process's wechatState and
         * the code is non-empty; the token exchange then runs off the main thread. errCode -4
         * shows the failure toast, and other codes are silently ignored.
         */
        public void onReceive(Context context, Intent intent) {
            SendAuth.Resp resp = (SendAuth.Resp) intent.getExtras().getParcelable("resp");
            if (resp != null) {
                // wechatState is built once per process from a random UUID, so a reply to a
                // request made in an earlier run of the process does not match.
                if (resp.errCode == 0 && TextUtils.equals(MGNewLoginActivity.wechatState, resp.state)) {
                    WechatAuthAsyncTask weixinAuthTask = new WechatAuthAsyncTask();
                    if (!TextUtils.isEmpty(resp.code)) {
                        weixinAuthTask.execute(new String[]{resp.code});
                    }
                }

                if (resp.errCode == -4) {
                    Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    private class BaseUiListener implements IUiListener {
        private BaseUiListener() {
        }

        @Override
        public final void onComplete(Object o) {
            // The reply's string form is parsed as JSON into QQUserInfo, and its openid becomes
            // the session id with type code "1".
            String json = o.toString();
            Gson gson = new Gson();
            QQUserInfo qqUserInfo = gson.fromJson(json, QQUserInfo.class);
            MGNewLoginActivity.this.loginByThirdParty(qqUserInfo.getOpenid(), "1");
        }

        @Override
        public final void onError(UiError uiError) {
        }

        @Override
        public final void onCancel() {
        }
    }

    public class AfterLoginSuccess {
        public AfterLoginSuccess() {
        }

        /**
         * Steps run in a fixed order: save the mode and token, store the account and settings,
         * start the push and background services, post FreshHomeListEvent, then navigate. For
         * example, a code login with a nickname and needJumpToHome true opens MainActivity, shows
         * any toast, then posts message 0, so the hint dialog appears and decides how this screen
         * closes.
         */
        public final void notifyLoginSuccess(UserInfo userInfo, String token, String sessionId) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
            editor.putBoolean("isFastLogin", MGNewLoginActivity.this.isFastLogin);
            // commit writes synchronously, so the mode is stored before any navigation begins.
            editor.commit();
            MGNewLoginActivity.this.mAppClient.setToken(token);
            Account user = new Account();
            // Concatenating with an empty string turns the id into text for Account and the userid
            // setting.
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
            CaiboApp.setSessionId(sessionId);
            MGNewLoginActivity.this.mAccountManager.saveAccount(user);
            CaiboSetting.putString(CaiboApp.getInstance(), "userid", user.userId);
            CaiboSetting.putString(CaiboApp.getInstance(), "user_info_json_info", new Gson().toJson(userInfo));
            // An empty age is stored as -1; for example, "32" is stored as 32.
            CaiboSetting.putInt(CaiboApp.getInstance(), "userAge", Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
            CaiboSetting.putString(CaiboApp.getInstance(), "lastAccout_loginname", user.userMobile);
            // An empty nickname sends the user to CompleteUserInfoActivity below and skips the
            // home jump, the toast and the hint dialog.
            MGNewLoginActivity.this.needCompleteInfo = StringUtil.isEmpty(userInfo.getNickName());
            MGNewLoginActivity.this.getRongTokenMethod(user.userId, user.userName, user.userHeadPicUrl);
            LogUtils.debug("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());
            ServiceManager serviceManager = new ServiceManager(MGNewLoginActivity.this.getApplicationContext());
            serviceManager.startService();
            // The push alias is the user id and nickname, set after the service has been started.
            serviceManager.setAlias(user.userId, user.nickName);
            MGNewLoginActivity.this.startService(new Intent(CaiboApp.getInstance(), BackGroundService.class));
            EventBus.getDefault().post(new FreshHomeListEvent());
            if (MGNewLoginActivity.this.needCompleteInfo) {
                // The userid setting was written just above, so this check reads back the id that
                // was saved.
                if (!TextUtils.isEmpty(CaiboSetting.getString(MGNewLoginActivity.this, "userid"))) {
                    // Request code 1 ties this screen to onActivityResult, which finishes the
                    // login screen when the result is RESULT_OK.
                    MGNewLoginActivity.this.startActivityForResult(new Intent(MGNewLoginActivity.this, CompleteUserInfoActivity.class), 1);
                }
            } else {
                if (MGNewLoginActivity.this.needJumpToHome) {
                    MGNewLoginActivity.this.startActivity(new Intent(MGNewLoginActivity.this, MainActivity.class));
                } else {
                    MGNewLoginActivity.this.finish();
                }

                if (MGNewLoginActivity.this.toastMessage != null && MGNewLoginActivity.this.toastMessage.length() > 0) {
                    MGNewLoginActivity.this.showToast(MGNewLoginActivity.this.toastMessage);
                }
            }

            // Password login closes this screen at once; code login without profile completion
            // leaves the closing to the hint dialog.
            if (!MGNewLoginActivity.this.isFastLogin) {
                MGNewLoginActivity.this.finish();
            } else {
                if (!MGNewLoginActivity.this.needCompleteInfo) {
                    Message message = new Message();
                    message.what = 0;
                    // For example, with needJumpToHome false, finish() has already run, so when
                    // the dialog later closes, onDismiss sees isFinishing and skips
                    // FindPasswordConfirmActivity.
                    MGNewLoginActivity.this.dialogHandler.sendMessage(message);
                }

            }
        }
    }

    /**
     * Created together with the activity and holding a reference to it, so the dialog can navigate
     * from it and finish it.
     */
    Handler dialogHandler = new VerifyCodeHintHandler(this);

    public class WechatAuthAsyncTask extends AsyncTask {
        public WechatAuthAsyncTask() {
        }

        private String requestAccessToken(String... code) {
            // Only the first code is used. The whole reply is read with its line breaks dropped,
            // and the text is returned, or the string "exception" if an IOException occurs.
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code[0] + "&grant_type=authorization_code";
            String resultStr = "";

            try {
                URL requestUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
                conn.setDoOutput(false);
                conn.setDoInput(true);
                // The reader and stream close before the finally block disconnects the connection.
                try (InputStreamReader streamReader = new InputStreamReader(conn.getInputStream());
                     BufferedReader bufferedReader = new BufferedReader(streamReader)) {
                    String inputLine;
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        resultStr = resultStr + inputLine;
                    }
                } finally {
                    conn.disconnect();
                }
                return resultStr;
            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            }
        }

        /**
         * Runs on the main thread after doInBackground. The sentinel strings show the failure
         * toast; any other text is parsed, and its openid goes to loginByThirdParty with type code
         * "0".
         */
        protected void onPostExecute(Object result) {
            String s = (String) result;
            super.onPostExecute(s);
            if (!s.equals("error") && !s.equals("exception")) {
                try {
                    JSONObject json = new JSONObject(s);
                    json.optString("access_token");
                    // A reply without openid gives an empty string here, not null, so
                    // loginByThirdParty still sends a request.
                    String sessionId = json.optString("openid");
                    loginByThirdParty(sessionId, "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MGNewLoginActivity.this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }

        }

        protected Object doInBackground(Object[] params) {
            // params is the single-element array built by WeinxinAuthReceiver, holding the auth
            // code.
            return requestAccessToken((String[]) params);
        }
    }

    /**
     * Static, with an explicit activity field instead of an inner-class reference. Only what 0
     * shows the dialog; other messages are ignored.
     */
    static class VerifyCodeHintHandler extends Handler {
        final MGNewLoginActivity activity;

        VerifyCodeHintHandler(MGNewLoginActivity activity) {
            this.activity = activity;
        }

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonDialog dialog = new CommonDialog(this.activity, false, "提示", "每次登录都要获取验证码，好麻烦");
                // Outside touches are disabled, so the dialog closes only through its own controls
                // or the back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        // A cancel (back) also dismisses; onCancel has already finished the screen then.
                        if (!VerifyCodeHintHandler.this.activity.isFinishing()) {
                            VerifyCodeHintHandler.this.activity.readyGo(FindPasswordConfirmActivity.class);
                        }
                        VerifyCodeHintHandler.this.activity.finish();
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        VerifyCodeHintHandler.this.activity.finish();
                    }
                });
                dialog.show();
            }

        }
    }
}
