/*
 * Carries the text fields a WeChat payment request needs, filled by Gson. The JSON key "package"
 * is a Java keyword, so it is mapped onto packageX.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class WeChatChargeData {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Without this annotation Gson would look for a JSON key named "packageX" and leave the field
     * null.
     */
    @SerializedName("package")
    private String packageX;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPackageX() {
        return packageX;
    }
}
