/*
 * Shows the doctors that match a search or a pending order, pages through them, and can submit
 * that order. onCreate reads the intent into search fields, but only when it carries "matchtitle":
 * mode "1" reads from a serialized OrderInfoData and mode "0" from separate extras. It then wires
 * the adapter, the load-more helper and pull-to-refresh, and starts loadDoctors. loadDoctors fills
 * the shared doctors list first from a cached JSON copy, then from the network, and caches the
 * fresh reply, while loadMore appends later pages. The commit button calls doSaveSubscribe, which
 * saves the order in orderInfo and opens payment with the returned business id.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchMatchDoctorAdapter;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveOrderData;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.functions.Action1;

/**
 * 搜索到的精确匹配的医生列表
 */
public class SearchMatchDoctorActivity extends BaseActivity {
    @Bind(R.id.matchdoctor_nearby_recyclerview)
    RecyclerView nearbyRecyclerView;
    /**
     * The adapter holds a reference to doctors, and the code only changes that list in place
     * (clear, addAll) and then notifies the adapter. Assigning a new list to doctors would leave
     * the adapter showing the old one.
     */
    SearchMatchDoctorAdapter adapter;
    ArrayList<SearchMatchDoctorData.RetListEntity> doctors = new ArrayList<>();
    ArrayList<SearchCollectionDoctorData.DataEntity> collectionDoctors = new ArrayList<>();
    String filterType = "0";
    RecyclerViewUtil recyclerViewUtil;
    boolean isRefreshing = false;
    /**
     * Page length sent with each request, and the limit for "no more data": a page with fewer
     * rows, e.g. 13 of 20, marks the list as finished.
     */
    int pageSize = 20;
    /**
     * Last page loaded. loadDoctors resets it to 1, and loadMore asks for pageIndex + 1 but raises
     * it only when that page comes back with the success code, so a failed load-more asks for the
     * same page again.
     */
    int pageIndex = 1;
    /**
     * Chooses how onCreate fills the search fields ("1" from a serialized order, "0" from separate
     * extras) and is passed on to the adapter.
     */
    String searchType = "0";
    boolean noDoctorFound = false;
    boolean ignoreEmptyHint = false;

    String roleId = "";
    String professionCode = "";
    String serviceCode = "";
    String subServiceCode = "";
    String department = "";
    String cityName = "";
    String keyword = "";

    String orderDate = "";
    String matchTitle = "";
    @Bind(R.id.commit_order_btn)
    Button commit_order_btn;
    String sourceCode = "";
    String pageTitle = "";
    String h5Url = "";


    /**
     * In mode "1" these come from the order, and both loads overwrite them with the first listed
     * doctor when orderInfo has a target user id.
     */
    String selectedDoctorName = "";
    String selectedDoctorId = "";
    int fromWhereType = 0;
    String fromWhereValue = "0";
    /**
     * Supplies the department, location, target user, times and city parameters to every search,
     * and every order field to doSaveSubscribe. In mode "1" it is replaced by the order from the
     * intent; otherwise it starts empty and gets only departments and coordinates from the extras.
     */
    OrderInfoData orderInfo = new OrderInfoData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmatchdoctor_layout);
        searchType = getIntent().getStringExtra("searchmatch_type");
        if (getIntent().hasExtra("fromWhere")) {
            fromWhereValue = getIntent().getStringExtra("fromWhere");
        }
        if (getIntent().hasExtra("KEY_FROMWHERE")) {
            fromWhereType = getIntent().getIntExtra("KEY_FROMWHERE", 0);
        }

        if (getIntent().hasExtra("sCode")) {
            sourceCode = getIntent().getStringExtra("sCode");
        }
        if (getIntent().hasExtra("KEY_TITLE")) {
            pageTitle = getIntent().getStringExtra("KEY_TITLE");
        }
        if (getIntent().hasExtra("KEY_H5URL")) {
            h5Url = getIntent().getStringExtra("KEY_H5URL");
        }
        // Without "matchtitle" no search parameter or title is read, and the search runs with the
        // field defaults.
        if (getIntent().hasExtra("matchtitle")) {
            if (searchType.equals("1")) {
                commit_order_btn.setVisibility(View.VISIBLE);
                orderInfo = (OrderInfoData) getIntent().getSerializableExtra("orderinfo");
                // Missing order values fall back to defaults, roleId to "001" and the rest to
                // empty strings, so the cache key and the requests never see null here.
                roleId = orderInfo.getRoleType() == null ? "001" : orderInfo.getRoleType();
                professionCode = orderInfo.getProfessionCode() == null ? "" : orderInfo.getProfessionCode();
                serviceCode = orderInfo.getService() == null ? "" : orderInfo.getService();
                subServiceCode = orderInfo.getSubService() == null ? "" : orderInfo.getSubService();
                selectedDoctorName = orderInfo.getDoctorName() == null ? "" : orderInfo.getDoctorName();
                selectedDoctorId = orderInfo.getTargetUserId() == null ? "" : orderInfo.getTargetUserId();
            } else if (searchType.equals("0")) {
                commit_order_btn.setVisibility(View.GONE);
                if (getIntent().hasExtra("roleId")) {
                    roleId = getIntent().getStringExtra("roleId");
                }
                if (getIntent().hasExtra("professionId")) {
                    professionCode = getIntent().getStringExtra("professionId");
                }
                if (getIntent().hasExtra("serviceCode")) {
                    serviceCode = getIntent().getStringExtra("serviceCode");
                }
                if (getIntent().hasExtra("serviceACode")) {
                    subServiceCode = getIntent().getStringExtra("serviceACode");
                }
                if (getIntent().hasExtra("department")) {
                    department = getIntent().getStringExtra("department");
                }


                // Departments and coordinates go into orderInfo rather than into fields, because
                // both search requests read them from orderInfo.
                if (getIntent().hasExtra("department1")) {
                    orderInfo.setDepart1(getIntent().getStringExtra("department1"));
                }
                if (getIntent().hasExtra("department2")) {
                    orderInfo.setDepart2(getIntent().getStringExtra("department2"));
                }


                if (getIntent().hasExtra("longtitude")) {
                    orderInfo.setLongitude(getIntent().getStringExtra("longtitude"));
                }
                if (getIntent().hasExtra("latitude")) {
                    orderInfo.setLatitude(getIntent().getStringExtra("latitude"));
                }


            }

            matchTitle = getIntent().getStringExtra("matchtitle");
            getSupportActionBar().setTitle(matchTitle);
        }

        // The callback gets the row position as its Object argument. It opens BaseHomePageActivity
        // for that doctor with the user id and distance turned into strings, the role id, and this
        // screen's service, source, URL and title values.
        adapter = new SearchMatchDoctorAdapter(this, searchType, fromWhereType, doctors, new RecyclerItemClickCallBack() {
            @Override
            public void onItemClick(Object o) {
                int position = (int) o;
                Intent intent = BaseHomePageActivity.newIntent(SearchMatchDoctorActivity.this,
                        "" + doctors.get(position).getUserId(), doctors.get(position).getRoleId(), fromWhereType, "" + doctors.get(position).getDistance(), serviceCode,
                        subServiceCode, sourceCode, h5Url, pageTitle);
                startActivity(intent);
            }
        });

        // loadMore repeats loadDoctors' request with the next page number. With the success code
        // it appends the page and sets noMoreData when the page held fewer than pageSize rows;
        // otherwise it shows the server message as a toast.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void loadMore() {
                String userId = "";
                if (CaiboApp.getInstance().getCurrentAccount() != null) {
                    userId = CaiboApp.getInstance().getCurrentAccount().userId;
                }
                // Location is sent as longitude and latitude joined by "_", e.g. "116.4" and
                // "39.9" give "116.4_39.9". An empty longitude sends an empty string whatever the
                // latitude is.
                bindObservable(mAppClient.searchMatchDoctor("" + (pageIndex + 1), "" + pageSize, userId,
                        roleId, professionCode, serviceCode, subServiceCode, orderInfo.getDepart1(), orderInfo.getDepart2(),
                        StringUtil.isEmpty(orderInfo.getLongitude()) ? ""
                                : orderInfo.getLongitude() + "_" + orderInfo.getLatitude(), orderInfo.getTargetUserId(),
                        orderInfo.getTimes(), orderInfo.getCityCode(), orderInfo.getCity()), new Action1() {
                    @Override
                    public void call(Object o) {
                        SearchMatchDoctorData searchMatchDoctorData = (SearchMatchDoctorData) o;
                        if (searchMatchDoctorData.getCode().equals("0000")) {
                            pageIndex++;
                            doctors.addAll(searchMatchDoctorData.getRetList());
                            recyclerViewUtil.setNoMoreData(searchMatchDoctorData.getRetList().size() < pageSize);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(searchMatchDoctorData.getMessage());
                        }
                    }
                }, new ErrorAction(SearchMatchDoctorActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
            }

        }, nearbyRecyclerView, adapter, true);


        // Pull-to-refresh is always allowed and reruns loadDoctors, which starts again from page 1
        // and replaces the list.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDoctors();
            }
        });
        // The loading dialog is shown only for the first load, and loadDoctors closes it on
        // any answer or network error.
        showDialog("加载中...");
        loadDoctors();
    }


    /**
     * Loads page 1 in two steps: it shows the cached reply at once, if there is one, and then
     * sends the request whose reply replaces the list and the cache.
     */
    final void loadDoctors() {
        // Resetting to page 1 means a refresh drops any pages added earlier; later load-more calls
        // continue from here.
        pageIndex = 1;
        String userId = "";
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        ACache cache = ACache.get(getApplication());
        // The key joins the fixed prefix with roleId and professionCode, e.g. "001" and "" give
        // "searchMatchDoctorData001". Searches with the same role and profession share one entry
        // whatever their other parameters are.
        String json = cache.getAsString("searchMatchDoctorData" + roleId + professionCode);
        // Showing the cached list first keeps the screen from being blank while the request runs.
        if (json != null) {
            Gson gson = new Gson();
            SearchMatchDoctorData searchMatchDoctorData = gson.fromJson(json, SearchMatchDoctorData.class);
            if (searchMatchDoctorData.getRetList().size() > 0) {
                // 精确匹配查询到医生
                nearbyRecyclerView.setVisibility(View.VISIBLE);
                doctors.clear();
                doctors.addAll(searchMatchDoctorData.getRetList());
                // When the order names a target user, the first row is checked and becomes the
                // selected doctor. The row is chosen by position, not matched by id.
                if (!StringUtil.isEmpty(orderInfo.getTargetUserId())) {
                    // 出现在医生详情页里立即下单，医生ID不能为空
                    doctors.get(0).isCheck = true;
                    selectedDoctorName = doctors.get(0).getNurserName();
                    selectedDoctorId = doctors.get(0).getUserId();

                }
                // Same rule as in loadMore: a first page shorter than pageSize means no more
                // pages.
                recyclerViewUtil.setNoMoreData(searchMatchDoctorData.getRetList().size() < pageSize);
                adapter.notifyDataSetChanged();
            } else {
                // 精确匹配未查询到医生
                noDoctorFound = true;
                nearbyRecyclerView.setVisibility(View.GONE);
                if (!ignoreEmptyHint) {
                    StringUtil.isEmpty(orderInfo.getTargetUserId());
                }
            }
        }

        // Same parameters as loadMore, except that the page number is always 1 here.
        bindObservable(mAppClient.searchMatchDoctor("" + pageIndex, "" + pageSize, userId, roleId, professionCode, serviceCode, subServiceCode,
                orderInfo.getDepart1(),orderInfo.getDepart2(),
                StringUtil.isEmpty(orderInfo.getLongitude()) ? "" : orderInfo.getLongitude() + "_" + orderInfo.getLatitude(),
                orderInfo.getTargetUserId(), orderInfo.getTimes(), orderInfo.getCityCode(), orderInfo.getCity()), new Action1() {
                    @Override
                    public void call(Object o) {
                        SearchMatchDoctorData searchMatchDoctorData = (SearchMatchDoctorData) o;
                        // Runs for every reply, successful or not, so the pull-to-refresh header
                        // always closes.
                        mPtrFrameLayout.refreshComplete();
                        if (searchMatchDoctorData.getCode().equals("0000")) {
                            // 成功
                            closeDialog();
                            Gson gson = new Gson();
                            // Only replies with the success code overwrite the cache, so an error
                            // reply keeps the last good list for the next load.
                            ACache.get(getApplication()).put("searchMatchDoctorData" + roleId + professionCode, gson.toJson(searchMatchDoctorData));

                            if (searchMatchDoctorData.getRetList().size() > 0) {
                                // 精确匹配查询到医生
                                nearbyRecyclerView.setVisibility(View.VISIBLE);
                                doctors.clear();
                                doctors.addAll(searchMatchDoctorData.getRetList());
                                if (!StringUtil.isEmpty(orderInfo.getTargetUserId())) {
                                    // 出现在医生详情页里立即下单，医生ID不能为空
                                    doctors.get(0).isCheck = true;
                                    selectedDoctorName = doctors.get(0).getNurserName();
                                    selectedDoctorId = doctors.get(0).getUserId();

                                }
                                recyclerViewUtil.setNoMoreData(searchMatchDoctorData.getRetList().size() < pageSize);
                                adapter.notifyDataSetChanged();
                            } else {
                                // 精确匹配未查询到医生
                                noDoctorFound = true;
                                nearbyRecyclerView.setVisibility(View.GONE);
                                if (!ignoreEmptyHint) {
                                    StringUtil.isEmpty(orderInfo.getTargetUserId());
                                }
                            }
                        } else {
                            // 失败
                            closeDialog();
                            // On an error reply the order button is hidden, so no order can be
                            // sent from this screen after the list failed to load.
                            commit_order_btn.setVisibility(View.GONE);
                            showToast(searchMatchDoctorData.getMessage());
                        }
                    }
                }
                , new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction's own handling runs first; then the dialog and the refresh
                        // header are closed.
                        super.call(throwable);
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }


    /**
     * Sends the order in orderInfo with the current account's id and name; the trailing blank
     * arguments go as empty strings. Only the experience flag is normalized, with null or empty
     * sent as "". With the success code it opens PayActivity; otherwise it shows a failure toast.
     */
    @OnClick(R.id.commit_order_btn)
    void doSaveSubscribe() {
    /**
     *立即下单到我的订单
     */
        showDialog("加载中...");
        bindObservable(mAppClient.saveOrder(CaiboApp.getInstance().getCurrentAccount().userId,
                CaiboApp.getInstance().getCurrentAccount().userName,
                orderInfo.getTargetUserId(),
                orderInfo.getRoleType(),
                orderInfo.getService(),
                orderInfo.getSubService(),
                orderInfo.getOrderType(),
                orderInfo.getPrice(),
                orderInfo.getDescription(),
                orderInfo.getServiceTimeStart(),
                orderInfo.getServiceTimeEnd(),
                orderInfo.getLongitude(),//longitude
                orderInfo.getLatitude(),//latitude
                orderInfo.getAddress(),
                orderInfo.getPayStatus(),//支付状态
                orderInfo.getCheckStatus(),
                orderInfo.getPatientArchivesId(),
                orderInfo.getCityCode(),
                orderInfo.getProfessionCode(),
                orderInfo.getPicture1(),//图片1
                orderInfo.getPicture2(),
                orderInfo.getPicture3(),
                orderInfo.getPicture4(),
                orderInfo.getVoice1(),//语音1
                orderInfo.getVoice2(),
                orderInfo.getVoice3(),
                orderInfo.getVoice4(),
                orderInfo.getTimes(),
                orderInfo.getDepart1(),
                orderInfo.getDepart2(),
                orderInfo.getNeedTools(),
                TextUtils.isEmpty(orderInfo.getHasExperience())?"":orderInfo.getHasExperience(), // 是否有护理经验
                orderInfo.getHospitalId(), // 医院id
                orderInfo.getDoctorName(),
                orderInfo.getDoctorId(), // 医生id
                orderInfo.getRegistrationName(),
                orderInfo.getRegistrationMobile(),
                orderInfo.getRegistrationIdCard(),
                orderInfo.getTargetCityCode(),
                orderInfo.getIsHasTool(),//是否带工具
                orderInfo.getIsHasMedicina(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                orderInfo.getInsuranceType(),
                ""
        ), new Action1() {
                    @Override
                    public void call(Object o) {
                        closeDialog();
                        SaveOrderData saveOrderData = (SaveOrderData) o;
                        if (saveOrderData.getCode().equals("0000")) {
                            // The business id comes from the save reply; amount, description and
                            // start time come from orderInfo; and roleId is this screen's value.
                            startActivity(PayActivity.newIntent(SearchMatchDoctorActivity.this, orderInfo.getAmount(), orderInfo.getDescription(), saveOrderData.getBusinessid(), orderInfo.getServiceTimeStart(), roleId));

                        } else {
                            showToast("匹配失败");
                        }
                    }
                }

                , new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // After ErrorAction's handling a generic failure toast is shown as well.
                        super.call(throwable);
                        showToast("失败");
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
