/*
 * Answer for the home banner list, plus an updateTime string. Each BannarContent carries a picture
 * URL, a jump type and the values a jump may need: user, role, distance, service code, an Android
 * URL and a second-level type. All of these are strings read from upper-case JSON keys.
 * homeSerList reuses HomePageListData.PageItem, so a banner can carry service entries in the same
 * shape as the home grid.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class BannarData extends BaseData {
    private List<BannarContent> data;
    private String updateTime;

    public List<BannarContent> getData() {
        return data;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public static class BannarContent {
        private String PIC_URL;
        private String JUMP_TYPE;
        private String USER_ID;
        private String ROLECODE;
        private String DISTANCE;
        private String SERVICE_CODE;
        private String ROLENAME;
        private String ANDROID_URL;
        private String GOTO_SECOND_TYPE;
        private List<HomePageListData.PageItem> homeSerList;

        public String getPIC_URL() {
            return PIC_URL;
        }

        public String getJUMP_TYPE() {
            return JUMP_TYPE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getROLECODE() {
            return ROLECODE;
        }

        public String getDISTANCE() {
            return DISTANCE;
        }

        public String getSERVICE_CODE() {
            return SERVICE_CODE;
        }

        public String getROLENAME() {
            return ROLENAME;
        }

        public String getANDROID_URL() {
            return ANDROID_URL;
        }

        public String getGOTO_SECOND_TYPE() {
            return GOTO_SECOND_TYPE;
        }

        public List<HomePageListData.PageItem> getHomeSerList() {
            return homeSerList;
        }
    }
}
