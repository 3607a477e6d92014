/*
 * Holds two lists of the same service item type. Each item can carry its own nested list of
 * provider records, so the data is two levels deep. All leaf values are strings, and any list may
 * be null, so each level needs a null check. Field names such as role_code are used as they stand.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class VisitDoorIndexData extends BaseData {
    /**
     * list and hotList share the nested ServiceItem type, so one adapter can render either.
     */
    private List<ServiceItem> list;
    private List<ServiceItem> hotList;

    public List<ServiceItem> getList() {
        return list;
    }

    public List<ServiceItem> getHotList() {
        return hotList;
    }

    /**
     * A separate type from ServiceItemData.ServiceItem despite the same name; this one carries a
     * nested provider list and uses underscore names.
     */
    public static class ServiceItem {
        private String code;
        private String role_code;
        private String service_code;
        private String name;
        /**
         * May be null or empty for a service with no providers.
         */
        private List<DoctorInfo> list;

        public String getCode() {
            return code;
        }

        public String getRole_code() {
            return role_code;
        }

        public String getService_code() {
            return service_code;
        }

        public String getName() {
            return name;
        }

        public List<DoctorInfo> getList() {
            return list;
        }
    }

    /**
     * Provider record; distance, age, experience and subscribeSize are text, so any ordering or
     * arithmetic on them must parse first.
     */
    public static class DoctorInfo {
        private String userId;
        private String roleId;
        private String distance;
        private String nurserName;
        private String state;
        private String sex;
        private String age;
        private String experience;
        private String skilledSymptom;
        private String department;
        private String subscribeSize;
        private String userhead_img;

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getDistance() {
            return distance;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getState() {
            return state;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getDepartment() {
            return department;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public String getUserhead_img() {
            return userhead_img;
        }
    }
}
