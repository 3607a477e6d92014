/*
 * Adds a success check to BaseData; a null code yields false.
 */
package com.sylevo.cp365.caibodata;

/** A BaseData that tells success itself. */
public class BaseBean extends BaseData {
    public boolean isSuccess() {
        return "0000".equals(code);
    }
}
