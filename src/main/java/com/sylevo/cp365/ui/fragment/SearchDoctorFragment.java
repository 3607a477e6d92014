/*
 * Lists the doctors of one role inside SearchTabActivity, filtered by a keyword and an optional
 * profession. The activity passes the keyword through onSearch, and a drop-down RadioGroup built
 * from the role's profession list sets professionId. Each search goes through loadDoctors, which
 * sends the keyword, role, profession and stored location to searchDoctor. DoctorsLoaded then
 * replaces doctorList, which the adapter reads directly. Showing the fragment, resuming after it
 * was shown, pull-to-refresh and choosing a profession all run the search again. No request is
 * sent while the keyword is empty.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.CaiLiaoSingleChatActivity;
import com.sylevo.cp365.ui.activity.IM_ChatActivity;
import com.sylevo.cp365.ui.activity.ImproveNickNameActivity;
import com.sylevo.cp365.ui.activity.PreLoginActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.Constants;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StaticUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchDoctorFragment extends BaseFragment implements SearchTabActivity.SearchCallBack {

    TzSearchDoctorAdapter adapter;


    /**
     * Set to false after the first response that reaches DoctorsLoaded.
     */
    boolean firstLoad = true;
    @Bind(R.id.searchdoctor_group_down)
    RadioGroup group;
    @Bind(R.id.searchdoctor_tv_type)
    TextView tv_type;
    @Bind(R.id.searchdoctor_name)
    TextView nameTv;
    @Bind(R.id.recyclerview_searchdoctor)
    RecyclerView mRecyclerView;
    ArrayList<SearchData.RetListEntity> doctorList = new ArrayList<>();
    private String roleName = "";
    private String userId = "";
    /**
     * Comes from the "Role_id" argument and is sent unchanged with every search.
     */
    String roleId = "";
    /**
     * Copied from the tag of the checked radio button. The "all" button's tag is "", so an empty
     * value means no profession filter.
     */
    String professionId = "";
    /**
     * Comes from the "index0" argument. If it is not "0", the first empty result only resets it to
     * "0" without a toast, so only later empty results show the toast.
     */
    String index = "";
    String keyword = "";
    boolean searchFlag = false;


    /**
     * The same drop-down can also be closed by hideGroup, which runs when a profession is picked
     * or the fragment is hidden.
     */
    @OnClick(R.id.searchdoctor_tv_type)
    void showDownLl() {
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This stores the flag and keyword from the activity and searches at once; an empty keyword
     * stores the value but sends no request.
     */
    @Override
    public final void onSearch(boolean flag, String data) {
        keyword = data;
        searchFlag = flag;
        loadDoctors();
    }


    public final void loadDoctors() {


        if ((!TextUtils.isEmpty(keyword))) {
            showDialog("加载中...");
            // Location is sent as the stored longitude and latitude settings joined by "_", in
            // that order.
            bindObservable(appClient.searchDoctor(userId, keyword, roleId, professionId, CaiboSetting.getString(getActivity(), "LONGTITUDE") + "_" + CaiboSetting.getString(getActivity(), "LATITUDE")),
                    new DoctorsLoaded(this),
                    new ErrorAction(getActivity()) {
                        @Override
                        public void call(Throwable throwable) {
                            closeDialog();
                        }
                    });
        }


    }


    public final void hideGroup() {
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        }
    }

    /**
     * Arguments must be present. A user who is not logged in searches with an empty userId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roleName = getArguments().getString("Role_name");
        roleId = getArguments().getString("Role_id");
        index = getArguments().getString("index0");
        if (CaiboApp.getInstance().isLogin()) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            userId = "";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchdoctor, container, false);
    }


    /**
     * Set only when the fragment is shown or hidden, so onResume searches again only if the last
     * change left the fragment shown.
     */
    boolean needRefresh = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged:", roleName);
        if (!hidden) {
            needRefresh = true;
            loadDoctors();
        } else {
            needRefresh = false;
            hideGroup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume:", roleName);
        if (needRefresh) {
            loadDoctors();
        }
    }


    RecyclerViewUtil recyclerViewUtil;

    /**
     * loadMore is left empty, so this list never requests further pages; each search returns its
     * whole result in one response.
     */
    RecyclerViewUtil.RecyclerCallBack callBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void loadMore() {

        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TzSearchDoctorAdapter();
        recyclerViewUtil = new RecyclerViewUtil(callBack, mRecyclerView, adapter, false);
        mRecyclerView.setAdapter(adapter);

        // The role name from the arguments must match an entry in the activity's role list,
        // because entity is used without a null check below. If several entries match, the last
        // one wins.
        RoleData.RoleListEntity entity = null;
        for (int i = 0; i < ((SearchTabActivity) getActivity()).getRoleList().size(); i++) {
            if (((SearchTabActivity) getActivity()).getRoleList().get(i).getRoleName().equals(roleName)) {
                entity = ((SearchTabActivity) getActivity()).getRoleList().get(i);

            }
        }


        RadioButton all = new RadioButton(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // The same params object, 30 dp high, is reused for the "all" button and for every
        // profession button.
        params.height = dip2px(30);
        params.setMargins(1, 0, 1, 0);
        all.setText("全部" + entity.getRoleName());
        all.setTag(entity.getRoleId());
        all.setBackgroundResource(R.drawable.search_down_drawable);
        all.setPadding(dip2px(10), 0, 0, 0);
        all.setTextColor(getResources().getColorStateList(R.color.search_down_color));
        //去掉button的默认图
        all.setButtonDrawable(new ColorDrawable(0x00000000));
        // This replaces the role id tag set above. The checked-change listener copies the tag into
        // professionId, so choosing this button searches with an empty profession id.
        all.setTag("");
        // A divider is added before each button, so the group's children alternate divider,
        // button: index 1 is "all" and index 3 is the first profession.
        addDivider();
        group.addView(all, params);
        if ((entity.getProList() != null) && (entity.getProList().size() > 0)) {
            for (int i = 0; i < entity.getProList().size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setText(entity.getProList().get(i).getProfessionName());
                radioButton.setTag(entity.getProList().get(i).getProfessionId());
                radioButton.setBackgroundResource(R.drawable.search_down_drawable);
                radioButton.setPadding(dip2px(10), 0, 0, 0);
                radioButton.setTextColor(getResources().getColorStateList(R.color.search_down_color));
                //去掉button的默认图
                radioButton.setButtonDrawable(new ColorDrawable(0x00000000));
                addDivider();
                group.addView(radioButton, params);
            }

        }

        // 监听RadioGroup的选中事件
        group.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    // The checked id is looked up in the whole activity. The tag is cast to
                    // String, so every button's tag must be a String.
                    public void onCheckedChanged(RadioGroup group, int checkId) {

                        RadioButton radioButton =
                                ((RadioButton) getActivity().findViewById(checkId));
                        tv_type.setText(radioButton.getText());
                        professionId = (String) radioButton.getTag();
                        hideGroup();
                        loadDoctors();
                    }
                }
        );
        // 默认选中“全部”（第0个子view是分隔线）
        group.check(group.getChildAt(1).getId());
        nameTv.setText(roleName);


        // Pull-to-refresh runs the same loadDoctors path, using the current keyword and
        // profession.
        mPtrFrameLayout.setPtrHandler(new RefreshHandler(this));


    }


    class TzSearchDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return doctorList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with no parent, so its root layout parameters are not taken
            // from the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctordetails_item, null);
            return new TzSearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder walletHolder, int position) {
            final TzSearchViewHolder viewHolder = (TzSearchViewHolder) walletHolder;
            final SearchData.RetListEntity entity = doctorList.get(position);
            // The separator line is hidden on the first row only, so lines appear between rows and
            // not above the list.
            if (position == 0) {
                viewHolder.view_item_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_item_line.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_item_name.setText(entity.getNurserName());
            viewHolder.tv_item_type.setText(entity.getProfessionName());
            // A negative distance is shown as an offline label instead of a length.
            if (entity.getDistance() < 0) {
                viewHolder.tv_item_distance.setText("不在线");
            } else {
                // 1000米以上按公里显示，保留一位小数
                int distance = entity.getDistance();
                String distanceText;
                // The result is truncated, not rounded. For example, 2345 gives km 2 and tenths 3,
                // shown as "2.3km"; 2049 gives tenths 0, shown as "2km"; 999 is shown as "999m".
                if (distance >= 1000) {
                    int km = distance / 1000;
                    int tenths = distance / 100 % 10;
                    distanceText = km + (tenths == 0 ? "km" : "." + tenths + "km");
                } else {
                    distanceText = distance + "m";
                }
                viewHolder.tv_item_distance.setText(distanceText);
            }

            // Role "003" gets an empty line here. Roles "004", "005" and "006" show sex and age,
            // where sex value 1 gives the female label and any other value the male label. All
            // other roles show hospital/department.
            if (entity.getRoleId().equals("003")) {
                viewHolder.tv_item_greed.setText("");
            } else if (entity.getRoleId().equals("004") ||
                    entity.getRoleId().equals("005") ||
                    entity.getRoleId().equals("006")) {
                String sex = "";
                if (entity.getSex() == 1) {
                    sex = "女  ";
                } else {
                    sex = "男  ";
                }
                String age = entity.getAge() + "岁";
                viewHolder.tv_item_greed.setText(sex + age);
            } else {
                String hospital = entity.getHospital();
                String department = entity.getDepartment();
                viewHolder.tv_item_greed.setText(hospital + "/" + department);
            }
            // The same three roles show native place and years of experience as the description;
            // every other role shows skilled symptoms.
            if (entity.getRoleId().equals("004") ||
                    entity.getRoleId().equals("005") ||
                    entity.getRoleId().equals("006")) {
                String nativeplace = entity.getNativeplace();
                String experience = entity.getExperience() + "年经验";
                viewHolder.tv_item_desc.setText(nativeplace + "  " + experience);
            } else {

                viewHolder.tv_item_desc.setText("擅长: " + entity.getSkilledSymptom());
            }

            // The count is the sum of answers and subscriptions, used only when both strings are
            // non-empty, otherwise 0. Each must then parse as an integer.
            int zanSize = 0;
            if(!TextUtils.isEmpty(entity.getSubscribeSize())&&!TextUtils.isEmpty(entity.getAnswerSize())){
                zanSize = Integer.parseInt(entity.getAnswerSize()) + Integer.parseInt(entity.getSubscribeSize()) ;
            }
            viewHolder.tv_item_love.setText(zanSize + "");
            GlideUtil.loadImage(viewHolder.itemView.getContext(), entity.getUserhead_img(), viewHolder.img_item_head, R.drawable.icon_intell_doctor_default);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // With "NO_LOGIN" set to "1", or no stored user info, the user is sent to
                    // pre-login instead of chat. It is started from the activity, so the activity
                    // receives the result.
                    if (CaiboSetting.getString(getActivity(), "NO_LOGIN").equalsIgnoreCase("1")
                            || TextUtils.isEmpty(CaiboSetting.getString(getActivity(), "user_info_json_info"))) {
                        intent = new Intent(getActivity(), PreLoginActivity.class);
                        intent.putExtra("DocAnsFrag_requestCode", StaticUtils.SELECT_PERSONAL_EDIT + "");
                        getActivity().startActivityForResult(intent, StaticUtils.REQUEST_CODE);
                        return;
                    }
                    // At this point the stored user info is non-empty, so it is parsed to decide
                    // between opening chat and the nickname screen.
                    UserInfo userInfo = new Gson().fromJson(CaiboSetting.getString(getActivity(), "user_info_json_info"), UserInfo.class);
                    if (userInfo.isRealLogin()) {
                        Constants.getConversation().setRow(true);
                        // Role "003" opens CaiLiaoSingleChatActivity with a smaller set of extras.
                        // Every other role opens IM_ChatActivity, which also gets gender, role
                        // name, first answer, user flag and card id.
                        if(entity.getRoleId().equals("003")){
                            intent = new Intent(getActivity(), CaiLiaoSingleChatActivity.class);
                            intent.putExtra("paramnewsid", "");

                            intent.putExtra("paramdocname", entity.getNurserName());
                            intent.putExtra("paramdocpic", entity.getUserhead_img());
                            intent.putExtra("paramdocid", entity.getUserId());
                            intent.putExtra("paramospitalname", entity.getProfessionName());
                            intent.putExtra("paramfeename", "0");
                            intent.putExtra("parampaystatus", "pay");
                            intent.putExtra("gport", "DOC");
                            intent.putExtra("paramchatendstatus", "");
                            startActivity(intent);
                        }else{
                            intent = new Intent(getActivity(), IM_ChatActivity.class);
                            intent.putExtra("paramnewsid", "");

                            intent.putExtra("paramdocname", entity.getNurserName());
                            intent.putExtra("paramdocpic", entity.getUserhead_img());
                            intent.putExtra("paramgender", entity.getUserGender());
                            intent.putExtra("paramdocid", entity.getUserId());
                            intent.putExtra("paramospitalname", entity.getRoleName());
                            intent.putExtra("paramprofname", entity.getProfessionName());
                            intent.putExtra("paramfeename", "0");
                            intent.putExtra("paramfirstquest", entity.getNurserFirstAnswer());
                            intent.putExtra("parampaystatus", "pay");
                            intent.putExtra("gport", "DOC");
                            intent.putExtra("paramchatendstatus", "");
                            intent.putExtra("user_flag", entity.getUserFlag());
                            intent.putExtra("card_id", entity.getCardId());
                            startActivity(intent);
                        }
                    } else {
                        // A user who is not really logged in is sent to nickname completion.
                        // Because the fragment starts it, the fragment's own onActivityResult
                        // receives the result.
                        intent = new Intent(getActivity(), ImproveNickNameActivity.class);
                        intent.putExtra("codeNo", userInfo.getUserImgCode());
                        startActivityForResult(intent, BaseActivity.REQUEST_INPERSONINFO_CODE);
                    }
                }
            });
            // Distance visibility is set on every bind, because a recycled holder may carry the
            // state of another role's row.
            if (entity.getRoleId().equals("003")) {
                viewHolder.tv_item_distance.setVisibility(View.GONE);
            } else {
                viewHolder.tv_item_distance.setVisibility(View.VISIBLE);
            }

        }

        class TzSearchViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.doctordetails_img_head)
            CircleImageView img_item_head;
            @Bind(R.id.doctordetails_tv_name)
            TextView tv_item_name;
            @Bind(R.id.doctordetails_tv_headzan)
            TextView tv_item_love;
            @Bind(R.id.doctordetails_tv_type)
            TextView tv_item_type;
            @Bind(R.id.doctordetails_tv_greed)
            TextView tv_item_greed;
            @Bind(R.id.doctordetails_tv_desc)
            TextView tv_item_desc;
            @Bind(R.id.doctordetails_tv_distance)
            TextView tv_item_distance;
            @Bind(R.id.doctordetails_view_line)
            View view_item_line;

            public TzSearchViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }


    /**
     * Adds a 1-pixel gray TextView to the group, so the group holds dividers between its radio
     * buttons.
     */
    private void addDivider() {
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = 1;
        textView.setBackgroundColor(getActivity().getResources().getColor(R.color.colorSearchGray));
        group.addView(textView, params);
    }

    /**
     * A static class holding an explicit fragment reference, used as the success handler for every
     * search request.
     */
    static class DoctorsLoaded implements Action1 {
        final SearchDoctorFragment fragment;

        DoctorsLoaded(SearchDoctorFragment searchDoctorFragment) {
            this.fragment = searchDoctorFragment;
        }

        @Override
        public void call(Object orgData) {
            SearchData data = (SearchData) orgData;
            this.fragment.closeDialog();
            // Any other code leaves doctorList unchanged, but the refresh indicator is still
            // completed below.
            if (data.getCode().equals("0000")) {
                // Empty when either the list or the reported size is zero; getRetList must be
                // non-null.
                if (data.getRetList().size() <= 0 || data.getSize() <= 0) {
                    ((SearchTabActivity) this.fragment.getActivity()).tv_search_title_back.setVisibility(View.VISIBLE);
                    if (this.fragment.index.equals("0")) {
                        this.fragment.showToast("暂无相关数据");
                    } else {
                        this.fragment.index = "0";
                    }
                    this.fragment.doctorList.clear();
                    this.fragment.adapter.notifyDataSetChanged();
                } else {
                    ((SearchTabActivity) this.fragment.getActivity()).tv_search_title_back.setVisibility(View.GONE);
                    // Results replace the list instead of adding to it, since there is no paging
                    // here.
                    this.fragment.doctorList.clear();
                    this.fragment.doctorList.addAll(data.getRetList());
                    this.fragment.adapter.notifyDataSetChanged();
                }
            }
            // This ends the pull-to-refresh indicator for every response that reaches this
            // handler, whether or not the code was a success.
            this.fragment.mPtrFrameLayout.refreshComplete();
            this.fragment.firstLoad = false;
        }
    }

    static class RefreshHandler implements PtrHandler {
        final SearchDoctorFragment fragment;

        RefreshHandler(SearchDoctorFragment searchDoctorFragment) {
            this.fragment = searchDoctorFragment;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull is allowed only when the content view is scrolled to its top, so a pull in
            // the middle of the list scrolls it instead.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            this.fragment.loadDoctors();
        }
    }
}
