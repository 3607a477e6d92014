/*
 * Butter Knife binder for each row holder of the friends list adapter. bind finds and casts the
 * six row views into the holder's fields, and unbind clears them. It has no superclass binder and
 * sets no click listeners.
 */
package com.sylevo.cp365.ui.fragment;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PedometerFriendsListFragment$MyFriendsAdapter$PedometerFriendsViewHolder$$ViewBinder<T extends PedometerFriendsListFragment.MyFriendsAdapter.PedometerFriendsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws if the row layout lacks its id, so a layout change must keep all six
        // ids.
        target.iv_head = finder.castView(finder.findRequiredView(source, R.id.head_iv, "field 'iv_head'"), R.id.head_iv, "field 'iv_head'");
        target.iv_get_money = finder.castView(finder.findRequiredView(source, R.id.get_money_iv, "field 'iv_get_money'"), R.id.get_money_iv, "field 'iv_get_money'");
        target.tv_ranknum = finder.castView(finder.findRequiredView(source, R.id.ranknum_tv, "field 'tv_ranknum'"), R.id.ranknum_tv, "field 'tv_ranknum'");
        target.tv_money = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'tv_money'"), R.id.money_tv, "field 'tv_money'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'"), R.id.name_tv, "field 'tv_name'");
        target.tv_steps = finder.castView(finder.findRequiredView(source, R.id.steps_tv, "field 'tv_steps'"), R.id.steps_tv, "field 'tv_steps'");
    }

    @Override
    public void unbind(T target) {
        target.iv_head = null;
        target.iv_get_money = null;
        target.tv_ranknum = null;
        target.tv_money = null;
        target.tv_name = null;
        target.tv_steps = null;
    }
}
