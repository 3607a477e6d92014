/*
 * Edits the fields of one service address and saves them. newIntent packs the current values as
 * string extras, onCreate copies them into the inputs and wires the save button, and save() checks
 * the inputs before sending them. When function is "edit" it calls updateAddress, otherwise
 * addAddress. A progress dialog runs while the request is out. Callers such as
 * MGBaseSubscribeActivity reload their address list when they get RESULT_OK back.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import rx.Observable;
import rx.functions.Action1;

/**
 * Adds a service address ("add") or edits one ("edit"). The address is "省 市 区" separated by
 * spaces, as the address list reads it. Gender "0" is male and "1" female. On success the screen
 * returns RESULT_OK.
 */
public class InsertAddressActivity extends BaseActivity {
    /**
     * Compared with "edit" in onCreate and save(). Any other value, including null when the extra
     * is absent, means a new address.
     */
    String function = "";
    /**
     * Only the updateAddress call uses it; addAddress takes no id.
     */
    String addressId = "";
    EditText userNameEt;
    EditText phoneEt;
    EditText addressEt;
    EditText doorplateEt;
    RadioButton maleRb;
    RadioButton femaleRb;

    /**
     * Every value travels as a String extra. MGBaseSubscribeActivity opens a blank form with "add"
     * and empty strings.
     */
    public static Intent newIntent(Context context, String function, String id, String doorplate, String address,
                                   String userName, String gender, String phone) {
        Intent intent = new Intent(context, InsertAddressActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("id", id);
        intent.putExtra("doorplate", doorplate);
        intent.putExtra("address", address);
        intent.putExtra("userName", userName);
        intent.putExtra("gender", gender);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_address);
        Intent intent = getIntent();
        // These assignments replace the field initialisers, so function and addressId are null
        // when the extras are missing.
        function = intent.getStringExtra("function");
        addressId = intent.getStringExtra("id");
        setTitle("edit".equals(function) ? "编辑服务地址" : "添加服务地址");
        userNameEt = (EditText) findViewById(R.id.insertaddress_et_username);
        phoneEt = (EditText) findViewById(R.id.insertaddress_et_phone);
        addressEt = (EditText) findViewById(R.id.insertaddress_et_address);
        doorplateEt = (EditText) findViewById(R.id.insertaddress_et_doorplate);
        maleRb = (RadioButton) findViewById(R.id.insertaddress_rb_male);
        femaleRb = (RadioButton) findViewById(R.id.insertaddress_rb_female);
        userNameEt.setText(intent.getStringExtra("userName"));
        phoneEt.setText(intent.getStringExtra("phone"));
        addressEt.setText(intent.getStringExtra("address"));
        doorplateEt.setText(intent.getStringExtra("doorplate"));
        // Only "1" checks female. null, "0" or any other value leaves male checked, so exactly one
        // of the two starts on.
        femaleRb.setChecked("1".equals(intent.getStringExtra("gender")));
        maleRb.setChecked(!femaleRb.isChecked());
        findViewById(R.id.insertaddress_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    final void save() {
        String userName = userNameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String doorplate = doorplateEt.getText().toString().trim();
        // Gender is read from the female button alone, matching how onCreate set it: checked gives
        // "1", anything else "0".
        String gender = femaleRb.isChecked() ? "1" : "0";
        // Name, address and doorplate must be non-empty after trim(). The phone is judged only by
        // StringUtil.isMobileNumber, so a blank phone is stopped at the next check.
        if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(address) || StringUtil.isEmpty(doorplate)) {
            showToast("信息未完善");
            return;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The user id is taken from the current account when saving, not from the intent.
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        // An edit sends addressId ahead of the same six values that an add sends.
        Observable<BaseData> request = "edit".equals(function)
                ? mAppClient.updateAddress(addressId, userId, address, doorplate, userName, gender, phone)
                : mAppClient.addAddress(userId, address, doorplate, userName, gender, phone);
        showDialog("正在保存，请稍后...");
        bindObservable(request, new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                closeDialog();
                // Any code other than "0000" shows the server's message and keeps the form open,
                // so the user can correct it and save again.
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
