/*
 * Describes an available update: a flag, a version, a title, an extra text field and a list of
 * lines. Every value is a string or a list of strings, held read-only.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class UpdateData extends BaseData {
    /**
     * A String rather than a boolean, so callers compare its text; it is null when absent.
     */
    private String isUpdate;
    private List<UpdateInfo> info;
    private String add;
    private String version;
    private String title;

    public String getIsUpdate() {
        return isUpdate;
    }

    public List<UpdateInfo> getInfo() {
        return info;
    }

    public String getAdd() {
        return add;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Wraps a single line of text; info holds these in display order.
     */
    public static class UpdateInfo {
        private String line;

        public String getLine() {
            return line;
        }
    }
}
