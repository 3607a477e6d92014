/*
 * Butter Knife binder for PedometerFriendsListFragment. bind looks up each required view in
 * source, casts it into the matching target field and sets debounced click listeners on two of
 * them. unbind clears the same fields. The superclass binder runs first in both methods, so the
 * fields of BaseFragment are handled there. findRequiredView throws when an id is missing from the
 * layout.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PedometerFriendsListFragment$$ViewBinder<T extends PedometerFriendsListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The description string appears only in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.friends_look_at_all_tv, "field 'tv_look_at_all' and method 'getALLFriendsList'");
    target.tv_look_at_all = finder.castView(view, R.id.friends_look_at_all_tv, "field 'tv_look_at_all'");
    // The debouncing listener ignores further clicks posted in the same frame, so one tap runs
    // getALLFriendsList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getALLFriendsList();
      }
    });
    view = finder.findRequiredView(source, R.id.friends_head_iv, "field 'iv_friends_head'");
    target.iv_friends_head = finder.castView(view, R.id.friends_head_iv, "field 'iv_friends_head'");
    view = finder.findRequiredView(source, R.id.friends_name_tv, "field 'tv_friends_name'");
    target.tv_friends_name = finder.castView(view, R.id.friends_name_tv, "field 'tv_friends_name'");
    view = finder.findRequiredView(source, R.id.friends_num_tv, "field 'tv_friends_num'");
    target.tv_friends_num = finder.castView(view, R.id.friends_num_tv, "field 'tv_friends_num'");
    view = finder.findRequiredView(source, R.id.friends_step_tv, "field 'tv_friends_step'");
    target.tv_friends_step = finder.castView(view, R.id.friends_step_tv, "field 'tv_friends_step'");
    view = finder.findRequiredView(source, R.id.friends_money_tv, "field 'tv_friends_money'");
    target.tv_friends_money = finder.castView(view, R.id.friends_money_tv, "field 'tv_friends_money'");
    view = finder.findRequiredView(source, R.id.friends_no_enough_tv, "field 'tv_no_enough_friends'");
    target.tv_no_enough_friends = finder.castView(view, R.id.friends_no_enough_tv, "field 'tv_no_enough_friends'");
    view = finder.findRequiredView(source, R.id.invite_friends_rl, "field 'rl_invite_friends' and method 'jumpInviteFriends'");
    target.rl_invite_friends = finder.castView(view, R.id.invite_friends_rl, "field 'rl_invite_friends'");
    // This uses the same debouncing as the look-at-all link and leads to jumpInviteFriends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpInviteFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Clearing the fields leaves the fragment holding no views once its view is gone. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tv_look_at_all = null;
    target.iv_friends_head = null;
    target.tv_friends_name = null;
    target.tv_friends_num = null;
    target.tv_friends_step = null;
    target.tv_friends_money = null;
    target.tv_no_enough_friends = null;
    target.rl_invite_friends = null;
    target.mRecyclerView = null;
  }
}
