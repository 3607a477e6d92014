package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MessageCenterActivity$MessageCenterAdapter$MyViewHolder$$ViewBinder<T extends MessageCenterActivity.MessageCenterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mitemContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_content, "field 'mitemContent'"), R.id.message_item_content, "field 'mitemContent'");
        target.mitemTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_time, "field 'mitemTime'"), R.id.message_item_time, "field 'mitemTime'");
        target.mitemType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_type, "field 'mitemType'"), R.id.message_item_type, "field 'mitemType'");
        target.redDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reddot, "field 'redDot'"), R.id.reddot, "field 'redDot'");
        target.btn_delete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'btn_delete'"), R.id.tv_delete, "field 'btn_delete'");
        target.img_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_message_img, "field 'img_type'"), R.id.id_message_img, "field 'img_type'");
        target.layout_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'"), R.id.layout_content, "field 'layout_content'");
    }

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
