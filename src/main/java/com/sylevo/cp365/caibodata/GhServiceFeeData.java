/*
 * Answer with one string in data beside BaseData's code and message.
 */
package com.sylevo.cp365.caibodata;

public class GhServiceFeeData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
