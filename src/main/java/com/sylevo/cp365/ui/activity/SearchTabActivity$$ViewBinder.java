package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the pager, tabs, search field and back title, and wires the back and search clicks.
 */
public class SearchTabActivity$$ViewBinder<T extends SearchTabActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.search_tv_searchcontent, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.search_tv_searchcontent, "field 'tv_search'");
        view = finder.findRequiredView(source, R.id.search_tv_titleback, "field 'tv_search_title_back' and method 'goBack'");
        target.tv_search_title_back = finder.castView(view, R.id.search_tv_titleback, "field 'tv_search_title_back'");
        view.setOnClickListener(new SearchTabActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.tv_search_search, "method 'search'");
        view.setOnClickListener(new SearchTabActivity$$ViewBinder$2(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.viewPager = null;
        target.tabLayout = null;
        target.tv_search = null;
        target.tv_search_title_back = null;
    }
}
