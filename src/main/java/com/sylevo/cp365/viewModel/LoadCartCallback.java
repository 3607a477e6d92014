/*
 * On the success code "0000", hands the whole server answer to the list's setData and reports
 * RS_NOERROR; on any other code the list keeps its earlier content and the callback, if there is
 * one, gets the server's message.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;

import rx.functions.Action1;

/**
 * Fills the list from the cart the server sent.
 */
class LoadCartCallback implements Action1<MGNetShoppingCartMedicineList> {
    final MGShoppingCartMedicineList list;
    final IGetDataCallback callback;

    LoadCartCallback(MGShoppingCartMedicineList list, IGetDataCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void call(MGNetShoppingCartMedicineList data) {
        if ("0000".equals(data.code)) {
            list.setData(data);
            if (callback != null)
                callback.onResult(EGetdataResult.RS_NOERROR, null);
        } else if (callback != null) {
            callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception(data.message));
        }
    }
}
