/*
 * Wraps one cancelorder entry that holds timestamp, remainder, message id and cancel id strings.
 */
package com.sylevo.cp365.caibodata;

public class OrderCancelOrder {
    private CancelOrder cancelorder;

    public CancelOrder getCancelorder() {
        return cancelorder;
    }

    /**
     * A read-only nested entry whose four values stay strings; getCancelorder returns null when no
     * entry was set.
     */
    public static class CancelOrder {
        private String timestamp;
        private String remainder;
        private String messageId;
        private String cancelId;

        public String getTimestamp() {
            return timestamp;
        }

        public String getRemainder() {
            return remainder;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getCancelId() {
            return cancelId;
        }
    }
}
