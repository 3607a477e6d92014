/*
 * Presents header views and a wrapped adapter's rows as one list. Count, view type and binding for
 * positions below the header count go to the headers. Higher positions are shifted down by that
 * count and delegated. Header view types are Integer.MIN_VALUE plus the header index, so
 * onCreateViewHolder can tell them apart and pick the view back out of the list.
 */
package com.sylevo.cp365.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and puts the added header views before its rows, so wrapped position p shows
 * at p + header count. Changes announced by the wrapped adapter are passed on.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private final RecyclerView.Adapter wrapped;
    private final List<View> headers = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        // Only onChanged is overridden, so a full refresh of the wrapped adapter becomes a full
        // refresh here.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with two headers: positions 0 and 1 get types MIN_VALUE and MIN_VALUE + 1, and
        // position 2 asks the wrapped adapter for its position 0.
        if (position < headers.size()) return HEADER_TYPE_BASE + position;
        return wrapped.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the header view as it
            // is.
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE_BASE)) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are never bound; their views are shown exactly as they were added.
        if (position >= headers.size()) wrapped.onBindViewHolder(holder, position - headers.size());
    }
}
