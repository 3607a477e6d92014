/*
 * Binds the views of one address row to the fields of its view holder, and clears them again. bind
 * looks up each id in the row through the finder and stores the view in its field. unbind sets
 * every field back to null. bind has to run before the holder reads any of these fields.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAddressListActivity$MyAddressAdapter$AddressViewHolder$$ViewBinder<T extends MyAddressListActivity.MyAddressAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup-and-cast pair passes the field's name as its description. If a view is
        // missing or has the wrong type, the error names the field that failed.
        target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.sexTv = finder.castView(finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'");
        target.ageTv = finder.castView(finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'"), R.id.age_tv, "field 'ageTv'");
        target.tv_relation = finder.castView(finder.findRequiredView(source, R.id.relation_tv, "field 'tv_relation'"), R.id.relation_tv, "field 'tv_relation'");
        // view_checked is declared as a plain View, so this is the one lookup with no cast.
        target.view_checked = finder.findRequiredView(source, R.id.checked_view, "field 'view_checked'");
        target.iv_checked = finder.castView(finder.findRequiredView(source, R.id.checked_iv, "field 'iv_checked'"), R.id.checked_iv, "field 'iv_checked'");
        target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        target.rl_content = finder.castView(finder.findRequiredView(source, R.id.content_rl, "field 'rl_content'"), R.id.content_rl, "field 'rl_content'");
        target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_address_layout, "field 'itemLayout'"), R.id.item_address_layout, "field 'itemLayout'");
        target.editIv = finder.castView(finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'"), R.id.edit_iv, "field 'editIv'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'"), R.id.name_tv, "field 'tv_name'");
    }

    /**
     * After unbind every field bound above reads null, so the holder no longer keeps the row's
     * views.
     */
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
