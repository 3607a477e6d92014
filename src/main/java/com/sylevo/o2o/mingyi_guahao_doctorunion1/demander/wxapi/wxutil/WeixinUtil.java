/*
 * Offers sharing through IWXAPI: a static install check that always returns false, and share calls
 * for a web page or an image file that take a scene number, 0 for a chat and 1 for the timeline;
 * no share body sends anything.
 */
package com.sylevo.o2o.mingyi_guahao_doctorunion1.demander.wxapi.wxutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * WeChat sharing helper over the app's IWXAPI. The WeChat SDK here is a stand-in and WeChat is not
 * installed, so the install checks answer false and callers never reach the share calls; those
 * send nothing.
 */
public class WeixinUtil {
    public WeixinUtil(Context context, IWXAPI api) {
    }

    /** Whether WeChat is installed: never here. */
    public static boolean isWeixinInstalled(Context context) {
        return false;
    }

    /** Shares a web page to a chat (scene 0) or the timeline (scene 1); nothing is sent here. */
    public void shareWebPage(Bitmap thumb, String title, String description, String url, int scene) {
    }

    /** Shares an image file to a chat (scene 0) or the timeline (scene 1); nothing is sent here. */
    public void shareImage(int scene, String imagePath) {
    }
}
