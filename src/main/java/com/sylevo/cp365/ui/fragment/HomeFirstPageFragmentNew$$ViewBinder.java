/*
 * Connects HomeFirstPageFragmentNew to its layout. bind looks up each required view by id in
 * source and casts it into the matching fragment field. For seven of those views it also attaches
 * a click listener that calls a fragment method. The base class binds its own fields first. unbind
 * calls the base unbind and then sets every field assigned here back to null. The description
 * string passed with each lookup names the field or method and appears in the error ButterKnife
 * raises when a view is missing or has the wrong type.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeFirstPageFragmentNew$$ViewBinder<T extends HomeFirstPageFragmentNew> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before this class's fields, so a failure there stops binding
        // before any field below is assigned.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from source, so every view listed here
        // must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.home_scrollview, "field 'mScrollView'");
        // castView checks the found view against the field's declared type, and the description
        // string is used only in its error message.
        target.mScrollView = finder.castView(view, R.id.home_scrollview, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.home_advertisement_viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        target.mDotsLinearLayout = finder.castView(view, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        view = finder.findRequiredView(source, R.id.scrollview_ll, "field 'll_scrollview'");
        target.ll_scrollview = finder.castView(view, R.id.scrollview_ll, "field 'll_scrollview'");
        view = finder.findRequiredView(source, R.id.home_banner_bg, "field 'home_banner_bg'");
        target.home_banner_bg = finder.castView(view, R.id.home_banner_bg, "field 'home_banner_bg'");
        view = finder.findRequiredView(source, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
        target.myHomePtrFrameLayout = finder.castView(view, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.homepage_rv_type, "field 'rvType'");
        target.rvType = finder.castView(view, R.id.homepage_rv_type, "field 'rvType'");
        view = finder.findRequiredView(source, R.id.home_nurse_online_num_tv, "field 'tv_home_nurse_num'");
        target.tv_home_nurse_num = finder.castView(view, R.id.home_nurse_online_num_tv, "field 'tv_home_nurse_num'");
        view = finder.findRequiredView(source, R.id.home_homecare_online_num_tv, "field 'tv_home_homecare_num'");
        target.tv_home_homecare_num = finder.castView(view, R.id.home_homecare_online_num_tv, "field 'tv_home_homecare_num'");
        view = finder.findRequiredView(source, R.id.home_guahao_online_num_tv, "field 'tv_home_guahao_num'");
        target.tv_home_guahao_num = finder.castView(view, R.id.home_guahao_online_num_tv, "field 'tv_home_guahao_num'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        // The description names both a field and a method because this one view supplies both.
        view = finder.findRequiredView(source, R.id.search_iv, "field 'mHomesearchImg' and method 'jumpToSearchTab'");
        target.mHomesearchImg = finder.castView(view, R.id.search_iv, "field 'mHomesearchImg'");
        // A DebouncingOnClickListener drops clicks that follow the previous one too quickly, so a
        // rapid double tap does not call the target method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jumpToSearchTab();
            }
        });
        view = finder.findRequiredView(source, R.id.city_tv, "field 'mCity' and method 'jumpToChangeCity'");
        target.mCity = finder.castView(view, R.id.city_tv, "field 'mCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jumpToChangeCity();
            }
        });
        view = finder.findRequiredView(source, R.id.title_iv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_iv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.message_info, "field 'tvMessageInfo'");
        target.tvMessageInfo = finder.castView(view, R.id.message_info, "field 'tvMessageInfo'");
        view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'jumpToOrderList'");
        target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.jumpToOrderList();
            }
        });
        view = finder.findRequiredView(source, R.id.home_left_iv, "field 'iv_home_left' and method 'onLeftClick'");
        target.iv_home_left = finder.castView(view, R.id.home_left_iv, "field 'iv_home_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLeftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.home_right_top_iv, "field 'iv_home_right_top' and method 'onRightTopClick'");
        target.iv_home_right_top = finder.castView(view, R.id.home_right_top_iv, "field 'iv_home_right_top'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightTopClick();
            }
        });
        view = finder.findRequiredView(source, R.id.home_right_bottom_iv, "field 'iv_home_right_bottom' and method 'onRightBottomClick'");
        target.iv_home_right_bottom = finder.castView(view, R.id.home_right_bottom_iv, "field 'iv_home_right_bottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightBottomClick();
            }
        });
        // The close view carries only a method, so no field is assigned and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.close, "method 'closeMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeMessage();
            }
        });
    }

    /**
     * The click listeners stay attached to their views; only the fragment's references to the
     * views are dropped.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mScrollView = null;
        target.mViewpager = null;
        target.mDotsLinearLayout = null;
        target.ll_scrollview = null;
        target.home_banner_bg = null;
        target.myHomePtrFrameLayout = null;
        target.rvType = null;
        target.tv_home_nurse_num = null;
        target.tv_home_homecare_num = null;
        target.tv_home_guahao_num = null;
        target.mToolBar = null;
        target.mHomesearchImg = null;
        target.mCity = null;
        target.mTitle = null;
        target.tvMessageInfo = null;
        target.ll_message = null;
        target.iv_home_left = null;
        target.iv_home_right_top = null;
        target.iv_home_right_bottom = null;
    }
}
