/*
 * Match results for a doctor search: a list of entries, each with id, role, distance, name, sex,
 * age, origin, experience, hospital, skills, department, price, profession, heart count and
 * avatar, plus a selection flag.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class SearchMatchDoctorData extends BaseData {
    private List<RetListEntity> retList;

    public List<RetListEntity> getRetList() {
        return retList;
    }

    public static class RetListEntity {
        private String userId;
        private String roleId;
        /**
         * distance is an int defaulting to 0, while sex here is a string, unlike the int sex in
         * SearchData.
         */
        private int distance;
        private String nurserName;
        private String sex;
        private String age;
        private String nativeplace;
        private String experience;
        private String hospital;
        private String skilledSymptom;
        private String department;
        /**
         * price and heartNum stay strings, so parse them before any arithmetic or comparison.
         */
        private String price;
        private String professionName;
        private String heartNum;
        private String userhead_img;
        /**
         * isCheck is public, starts false and has no accessor, so callers write it directly to
         * mark a chosen entry.
         */
        public boolean isCheck;

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }

        public int getDistance() {
            return distance;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getExperience() {
            return experience;
        }

        public String getHospital() {
            return hospital;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getDepartment() {
            return department;
        }

        public String getPrice() {
            return price;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getHeartNum() {
            return heartNum;
        }

        public String getUserhead_img() {
            return userhead_img;
        }
    }
}
