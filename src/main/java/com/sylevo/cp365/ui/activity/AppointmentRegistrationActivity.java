package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration booking (role "003"): shows the service fee for the department or doctor, offers
 * the other services, and, when any of them is checked, the receiver address they need.
 * Opened by MGMakeAppoimentActivityFactory with "HotServiceItem" or "fromOrder", or with no extra.
 */
public class AppointmentRegistrationActivity extends BaseActivity {
    String doctorId = "";
    String userId = "";
    String roleCode = "003";
    String serviceCodes = "";
    String cityCode;

    TextView tv_gh_fee;
    TextView tv_gh_fee_price;
    View rl_gh_fee;
    TextView tv_no_address;
    View ll_reciever_info;
    View ll_address_info;
    ScrollView scrollView;

    OrderInfoData registrationInfo = new OrderInfoData();
    List<AddressData.DataEntity> addressList = new ArrayList<>();
    AddressHolder addressHolder;
    List<OtherService> otherServiceList = new ArrayList<>();
    boolean hasOtherServiceChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_registration);
        userId = CaiboApp.getInstance().getCurrentUser().userId;
        cityCode = CaiboApp.getInstance().getCityCode();
        if (getIntent().hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity hotService =
                    (HotServiceData.DataEntity) getIntent().getSerializableExtra("HotServiceItem");
            roleCode = hotService.getRoleCode();
            serviceCodes = hotService.getFirSvCode() + "," + hotService.getScdSvCode();
            getSupportActionBar().setTitle(hotService.getServiceName());
        } else if (getIntent().hasExtra("fromOrder")) {
            MakeAppointmentDetailData.DataEntity fromOrder =
                    (MakeAppointmentDetailData.DataEntity) getIntent().getSerializableExtra("fromOrder");
            roleCode = fromOrder.getRoleType();
            serviceCodes = fromOrder.getServiceCode() + "," + fromOrder.getSubServiceCode();
        }
        tv_gh_fee = (TextView) findViewById(R.id.tv_gh_fee);
        tv_gh_fee_price = (TextView) findViewById(R.id.tv_gh_fee_price);
        rl_gh_fee = findViewById(R.id.rl_gh_fee);
        tv_no_address = (TextView) findViewById(R.id.tv_no_address);
        ll_reciever_info = findViewById(R.id.ll_reciever_info);
        ll_address_info = findViewById(R.id.ll_address_info);
        scrollView = (ScrollView) findViewById(R.id.registration_sv);
        addressHolder = new AddressHolder(ll_reciever_info);
        registrationInfo.setRoleType(roleCode);

        for (String name : getResources().getStringArray(R.array.registration_other_services)) {
            otherServiceList.add(new OtherService(name));
        }
        OtherServiceListAdapter adapter = new OtherServiceListAdapter(this);
        LinearLayout otherServiceLl = (LinearLayout) findViewById(R.id.ll_other_service);
        for (int i = 0; i < adapter.getCount(); i++) {
            otherServiceLl.addView(adapter.getView(i, null, otherServiceLl));
        }

        bindObservable(mAppClient.getGhServiceFee(roleCode, serviceCodes, cityCode, doctorId),
                new AppointmentRegistrationActivity$6(this), new ErrorAction(this));
    }

    /**
     * Reloads the receiver addresses; the list is emptied first, since AppointmentRegistrationActivity$8
     * appends.
     */
    void getAddressListData() {
        addressList.clear();
        bindObservable(mAppClient.getRecieverAddressList(userId), new AppointmentRegistrationActivity$8(this),
                new AppointmentRegistrationActivity$9(this, this));
    }

    /**
     * The bound receiver address becomes the registration's address.
     */
    void refreshReceiverInfo() {
        if (addressHolder.entity != null) {
            registrationInfo.setAddress(addressHolder.entity.getID());
            registrationInfo.setLatitude(addressHolder.entity.getLATITUDE());
            registrationInfo.setLongitude(addressHolder.entity.getLONGITUDE());
        }
    }

    static class OtherService {
        final String name;
        public boolean isCheck;

        OtherService(String name) {
            this.name = name;
        }
    }

    static class AddressHolder {
        final TextView nameTv;
        final TextView phoneTv;
        final TextView addressTv;
        AddressData.DataEntity entity;

        AddressHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.tv_reciever_name);
            phoneTv = (TextView) view.findViewById(R.id.tv_reciever_phone);
            addressTv = (TextView) view.findViewById(R.id.tv_reciever_address);
        }

        void bind(AddressData.DataEntity entity) {
            this.entity = entity;
            nameTv.setText(entity.getUSER_NAME());
            phoneTv.setText(entity.getPHONE());
            addressTv.setText(entity.getADDRESS() + " " + entity.getDOORPLATE());
        }
    }

    /**
     * One check box per other service.
     */
    static class OtherServiceListAdapter extends BaseAdapter {
        final AppointmentRegistrationActivity activity;

        OtherServiceListAdapter(AppointmentRegistrationActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.otherServiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.otherServiceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_registration_other_service, null);
            }
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_other_service);
            cb.setOnCheckedChangeListener(null);
            cb.setText(activity.otherServiceList.get(position).name);
            cb.setChecked(activity.otherServiceList.get(position).isCheck);
            cb.setOnCheckedChangeListener(new AppointmentRegistrationActivity$OtherServiceListAdapter$1(this, position));
            return convertView;
        }
    }
}
