/*
 * A mutable holder for a user's id, real name, avatar address and message status, plus the type
 * and id of a linked order. Every field is a String with a plain getter and setter, so any value,
 * including null, is kept exactly as set.
 */
package com.sylevo.cp365.caibodata;

public class Nurse {
    private String userId;
    private String userRealName;
    private String headPicUrl;
    /**
     * msgStatus and orderType are plain text, and no allowed values are checked here.
     */
    private String msgStatus;
    private String orderType;
    private String orderId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
