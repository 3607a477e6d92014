/*
 * An answer carrying one businessid string, exposed read-only.
 */
package com.sylevo.cp365.caibodata;

public class SaveOrderData extends BaseData {
    private String businessid;

    public String getBusinessid() {
        return businessid;
    }
}
