/*
 * Two distinct int codes, so a result handler can tell the two requests apart.
 */
package com.sylevo.cp365.util;

/** Request codes shared between screens. */
public class StaticUtils {
    public static final int SELECT_PERSONAL_EDIT = 1;
    public static final int REQUEST_CODE = 0x200;
}
