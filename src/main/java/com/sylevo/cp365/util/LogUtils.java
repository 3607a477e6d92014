/*
 * Tags are a class's simple name, and debug writes the message at debug level through
 * android.util.Log.
 */
package com.sylevo.cp365.util;

import android.util.Log;

/** Debug logging. */
public class LogUtils {

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
