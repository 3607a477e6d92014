/*
 * Flat record of one user's profile and account state: ids, names, contact, body data, statuses
 * and a picture code. Every field is private with only a getter, so values come from whatever
 * builds the object, such as a reflection-based parser. All fields are strings except realLogin,
 * which defaults to false.
 */
package com.sylevo.cp365.caibodata;

public class UserInfo {
    private String userId;
    private String userMobile;
    private String nickName;
    private String userRealName;
    private String userType;
    private String userName;
    private String userAccountStatus;
    private String userHeadPicUrl;
    private String userSex;
    private String userIdCardNo;
    private String userStatus;
    private String height;
    private String weight;
    private String passwordStatus;
    private String userAge;
    /**
     * The only primitive field, so it reads false rather than null when the source never set it.
     */
    private boolean realLogin;
    private String userImgCode;

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAccountStatus() {
        return userAccountStatus;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserIdCardNo() {
        return userIdCardNo;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getUserAge() {
        return userAge;
    }

    public boolean isRealLogin() {
        return realLogin;
    }

    public String getUserImgCode() {
        return userImgCode;
    }
}
