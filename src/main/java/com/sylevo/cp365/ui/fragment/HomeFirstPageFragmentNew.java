/*
 * Runs the home screen: a pull-to-refresh scroll page with an auto-scrolling banner pager and its
 * dots, up to three featured service images, a header grid of page items, a two-column list of hot
 * services, and a toolbar that fades from its default look to a solid colour as the page scrolls.
 * onCreateView binds the views and builds the header view and grid layout. It then loads banners
 * and service lists, each first from its ACache entry and then from appClient through
 * bindObservable, with result and error callback objects. A timer task posts to refreshHandler
 * every ten minutes until onDestroyView cancels it, and onResume reloads the notice and the
 * dealing-order row. The chosen city comes back through an activity result and is kept on the
 * CaiboApp instance.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.HomeHeaderViewAdapter;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.SearchHospitalCityNewActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFirstPageFragmentNew extends BaseFragment implements ScrollViewListener {

    /**
     * Banner contents for the pager. This same list object is handed to HomeBannerAdapter, so
     * clearing or filling it here changes what the adapter counts.
     */
    public ArrayList<BannarData.BannarContent> bannerList = new ArrayList<>();
    @Bind(R.id.search_iv)
    public ImageView mHomesearchImg;
    @Bind(R.id.home_left_iv)
    ImageView iv_home_left;
    @Bind(R.id.home_right_bottom_iv)
    ImageView iv_home_right_bottom;
    @Bind(R.id.home_right_top_iv)
    ImageView iv_home_right_top;
    @Bind(R.id.title_iv)
    TextView mTitle;
    @Bind(R.id.city_tv)
    public TextView mCity;
    @Bind(R.id.toolbar)
    RelativeLayout mToolBar;
    @Bind(R.id.home_scrollview)
    TzShowHideTitleScrollView mScrollView;
    @Bind(R.id.home_advertisement_viewpager)
    AutoScrollViewPager mViewpager;
    @Bind(R.id.home_advertisement_dots_ll)
    LinearLayout mDotsLinearLayout;
    @Bind(R.id.scrollview_ll)
    LinearLayout ll_scrollview;
    @Bind(R.id.message_info)
    public TextView tvMessageInfo;
    @Bind(R.id.ll_message)
    LinearLayout ll_message;
    @Bind(R.id.home_banner_bg)
    RelativeLayout home_banner_bg;
    @Bind(R.id.myptrframelayout)
    MyHomePtrFrameLayout myHomePtrFrameLayout;
    @Bind(R.id.homepage_rv_type)
    RecyclerView rvType;
    @Bind(R.id.home_nurse_online_num_tv)
    TextView tv_home_nurse_num;
    @Bind(R.id.home_homecare_online_num_tv)
    TextView tv_home_homecare_num;
    @Bind(R.id.home_guahao_online_num_tv)
    TextView tv_home_guahao_num;
    /**
     * Inner grid of page items, found inside headView and given a five-column layout by
     * initServiceLists.
     */
    RecyclerView headRecyclerView;
    /**
     * Two-column layout for rvType. It is made in onCreateView with HomeHeaderSpanSize as its span
     * lookup and reused by initServiceLists.
     */
    FullyGridLayoutManager gridLayoutManager;
    /**
     * Inflated against rvType without attaching, then added as the header of the hot-service list
     * wrapper.
     */
    View headView;
    Handler handler = new Handler();
    /**
     * Created per view in onCreateView and cancelled in onDestroyView.
     */
    private Timer timer;
    private TimerTask timerTask;

    HomeNoBusinessDialog noBusinessDialog;
    String voucherItem;
    /**
     * Set in onAttach by casting the hosting activity.
     */
    OnBannarSelectListener bannarSelectListener;
    HomeBannerAdapter bannerAdapter;
    /**
     * Receives what == 100 from the periodic TimerTask. onDestroyView cancels the task and clears
     * its queue; the field stays set so a recreated view can post to it again.
     */
    Handler refreshHandler = new HomeRefreshHandler(this);
    MyRecyclerViewAdapter serviceAdapter;
    /**
     * banner加载更新时间
     */
    String bannerUpdateTime = "";
    /**
     * Keeps the dot row in step with the banner pager. onPageSelected reduces the page position
     * modulo the banner count, so with 3 banners position 200 selects dot 2. With no banners it
     * does nothing, which also avoids a modulo by zero.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int position) {
            if (bannerAdapter.getCount()!=0) {
                int currentPosition = position % bannerAdapter.getCount();
                if (bannerAdapter != null && bannerList.size() > 0) {
                    selectDot(currentPosition);
                }
            }
        }
    }

    /**
     * Sets the view to full screen width and scales the height by that width over bitmap width.
     * For a screen 540 px wide and a 270x200 bitmap, the height becomes 400. It does not depend on
     * the view having been laid out.
     */
    private static void fitImageToScreen(Activity activity, ImageView view, Bitmap bitmap) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float rate = ((float) (dm.widthPixels)) / ((float) bitmap.getWidth());
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = dm.widthPixels;
        para.height = (int) (bitmap.getHeight() * rate);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(para);
        view.setImageBitmap(bitmap);
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Shows a RegisterRedPacketDialog with the price and name from the data's activity entry, and
     * does nothing when that entry is absent.
     */
    static void showRedPacketDialog(HomeFirstPageFragmentNew fragment, HomePageListData data) {
        if (data.getActivity() != null) {
            new RegisterRedPacketDialog(fragment.getActivity(), new HomeRedPacketRegister(fragment),
                    data.getActivity().getActivityPrice(), data.getActivity().getActivityName()).show();
        }
    }

    /**
     * Shortens names longer than five characters to their first four plus an ellipsis, so a
     * seven-character name becomes four characters followed by "...". Names of five characters or
     * fewer pass through unchanged, and an empty name stays empty.
     */
    private static String abbreviateCityName(String cityName) {
        if (cityName.length() > 5) {
            cityName = cityName.substring(0, 4) + "...";
        }
        return TextUtils.isEmpty(cityName)?"":cityName;
    }

    /**
     * Requests the service list with fixed code arguments. HomeSecondTypeLoaded receives the
     * result together with the given secondType, and HomeSecondTypeLoadError handles a failure.
     */
    static void loadSecondTypeService(HomeFirstPageFragmentNew fragment, String secondType) {
        fragment.bindObservable(fragment.appClient.getServiceList("008", "", "011"),
                new HomeSecondTypeLoaded(fragment, secondType),
                new HomeSecondTypeLoadError(fragment, fragment.getActivity()));
    }

    /**
     * Sets the flag that stops initServiceLists from showing the loading dialog on later calls;
     * the return value is always true.
     */
    static boolean markDataLoaded(HomeFirstPageFragmentNew fragment) {
        fragment.dataLoaded = true;
        return true;
    }

    /**
     * 恢复标题栏默认颜色和背景
     */
    final void setToolbarWhiteStyle() {
        // Same look as the scrollY <= 0 branch of onScrollChanged, but toolbarAlpha is not reset.
        // Bounds are set on the arrow because setCompoundDrawables draws with the bounds it is
        // given, not the drawable's intrinsic size.
        mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
        mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_search));
        mTitle.setTextColor(getResources().getColor(R.color.white));
        mCity.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCity.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The hosting activity must implement this. onAttach casts to it, so attaching to an activity
     * that does not implement it throws ClassCastException.
     */
    public interface OnBannarSelectListener {
        public void onBannerClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bannarSelectListener = (OnBannarSelectListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_firstpage_new, null);
        // Binding must come before every use of the annotated fields below, including the scroll
        // listener and the city label.
        ButterKnife.bind(this, view);
        new DataThread().start();
        mScrollView.setScrollViewListener(this);
        // Turns the dealing-order row back on each time the view is created, undoing an earlier
        // closeMessage.
        CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);
        // With no city chosen yet, a default name and code are stored on CaiboApp so the label has
        // a value.
        if (CaiboApp.getInstance().cityName == null || CaiboApp.getInstance().cityName.length() == 0) {
            CaiboApp.getInstance().cityName = "北京市";
            CaiboApp.getInstance().setCityCode("131");
        }
        mCity.setText(abbreviateCityName(CaiboApp.getInstance().cityName));
        gridLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new HomeHeaderSpanSize(this));
        rvType.setLayoutManager(gridLayoutManager);

        // The header view and its inner grid must exist before initServiceLists, which gives the
        // grid a layout and adds headView to the list wrapper.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head_view_gridview, rvType, false);
        headRecyclerView = (RecyclerView) headView.findViewById(R.id.home_head_view_recyclerview);

        // The timer must exist before the schedule call below. The task runs at once and then
        // every 10 * 60 * 1000 = 600000 ms, which is ten minutes.
        timer = new Timer();
        loadBannerData();
        initServiceLists();
        timerTask = new HomeRefreshTimerTask(this);
        timer.schedule(timerTask, 0, 10 * 60 * 1000);
        //下拉刷新
        myHomePtrFrameLayout.setPtrHandler(new HomePullRefresh(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the default toolbar look once the view exists, since onScrollChanged changes it
        // only when scrolling happens.
        setToolbarWhiteStyle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the last alpha stored by onScrollChanged to the toolbar's current background
        // whenever the fragment is shown or hidden.
        mToolBar.getBackground().setAlpha(toolbarAlpha);
        super.onHiddenChanged(hidden);
    }

    /**
     * Opens the third featured service. The size check keeps a list of fewer than three items from
     * being indexed out of range; the two handlers below guard indexes 1 and 0 the same way.
     */
    @OnClick(R.id.home_right_bottom_iv)
    void onRightBottomClick() {
        if (topServices.size() >= 3) {
            HomePageListData.PageItem item = topServices.get(2);
            MGServiceListActivityFactory.start((BaseActivity)getActivity(), item);
        }
    }

    @OnClick(R.id.home_right_top_iv)
    void onRightTopClick() {
        if (topServices.size() >= 2) {
            HomePageListData.PageItem item = topServices.get(1);
            MGServiceListActivityFactory.start((BaseActivity)getActivity(), item);
        }
    }

    @OnClick(R.id.home_left_iv)
    void onLeftClick() {
        if (topServices.size() > 0) {
            HomePageListData.PageItem item = topServices.get(0);
            MGServiceListActivityFactory.start((BaseActivity)getActivity(), item);
        }
    }

    /**
     * Toolbar background alpha in 0..255, kept so onHiddenChanged can reapply it. The default
     * background is fully opaque.
     */
    int toolbarAlpha = 255;

    /**
     * Chooses one of three cases by comparing the scroll offset with a threshold of dip2px(64f).
     * At or above the top, the default background and white text return. At or past the threshold,
     * the toolbar colour is fully opaque and the text is green. In between, the same colour fades
     * in linearly: with a 128 px threshold, scrollY 32 gives (32 / 128) * 255 = 63.75, truncated
     * to 63.
     */
    @Override
    public final void onScrollChanged(int scrollY) {
        if (scrollY <= 0) {
            mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
            toolbarAlpha = 255;
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_search));
            mTitle.setTextColor(getResources().getColor(R.color.white));
            mCity.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCity.setCompoundDrawables(null, null, drawable, null);
        } else if (scrollY >= dip2px(64f)) {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            toolbarAlpha = 255;
            mToolBar.getBackground().setAlpha(255);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_search_green_icon));
            mTitle.setTextColor(getResources().getColor(R.color.text_all_green));
            mCity.setTextColor(getResources().getColor(R.color.text_all_green));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arraw_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCity.setCompoundDrawables(null, null, drawable, null);
        } else {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            toolbarAlpha = (int) (((float) scrollY / dip2px(64f)) * 255);
            mToolBar.getBackground().setAlpha((int) (((float) scrollY / dip2px(64f)) * 255));
            mTitle.setTextColor(getResources().getColor(R.color.text_all_green));
            mCity.setTextColor(getResources().getColor(R.color.text_all_green));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arraw_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCity.setCompoundDrawables(null, null, drawable, null);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_search_green_icon));
        }
    }

    /**
     * 创建pager点
     *
     */
    public final void createDots(int len) {
        // Old dots are cleared first, so repeated calls never stack them. The loop only counts: it
        // adds len dots, none when len is zero or less, each with a right margin of 5 dp, which is
        // 10 px at density 2.
        mDotsLinearLayout.removeAllViews();
        for (int i = len; i > 0; i--) {
            ImageView dotIV = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int rightMargin = (int) (5 * dm.density);
            layoutParams.rightMargin = rightMargin;
            dotIV.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));
            mDotsLinearLayout.addView(dotIV, layoutParams);
        }
    }

    /**
     * 选择pager点
     *
     * @param i
     */
    public final void selectDot(int i) {
        // All dots are reset before one is marked, so only index i stays selected. i must be below
        // the dot count, which is why loadBannerData creates the dots before selecting dot 0.
        for (int j = 0; j < mDotsLinearLayout.getChildCount(); j++) {
            ((ImageView)mDotsLinearLayout.getChildAt(j)).setImageDrawable(getResources()
                    .getDrawable(R.drawable.icon_pager_unselect));
        }
        ((ImageView)mDotsLinearLayout.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_select));
    }

    /**
     * Pages the banner images. It holds the fragment's own bannerList, so getCount follows later
     * changes once notifyDataSetChanged is called. setupBannerPager wraps it in an
     * InfinitePagerAdapter.
     */
    public class HomeBannerAdapter extends PagerAdapter {
        ArrayList<BannarData.BannarContent> banners;
        Context context;
        // 所属Fragment，供轮播图点击监听使用
        final HomeFirstPageFragmentNew fragment = HomeFirstPageFragmentNew.this;

        public HomeBannerAdapter(ArrayList<BannarData.BannarContent> banners, Context context) {
            this.banners = banners;
            this.context = context;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        /**
         * Each page is keyed by the ImageView that instantiateItem returns, so an identity
         * comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a full-size ImageView for one banner, starts loading its image with a default
         * placeholder, and adds it to the container before returning it as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView banner = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            banner.setLayoutParams(params);
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.loadImage(context, banners.get(position).getPIC_URL(), banner, R.drawable.background_default_bigpic);
            // Each page creation also resets the backdrop behind the pager to the same default
            // image.
            home_banner_bg.setBackgroundResource(R.drawable.background_default_bigpic);
            banner.setTag(position);
            // The click handler receives this adapter and the page position.
            banner.setOnClickListener(new HomeBannerClick(this, position));
            container.addView(banner, params);
            return banner;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning null saves no pager state, and restoreState ignores whatever it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {}

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}
    }

    /**
     * Each return to the foreground fetches the notice and the dealing-order count again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHomeNotice();
        refreshMessageInfo();
    }

    /**
     * Unbinding sets the view fields to null, so any callback that arrives later must not touch
     * them; closeMessage checks ll_message for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The task is cancelled first, so no late run posts to the handler. The timer's thread ends
        // with it; onCreateView makes a new timer for a new view.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows cached banners at once, then always requests fresh ones from appClient. The cache is
     * applied only when its update time is empty or differs from bannerUpdateTime.
     */
    public final void loadBannerData() {
        String bannerCacheStr = ACache.get(getActivity()).getAsString("banner");
        if (bannerCacheStr != null) {
            BannarData data = new Gson().fromJson(bannerCacheStr, BannarData.class);
            if ((StringUtil.isEmpty(data.getUpdateTime())) || (!data.getUpdateTime().equals(bannerUpdateTime))) {
                bannerList.clear();
                // An empty cached list leaves bannerList cleared and the pager untouched.
                if (data.getData().size() > 0) {
                    bannerList.addAll(data.getData());
                    // Dots are made before selectDot(0), which indexes them, and before
                    // setupBannerPager attaches a new adapter.
                    createDots(bannerList.size());
                    selectDot(0);
                    setupBannerPager();
                    bannerAdapter.notifyDataSetChanged();
                }
            }
        }
        bindObservable(appClient.getBanner(), new HomeBannerLoaded(this), new HomeBannerLoadError(this));
    }

    /**
     * Wraps a new adapter over bannerList and starts on item (size - 1) * 100, so 3 banners start
     * at item 200, well clear of the low end. Auto scroll then advances every 4000 ms, and the
     * pull-to-refresh layout is given a reference to the pager.
     */
    final void setupBannerPager() {
        bannerAdapter = new HomeBannerAdapter(bannerList, getActivity());
        mViewpager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
        mViewpager.addOnPageChangeListener(new MyPageChangeListener());
        mViewpager.setCurrentItem((bannerList.size() - 1) * 100);
        mViewpager.setInterval(4000);
        mViewpager.startAutoScroll();
        myHomePtrFrameLayout.setViewPager(mViewpager);
    }

    final void loadHomeNotice() {
        bindObservable(appClient.getHomeNotice(), new HomeNoticeLoaded(this),
                new HomeNoticeLoadError(this, getActivity()));
    }

    /**
     * Requests the dealing-order count only when a current user exists and the IsShowDealingNum
     * setting is on, reading it with a default of true. Otherwise the message row is hidden.
     */
    protected final void refreshMessageInfo() {
        if (CaiboApp.getInstance().getCurrentUser() != null && CaiboSetting.getBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true)) {
            bindObservable(appClient.getDealingOrderNum(CaiboApp.getInstance().getCurrentUser().userId),
                    new HomeDealingOrderLoaded(this), new HomeDealingOrderLoadError(this, getActivity()));
        } else {
            ll_message.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the message row and turns IsShowDealingNum off, so refreshMessageInfo keeps the row
     * hidden until onCreateView turns the setting on again. Nothing happens once the views are
     * unbound.
     */
    @OnClick(R.id.close)
    public void closeMessage() {
        if (ll_message != null) {
            ll_message.setVisibility(View.GONE);
            CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", false);
        }
    }

    /**
     * Set by markDataLoaded. While it is false, each initServiceLists call shows the loading
     * dialog.
     */
    boolean dataLoaded = false;
    List<HomePageOnlineNumData.OnlineItem> onlineItems;
    List<HomePageListData.PageItem> pageItems;

    /**
     * Filled by initServiceLists from the cache, without the first item with code 010. It backs
     * the header grid adapter and updateTopIcons.
     */
    List<HomePageListData.PageItem> pageList = new ArrayList<HomePageListData.PageItem>();
    HomeHeaderViewAdapter headerViewAdapter;
    HeaderViewRecyclerAdapter headerAdapter;

    /**
     * Sets up the header grid and the service list and fills them from cache when a cache entry
     * exists. It then requests hot services and the page list from appClient. Adapters are
     * attached here only when a cached page list exists.
     */
    public final void initServiceLists() {
        FullyGridLayoutManager headServicesLayoutManager = new FullyGridLayoutManager(getActivity(), 5);
        headRecyclerView.setHasFixedSize(true);
        headRecyclerView.setLayoutManager(headServicesLayoutManager);

        // rvType keeps the two-column manager from onCreateView, with its header span lookup.
        FullyGridLayoutManager servicesLayoutManager = gridLayoutManager;
        rvType.setHasFixedSize(true);
        rvType.setLayoutManager(servicesLayoutManager);
        String hotServiceCacheStr = ACache.get(getActivity()).getAsString("HotServiceData");
        if (hotServiceCacheStr != null) {
            HotServiceData hotserviceCache = new Gson().fromJson(hotServiceCacheStr, HotServiceData.class);
            if (hotserviceCache != null) {
                hotServices.clear();
                hotServices.addAll(hotserviceCache.getData());
            }
        }

        onlineItems = new ArrayList<>();

        String pageListCacheStr = ACache.get(getActivity()).getAsString("HomePageListData");
        if (pageListCacheStr != null) {
            HomePageListData dataCache = new Gson().fromJson(pageListCacheStr, HomePageListData.class);
            pageList.clear();
            pageItems = dataCache.getData();
            pageList.addAll(pageItems);
            // Only the first item with code 010 is removed. The break also stops the loop from
            // reading past the end once the removal has shortened the list.
            for (int i = 0, length = pageList.size(); i < length; i++) {
                if (pageList.get(i).getCode().equals("010")) {
                    pageList.remove(i);
                    break;
                }
            }
            updateTopIcons();
            headerViewAdapter = new HomeHeaderViewAdapter(getActivity(), pageList, new HomeHeaderGridClick(this));
            headRecyclerView.setAdapter(headerViewAdapter);
            serviceAdapter = new MyRecyclerViewAdapter(hotServices, new HomeHotServiceClick(this));
            // The service adapter reads the fragment's hotServices list, and the wrapper places
            // headView before its cells.
            HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(serviceAdapter);
            adapter.addHeaderView(headView);
            rvType.setAdapter(adapter);
            headerViewAdapter.notifyDataSetChanged();
        }
        // The loading dialog appears on every call until markDataLoaded has run.
        if (!dataLoaded) {
            showDialog(getResources().getString(R.string.inloading));
        }
        loadHotServices();
        bindObservable(appClient.getHomePageList(), new HomePageListLoaded(this),
                new HomePageListLoadError(this, getActivity()));
    }

    public final void loadHotServices() {
        bindObservable(appClient.getHotService(), new HomeHotServicesLoaded(this),
                new HomeHotServicesLoadError(this, getActivity()));
    }

    /**
     * Set outside this class's shown methods. jumpToOrderList opens the order list only when it is
     * non-empty and not "0".
     */
    public String orderNum = "";

    @OnClick(R.id.ll_message)
    public void jumpToOrderList() {
        if (!TextUtils.isEmpty(orderNum) && !orderNum.equals("0")) {
            startActivity(MyOrderListActivity.newIntent(getActivity(), 1));
        }
    }

    /**
     * Hot services shown by MyRecyclerViewAdapter, which reads this field directly.
     */
    ArrayList<HotServiceData.DataEntity> hotServices = new ArrayList<>();
    /**
     * Page items with code 002, 000 or 011, kept in page-list order. Indexes 0, 1 and 2 drive the
     * left, right-top and right-bottom images and their clicks.
     */
    ArrayList<HomePageListData.PageItem> topServices = new ArrayList<>();

    /**
     * Two-column hot-service cells. It keeps the list it is given, but binds and counts from the
     * fragment's hotServices, plus one trailing blank cell, so 5 services give 6 cells.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {
        private List<HotServiceData.DataEntity> services;
        private MyClickListener clickListener;

        public MyRecyclerViewAdapter(List<HotServiceData.DataEntity> services, MyClickListener clickListener) {
            this.services = services;
            this.clickListener = clickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_new, viewGroup, false);
            return new ViewHolder(view, clickListener);
        }

        /**
         * Positions past the last service get empty text. Colours follow i % 4, so cells paired
         * into rows of two form a checkerboard of white and grey, with red names on one row and
         * blue names on the next. For example, i = 5 gives 5 % 4 = 1: a grey cell with a red name.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;

            if (i >= hotServices.size()) {
                holder.tv_name.setText("");
                holder.tv_desc.setText("");
            } else {
                HotServiceData.DataEntity data = hotServices.get(i);

                holder.tv_name.setText(data.getServiceName());
                holder.tv_desc.setText(data.getDescrip());
            }

            if (i % 4 == 1 || i % 4 == 2) {
                holder.ll_homepage.setBackgroundColor(getResources().getColor(R.color.home_recyclerview_item_grey_bg));
            } else {
                holder.ll_homepage.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (i % 4 == 0 || i % 4 == 1) {
                holder.tv_name.setTextColor(getResources().getColor(R.color.home_text_red));
            } else {
                holder.tv_name.setTextColor(getResources().getColor(R.color.home_text_blue));
            }
        }

        @Override
        public int getItemCount() {
            return hotServices.size() + 1;
        }

        /**
         * Binds its fields with ButterKnife and sends clicks on the whole cell to the listener
         * supplied by the adapter.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.homepage_ll)
            LinearLayout ll_homepage;
            @Bind(R.id.name_tv)
            TextView tv_name;
            @Bind(R.id.desc_tv)
            TextView tv_desc;

            private MyClickListener clickListener;

            public ViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null && getPosition() <= hotServices.size()) {
                    // getPosition counts the header cell of the wrapped list, which is why the
                    // click handlers subtract 1. The trailing blank cell is not clickable.
                    clickListener.onItemClick(v, getPosition());
                }
            }
        }
    }

    /**
     * Rebuilds topServices from pageList, then sizes up to three slot images to the screen width
     * with fitImageToScreen. The first slot draws from one drawable set and the second and third
     * from another, each picked by code 002, 000 or 011.
     */
    public final void updateTopIcons() {
        topServices.clear();
        for (int i = 0; i < pageList.size(); i++) {
            if (pageList.get(i).getCode().equals("002")
                    || pageList.get(i).getCode().equals("000")
                    || pageList.get(i).getCode().equals("011")) {
                topServices.add(pageList.get(i));
            }
        }
        // Each slot is set only when enough items exist. With a single item, the two right images
        // keep whatever they showed before.
        if (topServices.size() > 0) {
            BitmapDrawable bitmapDrawable = null;
            if (topServices.get(0).getCode().equals("002")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_shu_nurse_img);
            }
            if (topServices.get(0).getCode().equals("000")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_shu_guahao_img);
            }
            if (topServices.get(0).getCode().equals("011")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_shu_songyao_img);
            }
            Bitmap bitmap = bitmapDrawable.getBitmap();
            fitImageToScreen(getActivity(), iv_home_left, bitmap);
        }
        if (topServices.size() >= 2) {
            BitmapDrawable bitmapDrawable = null;
            if (topServices.get(1).getCode().equals("002")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_nurse_img);
            }
            if (topServices.get(1).getCode().equals("000")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_guahao_img);
            }
            if (topServices.get(1).getCode().equals("011")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_songyao_img);
            }
            Bitmap bitmap = bitmapDrawable.getBitmap();
            fitImageToScreen(getActivity(), iv_home_right_top, bitmap);
        }
        if (topServices.size() >= 3) {
            BitmapDrawable bitmapDrawable = null;
            if (topServices.get(2).getCode().equals("002")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_nurse_img);
            }
            if (topServices.get(2).getCode().equals("000")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_guahao_img);
            }
            if (topServices.get(2).getCode().equals("011")) {
                bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.home_heng_songyao_img);
            }
            Bitmap bitmap = bitmapDrawable.getBitmap();
            fitImageToScreen(getActivity(), iv_home_right_bottom, bitmap);
        }
    }

    String cityCode = "";

    /**
     * Request code 1000 is the one matched in onActivityResult.
     */
    @OnClick(R.id.city_tv)
    void jumpToChangeCity() {
        startActivityForResult(new Intent(getActivity(), SearchHospitalCityNewActivity.class), 1000);
    }

    @OnClick(R.id.search_iv)
    void jumpToSearchTab() {
        Intent intent = new Intent(getActivity(), SearchTabActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Handles only a RESULT_OK reply to request 1000. It stores the chosen city code and name from
     * the extras on CaiboApp and shortens the label again. Any other result leaves the city
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        CaiboApp.getInstance().setCityCode(data.getStringExtra("cityCode"));
                        CaiboApp.getInstance().cityName = data.getStringExtra("cityName");
                        mCity.setText(abbreviateCityName(CaiboApp.getInstance().cityName));
                        break;
                }
                break;
        }
    }
}
