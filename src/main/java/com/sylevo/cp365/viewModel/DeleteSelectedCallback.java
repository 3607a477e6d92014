/*
 * Applies the server's answer to deleting every selected item: on "0000" each one is deselected
 * and removed and RS_NOERROR reported, while any other code leaves the list as it was and reports
 * the server's message as an error.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.BaseData;

import java.util.List;

import rx.functions.Action1;

/**
 * Once the server has deleted the selected items, takes each of them off the totals and out of
 * the list.
 */
class DeleteSelectedCallback implements Action1<BaseData> {
    final MGShoppingCartMedicineList list;
    final IGetDataCallback callback;

    DeleteSelectedCallback(MGShoppingCartMedicineList list, IGetDataCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void call(BaseData data) {
        if ("0000".equals(data.code)) {
            // The loop walks the list getSelectedItems returned, deselecting each item before
            // removing it; with nothing selected nothing changes and success is still reported.
            List<MGShoppingCartMedicineList.MedicineItem> selected = list.getSelectedItems();
            for (int i = 0; i < selected.size(); i++) {
                selected.get(i).setSelected(false);
                list.getMedicines().remove(selected.get(i));
            }
            if (callback != null)
                callback.onResult(EGetdataResult.RS_NOERROR, null);
        } else if (callback != null) {
            callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception(data.message));
        }
    }
}
