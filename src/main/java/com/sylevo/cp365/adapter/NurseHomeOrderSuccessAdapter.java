/*
 * Lists the SuccessData entries of DoctorHomeOrderSuccessData, inflating one row layout per entry.
 * Each row puts the user id inside a fixed sentence and shows the distance as text. A click calls
 * MyClickListener with the row view and the position that was captured when the row was bound.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.callback.MyClickListener;

import java.util.List;

/**
 * Rows of successful home-visit orders. Each row view is tagged with its index, which the click
 * listener reads.
 */
public class NurseHomeOrderSuccessAdapter extends RecyclerView.Adapter<NurseHomeOrderSuccessAdapter.ViewHolder> {
    private final Context context;
    private final List<DoctorHomeOrderSuccessData.SuccessData> items;
    private final MyClickListener clickListener;

    public NurseHomeOrderSuccessAdapter(Context context, List<DoctorHomeOrderSuccessData.SuccessData> items, MyClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nurse_home_order_success, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DoctorHomeOrderSuccessData.SuccessData item = items.get(position);
        // A null user id is printed as "null" by the string concatenation.
        holder.userTv.setText("用户 " + item.getUser_id() + " 预约成功");
        // Appending "" turns the distance into display text and shows a null distance as "null".
        holder.distanceTv.setText(item.getDistance() + "");
        // The tag holds the position as a boxed Integer and is set again on every bind, so a
        // recycled row carries its current index.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView userTv;
        final TextView distanceTv;

        ViewHolder(View itemView) {
            super(itemView);
            userTv = (TextView) itemView.findViewById(R.id.success_user_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.success_distance_tv);
        }
    }
}
