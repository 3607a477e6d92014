package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MTextView;

public class MyAddressListActivity$MyAddressAdapter$AddressViewHolder$$ViewBinder<T extends MyAddressListActivity.MyAddressAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.addressTv = (MTextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.sexTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'");
        target.ageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'"), R.id.age_tv, "field 'ageTv'");
        target.tv_relation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.relation_tv, "field 'tv_relation'"), R.id.relation_tv, "field 'tv_relation'");
        target.view_checked = (View) finder.findRequiredView(source, R.id.checked_view, "field 'view_checked'");
        target.iv_checked = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.checked_iv, "field 'iv_checked'"), R.id.checked_iv, "field 'iv_checked'");
        target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        target.rl_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_rl, "field 'rl_content'"), R.id.content_rl, "field 'rl_content'");
        target.itemLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_address_layout, "field 'itemLayout'"), R.id.item_address_layout, "field 'itemLayout'");
        target.editIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'"), R.id.edit_iv, "field 'editIv'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'"), R.id.name_tv, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        target.addressTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.tv_relation = null;
        target.view_checked = null;
        target.iv_checked = null;
        target.tvDelete = null;
        target.rl_content = null;
        target.itemLayout = null;
        target.editIv = null;
        target.tv_name = null;
    }
}
