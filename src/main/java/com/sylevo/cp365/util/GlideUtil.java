/*
 * Both loaders build the same Glide request through request and differ only in where it ends: an
 * ImageView, or a SimpleTarget that receives the drawable.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Image loading through Glide. A placeholder of -1 means none.
 */
public class GlideUtil {

    private static DrawableRequestBuilder<String> request(Context context, String url, int placeholder) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url);
        // The placeholder resource also serves as the error image, so a failed load shows the same
        // picture as a pending one; with -1 neither is set.
        if (placeholder != -1) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        request(context, url, placeholder).into(imageView);
    }

    /** Loads into the given target, which places the image itself. */
    public static void loadImageWithTarget(Context context, String url, ImageView imageView, int placeholder,
                                           SimpleTarget<GlideDrawable> target) {
        request(context, url, placeholder).into(target);
    }
}
