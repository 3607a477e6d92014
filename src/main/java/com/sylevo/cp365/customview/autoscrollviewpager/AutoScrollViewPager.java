/*
 * One runnable reposts itself through the view's message queue, so paging continues until it is
 * removed. startAutoScroll restarts it cleanly, and detaching stops it for good unless started
 * again.
 */
package com.sylevo.cp365.customview.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval once startAutoScroll is called, until it
 * leaves its window.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay between page changes in milliseconds; the default is 1.5 seconds.
     */
    private long interval = 1500;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            // Reposting from inside run is what keeps the cycle going; without it the pager would
            // move only once.
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only the next post; a pending run keeps the delay it was posted with.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first means repeated calls keep a single timer instead of stacking several.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle when the view leaves the window; after reattaching, startAutoScroll must
        // be called again.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
