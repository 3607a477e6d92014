/*
 * Forwards each scroll change to one listener, passing only the new vertical offset.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sylevo.cp365.callback.ScrollViewListener;

/**
 * ScrollView that reports its vertical scroll position, so the page can fade its title.
 */
public class TzShowHideTitleScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public TzShowHideTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view has finished its own handling before the listener
        // reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        // Only t, the new top offset in pixels, is passed on; horizontal and old positions are
        // dropped.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(t);
    }
}
