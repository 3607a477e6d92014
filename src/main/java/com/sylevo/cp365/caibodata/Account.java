/*
 * Holds the signed-in user's profile as strings; CaiboApp stores it as Gson JSON and parses it
 * back. The fixed serialVersionUID pins the serialized class version instead of letting Java
 * compute one from the class shape.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/** The signed-in account. */
public class Account implements Serializable {
    private static final long serialVersionUID = 1L;
    public String userId;
    public String userMobile;
    public String nickName;
    public String trueName;
    public String userType;
    public String userName;
    public String userAccountStatus;
    public String userHeadPicUrl;
    public String userSex;
    public String userIdCardNo;
    public String userStatus;
    public String height;
    public String weight;
    public String passwordStatus;

    public String getUserIdWithEmptyForNull() {
        // Returns "" instead of null, so callers can pass or concatenate the id without a null
        // check.
        return userId == null ? "" : userId;
    }
}
