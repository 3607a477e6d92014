/*
 * Answer whose data holds serviceStatus, pendingStatus and confirmFlag strings.
 */
package com.sylevo.cp365.caibodata;

public class MGRecommendOrder extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public String serviceStatus;
        public String pendingStatus;
        public String confirmFlag;
    }
}
