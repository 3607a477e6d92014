/*
 * Answer that lists the user's addresses. Gson fills each DataEntity from JSON keys spelled
 * exactly like the upper-case field names, such as "ISDEFAULT" and "USER_NAME". Every value
 * arrives as a string, coordinates and the default flag included, and is returned unchanged, so
 * callers parse or compare it themselves.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class AddressData extends BaseData {
    /**
     * Stays null when the answer has no "data" key.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String ID;
        private String ISDEFAULT;
        private String ADDRESS;
        private String DOORPLATE;
        private String LATITUDE;
        private String LONGITUDE;
        private String CITYCODE;
        private String USER_NAME;
        private String GENDER;
        private String PHONE;

        public String getID() {
            return ID;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getDOORPLATE() {
            return DOORPLATE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getGENDER() {
            return GENDER;
        }

        public String getPHONE() {
            return PHONE;
        }
    }
}
