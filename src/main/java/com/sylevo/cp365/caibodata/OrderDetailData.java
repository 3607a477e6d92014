/*
 * A serializable order record holding door fee, content, id, creation time, product, payment
 * status and address strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/** An order as the order-detail screens show it. */
public class OrderDetailData implements Serializable {
    /**
     * The fixed serialVersionUID lets stored instances be read back after compatible field
     * changes; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The fields are public as well as having getters, so callers may also write them directly.
     */
    public String orderDoorFee;
    public String orderContent;
    public String orderId;
    public String createTime;
    public String product;
    public String payStatus;
    public String address;

    public String getOrderDoorFee() {
        return orderDoorFee;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProduct() {
        return product;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getAddress() {
        return address;
    }
}
