/*
 * Answer whose data object carries a single transferStatus, kept as text.
 */
package com.sylevo.cp365.caibodata;

public class GetChargeOrderData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String transferStatus;

        public String getTransferStatus() {
            return transferStatus;
        }
    }
}
