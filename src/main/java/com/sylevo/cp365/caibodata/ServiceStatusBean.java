/*
 * Wraps one text field, newservicetimes, in a nested object beside what BaseBean holds. getData
 * returns null until the wrapper is filled.
 */
package com.sylevo.cp365.caibodata;

public class ServiceStatusBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String newservicetimes;

        public String getNewservicetimes() {
            return newservicetimes;
        }
    }
}
