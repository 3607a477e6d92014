/*
 * Shows the signed-in user's step ranking among friends in one of two modes, chosen by the
 * "fromwhere" argument. With "pedometer" it shows a short list of the first 5 entries and a link
 * to the full ranking, with no paging. Any other value loads 10 entries per page and appends
 * further pages through RecyclerViewUtil's load-more callback. The adapter holds the same
 * friendsList instance the fragment fills, so each update is a clear or append on that list
 * followed by notifyDataSetChanged. The page counter is shared between the first load in
 * onViewCreated and loadFriends.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.StepRankListData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.PedometerInviteFriendsActivity;
import com.sylevo.cp365.ui.activity.PedometerRankingListActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PedometerFriendsListFragment extends BaseFragment {
    /**
     * Set from the arguments in onViewCreated; only the exact value "pedometer" selects the short
     * preview mode.
     */
    private String fromWhere = "";
    @Bind(R.id.friends_look_at_all_tv)
    TextView tv_look_at_all;
    @Bind(R.id.friends_head_iv)
    ImageView iv_friends_head;
    @Bind(R.id.friends_name_tv)
    TextView tv_friends_name;
    @Bind(R.id.friends_num_tv)
    TextView tv_friends_num;
    @Bind(R.id.friends_step_tv)
    TextView tv_friends_step;
    @Bind(R.id.friends_money_tv)
    TextView tv_friends_money;
    @Bind(R.id.friends_no_enough_tv)
    TextView tv_no_enough_friends;
    @Bind(R.id.invite_friends_rl)
    RelativeLayout rl_invite_friends;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Holds the rank number from the latest first-page response; load-more pages do not update it.
     */
    private String initialRank = "0";

    /**
     * The adapter is given this same list object, so the fragment must change its contents in
     * place and never reassign it, or the adapter would keep showing the old list.
     */
    List<StepRankListData.DataEntity.RanklistEntity> friendsList = new ArrayList<>();
    String userId = "";
    /**
     * The 1-based page number, sent to the server as a string; it is reset to 1 on each first
     * load.
     */
    int page = 0;

    MyFriendsAdapter adapter;

    /**
     * The fragment must be created here so that onViewCreated finds arguments; it reads them
     * without a null check.
     */
    public static PedometerFriendsListFragment newInstance(String fromWhere) {
        PedometerFriendsListFragment pedometerFriendsListFragment = new PedometerFriendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fromwhere", fromWhere);
        pedometerFriendsListFragment.setArguments(bundle);
        return pedometerFriendsListFragment;
    }


    @OnClick(R.id.invite_friends_rl)
    public void jumpInviteFriends() {
        Intent intent = new Intent(getActivity(), PedometerInviteFriendsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.friends_look_at_all_tv)
    public void getALLFriendsList() {
        Intent intent = new Intent(getActivity(), PedometerRankingListActivity.class);
        intent.putExtra("type", "friends");
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pedometer_friends_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This assumes an account is present, because the result of getCurrentAccount() is
        // dereferenced directly.
        userId = CaiboApp.getInstance().getCurrentAccount().userId;

        Bundle arguments = getArguments();
        // A missing "fromwhere" value becomes "", which falls into the paged branch below.
        fromWhere = arguments.getString("fromwhere") == null ? "" : arguments.getString("fromwhere");

        // The item listener does nothing, so tapping a visible get-money icon has no effect in
        // this fragment.
        adapter = new MyFriendsAdapter(friendsList, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }
        });

        // The preview mode sets its own layout manager and adapter and never creates
        // recyclerViewUtil, so load-more cannot start in this mode.
        if (fromWhere.equals("pedometer")) {
            mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(adapter);
            page = 1;
            tv_look_at_all.setVisibility(View.VISIBLE);
            showDialog("正在联网，请稍后。。。");
            // This requests page 1 with a page size of "5". The result replaces the list instead
            // of appending to it.
            bindObservable(appClient.getStepRankList("friends", userId, "5", page + "")
                    , new Action1() {
                        @Override
                        public void call(Object o) {
                            StepRankListData stepRankListData = (StepRankListData) o;
                            closeDialog();

                            // "0000" is the only response code treated as success; for any other
                            // code the server's message is shown as a toast.
                            if (TextUtils.equals("0000", stepRankListData.getCode())) {
                                // The preview branch checks that data and its ranklist are
                                // non-null, while the paged branch below relies on getTotalSize()
                                // > 0 instead.
                                if (stepRankListData.getData() != null
                                        && stepRankListData.getData().getRanklist() != null) {

                                    friendsList.clear();
                                    friendsList.addAll(stepRankListData.getData().getRanklist());

                                    adapter.notifyDataSetChanged();
                                    initialRank = stepRankListData.getData().getNewRankNo();
                                } else {
                                    Toast.makeText(getActivity(), "暂无联网数据哦！", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), stepRankListData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new ErrorAction(getActivity()) {
                        @Override
                        public void call(Throwable throwable) {
                            closeDialog();
                        }
                    });

        } else {

            // The callBack is passed so that RecyclerViewUtil can ask for further pages through
            // loadMore, which leads to loadFriends.
            recyclerViewUtil = new RecyclerViewUtil(callBack, mRecyclerView, adapter, true);
            page = 1;
            tv_look_at_all.setVisibility(View.GONE);
            showDialog("正在联网，请稍后。。。");
            // The first page in paged mode uses a page size of "10", the same as loadFriends, so
            // page numbers line up across both calls.
            bindObservable(appClient.getStepRankList("friends", userId, "10", page + "")
                    , new Action1() {
                        @Override
                        public void call(Object o) {
                            StepRankListData stepRankListData = (StepRankListData) o;
                            closeDialog();
                            if (TextUtils.equals("0000", stepRankListData.getCode())) {
                                if (stepRankListData.getTotalSize() > 0) {
                                    friendsList.clear();
                                    friendsList.addAll(stepRankListData.getData().getRanklist());

                                    // This passes the server's total count, not the size of this
                                    // page, so the util compares the whole result set against what
                                    // is loaded.
                                    recyclerViewUtil.dataChanged(stepRankListData.getTotalSize());
                                    adapter.notifyDataSetChanged();
                                    initialRank = stepRankListData.getData().getNewRankNo();
                                } else {
                                    Toast.makeText(getActivity(), "暂无联网数据哦！", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), stepRankListData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new ErrorAction(getActivity()) {
                        @Override
                        public void call(Throwable throwable) {
                            closeDialog();
                        }
                    });
            // This runs right after the request starts and before any response, so it only redraws
            // what friendsList already holds.
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * This stays null in "pedometer" mode. loadFriends dereferences it on success, so loadFriends
     * must only run in paged mode.
     */
    RecyclerViewUtil recyclerViewUtil;

    /**
     * Load-more advances the page and fetches it through loadFriends; a failed page is stepped
     * back, so the next load-more asks for it again.
     */
    RecyclerViewUtil.RecyclerCallBack callBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void loadMore() {
            page++;
            loadFriends();


        }
    };

    /**
     * This appends the response to friendsList, unlike the first load, which replaces it. Trace:
     * after the first load page is 1, loadMore makes it 2, and page 2 is requested and appended.
     * If that call fails, page goes back to 1, so the next loadMore asks for page 2 again.
     */
    public final void loadFriends() {
        showDialog("正在联网，请稍后...");
        // If page is still 1 when this is called directly, it is moved to 2 so that the first page
        // is not fetched and appended twice.
        if (page == 1) {
            page++;
        }
        bindObservable(appClient.getStepRankList("friends", userId, "10", page + "")
                , new Action1() {
                    @Override
                    public void call(Object o) {
                        StepRankListData stepRankListData = (StepRankListData) o;
                        closeDialog();
                        if (TextUtils.equals("0000", stepRankListData.getCode())) {
                            if (stepRankListData.getTotalSize() > 0) {
                                friendsList.addAll(stepRankListData.getData().getRanklist());
                                adapter.notifyDataSetChanged();
                                recyclerViewUtil.dataChanged(stepRankListData.getTotalSize());
                            } else {
                                // An empty page does not step the counter back, so the next
                                // load-more moves on to the following page number.
                                Toast.makeText(getActivity(), "暂无联网数据哦！", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // The page was not shown, so the next load-more asks for it again.
                            page--;
                            Toast.makeText(getActivity(), stepRankListData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error steps the counter back, the same as a non-success code,
                        // so the failed page is requested again next time.
                        page--;
                        closeDialog();
                    }
                });

    }

    /**
     * The adapter reads the fragment's friendsList by reference. It acts as the click listener for
     * each row's get-money icon and reports the row position to clickListener.
     */
    class MyFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


        private List<StepRankListData.DataEntity.RanklistEntity> friendsList;
        private OnRecyclerViewItemClickListener clickListener = null;

        public MyFriendsAdapter(List<StepRankListData.DataEntity.RanklistEntity> friendsList, OnRecyclerViewItemClickListener clickListener) {
            this.friendsList = friendsList;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows; nothing here draws a placeholder row.
            return friendsList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PedometerFriendsViewHolder viewHolder = (PedometerFriendsViewHolder) holder;

            // The default drawable is passed as the fallback image for a row whose head image is
            // missing or fails to load.
            GlideUtil.loadImage(getActivity(), friendsList.get(position).getHeadImage(),
                    viewHolder.iv_head, R.drawable.icon_intell_doctor_default);
            viewHolder.tv_ranknum.setText(friendsList.get(position).getRankNo());
            viewHolder.tv_name.setText(friendsList.get(position).getNickName());
            // The step count is followed by the unit character, and that unit is passed as the
            // part to style with the given color and size 12.
            viewHolder.tv_steps.setText(StringUtil.highlightText(friendsList.get(position).getStepNum() + "步",
                    "步", "#89000000", 12));
            // Here the amount itself, not the unit, is the part given its own color and size.
            viewHolder.tv_money.setText(StringUtil.highlightText(friendsList.get(position).getAmount() + "元",
                    friendsList.get(position).getAmount(), "#ff3b30", 12));

            // The flag must be non-null because equals is called on it. Only "1" shows the icon
            // and makes it clickable.
            if (friendsList.get(position).getGetMoneyFlag().equals("1")) {
                viewHolder.iv_get_money.setVisibility(View.VISIBLE);
                viewHolder.iv_get_money.setOnClickListener(this);
            } else {
                // INVISIBLE keeps the icon's space in the row, and clearing the listener stops a
                // recycled holder from keeping a click handler from an earlier row.
                viewHolder.iv_get_money.setVisibility(View.INVISIBLE);
                viewHolder.iv_get_money.setOnClickListener(null);
            }
            // The position is re-tagged on every bind, so a recycled icon reports its current row
            // to onClick.
            viewHolder.iv_get_money.setTag(position);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The tag is always the Integer set in onBindViewHolder, since this listener is
                // attached only to get-money icons.
                clickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_pedometer, parent, false);

            return new PedometerFriendsViewHolder(view);
        }

        public class PedometerFriendsViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.head_iv)
            ImageView iv_head;
            @Bind(R.id.get_money_iv)
            ImageView iv_get_money;
            @Bind(R.id.ranknum_tv)
            TextView tv_ranknum;
            @Bind(R.id.money_tv)
            TextView tv_money;
            @Bind(R.id.name_tv)
            TextView tv_name;
            @Bind(R.id.steps_tv)
            TextView tv_steps;

            public PedometerFriendsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }
}
