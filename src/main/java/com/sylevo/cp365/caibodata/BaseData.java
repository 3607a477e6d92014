/*
 * Base for server answers: Gson fills code and message, and most subclasses add their own data
 * field.
 */
package com.sylevo.cp365.caibodata;

/** Plain server answer: {"code":"0000","message":"..."}; "0000" means success. */
public class BaseData {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
