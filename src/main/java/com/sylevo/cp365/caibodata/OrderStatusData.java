/*
 * A read-only snapshot of an order's state: evaluation prompt, phone display, order and grab
 * status, cancel time, service count, payment amount and channel, source, id, product code and
 * remaining payment hours.
 */
package com.sylevo.cp365.caibodata;

public class OrderStatusData {
    private String evaluateOrderContent;
    private String evaluateOrderTitle;
    private String phoneShow;
    private String orderStatus;
    private String roleType;
    private String grabStatus;
    private String cancelTime;
    /**
     * Counts, amounts and hours are stored as strings rather than numbers, so callers must parse
     * them and expect null for any value never set.
     */
    private String serviceCount;
    private String payAmount;
    private String payChannel;
    private String orderSource;
    private String orderId;
    private String productCode;
    /**
     * paySurplusHour is text too; no method here turns it into a duration or compares it with
     * cancelTime.
     */
    private String paySurplusHour;

    public String getEvaluateOrderContent() {
        return evaluateOrderContent;
    }

    public String getEvaluateOrderTitle() {
        return evaluateOrderTitle;
    }

    public String getPhoneShow() {
        return phoneShow;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getGrabStatus() {
        return grabStatus;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPaySurplusHour() {
        return paySurplusHour;
    }
}
