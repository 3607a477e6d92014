/*
 * Pull-to-refresh container that adds only a way to stop horizontal drags from starting a pull.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame of the home page, holding a banner ViewPager.
 */
public class MyHomePtrFrameLayout extends PtrFrameLayout {
    public MyHomePtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A horizontal drag (on the banner) is left to the children instead of starting a pull.
     */
    public void setViewPager(ViewPager viewPager) {
        // Sets a flag on the frame as a whole; calling it again changes nothing.
        disableWhenHorizontalMove(true);
    }
}
