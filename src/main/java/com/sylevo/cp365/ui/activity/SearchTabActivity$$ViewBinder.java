/*
 * Binds a SearchTabActivity's fields from its layout through the ButterKnife finder and attaches
 * two click listeners. The base binder runs first, then each id is looked up in turn. Each
 * listener keeps the activity and forwards a debounced click to goBack or search. unbind first
 * lets the base binder clear its own fields, then nulls the four fields set here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the pager, tabs, search field and back title, and wires the back and search clicks.
 */
public class SearchTabActivity$$ViewBinder<T extends SearchTabActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView stops binding with an error that quotes this text when the layout lacks
        // the id; castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.search_tv_searchcontent, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.search_tv_searchcontent, "field 'tv_search'");
        // This one view fills a field and also gets the goBack listener, so it is held in view
        // until the listener is set.
        view = finder.findRequiredView(source, R.id.search_tv_titleback, "field 'tv_search_title_back' and method 'goBack'");
        target.tv_search_title_back = finder.castView(view, R.id.search_tv_titleback, "field 'tv_search_title_back'");
        view.setOnClickListener(new GoBackClick(this, target));
        // No field takes this view; it is looked up, still as required, only so the search
        // listener can be attached.
        view = finder.findRequiredView(source, R.id.tv_search_search, "method 'search'");
        view.setOnClickListener(new SearchClick(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.viewPager = null;
        target.tabLayout = null;
        target.tv_search = null;
        target.tv_search_title_back = null;
    }

    /**
     * Click handler that calls goBack on the activity.
     */
    static class GoBackClick extends DebouncingOnClickListener {
        final SearchTabActivity$$ViewBinder binder;
        final SearchTabActivity target;

        GoBackClick(SearchTabActivity$$ViewBinder binder, SearchTabActivity target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // The debouncing base calls doClick only for clicks it lets through, so a quick double
            // tap runs goBack once.
            this.target.goBack();
        }
    }

    /**
     * Click handler that calls search on the activity.
     */
    static class SearchClick extends DebouncingOnClickListener {
        final SearchTabActivity$$ViewBinder binder;
        final SearchTabActivity target;

        SearchClick(SearchTabActivity$$ViewBinder binder, SearchTabActivity target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.search();
        }
    }
}
