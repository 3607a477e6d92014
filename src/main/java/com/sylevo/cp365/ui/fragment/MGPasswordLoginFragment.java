/*
 * Password login. login checks the number and that a password was typed, then calls
 * loginByPassword behind a progress dialog. A non-null result, with its token and session id, goes
 * to afterLoginSuccess. The host calls login itself; onViewCreated wires only the
 * switch-to-code-login link.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Login with the phone number and the password. The login screen sets jumpFastLogin (switch to
 * code login) and afterLoginSuccess (the after-login flow) before it is shown.
 */
public class MGPasswordLoginFragment extends BaseFragment {
    public JumpFastLoginInterface jumpFastLogin;
    public MGNewLoginActivity.AfterLoginSuccess afterLoginSuccess;

    EditText phoneEt;
    EditText passwordEt;

    public interface JumpFastLoginInterface {
        void jumpToFastLogin();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mg_password_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEt = (EditText) view.findViewById(R.id.login_et_phone);
        passwordEt = (EditText) view.findViewById(R.id.login_et_password);
        view.findViewById(R.id.login_tv_fastlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jumpFastLogin must be set before this link is tapped.
                jumpFastLogin.jumpToFastLogin();
            }
        });
    }

    /** Logs in with the number and the password. */
    public void login() {
        String phone = phoneEt.getText().toString();
        // The password is sent exactly as typed. Beyond being non-empty it is not trimmed or
        // checked.
        String password = passwordEt.getText().toString();
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        showDialog("正在登录，请稍后...");
        bindObservable(appClient.loginByPassword(phone, password), new Action1<LoginByThirdPartyInfo>() {
            @Override
            public void call(LoginByThirdPartyInfo info) {
                closeDialog();
                // The handling matches MGFastLoginFragment.login: a null result is a failure, and
                // a non-empty toastMsg replaces the generic message.
                if (info.getResult() == null) {
                    showToast(TextUtils.isEmpty(info.toastMsg) ? "登录失败" : info.toastMsg);
                } else {
                    afterLoginSuccess.notifyLoginSuccess(info.getResult(), info.getToken(), info.getSessionId());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // ErrorAction reports the failure first, then the progress dialog is closed so the
                // user can retry.
                super.call(throwable);
                closeDialog();
            }
        });
    }
}
