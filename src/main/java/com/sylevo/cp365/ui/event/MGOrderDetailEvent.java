/*
 * Carries one order id, fixed at construction; subscribers read it with getOrderId.
 */
package com.sylevo.cp365.ui.event;

/** Posted after a payment so the open order detail page reloads the order. */
public class MGOrderDetailEvent {
    private String orderId;

    public MGOrderDetailEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
