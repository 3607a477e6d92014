/*
 * A list answer of patient entries, each holding id, default flag, relationship, sex, age, real
 * name and ID card number as strings.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PatientListData extends BaseData {
    /**
     * getData returns the list itself, so changes a caller makes to it show in this object; it is
     * null when no list was set.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String ID;
        /**
         * ISDEFAULT is plain text, and how a default entry is marked is not decided here.
         */
        private String ISDEFAULT;
        private String RELATIONSHIP;
        private String SEX;
        private String AGE;
        private String REAL_NAME;
        private String IDCARD_NO;

        public String getID() {
            return ID;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public String getRELATIONSHIP() {
            return RELATIONSHIP;
        }

        public String getSEX() {
            return SEX;
        }

        public String getAGE() {
            return AGE;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public String getIDCARD_NO() {
            return IDCARD_NO;
        }
    }
}
