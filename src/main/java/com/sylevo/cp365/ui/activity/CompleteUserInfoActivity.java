/*
 * The save button reads both fields and sends them with updateUserInfo for the signed-in user. The
 * progress dialog covers the request. Success ends the screen, and any other answer shows the
 * server's message and leaves the form open for another try.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * 完善信息: a new user gives a nickname (and a real name). Saved through updateUserInfo; on
 * success the screen returns RESULT_OK.
 */
public class CompleteUserInfoActivity extends BaseActivity {
    EditText nickNameEt;
    EditText realNameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        setTitle("完善信息");
        nickNameEt = (EditText) findViewById(R.id.complete_et_nickname);
        realNameEt = (EditText) findViewById(R.id.complete_et_realname);
        findViewById(R.id.complete_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    final void save() {
        final String nickName = nickNameEt.getText().toString().trim();
        // Only the nickname is required. An empty real name is sent as "".
        if (StringUtil.isEmpty(nickName)) {
            showToast("请输入昵称");
            return;
        }
        showDialog("正在保存，请稍后...");
        // The account is dereferenced without a check, so a signed-in user is required. The seven
        // remaining updateUserInfo arguments are always passed as empty strings.
        bindObservable(mAppClient.updateUserInfo(CaiboApp.getInstance().getCurrentAccount().userId, nickName,
                realNameEt.getText().toString().trim(), "", "", "", "", "", "", ""), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                closeDialog();
                // "0000" is the same code BaseActivity.isSuccess accepts. RESULT_OK is set before
                // finish so the caller's onActivityResult sees it.
                if ("0000".equals(data.getCode())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
