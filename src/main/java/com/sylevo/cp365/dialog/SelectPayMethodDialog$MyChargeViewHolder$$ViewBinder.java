/*
 * Binds one MyChargeViewHolder: source is the row's view, and bind stores its image and text views
 * in the holder's fields, with no click listeners, so each row's views are looked up once when the
 * holder is created.
 */
package com.sylevo.cp365.dialog;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectPayMethodDialog$MyChargeViewHolder$$ViewBinder<T extends SelectPayMethodDialog.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_charge = finder.castView(finder.findRequiredView(source, R.id.charge_iv, "field 'iv_charge'"), R.id.charge_iv, "field 'iv_charge'");
        target.tv_charge = finder.castView(finder.findRequiredView(source, R.id.charge_tv, "field 'tv_charge'"), R.id.charge_tv, "field 'tv_charge'");
    }

    /**
     * Clears the two fields so the holder no longer refers to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.iv_charge = null;
        target.tv_charge = null;
    }
}
