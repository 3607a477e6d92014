package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.RecieverAddressData;

import rx.functions.Action1;

class AppointmentRegistrationActivity$8 implements Action1<RecieverAddressData> {
    final AppointmentRegistrationActivity activity;

    AppointmentRegistrationActivity$8(AppointmentRegistrationActivity activity) {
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
                this.activity.tv_no_address.setText("");
                this.activity.ll_reciever_info.setVisibility(0);
                this.activity.refreshReceiverInfo();
                return;
            }
            // An empty list hides the receiver block and prompts for a recipient.
            this.activity.tv_no_address.setText("请选择收件人信息");
            this.activity.ll_reciever_info.setVisibility(8);
        }
    }
}
