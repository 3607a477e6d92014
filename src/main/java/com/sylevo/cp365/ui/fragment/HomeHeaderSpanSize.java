/*
 * Sets the span size for each cell of the home grid layout: the header cell fills both columns and
 * the hot service cells fill one each.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * The header cell at position 0 spans both columns; every hot service cell spans one.
 */
class HomeHeaderSpanSize extends GridLayoutManager.SpanSizeLookup {
    final HomeFirstPageFragmentNew fragment;

    HomeHeaderSpanSize(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // With two columns, position 0 fills a whole row, and positions 1 and 2 share the next
        // row, 3 and 4 the one after.
        return position == 0 ? 2 : 1;
    }
}
