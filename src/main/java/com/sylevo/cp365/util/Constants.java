/*
 * Holds one Conversation object for the whole process; getConversation always returns that same
 * instance, so a setting made through it is seen by every later caller.
 */
package com.sylevo.cp365.util;

/**
 * App-wide state: the chat conversation settings.
 */
public class Constants {
    private static final Conversation conversation = new Conversation();

    public static Conversation getConversation() {
        return conversation;
    }

    /** Settings of the current chat conversation. */
    public static class Conversation {
        private boolean row;

        /** Whether the conversation is shown as a row (a list entry). */
        public void setRow(boolean row) {
            this.row = row;
        }
    }
}
