/*
 * TzShowHideTitleScrollView passes the new top scroll offset in pixels.
 */
package com.sylevo.cp365.callback;

/** The scroll position of a scroll view changed. */
public interface ScrollViewListener {
    void onScrollChanged(int scrollY);
}
