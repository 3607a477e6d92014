/*
 * Builds a tabbed doctor search. It fetches the role list and creates one SearchDoctorFragment per
 * role, with the role's name, id and index as arguments. These fragments are shown in a ViewPager
 * with tabs. The search box text is passed to the visible page's fragment through SearchCallBack,
 * both when the search button is pressed and when the user switches tabs. MyAdapter reads the
 * shared fragments and pageTitles lists for its count, pages and titles.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.SearchDoctorFragment;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchTabActivity extends BaseActivity {

    public static final String TAG = LogUtils.makeLogTag(SearchTabActivity.class);

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.search_tv_searchcontent)
    MyAutoCompleteTextView tv_search;
    @Bind(R.id.search_tv_titleback)
    public TextView tv_search_title_back;
    MyAdapter pagerAdapter;
    boolean isNewSearch = false;
    String searchText = "";
    int currentIndex = 0;

    /**
     * Kept in step: both lists are appended in the same loop, so entry i of each belongs to role
     * i.
     */
    final List<Fragment> fragments = new ArrayList<>();
    final List<String> pageTitles = new ArrayList<>();
    ArrayList<RoleData.RoleListEntity> roleList = new ArrayList<>();

    /**
     * Returns the live list itself, which is empty until the roles request succeeds.
     */
    public final ArrayList<RoleData.RoleListEntity> getRoleList() {
        return roleList;
    }

    /**
     * Every page fragment must implement this, because tab switches and searches cast the
     * fragments to it.
     */
    public interface SearchCallBack {
        void onSearch(boolean new_search, String searchText);
    }

    @OnClick(R.id.search_tv_titleback)
    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchtab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        pagerAdapter = new MyAdapter(getSupportFragmentManager());
        // Pages exist only after a successful roles reply, because the adapter is attached to the
        // pager once the fragments are built. Any other reply leaves the pager without an adapter.
        bindObservable(mAppClient.getRoles(""), new Action1() {
                    @Override
                    public void call(Object o) {
                        RoleData roleData = (RoleData) o;
                        if (roleData.isSuccess()) {
                            roleList.addAll(roleData.getRoleList());
                            // One search page per role, titled with the role name.
                            for (int i = 0; i < roleList.size(); i++) {
                                Bundle args = new Bundle();
                                args.putString("Role_name", roleList.get(i).getRoleName());
                                args.putString("Role_id", roleList.get(i).getRoleId());
                                args.putString("index0", "" + i);
                                SearchDoctorFragment fragment = new SearchDoctorFragment();
                                fragment.setArguments(args);
                                fragments.add(fragment);
                                pageTitles.add(roleList.get(i).getRoleName());
                            }
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    }
                }
                , new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

        searchText = "";
        // Registered before any page exists; it fires only once the roles reply has attached the
        // adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab switch always counts as a new search and passes the current box text, so
                // each page searches again with it.
                searchText = tv_search.getText() == null ? "" : tv_search.getText().toString();
                ((SearchCallBack) fragments.get(position)).onSearch(true, searchText);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_search_search)
    void search() {
        // True only when the text differs from the last search. Searching "abc" twice passes false
        // the second time, so the fragment can tell a repeat from a new query.
        isNewSearch = !searchText.equals(tv_search.getText().toString());
        searchText = tv_search.getText() == null ? "" : tv_search.getText().toString();
        // Skips forwarding before the roles load, when there are no pages yet.
        if (fragments.size() > 0) {
            ((SearchCallBack) fragments.get(viewPager.getCurrentItem())).onSearch(isNewSearch, searchText);
        }
        // Hides the soft keyboard after each search.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
    }

    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Records the last position the pager asked for. FragmentStatePagerAdapter also asks
            // for neighbouring pages, so this need not be the visible page.
            currentIndex = position;
            Log.d("TAG", position + "position:" + currentIndex + "mIndex");
            // Returns the prebuilt fragment rather than a new one, so the arguments set in
            // onCreate are kept.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

    }

}
