/*
 * Holds a list of message entries, each with upper-case and underscore field names used as they
 * stand. Every field is read-only except STATUS, which has a setter, so code can change one
 * entry's status in place after the list is built.
 */
package com.sylevo.cp365.caibodata.exclution;

import com.sylevo.cp365.caibodata.BaseData;

import java.util.List;

public class MessageData extends BaseData {
    /**
     * Null until filled from outside, so check before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String OTHER_MSG;
        private String msg_id;
        private String STATUS;
        private String CONTENT;
        private String CREATE_DATE_STR;
        private String TITLE;
        private String MSG_TYPE;

        public String getOTHER_MSG() {
            return OTHER_MSG;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getSTATUS() {
            return STATUS;
        }

        /**
         * Changes only this in-memory entry; nothing here sends the new value anywhere.
         */
        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getMSG_TYPE() {
            return MSG_TYPE;
        }
    }
}
