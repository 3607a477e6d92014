/*
 * An answer whose data is one string, exposed read-only through getData.
 */
package com.sylevo.cp365.caibodata;

public class MessageNoticeNo extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
