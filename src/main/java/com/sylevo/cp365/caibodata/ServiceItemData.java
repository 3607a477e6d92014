/*
 * Holds a list of service entries whose five text fields can travel between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel form a pair that must read and write the
 * fields in the same order. CREATOR is how the platform rebuilds an entry, and it is the only
 * caller of that constructor shown here.
 */
package com.sylevo.cp365.caibodata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceItemData {
    /**
     * Never assigned in this class, so it is null until filled from outside.
     */
    private List<ServiceItem> data;

    public List<ServiceItem> getData() {
        return data;
    }

    public static class ServiceItem implements Parcelable {
        private String code;
        private String roleCode;
        private String serviceCode;
        private String subServiceCode;
        private String name;

        public String getCode() {
            return code;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public String getName() {
            return name;
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a Parcel has no field
         * names, so swapping two lines would silently move values into the wrong fields.
         */
        protected ServiceItem(Parcel in) {
            code = in.readString();
            roleCode = in.readString();
            serviceCode = in.readString();
            subServiceCode = in.readString();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors, which holds because every field
            // is a plain string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor; adding a field means adding
            // it at the same place in both.
            dest.writeString(code);
            dest.writeString(roleCode);
            dest.writeString(serviceCode);
            dest.writeString(subServiceCode);
            dest.writeString(name);
        }

        /**
         * The platform looks up this public static field by name to rebuild entries; newArray
         * supports unparcelling arrays of entries.
         */
        public static final Parcelable.Creator<ServiceItem> CREATOR = new Parcelable.Creator<ServiceItem>() {
            public ServiceItem createFromParcel(Parcel source) {
                return new ServiceItem(source);
            }

            public ServiceItem[] newArray(int size) {
                return new ServiceItem[size];
            }
        };
    }
}
