/*
 * Builds a home screen as one RecyclerView whose two header views hold an auto-scrolling banner
 * pager with dots, a search entry and a list of services, followed by rows of successful orders.
 * onCreateView inflates and wires everything, then starts three loads. Banners and services each
 * render from an ACache copy first and are redrawn when the network answers. The order list is
 * paged through pull-to-refresh, load-more and a ten-minute timer, all of which call
 * loadDoctorSuccessList after setting isRefreshing or isLoadingMore, and those flags decide
 * whether a response replaces or extends successList. onResume fetches online counts into the
 * onlineItems list that the service adapter reads.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.adapter.NurseHomeOrderSuccessAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.HealthCheckUpListActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.HospitalDoctorSearchActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MGMedicineListActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.Medical_InstrumentsActivity;
import com.sylevo.cp365.ui.activity.MineEditActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExaminedListActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * The host activity must implement OnBannarSelectListener. Most state lives in package-visible
 * fields shared between onCreateView, the load methods and the inner adapters.
 */
public class HomeFirstPageFragment extends BaseFragment {

    /**
     * Set in onAttach from the host activity. Banner clicks with jump type 2 call onBannerSkip on
     * it instead of starting an activity here.
     */
    OnBannarSelectListener bannarSelectListener;

    /**
     * Lets a banner hand control back to the host activity rather than opening a screen from this
     * fragment.
     */
    public interface OnBannarSelectListener {
        void onBannerSkip();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_firstpage, null);
        // Must run before anything touches rvType, because this call fills rvType from the
        // inflated layout. ButterKnife.unbind in onDestroyView clears it again.
        ButterKnife.bind(this, v);
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both headers are inflated against rvType so they get its layout params, but they are not
        // attached. HeaderViewRecyclerAdapter adds them later as the first rows, topView above
        // headRegisterView.
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_topview, rvType, false);
        headRegisterView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_register_expert, rvType, false);

        // These lookups must come before loadBanners, loadServiceList and loadDoctorSuccessList,
        // whose callbacks write into these views.
        successNumberText = (TextView) headRegisterView.findViewById(R.id.tv_success_number);

        serviceRecyclerView = (RecyclerView) headRegisterView.findViewById(R.id.homepage_rv_type);
        advertisementPager = (AutoScrollViewPager) topView.findViewById(R.id.home_advertisement_viewpager);
        advertisementDotsLayout = (LinearLayout) topView.findViewById(R.id.home_advertisement_dots_ll);

        llSearch = (LinearLayout) topView.findViewById(R.id.homepage_ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the doctor search with an empty hospitalCode extra.
                Intent intent = new Intent(getActivity(), HospitalDoctorSearchActivity.class);
                intent.putExtra("hospitalCode", "");
                startActivity(intent);
            }
        });

        // Created before the loads. The TimerTask scheduled on it below drives the periodic
        // refresh, and onDestroyView cancels both.
        refreshTimer = new Timer();

        // The two loads are independent. Each may draw cached data synchronously here, then draw
        // again when its network response arrives.
        loadBanners();
        loadServiceList();

        // A row click reads the clicked view's tag as an index into successList and opens that
        // user's home page with role code and distance. It passes 0 where banner clicks pass 1.
        successAdapter = new NurseHomeOrderSuccessAdapter(getActivity(), successList, new MyClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DoctorHomeOrderSuccessData.SuccessData data = successList.get((Integer) v.getTag());
                Intent intent = BaseHomePageActivity.newIntent(getActivity(), data.getUser_id() + "", data.getRole_code() + "", 0, data.getDistance() + "", "", "", "", "", "");
                getActivity().startActivity(intent);
            }
        });
        // The wrapper places topView and headRegisterView ahead of the order rows. Positions in
        // rvType are therefore two higher than positions in successList.
        HeaderViewRecyclerAdapter wrapAdapter = new HeaderViewRecyclerAdapter(successAdapter);
        wrapAdapter.addHeaderView(topView);
        wrapAdapter.addHeaderView(headRegisterView);
        rvType.setAdapter(wrapAdapter);

        // Each load-more asks for the next page starting at loadedCount. Example: after a refresh
        // loadedCount is 3, so the request is start "3", size "10"; a full page of 10 moves it to
        // 13.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                isLoadingMore = true;
                loadDoctorSuccessList(loadedCount + "", pageLoadSize + "");
            }
        }, rvType, wrapAdapter, true);

        // A pull is only allowed when the content is scrolled to its top. Starting one sets
        // isRefreshing and reloads the first initialLoadCount rows, which replace the list.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing = true;
                loadDoctorSuccessList("0", initialLoadCount + "");
            }
        });

        // posts a refresh message every ten minutes
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts message 100. The load
                // itself then runs in refreshHandler on that handler's looper, where touching
                // views is allowed.
                Message msg = refreshHandler.obtainMessage();
                msg.what = 100;
                msg.sendToTarget();
            }
        };
        // A zero delay posts the first message at once, then one every 1000 * 60 * 10 = 600000 ms.
        refreshTimer.schedule(refreshTask, 0, 1000 * 60 * 10);

        // isRefreshing starts as true, so this first request is treated as a refresh that replaces
        // successList and sets loadedCount.
        loadDoctorSuccessList("0", initialLoadCount + "");
        return v;
    }

    /**
     * Created with the fragment object and bound to the looper of the thread that constructs it.
     * Code 100 is the only message acted on; it repeats a pull-to-refresh without showing the pull
     * header.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: {
                    isRefreshing = true;
                    loadDoctorSuccessList("0", initialLoadCount + "");
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and set to null on unbind.
     */
    @Bind(R.id.homepage_rv_type_top)
    RecyclerView rvType;
    /**
     * Comma-joined service codes from the service list response. A service row whose code follows
     * a comma in this string shows its voucher badge.
     */
    String voucherItem;

    /**
     * Holds the most recent closed-service dialog. It is replaced each time a service whose
     * openStatus is "0" is clicked.
     */
    HomeNoBusinessDialog noBusinessDialog;
    View topView;
    AutoScrollViewPager advertisementPager;
    LinearLayout advertisementDotsLayout;
    HomeBannerAdapter bannerAdapter;
    /**
     * Handed by reference to HomeBannerAdapter. It is cleared and refilled in place, so the
     * adapter sees the new banners after notifyDataSetChanged.
     */
    public ArrayList<BannarData.BannarContent> banners = new ArrayList();

    /**
     * Shows cached banners first if any exist, then requests fresh ones. Only a response with code
     * "0000" is cached and shown. Both paths rebuild the dots, select the first one and build a
     * new pager adapter. An empty list clears banners but leaves the current dots and pager as
     * they were.
     */
    public final void loadBanners() {
        ACache cache = ACache.get(getActivity());
        String json = cache.getAsString("banner");
        if (json != null) {
            Gson gson = new Gson();

            BannarData data = gson.fromJson(json, BannarData.class);
            banners.clear();
            if (data.getData().size() > 0) {
                this.banners.addAll(data.getData());
                addDots(banners.size());
                selectDot(0);
                setupBannerPager();
                bannerAdapter.notifyDataSetChanged();
            }
        }
        // The error action is empty, so a failed request leaves whatever the cache put on screen.
        bindObservable(apiRequests.getBanners(), new Action1() {
            @Override
            public void call(Object retObj) {
                BannarData data = (BannarData) retObj;
                if (data.getCode().equals("0000")) {
                    Gson gson = new Gson();
                    ACache cache = ACache.get(getActivity());
                    // Saves the whole response, so the next start can draw banners before the
                    // network call returns.
                    cache.put("banner", gson.toJson(data));

                    banners.clear();
                    if (data.getData().size() > 0) {
                        banners.addAll(data.getData());
                        addDots(banners.size());
                        selectDot(0);
                        setupBannerPager();
                        bannerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // OnBannarSelectListener.
        bannarSelectListener = (OnBannarSelectListener) activity;
    }

    /**
     * Wraps a new HomeBannerAdapter in InfinitePagerAdapter and starts at (size - 1) * 100, which
     * leaves room to swipe left. Example: 4 banners start at item 300, and 300 % 4 = 0 matches the
     * first dot chosen in selectDot(0); a single banner starts at 0. Auto scroll then advances
     * every 4000 ms.
     */
    final void setupBannerPager() {
        bannerAdapter = new HomeBannerAdapter(this.banners, getActivity());
        advertisementPager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
        advertisementPager.addOnPageChangeListener(new MyPageChangeListener());
        advertisementPager.setCurrentItem((banners.size() - 1) * 100);
        advertisementPager.setInterval(4000);
        advertisementPager.startAutoScroll();
    }

    /**
     * Pager positions can run past the banner count, so onPageSelected reduces them with modulo
     * before moving the dot.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Returns early with no banners, which keeps the modulo below from dividing by zero.
            if (bannerAdapter.getCount()==0) {
                return;
            }
            // Example: with 4 banners, position 302 becomes 2, the third dot.
            position = position % bannerAdapter.getCount();
            if (bannerAdapter != null && banners.size() > 0) {
                selectDot(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Rebuilds the indicator from scratch, adding dotCount unselected dots; the loop only counts
     * repetitions. The right margin is 5 dp in pixels, so density 2.0 gives 10 px.
     */
    public final void addDots(int dotCount) {
        advertisementDotsLayout.removeAllViews();
        for (int i = dotCount; i > 0; i--) {
            ImageView dot = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.rightMargin = (int) (5 * getResources().getDisplayMetrics().density);
            dot.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_pager_unselect));
            advertisementDotsLayout.addView(dot, params);
        }
    }

    /**
     * Resets every dot, then marks the one at position, so exactly one dot ends up selected.
     * position must be below the dot count. onPageSelected keeps it there because both counts come
     * from the same banners list.
     */
    public final void selectDot(int position) {
        for (int i = 0; i < advertisementDotsLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) advertisementDotsLayout.getChildAt(i);
            dot.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_pager_unselect));
        }
        ImageView dot = (ImageView) advertisementDotsLayout.getChildAt(position);
        dot.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_pager_select));
    }


    NurseHomeOrderSuccessAdapter successAdapter;
    RecyclerView serviceRecyclerView;
    FullyLinearLayoutManager layoutManager;
    MyRecyclerViewAdapter serviceAdapter;
    RecyclerViewUtil recyclerViewUtil;
    TextView successNumberText;

    /**
     * Page size of a refresh. After a refresh loadedCount is set to this value, not to the number
     * of rows that arrived.
     */
    final int initialLoadCount = 3;
    /**
     * Page size requested by each load-more.
     */
    private final int pageLoadSize = 10;
    /**
     * Start index sent with the next load-more request.
     */
    int loadedCount = 0;
    /**
     * Callers set one of these flags before loadDoctorSuccessList. The success callback checks
     * isRefreshing first, so a refresh wins if both are set. The error path clears both.
     */
    boolean isRefreshing = true;
    boolean isLoadingMore = false;
    /**
     * Ensures only the first call shows the loading dialog. Timer, pull and load-more reloads run
     * without it.
     */
    private boolean isFirstLoad = true;
    /**
     * Requests a slice of successful orders starting at startIndex and applies it by flag. If
     * neither flag is set, only the headline count changes.
     */
    final void loadDoctorSuccessList(String startIndex, String size) {
        if(isFirstLoad) {
            showDialog(getResources().getString(R.string.inloading));
            isFirstLoad = false;
        }
        bindObservable(apiRequests.getOrderSuccessList(startIndex, size), new Action1() {
            @Override
            public void call(Object retObj) {
                DoctorHomeOrderSuccessData data = (DoctorHomeOrderSuccessData) retObj;
                closeDialog();
                DoctorHomeOrderSuccessData.DoctorOrderSuccess successData = data.getData();
                String successNumber = successData.getNumber();
                // The headline count is updated on every response, whether it is a refresh or a
                // load-more.
                successNumberText.setText(successNumber);

                if (isRefreshing) {
                    successList.clear();
                    successList.addAll(successData.getSucc_list());
                    successAdapter.notifyDataSetChanged();
                    loadedCount = initialLoadCount;
                    isRefreshing = false;
                    // Passes true when fewer than initialLoadCount rows came back and false on a
                    // full first page.
                    recyclerViewUtil.loadMoreComplete(successData.getSucc_list().size() >= initialLoadCount ? false : true);
                    mPtrFrameLayout.refreshComplete();
                } else if (isLoadingMore) {
                    // Example: with loadedCount 3, a page of 10 rows gives 13 and passes false; a
                    // page of 4 gives 17 and passes true.
                    loadedCount += successData.getSucc_list().size();
                    successList.addAll(successData.getSucc_list());
                    successAdapter.notifyDataSetChanged();
                    isLoadingMore = false;
                    recyclerViewUtil.loadMoreComplete(successData.getSucc_list().size() >= pageLoadSize ? false : true);
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // Clears both flags so the next trigger starts from a known state, ends the pull
                // header and load-more footer, then runs the ErrorAction's own handling.
                isRefreshing = false;
                isLoadingMore = false;
                recyclerViewUtil.loadMoreFailed();
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Fetches online counts and keeps only codes "000", "002" and "008", the same codes the
     * service list shows. When onlineItems exists, it is cleared and refilled in place rather than
     * replaced. The current MyRecyclerViewAdapter holds that same list, and a new list would not
     * reach it.
     */
    final void loadOnlineNumbers() {

        bindObservable(apiRequests.getOnlineNumbers(), new Action1() {
            @Override
            public void call(Object retObj) {
                HomePageOnlineNumData onlineNumData = (HomePageOnlineNumData) retObj;
                closeDialog();
                List<HomePageOnlineNumData.OnlineItem> onlineData = onlineNumData.getData();
                // Creates the list only if no service list load has set it yet. An adapter built
                // later picks it up through loadServiceList.
                if (onlineItems != null) onlineItems.clear();
                else {
                    onlineItems = new ArrayList<>();
                }

                for (int i = 0; i < onlineData.size(); i++) {
                    HomePageOnlineNumData.OnlineItem onlineItem = onlineData.get(i);
                    if (onlineItem.getCode().equals("000") || onlineItem.getCode().equals("002") || onlineItem.getCode().equals("008")) {
                        onlineItems.add(onlineItem);
                    }
                }

                if (serviceAdapter != null) serviceAdapter.notifyDataSetChanged();
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // Shows a toast and closes the dialog. Because super.call is not invoked, the
                // ErrorAction's default handling does not run here.
                Toast.makeText(getActivity(), "数据获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
                closeDialog();
            }
        });
    }

    /**
     * Indexed by BannarPagerAdapter clicks, using the clicked page's position.
     */
    List<BannarData.BannarContent> bannerContents;
    /**
     * Services shown in serviceRecyclerView. Click positions from MyRecyclerViewAdapter index into
     * this list.
     */
    List<HomePageListData.PageItem> filteredPageItems;

    /**
     * Follows the same cache-then-network pattern as loadBanners. Each path filters allPageItems
     * to codes "000", "002" and "008" in response order, then builds a new
     * FullyLinearLayoutManager and adapter and sets them on serviceRecyclerView. Only the network
     * path saves the response, sets voucherItem and may show the registration red-packet dialog.
     */
    public final void loadServiceList() {
        ACache cache = ACache.get(getActivity());
        String json = cache.getAsString("HomePageListData");
        if (json != null) {
            Gson gson = new Gson();

            HomePageListData data = gson.fromJson(json, HomePageListData.class);
            filteredPageItems = new ArrayList<>();
            // The cached path starts onlineItems empty, so rows show no count until
            // loadOnlineNumbers fills this list in onResume.
            onlineItems = new ArrayList<>();
            allPageItems = data.getData();
            for (int i = 0; i < allPageItems.size(); i++) {
                HomePageListData.PageItem item = allPageItems.get(i);
                if (item.getCode().equals("000") || item.getCode().equals("002") || item.getCode().equals("008")) {
                    // Inserting at size() appends, so server order is kept.
                    filteredPageItems.add(filteredPageItems.size(), item);
                }
            }

            layoutManager = new FullyLinearLayoutManager(getActivity());
            serviceRecyclerView.setLayoutManager(layoutManager);
            serviceAdapter = new MyRecyclerViewAdapter(filteredPageItems, onlineItems, new MyClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Clicks do nothing until allPageItems has entries. A service with openStatus
                    // "0" gets the closed-service dialog. Otherwise its code picks the target
                    // screen and the item goes along as extra "item"; a code with no branch opens
                    // nothing.
                    if (allPageItems != null && allPageItems.size() > 0) {
                        Intent intent = null;
                        HomePageListData.PageItem item = filteredPageItems.get(pos);
                        String code = item.getCode();
                        if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                            noBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
                            noBusinessDialog.show();
                        } else {
                            if ("000".equals(code)) {
                                intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                            } else if ("001".equals(code)) {
                                intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                            } else if ("002".equals(code)) {
                                intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                            } else if ("003".equals(code)) {
                                intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                            } else if ("007".equals(code)) {
                                intent = new Intent(getActivity(), NurseWorkerActivity.class);
                            } else if ("008".equals(code)) {
                                intent = new Intent(getActivity(), MaternalServiceActivity.class);
                            } else if ("009".equals(code)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            } else if ("010".equals(code)) {
                                intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                            } else if ("011".equals(code)) {
                                intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                            } else if ("013".equals(code)) {
                                intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                            } else if ("014".equals(code)) {
                                intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                            } else if ("015".equals(code)) {
                                intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                            } else if ("016".equals(code)) {
                                intent = new Intent(getActivity(), TzMedicallyExaminedListActivity.class);
                            }
                            if (intent != null) {
                                intent.putExtra("item", item);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            serviceRecyclerView.setAdapter(serviceAdapter);
        }
        // The dialog is shown even when cached services were already drawn. Both callbacks close
        // it.
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(apiRequests.getHomePageList(), new Action1() {
            @Override
            public void call(Object retObj) {
                final HomePageListData data = (HomePageListData) retObj;
                closeDialog();

                Gson gson = new Gson();
                ACache cache = ACache.get(getActivity());
                // Overwrites the cache entry read at the top, so the next start renders this
                // response first.
                cache.put("HomePageListData", gson.toJson(data));
                filteredPageItems = new ArrayList<>();
                // Online counts that arrived before this response are kept for the new adapter.
                if (onlineItems == null) onlineItems = new ArrayList<>();
                allPageItems = data.getData();
                for (int i = 0; i < allPageItems.size(); i++) {
                    HomePageListData.PageItem item = allPageItems.get(i);
                    if (item.getCode().equals("000") || item.getCode().equals("002") || item.getCode().equals("008")) {
                        filteredPageItems.add(filteredPageItems.size(), item);
                    }
                }
                // Set before the new adapter is attached, so the first bind already shows the
                // voucher badges.
                voucherItem = data.getVoucher_item();

                layoutManager = new FullyLinearLayoutManager(getActivity());
                serviceRecyclerView.setLayoutManager(layoutManager);
                serviceAdapter = new MyRecyclerViewAdapter(filteredPageItems, onlineItems, new MyClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        if (allPageItems != null && allPageItems.size() > 0) {
                            Intent intent = null;
                            HomePageListData.PageItem item = filteredPageItems.get(pos);
                            String code = item.getCode();
                            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                                noBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
                                noBusinessDialog.show();
                            } else {
                                if ("000".equals(code)) {
                                    intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                                } else if ("001".equals(code)) {
                                    intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                                } else if ("002".equals(code)) {
                                    intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                                } else if ("003".equals(code)) {
                                    intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                                } else if ("007".equals(code)) {
                                    intent = new Intent(getActivity(), NurseWorkerActivity.class);
                                } else if ("008".equals(code)) {
                                    intent = new Intent(getActivity(), MaternalServiceActivity.class);
                                } else if ("009".equals(code)) {
                                    intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                                } else if ("010".equals(code)) {
                                    intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                                } else if ("011".equals(code)) {
                                    intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                                } else if ("012".equals(code)) {
                                    intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                                } else if ("013".equals(code)) {
                                    intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                                } else if ("014".equals(code)) {
                                    intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                                } else if ("015".equals(code)) {
                                    intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                                } else if ("016".equals(code)) {
                                    intent = new Intent(getActivity(), TzMedicallyExaminedListActivity.class);
                                }
                                if (intent != null) {
                                    intent.putExtra("item", item);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
                serviceRecyclerView.setAdapter(serviceAdapter);

                // Runs only when the response carries an activity with both a name and an id. The
                // stored id is compared first, then overwritten, so the dialog appears once per
                // new activity id. Example: stored "A", received "B" stores true and shows the
                // dialog; the next "B" response stores false and shows nothing.
                if (data.getActivity() != null && !TextUtils.isEmpty(data.getActivity().getActivityName()) && !TextUtils.isEmpty(data.getActivity().getActivityId())) {
                    String activityId = CaiboSetting.getString(getActivity(), "redpacket_registerid", "");
                    if (activityId.equals(data.getActivity().getActivityId())) {
                        CaiboSetting.putBoolean(getActivity(), "redpacket_register", false);
                    } else {
                        CaiboSetting.putBoolean(getActivity(), "redpacket_register", true);
                    }
                    CaiboSetting.putString(getActivity(), "redpacket_registerid", data.getActivity().getActivityId());
                    if (CaiboSetting.getBoolean(getActivity(), "redpacket_register")) {
                        RegisterRedPacketDialog registerRedPacketDialog = new RegisterRedPacketDialog(getActivity(), new IRespCallBack() {
                            @Override
                            public boolean onResult(int actionId, Object... params) {
                                // Sends users who are not logged in to registration and always
                                // returns true.
                                if (!CaiboApp.getInstance().isLogin()) {
                                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                                    startActivity(intent);
                                }
                                return true;
                            }
                        }, data.getActivity().getActivityPrice(), data.getActivity().getActivityName());
                        registerRedPacketDialog.show();
                    }
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
                closeDialog();
            }
        });
    }

    /**
     * EventBus delivers StepChangeEvent here on the main thread by method name. The body is empty,
     * so the event has no effect.
     */
    public void onEventMainThread(StepChangeEvent event) {
    }

    Handler mainHandler = new Handler();

    /**
     * Backing list of NurseHomeOrderSuccessAdapter, changed in place by loadDoctorSuccessList. Row
     * tags index into it.
     */
    List<DoctorHomeOrderSuccessData.SuccessData> successList = new ArrayList<>();
    List<HomePageListData.PageItem> allPageItems;
    /**
     * Shared by reference with the current MyRecyclerViewAdapter and mutated in place by
     * loadOnlineNumbers.
     */
    List<HomePageOnlineNumData.OnlineItem> onlineItems;
    LinearLayout llSearch;
    View headRegisterView;

    /**
     * Renders one row per service. It keeps the references it was given rather than copies, so
     * changes to those lists show after notifyDataSetChanged. Badge and count come from the
     * fragment's voucherItem and the shared online list.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        private MyClickListener clickListener;

        private List<HomePageListData.PageItem> pageItems;
        private List<HomePageOnlineNumData.OnlineItem> onlineItems;

        public MyRecyclerViewAdapter(List<HomePageListData.PageItem> items, List<HomePageOnlineNumData.OnlineItem> onlineItems, MyClickListener listener) {
            this.pageItems = items;
            this.onlineItems = onlineItems;
            this.clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return pageItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            ViewHolder vh = (ViewHolder) viewHolder;
            HomePageListData.PageItem pageItem = pageItems.get(i);
            vh.tvType.setText(pageItem.getName());
            vh.tvExplain.setText(pageItem.getDescrip());
            vh.tvOpenCity.setText(pageItem.getOpen_city());
            // Example: voucherItem ",000,008" shows the badge for 000 and 008 but not for 002. A
            // null voucherItem hides every badge.
            if (voucherItem != null && voucherItem.indexOf("," + pageItem.getCode()) >= 0) {
                vh.tvQuan.setVisibility(View.VISIBLE);
            } else {
                vh.tvQuan.setVisibility(View.GONE);
            }
            Glide.with(getActivity()).load(pageItem.getPic()).into(vh.ivType);
            String itemCode = pageItem.getCode();
            // Every row looks up its code among the online entries, however many there are; a row
            // without an entry shows no count rather than what its view holder last had.
            vh.tvOnlineNumber.setText("");
            if (onlineItems.size() > 0) {
                for (int k = 0; k < onlineItems.size(); k++) {
                    String onlineItemCode = onlineItems.get(k).getCode();
                    if (itemCode.equals(onlineItemCode)) {
                        vh.tvOnlineNumber.setText(onlineItems.get(k).getOn_line_number());
                        break;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_ys, viewGroup, false);
            return new ViewHolder(view, clickListener);
        }

        /**
         * Binds its views with ButterKnife and reports clicks with getPosition. That is the row's
         * position in this adapter, which the fragment's listener uses to index filteredPageItems.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private MyClickListener clickListener;
            @Bind(R.id.homepage_service_iv_type)
            ImageView ivType;
            @Bind(R.id.homepage_service_tv_type)
            TextView tvType;
            @Bind(R.id.homepage_service_tv_explain)
            TextView tvExplain;
            @Bind(R.id.homepage_service_tv_open_city)
            TextView tvOpenCity;
            @Bind(R.id.homepage_service_tv_online_number)
            TextView tvOnlineNumber;
            @Bind(R.id.quan)
            TextView tvQuan;
            @Bind(R.id.homepage_ll_id1)
            LinearLayout ll_homepage_item;

            public ViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, getPosition());
                }
            }
        }
    }

    private int currentPosition = -1;
    private int screen_welcome = 0;

    private long scrollDelay = 3000;

    @Override
    public void onResume() {
        super.onResume();
        // Counts are refreshed on every resume, not only when the view is created.
        loadOnlineNumbers();
    }

    /**
     * Cancels the timers and their tasks and drops queued refresh messages so no reload runs after
     * the views are unbound. refreshHandler stays set, so the timer task of a recreated view can
     * post to it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (bannerTimer != null) bannerTimer.cancel();
        if (bannerTask != null) bannerTask.cancel();
        if (refreshTask != null) refreshTask.cancel();
        if (refreshTimer != null) refreshTimer.cancel();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pager over a list of prebuilt ImageViews. instantiateItem attaches a click handler and adds
     * the view at position; destroyItem removes the view at that same index. Clicks read
     * fragment.bannerContents at the page's position and follow the same jump types as
     * HomeBannerAdapter, except type 11, which falls to the last branch and opens nothing.
     */
    public class BannarPagerAdapter extends PagerAdapter {
        private List<ImageView> imageViews;
        HomeFirstPageFragment fragment;

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    BannarData.BannarContent content = fragment.bannerContents.get(position);
                    String skipType = content.getJUMP_TYPE();
                    String userId = "";
                    String roleCode = "";
                    String distance = "";
                    String serviceCode = "";
                    String roleName = "";
                    if (!TextUtils.isEmpty(content.getUSER_ID())) {
                        userId = content.getUSER_ID();
                    }
                    if (!TextUtils.isEmpty(content.getROLECODE())) {
                        roleCode = content.getROLECODE();
                    }
                    if (!TextUtils.isEmpty(content.getDISTANCE())) {
                        distance = content.getDISTANCE();
                    }
                    if (!TextUtils.isEmpty(content.getSERVICE_CODE())) {
                        serviceCode = content.getSERVICE_CODE();
                    }
                    if (!TextUtils.isEmpty(content.getROLENAME())) {
                        roleName = content.getROLENAME();
                    }
                    // Type 1 needs a role code. Without one, none of the later checks can match
                    // "1", so the click ends in the null branch.
                    if ("1".equals(skipType) && !TextUtils.isEmpty(roleCode)) {
                        intent = BaseHomePageActivity.newIntent(fragment.getActivity(), userId, roleCode, 1, distance, serviceCode, "", "", "", "");
                    } else if ("2".equals(skipType)) {
                        fragment.bannarSelectListener.onBannerSkip();
                    } else if ("3".equals(skipType)) {
                        intent = new Intent(fragment.getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", content.getANDROID_URL());
                    } else if ("4".equals(skipType)) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(content.getANDROID_URL()));
                    } else if ("5".equals(skipType)) {
                        intent = new Intent(fragment.getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(skipType)) {
                        final String defaultServiceCode = content.getGOTO_SECOND_TYPE() == null ? "" : content.getGOTO_SECOND_TYPE();
                        // Type 6 fetches service items first and opens MGMedicineListActivity only
                        // from the success callback. A failed request starts nothing.
                        fragment.bindObservable(fragment.apiRequests.getServiceItems("008", "", "011"), new Action1() {
                            @Override
                            public void call(Object o) {
                                ServiceItemData serviceItemData = (ServiceItemData) o;
                                fragment.closeDialog();
                                ArrayList<ServiceItemData.ServiceItem> items = new ArrayList<>();
                                items.addAll(serviceItemData.getData());
                                ServiceItemData.ServiceItem defaultServiceItem = null;
                                // selectedItem stays null when GOTO_SECOND_TYPE is empty or no
                                // item has that code.
                                if (defaultServiceCode.length() > 0) {
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).getCode().equals(defaultServiceCode)) {
                                            defaultServiceItem = items.get(i);
                                            break;
                                        }
                                    }
                                }
                                Intent intent = new Intent(fragment.getActivity(), MGMedicineListActivity.class);
                                intent.putExtra("selectedItem", defaultServiceItem);
                                intent.putParcelableArrayListExtra("items", items);
                                fragment.startActivity(intent);
                            }
                        }, new ErrorAction(fragment.getActivity()));
                    } else if ("7".equals(skipType)) {
                        // For a logged-in user, userStatus "2" gets the web page with the user id
                        // appended to ANDROID_URL. Any other status shows a dialog, and users who
                        // are not logged in go to login.
                        if (isLoggedIn()) {
                            if (CaiboApp.getInstance().getCurrentUser().userStatus.equals("2")) {
                                intent = new Intent(fragment.getActivity(), ServiceProductionActivity.class);
                                intent.putExtra("h5_url", content.getANDROID_URL() + CaiboApp.getInstance().getCurrentUser().userId);
                            } else {
                                AlarmDialog alarmDialog = new AlarmDialog(fragment.getActivity(), 1, new AlarmDialog.IRespAlamarCallBack() {
                                    @Override
                                    public void onResult(boolean isClear) {
                                        Intent intent = new Intent(fragment.getActivity(), MineEditActivity.class);
                                        startActivity(intent);
                                    }
                                }, "", "请先完善信息");
                                alarmDialog.setSubTitle("再返回首页领取流量");
                                alarmDialog.setLeftButtonText("我就不领");
                                alarmDialog.setRightButtonText("完善信息");
                                alarmDialog.show();
                            }
                        } else {
                            intent = new Intent(fragment.getActivity(), MGNewLoginActivity.class);
                        }
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        fragment.startActivity(intent);
                    }
                }
            });
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }


    private Timer bannerTimer;
    private Timer refreshTimer;
    private TimerTask bannerTask;
    private TimerTask refreshTask;

    /**
     * Creates a fresh full-size ImageView for every page and loads PIC_URL into it, with a
     * placeholder drawable. getCount is banners.size(). saveState returns null and restoreState
     * ignores its input, so the pager carries no state between instances.
     */
    public class HomeBannerAdapter extends PagerAdapter {
        ArrayList<BannarData.BannarContent> banners;
        Context context;

        public HomeBannerAdapter(ArrayList<BannarData.BannarContent> banners, Context context) {
            this.banners = banners;
            this.context = context;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view instantiateItem returned, which is also what isViewFromObject
            // matches by identity.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView bannerView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerView.setLayoutParams(params);
            bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.loadImage(context, banners.get(position).getPIC_URL(), bannerView, R.drawable.banner_normal_bg);
            // The tag records the banner index the page was created for. The click handler
            // captures the same position.
            bannerView.setTag(position);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    BannarData.BannarContent content = banners.get(position);
                    // JUMP_TYPE picks the action. "1" with a role code opens a profile, "2" hands
                    // off to the host, "3" opens ANDROID_URL inside the app and "4" hands it to
                    // ACTION_VIEW. "5" opens the voice screen, "6" loads service items first, "7"
                    // depends on login and userStatus, and "11" opens the banner's first home
                    // service. Anything else does nothing.
                    String skipType = content.getJUMP_TYPE();
                    String userId = "";
                    String roleCode = "";
                    String distance = "";
                    String serviceCode = "";
                    String roleName = "";
                    // Missing fields become empty strings, so newIntent gets "" rather than null
                    // for each of them.
                    if (!TextUtils.isEmpty(content.getUSER_ID())) {
                        userId = content.getUSER_ID();
                    }
                    if (!TextUtils.isEmpty(content.getROLECODE())) {
                        roleCode = content.getROLECODE();
                    }
                    if (!TextUtils.isEmpty(content.getDISTANCE())) {
                        distance = content.getDISTANCE();
                    }
                    if (!TextUtils.isEmpty(content.getSERVICE_CODE())) {
                        serviceCode = content.getSERVICE_CODE();
                    }
                    if (!TextUtils.isEmpty(content.getROLENAME())) {
                        roleName = content.getROLENAME();
                    }
                    if ("1".equals(skipType) && !TextUtils.isEmpty(roleCode)) {
                        intent = BaseHomePageActivity.newIntent(HomeFirstPageFragment.this.getActivity(), userId, roleCode, 1, distance, serviceCode, "", "", "", "");
                    } else if ("2".equals(skipType)) {
                        bannarSelectListener.onBannerSkip();
                    } else if ("3".equals(skipType)) {
                        intent = new Intent(HomeFirstPageFragment.this.getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", content.getANDROID_URL());
                    } else if ("4".equals(skipType)) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(content.getANDROID_URL()));
                    } else if ("5".equals(skipType)) {
                        intent = new Intent(HomeFirstPageFragment.this.getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(skipType)) {
                        final String defaultServiceCode = content.getGOTO_SECOND_TYPE() == null ? "" : content.getGOTO_SECOND_TYPE();
                        // The request uses fixed arguments, and the list opens only after it
                        // answers. The intent carries the full item list plus the one matching
                        // GOTO_SECOND_TYPE, or null when none matches.
                        bindObservable(apiRequests.getServiceItems("008", "", "011"), new Action1() {
                            @Override
                            public void call(Object o) {
                                ServiceItemData serviceItemData = (ServiceItemData) o;
                                closeDialog();
                                ArrayList<ServiceItemData.ServiceItem> items = new ArrayList<>();
                                items.addAll(serviceItemData.getData());
                                ServiceItemData.ServiceItem defaultServiceItem = null;
                                if (defaultServiceCode.length() > 0) {
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).getCode().equals(defaultServiceCode)) {
                                            defaultServiceItem = items.get(i);
                                            break;
                                        }
                                    }
                                }
                                Intent intent = new Intent(HomeFirstPageFragment.this.getActivity(), MGMedicineListActivity.class);
                                intent.putExtra("selectedItem", defaultServiceItem);
                                intent.putParcelableArrayListExtra("items", items);
                                startActivity(intent);
                            }
                        }, new ErrorAction(HomeFirstPageFragment.this.getActivity()));
                    } else if ("7".equals(skipType)) {
                        if (isLoggedIn()) {
                            if (CaiboApp.getInstance().getCurrentUser().userStatus.equals("2")) {
                                intent = new Intent(HomeFirstPageFragment.this.getActivity(), ServiceProductionActivity.class);
                                intent.putExtra("h5_url", content.getANDROID_URL() + CaiboApp.getInstance().getCurrentUser().userId);
                            } else {
                                // The callback opens MineEditActivity whatever isClear is. Nothing
                                // is started from this branch until the user acts on the dialog.
                                AlarmDialog alarmDialog = new AlarmDialog(HomeFirstPageFragment.this.getActivity(), 1, new AlarmDialog.IRespAlamarCallBack() {
                                    @Override
                                    public void onResult(boolean isClear) {
                                        Intent intent = new Intent(HomeFirstPageFragment.this.getActivity(), MineEditActivity.class);
                                        startActivity(intent);
                                    }
                                }, "", "请先完善信息");
                                alarmDialog.setSubTitle("再返回首页领取流量");
                                alarmDialog.setLeftButtonText("我就不领");
                                alarmDialog.setRightButtonText("完善信息");
                                alarmDialog.show();
                            }
                        } else {
                            intent = new Intent(HomeFirstPageFragment.this.getActivity(), MGNewLoginActivity.class);
                        }
                    }else if ("11".equals(skipType)){
                        // Only the first entry of getHomeSerList is used, and an empty list opens
                        // nothing. Its code is routed with the same table as the network service
                        // list, including "012". A closed service gets the closed-service dialog.
                        if (content.getHomeSerList().size() > 0) {
                            HomePageListData.PageItem item = content.getHomeSerList().get(0);
                            String code = item.getCode();
                            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                                noBusinessDialog = new HomeNoBusinessDialog(HomeFirstPageFragment.this.getActivity(), item.getName());
                                noBusinessDialog.show();
                            } else {
                                if ("000".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), RegisterWithDiagnosisActivity.class);
                                } else if ("001".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), ChineseMedicineTherapyActivity.class);
                                } else if ("002".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), InjectionInfusionActivity.class);
                                } else if ("003".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), ChornicDiseaseVisicActivity.class);
                                } else if ("007".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), NurseWorkerActivity.class);
                                } else if ("008".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), MaternalServiceActivity.class);
                                } else if ("009".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), ProlactinWorkerActivity.class);
                                } else if ("010".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), InternationalHealthCareActivity.class);
                                } else if ("011".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), MGMTHDeseaseListActivity.class);
                                } else if ("012".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), VoiceTextViewActivity.class);
                                } else if ("013".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), Medical_InstrumentsActivity.class);
                                } else if ("014".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), HealthCheckUpListActivity.class);
                                } else if ("015".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), HomeEndowmentListActivity.class);
                                } else if ("016".equals(code)) {
                                    intent = new Intent(HomeFirstPageFragment.this.getActivity(), TzMedicallyExaminedListActivity.class);
                                }
                                if (intent != null) {
                                    // Only attaches the item. The shared check after the branches
                                    // starts the activity.
                                    intent.putExtra("item", item);
                                }
                            }
                        }
                    }else {
                        intent = null;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
            // Added with the same MATCH_PARENT params it was given, so the banner fills the page.
            container.addView(bannerView, params);
            return bannerView;
        }
    }
}
