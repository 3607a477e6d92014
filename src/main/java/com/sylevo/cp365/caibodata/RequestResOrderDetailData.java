/*
 * An abstract answer type; subclasses decide where getData's OrderDetailData comes from.
 */
package com.sylevo.cp365.caibodata;

/** Answer of getOrderDetail(orderId, flag). Its concrete form is MakeAppointmentDetailData. */
public abstract class RequestResOrderDetailData extends BaseData {
    public abstract OrderDetailData getData();
}
