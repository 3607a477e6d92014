/*
 * Holds a medicine order's fee breakdown in a public nested entity, with every amount kept as a
 * string.
 */
package com.sylevo.cp365.caibodata;

public class MedicineListOrderDetailData extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public String couponamount;
        public String vipfee;
        public String vipdiscount;
        public String actuallyfee;
        public String prepayfee;
        public String fee;
    }
}
