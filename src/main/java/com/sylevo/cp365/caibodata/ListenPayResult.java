/*
 * Order and pay status strings, read directly as data.orderStatus and data.payStatus.
 */
package com.sylevo.cp365.caibodata;

public class ListenPayResult extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public String orderStatus;
        public String payStatus;
    }
}
