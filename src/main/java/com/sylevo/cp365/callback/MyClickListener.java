/*
 * The view is the tapped row and position is its index.
 */
package com.sylevo.cp365.callback;

import android.view.View;

/** A list row was tapped. */
public interface MyClickListener {
    void onItemClick(View view, int position);
}
