/*
 * Immutable event holding one message string, set once at construction and read only through
 * getMessage.
 */
package com.sylevo.cp365.events;

/** Posted by the charge screen when it closes; the message tells how it ended ("充值成功"). */
public class CloseChargeActivityEvent {
    private String message;

    public CloseChargeActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
