/*
 * Applies the server's answer to deleting one cart item: on "0000" the item is deselected, removed
 * from the medicines list and RS_NOERROR reported, while any other code leaves the list untouched
 * and reports the server's message as an error.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

/**
 * Once the server has deleted the item, takes it off the totals (if selected) and out of the list.
 */
class DeleteItemCallback implements Action1<BaseData> {
    final MGShoppingCartMedicineList list;
    final MGShoppingCartMedicineList.MedicineItem item;
    final IGetDataCallback callback;

    DeleteItemCallback(MGShoppingCartMedicineList list, MGShoppingCartMedicineList.MedicineItem item, IGetDataCallback callback) {
        this.list = list;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void call(BaseData data) {
        if ("0000".equals(data.code)) {
            // Deselecting comes first, while the item is still listed; remove matches by object,
            // so an item that is no longer in the list changes nothing.
            item.setSelected(false);
            list.getMedicines().remove(item);
            if (callback != null)
                callback.onResult(EGetdataResult.RS_NOERROR, null);
        } else if (callback != null) {
            callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception(data.message));
        }
    }
}
