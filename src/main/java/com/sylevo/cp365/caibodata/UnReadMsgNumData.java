/*
 * The value arrives as a String, not a number, so callers parse it and must handle null.
 */
package com.sylevo.cp365.caibodata;

public class UnReadMsgNumData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
