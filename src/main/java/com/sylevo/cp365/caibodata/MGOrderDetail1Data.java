/*
 * Answer whose data holds couponAmount, order_status and serviceMsg strings.
 */
package com.sylevo.cp365.caibodata;

public class MGOrderDetail1Data extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public String couponAmount;
        public String order_status;
        public String serviceMsg;
    }
}
