/*
 * Adds only a constructor taking a context and a span count; all layout and measuring is
 * GridLayoutManager's.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for lists inside a ScrollView. The support library's auto-measure already
 * measures every row when the list wraps its content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Uses the default orientation, which is vertical.
     */
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
