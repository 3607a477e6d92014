/*
 * Adds only a constructor; LinearLayoutManager(context) lays rows out vertically, top to bottom.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager for lists inside a ScrollView. The support library's auto-measure
 * already measures every row when the list wraps its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
