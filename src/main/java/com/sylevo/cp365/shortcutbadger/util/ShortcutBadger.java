// Stand-in for the ShortcutBadger launcher-badge library: there is no launcher badge here, so the
// count is only kept.
package com.sylevo.cp365.shortcutbadger.util;

import android.content.Context;

public class ShortcutBadger {
    /**
     * Static, so one count is shared by all callers; each call overwrites it.
     */
    private static int count;

    /**
     * Always reports success, and the context is not read.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        count = badgeCount;
        return true;
    }
}
