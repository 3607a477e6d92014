/*
 * Binds the message list RecyclerView of MessageCenterActivity: bind runs the base binder, then
 * looks up the required view by id and casts it. unbind runs the base unbind, then clears that
 * field to null.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * <p>消息中心
 */
public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.mrecyclerView = finder.castView(finder.findRequiredView(source, R.id.messagecenter_list_recyclerview, "field 'mrecyclerView'"), R.id.messagecenter_list_recyclerview, "field 'mrecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mrecyclerView = null;
  }
}
