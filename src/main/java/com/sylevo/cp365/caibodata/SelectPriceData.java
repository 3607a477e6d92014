/*
 * Holds a list of price entries, each a bundle of text fields (value, unit, month, times, code,
 * scope) exposed only through getters. Nothing here parses or converts those strings.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class SelectPriceData {
    /**
     * The class never assigns this list, so it stays null until something outside fills it; check
     * before iterating.
     */
    private List<SelectPriceDetail> data;

    public List<SelectPriceDetail> getData() {
        return data;
    }

    public static class SelectPriceDetail {
        private String value;
        private String unit;
        private String month;
        private String times;
        private String code;
        private String scope;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }

        public String getMonth() {
            return month;
        }

        public String getTimes() {
            return times;
        }

        public String getCode() {
            return code;
        }

        public String getScope() {
            return scope;
        }
    }
}
