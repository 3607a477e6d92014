/*
 * When its view is created, fetches the cash-flow rows for the tab's type and shows them in a
 * RecyclerView, with an empty text when none come back. The rows live in cashFlows, which the
 * inner adapter reads directly, so the success callback replaces the list and then notifies. On
 * the first tab a second request reads the user's fee figures into the host activity.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CashFlowData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MyAccountActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * One tab of the account's cash flow. The kind is the tab index: 0 all, 1 charges, 2 orders,
 * 3 prizes, 4 refunds. The first tab also fills in the account's balance and frozen amount.
 */
public class CashFlowFragment extends BaseFragment {
    /** The server's flow type per tab index (server: "3" refunds, "4" prizes). */
    static final String[] SERVER_TYPES = {"0", "1", "2", "4", "3"};
    /**
     * Indexes SERVER_TYPES, so it must be 0 to 4; for example, tab 3 sends "4".
     */
    int type;
    RecyclerView recyclerView;
    TextView emptyTv;
    List<CashFlowData.DataEntity> cashFlows = new ArrayList<>();

    /**
     * The only route that sets "type"; a fragment made otherwise has null arguments in
     * onViewCreated.
     */
    public static CashFlowFragment newInstance(int type) {
        CashFlowFragment fragment = new CashFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_flow, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type");
        recyclerView = (RecyclerView) view.findViewById(R.id.cashflow_recyclerview);
        emptyTv = (TextView) view.findViewById(R.id.cashflow_empty_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CashFlowAdapter());
        String userId = CaiboApp.getInstance().getCurrentAccount().userId;
        bindObservable(appClient.getCashFlowList(userId, SERVER_TYPES[type], "1", "100"), new Action1<CashFlowData>() {
            @Override
            public void call(CashFlowData data) {
                // Success needs code "0000" and a non-null list. The list is replaced, not
                // appended, so a repeated load does not duplicate rows. Any other code toasts the
                // server's message and keeps the old rows.
                if ("0000".equals(data.getCode()) && data.getData() != null) {
                    cashFlows.clear();
                    cashFlows.addAll(data.getData());
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // The empty text changes only after a successful answer; after a failure it
                    // keeps its previous visibility.
                    emptyTv.setVisibility(cashFlows.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
        if (type == 0) {
            bindObservable(appClient.getUserInfo(userId), new Action1<UserData>() {
                @Override
                public void call(UserData data) {
                    // The result is dropped unless the code is "0000" and the host is a
                    // MyAccountActivity, so this fragment can sit in another activity without a
                    // cast error.
                    if ("0000".equals(data.getCode()) && getActivity() instanceof MyAccountActivity) {
                        MyAccountActivity activity = (MyAccountActivity) getActivity();
                        activity.balance = data.getUser().getUserValidFee();
                        activity.frozenBalance = data.getUser().getAbleUseFee();
                        // Runs after both amounts are assigned, so the views show the new pair
                        // together.
                        activity.updateAmountViews();
                    }
                }
            }, new ErrorAction(this));
        }
    }

    class CashFlowAdapter extends RecyclerView.Adapter<CashFlowViewHolder> {
        @Override
        public CashFlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CashFlowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(CashFlowViewHolder holder, int position) {
            // Positions map straight into cashFlows; any change to that list needs a notify before
            // the next layout.
            CashFlowData.DataEntity entity = cashFlows.get(position);
            holder.titleTv.setText(entity.getTITLE());
            holder.amountTv.setText(entity.getAMOUNT());
            holder.timeTv.setText(entity.getCREATE_DATE_STR());
        }

        @Override
        public int getItemCount() {
            return cashFlows.size();
        }
    }

    static class CashFlowViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView amountTv;
        TextView timeTv;

        CashFlowViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.cashflow_title_tv);
            amountTv = (TextView) itemView.findViewById(R.id.cashflow_amount_tv);
            timeTv = (TextView) itemView.findViewById(R.id.cashflow_time_tv);
        }
    }
}
