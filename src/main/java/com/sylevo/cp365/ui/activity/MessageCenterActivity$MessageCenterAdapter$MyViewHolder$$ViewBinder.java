/*
 * Binds a MessageCenterActivity list-item holder to its views. bind looks up seven required ids in
 * source, casts each to its field's type and stores it. unbind nulls the same seven fields. This
 * binder attaches no click listeners, even to btn_delete or layout_content.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Implements ButterKnife.ViewBinder directly instead of extending another binder, so there are no
 * inherited fields and no super calls to order.
 */
public class MessageCenterActivity$MessageCenterAdapter$MyViewHolder$$ViewBinder<T extends MessageCenterActivity.MessageCenterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mitemContent = finder.castView(finder.findRequiredView(source, R.id.message_item_content, "field 'mitemContent'"), R.id.message_item_content, "field 'mitemContent'");
        target.mitemTime = finder.castView(finder.findRequiredView(source, R.id.message_item_time, "field 'mitemTime'"), R.id.message_item_time, "field 'mitemTime'");
        target.mitemType = finder.castView(finder.findRequiredView(source, R.id.message_item_type, "field 'mitemType'"), R.id.message_item_type, "field 'mitemType'");
        target.redDot = finder.castView(finder.findRequiredView(source, R.id.reddot, "field 'redDot'"), R.id.reddot, "field 'redDot'");
        target.btn_delete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'btn_delete'"), R.id.tv_delete, "field 'btn_delete'");
        target.img_type = finder.castView(finder.findRequiredView(source, R.id.id_message_img, "field 'img_type'"), R.id.id_message_img, "field 'img_type'");
        target.layout_content = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'"), R.id.layout_content, "field 'layout_content'");
    }

    /**
     * Nulls exactly the fields that bind set; a field added to one method needs a matching line in
     * the other.
     */
    @Override
    public void unbind(T target) {
        target.mitemContent = null;
        target.mitemTime = null;
        target.mitemType = null;
        target.redDot = null;
        target.btn_delete = null;
        target.img_type = null;
        target.layout_content = null;
    }
}
