package com.sylevo.cp365.ui.activity;

import android.widget.CompoundButton;

class AppointmentRegistrationActivity$OtherServiceListAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    final AppointmentRegistrationActivity.OtherServiceListAdapter adapter;
    final int position;

    AppointmentRegistrationActivity$OtherServiceListAdapter$1(AppointmentRegistrationActivity.OtherServiceListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Store the new state before rescanning, so the scan sees this toggle.
        this.adapter.activity.otherServiceList.get(this.position).isCheck = isChecked;
        // Any checked service needs a delivery address
        for (int i = 0; i < this.adapter.activity.otherServiceList.size(); i++) {
            if (this.adapter.activity.otherServiceList.get(i).isCheck) {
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
            this.adapter.activity.ll_address_info.setVisibility(0);
            this.adapter.activity.scrollView.post(new AppointmentRegistrationActivity$OtherServiceListAdapter$1$1(this));
            return;
        }
        this.adapter.activity.ll_address_info.setVisibility(8);
    }
}
