/*
 * Adds one read-only string field, data, to BaseBean; getData returns it unchanged.
 */
package com.sylevo.cp365.caibodata;

/** Answer whose "data" is a plain string (remaining seconds, insurance text, ...). */
public class RequestDefaultData extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
