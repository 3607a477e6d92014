/*
 * Answer whose single data value arrives as a string, beside code and message.
 */
package com.sylevo.cp365.caibodata;

public class DealingOrderNumData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
