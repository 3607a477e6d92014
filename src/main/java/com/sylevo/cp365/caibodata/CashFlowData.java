/*
 * Answer listing cash flow entries. Each entry has a title, an amount and a creation date already
 * formatted as text, all read as strings from upper-case JSON keys.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class CashFlowData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String TITLE;
        private String AMOUNT;
        private String CREATE_DATE_STR;

        public String getTITLE() {
            return TITLE;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }
    }
}
