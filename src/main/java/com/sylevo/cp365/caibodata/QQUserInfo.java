/*
 * Carries only an openid string, read through getOpenid, with no setter.
 */
package com.sylevo.cp365.caibodata;

public class QQUserInfo {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
