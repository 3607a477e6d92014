/*
 * Wraps one user record beside BaseData's fields. The record holds fees, status, names, a picture
 * url and an id card number, all as strings. getUser returns null until the record is filled.
 */
package com.sylevo.cp365.caibodata;

public class UserData extends BaseData {
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public static class UserEntity {
        /**
         * The fee values are text, so any sum or comparison needs parsing first and must cope with
         * null.
         */
        private String ableUseFee;
        private String userValidFee;
        private String userHeadPicUrl;
        private String userStatus;
        private String nickName;
        private String userRealName;
        private String userIdCardNo;

        public String getAbleUseFee() {
            return ableUseFee;
        }

        public String getUserValidFee() {
            return userValidFee;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserIdCardNo() {
            return userIdCardNo;
        }
    }
}
