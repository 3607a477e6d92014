/*
 * The tag is passed on untyped, so receivers must cast it.
 */
package com.sylevo.cp365.callback;

/** A list row was tapped; tag is what the row carries. */
public interface RecyclerItemClickCallBack {
    void onItemClick(Object tag);
}
