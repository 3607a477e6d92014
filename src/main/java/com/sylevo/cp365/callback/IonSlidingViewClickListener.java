/*
 * The position is the row's index in the list's adapter at the time of the tap.
 */
package com.sylevo.cp365.callback;

/** Taps on a swipe-to-delete row: the row itself or its delete button. */
public interface IonSlidingViewClickListener {
    void onItemClick(int position);

    void onItemDelete(int position);
}
