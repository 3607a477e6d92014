/*
 * Chooses the booking screen for a service and starts it, passing the service or order data along
 * as an Intent extra.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;

/**
 * Opens the booking form that fits a service: registration (role "003") goes to
 * AppointmentRegistrationActivity, home care (role "001", first service "004") to
 * HomeETWriteInfoActivity, every other service to MGBaseSubscribeActivity.
 */
public class MGMakeAppoimentActivityFactory {

    /**
     * Booking from a hot service of the home page; the form gets it as "HotServiceItem".
     */
    public static void start(BaseActivity activity, HotServiceData.DataEntity data) {
        // Hot services are routed by getRoleCode and getFirSvCode, while the order overload reads
        // getRoleType and getServiceCode for the same two checks.
        Intent intent = new Intent(activity, formFor(data.getRoleCode(), data.getFirSvCode()));
        // putExtra only accepts data that the Intent can serialize or parcel. The compiler checks
        // that DataEntity is such a type.
        intent.putExtra("HotServiceItem", data);
        activity.startActivity(intent);
    }

    /**
     * Booking again from an order detail; the form gets the order as "fromOrder".
     */
    public static void start(BaseActivity activity, MakeAppointmentDetailData.DataEntity data) {
        Intent intent = new Intent(activity, formFor(data.getRoleType(), data.getServiceCode()));
        intent.putExtra("fromOrder", data);
        activity.startActivity(intent);
    }

    /**
     * The literal-first equals makes a null code fall through without throwing. For example, role
     * "001" with service "002" fails the second test and gets MGBaseSubscribeActivity.
     */
    static Class<?> formFor(String roleCode, String firstServiceCode) {
        if ("003".equals(roleCode)) {
            return AppointmentRegistrationActivity.class;
        } else if ("001".equals(roleCode) && "004".equals(firstServiceCode)) {
            return HomeETWriteInfoActivity.class;
        }
        return MGBaseSubscribeActivity.class;
    }
}
