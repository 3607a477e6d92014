/*
 * An answer whose data entity holds an order id string, reached through getData().getOrderId();
 * data may be null.
 */
package com.sylevo.cp365.caibodata;

public class SaveSubcribeData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
