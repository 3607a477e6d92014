/*
 * Home page list answer that is not based on BaseData. data holds the service items. Beside it are
 * a voucher_item string, an updateTime string and an optional activity whose name, id and price
 * are all strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class HomePageListData {
    private List<PageItem> data;
    private String voucher_item;
    private String updateTime;
    private ActivityEntity activity;

    public List<PageItem> getData() {
        return data;
    }

    public String getVoucher_item() {
        return voucher_item;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public ActivityEntity getActivity() {
        return activity;
    }

    /**
     * Serializable, so an item can travel in an Intent or Bundle. HomeHeaderViewAdapter shows its
     * name and pic, and BannarData reuses the type for homeSerList.
     */
    public static class PageItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String code;
        private String openStatus;
        private String name;
        private String descrip;
        private String open_city;
        private String pic;

        public String getCode() {
            return code;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getName() {
            return name;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getOpen_city() {
            return open_city;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * activity stays null when the answer has no "activity" object.
     */
    public static class ActivityEntity {
        private String activityName;
        private String activityId;
        private String activityPrice;

        public String getActivityName() {
            return activityName;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityPrice() {
            return activityPrice;
        }
    }
}
