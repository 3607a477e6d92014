/*
 * Answer listing an on_line_number string for each code. It does not extend BaseData, so only data
 * is read.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class HomePageOnlineNumData {
    private List<OnlineItem> data;

    public List<OnlineItem> getData() {
        return data;
    }

    public static class OnlineItem {
        private String code;
        private String on_line_number;

        public String getCode() {
            return code;
        }

        public String getOn_line_number() {
            return on_line_number;
        }
    }
}
