/*
 * Turns a list of PageItem into grid cells. Each cell is inflated from one layout, filled with the
 * item's name and its picture through GlideUtil, and given a click handler. The handler passes the
 * clicked view and the bound position to the supplied MyClickListener. The list is kept by
 * reference, not copied, so the caller's later changes appear after a notify call.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

/**
 * Service grid of the home page: each cell shows the item's picture and name, and a click
 * reports the cell's position.
 */
public class HomeHeaderViewAdapter extends RecyclerView.Adapter<HomeHeaderViewAdapter.ViewHolder> {
    private final Context context;
    private final List<HomePageListData.PageItem> items;
    private final MyClickListener clickListener;

    public HomeHeaderViewAdapter(Context context, List<HomePageListData.PageItem> items, MyClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // items must not be null; its size is the cell count.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_header_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomePageListData.PageItem item = items.get(position);
        holder.nameTv.setText(item.getName());
        GlideUtil.loadImage(context, item.getPic(), holder.iconIv, -1);
        // A new listener is set on every bind, so a recycled cell reports the position it was last
        // bound to. clickListener is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.home_service_iv);
            nameTv = (TextView) itemView.findViewById(R.id.home_service_tv);
        }
    }
}
