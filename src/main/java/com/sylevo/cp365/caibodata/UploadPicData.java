/*
 * Holds one text url and nothing more; it is null until filled from outside.
 */
package com.sylevo.cp365.caibodata;

public class UploadPicData {
    private String url;

    public String getUrl() {
        return url;
    }
}
