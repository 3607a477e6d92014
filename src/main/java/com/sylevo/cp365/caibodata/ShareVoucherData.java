/*
 * Wraps a single text id in a nested object beside BaseData's fields. Both the wrapper and the id
 * may be null.
 */
package com.sylevo.cp365.caibodata;

public class ShareVoucherData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String id;

        public String getId() {
            return id;
        }
    }
}
