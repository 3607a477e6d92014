/*
 * Third-party sign-in answer built on ResultInfo. It carries the session type and id, a head
 * picture, a nick name, a token and the signed-in UserInfo.
 */
package com.sylevo.cp365.caibodata;

public class LoginByThirdPartyInfo extends ResultInfo {
    /**
     * Stays false when the answer has no "pwdExist" key.
     */
    private boolean pwdExist;
    private String sessionType;
    private String sessionId;
    private String headPic;
    private String nickName;
    /**
     * Public with no getter, so callers read the field directly.
     */
    public String toastMsg;
    private UserInfo result;
    private String token;

    public boolean isPwdExist() {
        return pwdExist;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public UserInfo getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }
}
