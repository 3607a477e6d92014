/*
 * Applies the server's answer to a cart count decrease: only the success code "0000" lowers the
 * item's count by delta and reports RS_NOERROR, while any other code leaves the item as it was and
 * reports the server's message as RS_SERVER_APPLICATON_ERROR.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

/**
 * Once the server has taken the new count, lowers the item's count by delta. A selected item leaves
 * the totals with its old count and comes back with the new one.
 */
class DecreaseCountCallback implements Action1<BaseData> {
    final MGShoppingCartMedicineList.MedicineItem item;
    final int delta;
    final IGetDataCallback callback;

    DecreaseCountCallback(MGShoppingCartMedicineList.MedicineItem item, int delta, IGetDataCallback callback) {
        this.item = item;
        this.delta = delta;
        this.callback = callback;
    }

    @Override
    public void call(BaseData data) {
        if ("0000".equals(data.code)) {
            // The selection is saved, cleared, changed and then restored, so whatever setSelected
            // does to the list sees the old count leave and the new one return; a selected count
            // of 3 with delta 1 leaves as 3 and returns as 2.
            boolean selected = item.selected;
            item.setSelected(false);
            item.count -= delta;
            item.setSelected(selected);
            // The callback is optional; without one a refusal also goes unreported.
            if (callback != null)
                callback.onResult(EGetdataResult.RS_NOERROR, null);
        } else if (callback != null) {
            callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception(data.message));
        }
    }
}
