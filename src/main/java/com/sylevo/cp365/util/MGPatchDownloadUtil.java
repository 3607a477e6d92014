/*
 * The constructor and checkPatch have empty bodies, so creating one and calling checkPatch has no
 * effect.
 */
package com.sylevo.cp365.util;

import android.app.Activity;

/**
 * Checks for a hot patch at start-up. There is no patch server, so the check finds nothing and
 * downloads nothing.
 */
public class MGPatchDownloadUtil {

    public MGPatchDownloadUtil(Activity activity) {
    }

    public void checkPatch() {
    }
}
