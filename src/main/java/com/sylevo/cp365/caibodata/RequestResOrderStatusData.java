/*
 * An answer holding one OrderStatusData, which getData returns as is.
 */
package com.sylevo.cp365.caibodata;

public class RequestResOrderStatusData extends BaseData {
    private OrderStatusData data;

    public OrderStatusData getData() {
        return data;
    }
}
