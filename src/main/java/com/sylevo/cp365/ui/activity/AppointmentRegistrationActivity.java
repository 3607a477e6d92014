/*
 * Builds a registration order in registrationInfo from three asynchronous steps. onCreate picks
 * the role and service codes from the launch extras, renders one check box per entry of the
 * other-services array, and requests the fee; ServiceFeeLoaded then fills the fee row and the
 * order price. Toggling a box goes through OtherServiceCheckedChange, which recomputes
 * hasOtherServiceChecked and, while any box stays checked, reloads addresses through
 * getAddressListData. ReceiverAddressesLoaded binds the default address to addressHolder, and
 * refreshReceiverInfo copies it into the order. The nested handlers are static and reach the
 * screen through an explicit activity field, sharing its lists, views and flags.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.GhServiceFeeData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Registration booking (role "003"): shows the service fee for the department or doctor, offers
 * the other services, and, when any of them is checked, the receiver address they need.
 * Opened by MGMakeAppoimentActivityFactory with "HotServiceItem" or "fromOrder", or with no extra.
 */
public class AppointmentRegistrationActivity extends BaseActivity {
    /**
     * Starts empty and is sent as is with the fee request; while it is empty, ServiceFeeLoaded
     * labels a single fee as the department's.
     */
    String doctorId = "";
    String userId = "";
    /**
     * Used when the intent carries neither extra; either extra replaces it before the fee request.
     */
    String roleCode = "003";
    /**
     * Main and sub service codes joined by a comma, for example codes 01 and 02 give "01,02"; it
     * stays empty when no extra is given.
     */
    String serviceCodes = "";
    String cityCode;

    TextView tv_gh_fee;
    TextView tv_gh_fee_price;
    View rl_gh_fee;
    TextView tv_no_address;
    View ll_reciever_info;
    View ll_address_info;
    ScrollView scrollView;

    /**
     * The order being assembled: role in onCreate, price from the fee result, and address fields
     * from refreshReceiverInfo.
     */
    OrderInfoData registrationInfo = new OrderInfoData();
    /**
     * Cleared by getAddressListData and appended to by ReceiverAddressesLoaded; the default entry
     * is chosen from it.
     */
    List<AddressData.DataEntity> addressList = new ArrayList<>();
    AddressHolder addressHolder;
    List<OtherService> otherServiceList = new ArrayList<>();
    /**
     * Recomputed from otherServiceList on every toggle; it decides whether the address block is
     * shown and addresses are fetched.
     */
    boolean hasOtherServiceChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_registration);
        // A signed-in user must exist when this screen opens, since its userId is read without a
        // check.
        userId = CaiboApp.getInstance().getCurrentUser().userId;
        cityCode = CaiboApp.getInstance().getCityCode();
        // HotServiceItem is tested first, so it wins when both extras are present.
        if (getIntent().hasExtra("HotServiceItem")) {
            HotServiceData.DataEntity hotService =
                    (HotServiceData.DataEntity) getIntent().getSerializableExtra("HotServiceItem");
            roleCode = hotService.getRoleCode();
            serviceCodes = hotService.getFirSvCode() + "," + hotService.getScdSvCode();
            // Only this path sets a title; the fromOrder and no-extra paths keep the default one.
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
        // The holder finds its three text views inside the receiver block, so the layout must nest
        // them under ll_reciever_info.
        addressHolder = new AddressHolder(ll_reciever_info);
        // The role is stored before any request goes out, so it is present whichever result
        // arrives first.
        registrationInfo.setRoleType(roleCode);

        // One entry per string in the array, each unchecked at the start.
        for (String name : getResources().getStringArray(R.array.registration_other_services)) {
            otherServiceList.add(new OtherService(name));
        }
        OtherServiceListAdapter adapter = new OtherServiceListAdapter(this);
        LinearLayout otherServiceLl = (LinearLayout) findViewById(R.id.ll_other_service);
        // The adapter is used without a ListView: every row is inflated once with a null
        // convertView and added to the LinearLayout, so rows are never recycled.
        for (int i = 0; i < adapter.getCount(); i++) {
            otherServiceLl.addView(adapter.getView(i, null, otherServiceLl));
        }

        // Issued after every view is looked up, because ServiceFeeLoaded writes to the fee views.
        bindObservable(mAppClient.getGhServiceFee(roleCode, serviceCodes, cityCode, doctorId),
                new ServiceFeeLoaded(this), new ErrorAction(this));
    }

    /**
     * Reloads the receiver addresses; the list is emptied first, since ReceiverAddressesLoaded
     * appends.
     */
    void getAddressListData() {
        addressList.clear();
        bindObservable(mAppClient.getRecieverAddressList(userId), new ReceiverAddressesLoaded(this),
                new ReceiverAddressesError(this, this));
    }

    /**
     * The bound receiver address becomes the registration's address.
     */
    void refreshReceiverInfo() {
        // Until an address is bound, the order keeps whatever address fields it held before.
        if (addressHolder.entity != null) {
            registrationInfo.setAddress(addressHolder.entity.getID());
            registrationInfo.setLatitude(addressHolder.entity.getLATITUDE());
            registrationInfo.setLongitude(addressHolder.entity.getLONGITUDE());
        }
    }

    static class OtherService {
        final String name;
        /**
         * Mirrors its check box; written by OtherServiceCheckedChange and read back when the row
         * is drawn.
         */
        public boolean isCheck;

        OtherService(String name) {
            this.name = name;
        }
    }

    static class AddressHolder {
        final TextView nameTv;
        final TextView phoneTv;
        final TextView addressTv;
        /**
         * Null until bind is called; refreshReceiverInfo tests it before copying.
         */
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
            // Address and doorplate are shown on one line, joined by a single space.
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
            // Reads the activity's list directly, so the count follows the list contents.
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
            // The old listener is removed before setChecked, so restoring the stored state does
            // not run the toggle handler and start an address fetch.
            cb.setOnCheckedChangeListener(null);
            cb.setText(activity.otherServiceList.get(position).name);
            cb.setChecked(activity.otherServiceList.get(position).isCheck);
            // Each row gets its own listener that remembers its position in otherServiceList.
            cb.setOnCheckedChangeListener(new OtherServiceCheckedChange(this, position));
            return convertView;
        }

        static class OtherServiceCheckedChange implements CompoundButton.OnCheckedChangeListener {
            final AppointmentRegistrationActivity.OtherServiceListAdapter adapter;
            final int position;

            OtherServiceCheckedChange(AppointmentRegistrationActivity.OtherServiceListAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Store the new state before rescanning, so the scan sees this toggle.
                this.adapter.activity.otherServiceList.get(this.position).isCheck = isChecked;
                // Any checked service needs a delivery address
                for (int i = 0; i < this.adapter.activity.otherServiceList.size(); i++) {
                    if (this.adapter.activity.otherServiceList.get(i).isCheck) {
                        // For three services with only the second checked: index 0 writes false,
                        // index 1 writes true and stops, so the flag ends true; if that box is
                        // then unchecked, all three write false.
                        this.adapter.activity.hasOtherServiceChecked = true;
                        break;
                    }
                    // False is written at each unchecked entry, so the flag ends false only when none is
                    // checked. An empty list leaves it unchanged.
                    this.adapter.activity.hasOtherServiceChecked = false;
                }
                if (this.adapter.activity.hasOtherServiceChecked) {
                    // Addresses are fetched again on every toggle that leaves any service checked.
                    this.adapter.activity.getAddressListData();
                    // The block is shown at once, before the address request has answered.
                    this.adapter.activity.ll_address_info.setVisibility(View.VISIBLE);
                    // Posting defers the scroll until the now visible block has been laid out;
                    // scrolling at once would stop short of it.
                    this.adapter.activity.scrollView.post(new ScrollToAddress(this));
                    return;
                }
                // Hiding the block does not clear the address already copied into
                // registrationInfo.
                this.adapter.activity.ll_address_info.setVisibility(View.GONE);
            }

            /**
             * Scrolls to the bottom once the address block is laid out, so the user sees it.
             */
            static class ScrollToAddress implements Runnable {
                final OtherServiceCheckedChange listener;

                ScrollToAddress(OtherServiceCheckedChange listener) {
                    this.listener = listener;
                }

                @Override
                public void run() {
                    this.listener.adapter.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }
    }

    /**
     * Fills the fee label and price once the fee request answers; the label wording depends on
     * doctorId and on whether the fee looks like a range.
     */
    static class ServiceFeeLoaded implements Action1<GhServiceFeeData> {
        final AppointmentRegistrationActivity activity;

        ServiceFeeLoaded(AppointmentRegistrationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(GhServiceFeeData ghServiceFeeData) {
            // Only code "0000" counts as success. Any other code hides the fee row and shows the
            // server message instead.
            if ("0000".equals(ghServiceFeeData.getCode())) {
                // Without a chosen doctor the fee refers to the department
                if (TextUtils.isEmpty(this.activity.doctorId)) {
                    // Data that is empty or contains "-" is treated as a range, such as "50-100", so
                    // the label says reference range rather than a single fee.
                    if (TextUtils.isEmpty(ghServiceFeeData.getData()) || ghServiceFeeData.getData().contains("-")) {
                        this.activity.tv_gh_fee.setText(StringUtil.highlightText("服务费参考范围 (不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
                    } else {
                        this.activity.tv_gh_fee.setText(StringUtil.highlightText("您所选科室的服务费为(不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
                    }
                } else if (TextUtils.isEmpty(ghServiceFeeData.getData()) || ghServiceFeeData.getData().contains("-")) {
                    this.activity.tv_gh_fee.setText(StringUtil.highlightText("服务费参考范围 (不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
                } else {
                    this.activity.tv_gh_fee.setText(StringUtil.highlightText("您所选医生的服务费为 (不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
                }
                // The raw string, range or not, is both displayed and stored as the registration
                // price; a missing fee counts as empty.
                this.activity.tv_gh_fee_price.setText("￥" + (TextUtils.isEmpty(ghServiceFeeData.getData()) ? "" : ghServiceFeeData.getData()));
                this.activity.registrationInfo.setPrice(TextUtils.isEmpty(ghServiceFeeData.getData()) ? "" : ghServiceFeeData.getData());
                    // The fee row is made visible only on success; on any other code it is hidden.
                    this.activity.rl_gh_fee.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.rl_gh_fee.setVisibility(View.GONE);
            // The server message is shown as a toast in place of the fee row.
            this.activity.showToast(ghServiceFeeData.getMessage());
        }
    }

    /**
     * Fills the receiver block from the address request; it relies on getData being non-null
     * whenever the code is "0000", since size is called on it directly.
     */
    static class ReceiverAddressesLoaded implements Action1<RecieverAddressData> {
        final AppointmentRegistrationActivity activity;

        ReceiverAddressesLoaded(AppointmentRegistrationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(RecieverAddressData recieverAddressData) {
            // Codes other than "0000" are ignored, so the address views stay as they were.
            if ("0000".equals(recieverAddressData.getCode())) {
                if (recieverAddressData.getData().size() > 0) {
                    // Entries are appended to whatever addressList already holds.
                    this.activity.addressList.addAll(recieverAddressData.getData());
                    // Preselect the default address
                    for (int i = 0; i < this.activity.addressList.size(); i++) {
                        // Only the first entry with ISDEFAULT "1" is bound. If none matches,
                        // addressHolder keeps its earlier binding.
                        if (this.activity.addressList.get(i).getISDEFAULT().equals("1")) {
                            this.activity.addressHolder.bind(this.activity.addressList.get(i));
                            break;
                        }
                    }
                    // Clears the empty-list prompt that an earlier empty result may have set.
                    this.activity.tv_no_address.setText("");
                    this.activity.ll_reciever_info.setVisibility(View.VISIBLE);
                    // Runs after the default entry is bound, so the order takes that entry's ID
                    // and coordinates.
                    this.activity.refreshReceiverInfo();
                    return;
                }
                // An empty list hides the receiver block and prompts for a recipient.
                this.activity.tv_no_address.setText("请选择收件人信息");
                // The bound entity stays in addressHolder, so the order keeps the address copied
                // earlier.
                this.activity.ll_reciever_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reacts to address errors with the same feedback as ErrorAction; the activity reference is
     * stored but call does not read it.
     */
    static class ReceiverAddressesError extends ErrorAction {
        final AppointmentRegistrationActivity activity;

        ReceiverAddressesError(AppointmentRegistrationActivity activity, Context context) {
            // getAddressListData passes the activity itself here, so the dialog is closed and the
            // toast shown on this screen.
            super(context);
            this.activity = activity;
        }

        /**
         * Adds nothing to ErrorAction; the base class handles every error.
         */
        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
        }
    }
}
