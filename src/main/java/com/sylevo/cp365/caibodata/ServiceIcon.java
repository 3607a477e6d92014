/*
 * Adds a list of strings, urlNumber, to what BaseData carries; it stays null unless filled from
 * outside.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ServiceIcon extends BaseData {
    private List<String> urlNumber;

    public List<String> getUrlNumber() {
        return urlNumber;
    }
}
