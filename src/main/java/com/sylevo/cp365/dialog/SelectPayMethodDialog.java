/*
 * Lists payment channels in a RecyclerView below a balance line and reports the user's choice
 * through one callback. Tapping the balance text gives result 1; tapping a channel row gives
 * result 0 with that channel's id. The inner adapter reads the dialog's channels list and context
 * directly, so the list handed to the constructor is the one displayed. The dialog does not
 * dismiss itself on either choice.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPayMethodDialog extends BaseDialog {
    private Context context;
    private String canUseMoney = "";
    @Bind(R.id.orderpayment_tv)
    TextView tv_can_use_money;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;


    /**
     * The constructor replaces this list with its argument. The adapter reads it on every count
     * and bind, so a null argument throws as soon as the adapter counts items.
     */
    List<RechargeChannelData.DataEntity> channels = new ArrayList<>();

    IRespCallBack callback;
    MyChargeAdapter adapter;
    public SelectPayMethodDialog(Context context, String canUseMoney, List<RechargeChannelData.DataEntity> channels,IRespCallBack callback) {
        super(context);
        this.setCanceledOnTouchOutside(true);
        this.inflateLayout(R.layout.dialog_select_pay_method);
        this.setContentView(this.getLayoutView());
        ButterKnife.bind(this);
        this.context = context;
        this.canUseMoney = canUseMoney;
        this.channels = channels;
        this.callback = callback;
        this.tv_can_use_money.setText(this.canUseMoney);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this.context));
        adapter = new MyChargeAdapter();
        mRecyclerView.setAdapter(adapter);
        // The list is already in place when the adapter is set, so rows appear on the first layout
        // pass.
        adapter.notifyDataSetChanged();

    }

    public interface OnRecyclerViewItemClickListener {
    }

    @OnClick(R.id.orderpayment_tv)
    public void selectCanUseMoney() {
        // Passes 1 with no channel id, which lets the caller tell a balance choice from a channel
        // choice.
        callback.onResult(1);
    }

    class MyChargeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.charge_iv)
        ImageView iv_charge;
        @Bind(R.id.charge_tv)
        TextView tv_charge;

        public MyChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public SelectPayMethodDialog.OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder creates only MyChargeViewHolder instances.
            MyChargeViewHolder chargeholder = (MyChargeViewHolder) holder;
            GlideUtil.loadImage(context,
                    channels.get(position).getPic(),
                    chargeholder.iv_charge,
                    -1);

            chargeholder.tv_charge.setText(channels.get(position).getName());
            // The channel id is also kept on the text view as its tag.
            chargeholder.tv_charge.setTag(channels.get(position).getId());
            // Each bind replaces the row's click listener and captures the position at bind time.
            // The callback therefore gets the id of the channel the row last displayed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onResult(0, channels.get(position).getId());
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching it gives the row the parent's layout
            // params and leaves it to the RecyclerView to add the row.
            View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_charge, parent, false);
            return new MyChargeViewHolder(view);
        }
    }
}
