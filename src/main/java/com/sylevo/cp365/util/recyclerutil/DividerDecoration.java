/*
 * Reports the same fixed height as the bottom offset of every row, the last row included, so a
 * height of 8 leaves 8 px of empty space under each row of the RecyclerView.
 */
package com.sylevo.cp365.util.recyclerutil;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves a gap of the given height (px) below each list row. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;

    public DividerDecoration(Context context, int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
