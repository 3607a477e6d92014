/*
 * Two-step code login. sendCode checks the number, asks for a code, keeps the returned token and
 * locks the code button for 60 seconds. login then checks the number, the code and that a token
 * exists, calls loginByCode, and hands a non-null result to afterLoginSuccess. Both requests show
 * a progress dialog and close it on success or failure. The host screen calls sendVoiceCode and
 * login directly; onViewCreated wires only the code button and the password-login link.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Login with the phone number and a verification code (text or voice). The login screen sets
 * loginCallBack (the account-binding callback), afterLoginSuccess (the after-login flow) and
 * jumpPasswordLogin (switch to password login) before it is shown.
 */
public class MGFastLoginFragment extends BaseFragment {
    public CallBackActivity loginCallBack;
    public MGNewLoginActivity.AfterLoginSuccess afterLoginSuccess;
    /**
     * This must be set before the password-login link is tapped, since the click calls it
     * directly.
     */
    public JumpPasswordLoginInterface jumpPasswordLogin;

    EditText phoneEt;
    EditText codeEt;
    Button getCodeBtn;
    /** Handed out with the code and sent back with the login. */
    String verifyToken = "";
    CountDownTimer countDownTimer;

    public interface CallBackActivity {
        void onLoginCallBack(String responseResult);
    }

    public interface JumpPasswordLoginInterface {
        void jumpToPasswordLogin();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mg_fast_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEt = (EditText) view.findViewById(R.id.login_et_phone);
        codeEt = (EditText) view.findViewById(R.id.login_et_code);
        getCodeBtn = (Button) view.findViewById(R.id.login_btn_getcode);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button always asks for a text code; voice codes come only through
                // sendVoiceCode.
                sendCode("0");
            }
        });
        view.findViewById(R.id.login_tv_pwdlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPasswordLogin.jumpToPasswordLogin();
            }
        });
    }

    /** Sends a code to the typed number: codeType "0" by text, "1" by a voice call. */
    final void sendCode(final String codeType) {
        String phone = phoneEt.getText().toString();
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        showDialog("正在发送验证码，请稍后...");
        // The second argument is always "0" here; only codeType varies between text and voice.
        bindObservable(appClient.sendVerifyCode(phone, "0", codeType), new Action1<RequestDefaultData>() {
            @Override
            public void call(RequestDefaultData result) {
                closeDialog();
                // Only 0000 counts as sent. Any other code shows the server message and leaves
                // verifyToken and the countdown as they were.
                if ("0000".equals(result.getCode())) {
                    // This replaces any earlier token, so login uses the latest code request.
                    verifyToken = result.getData();
                    startCountDown();
                    if (codeType.equals("1")) {
                        new RegisterYuyinDialog(getActivity()).show();
                    }
                } else {
                    showToast(result.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // ErrorAction reports the failure first, then the progress dialog is dropped.
                // verifyToken is not touched.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /** 60 s before another code can be asked for. */
    final void startCountDown() {
        // Cancelling the old timer stops two timers from writing to the button at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getCodeBtn.setEnabled(false);
        // The timer ticks once a second, and the label uses integer division, so 45900 ms left
        // shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                getCodeBtn.setText("获取验证码");
                getCodeBtn.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /** Asks for a voice code. */
    public void sendVoiceCode() {
        sendCode("1");
    }

    /** Logs in with the number and the code. */
    public void login() {
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The checks run in the order number, code, token, so only the first failing one shows a
        // toast.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // verifyToken is set only by a successful code request. This stops a login before any code
        // was asked for in this fragment instance.
        if (TextUtils.isEmpty(verifyToken)) {
            showToast("请先获取验证码");
            return;
        }
        showDialog("正在登录，请稍后...");
        bindObservable(appClient.loginByCode(phone, code, verifyToken), new Action1<LoginByThirdPartyInfo>() {
            @Override
            public void call(LoginByThirdPartyInfo info) {
                closeDialog();
                // A null result counts as failure even though the request itself succeeded. A
                // non-empty toastMsg replaces the generic message.
                if (info.getResult() == null) {
                    showToast(TextUtils.isEmpty(info.toastMsg) ? "登录失败" : info.toastMsg);
                } else {
                    // afterLoginSuccess must be set by the host before login runs.
                    afterLoginSuccess.notifyLoginSuccess(info.getResult(), info.getToken(), info.getSessionId());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }
}
