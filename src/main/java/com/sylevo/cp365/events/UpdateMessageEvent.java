/*
 * Holds one int type; the no-argument constructor leaves it at 0, Java's default for an int field.
 */
package com.sylevo.cp365.events;

/**
 * Posted when messages change: the type is the unread count, or 999/666 to reload an order.
 */
public class UpdateMessageEvent {
    private int type;

    public UpdateMessageEvent() {
    }

    public UpdateMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
