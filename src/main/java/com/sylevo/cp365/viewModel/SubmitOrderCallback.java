/*
 * Takes the answer of an order submit: on "0000" the fee data replaces the list's feeInfo and
 * RS_NOERROR is reported, and on any other code the callback gets the server's message.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.MGMedicineFeeData;

import rx.functions.Action1;

/**
 * Keeps the fees the server worked out for the submitted items; the pay, fee and reduction texts
 * are read from them.
 */
class SubmitOrderCallback implements Action1<MGMedicineFeeData> {
    final MGShoppingCartMedicineList list;
    final IGetDataCallback callback;

    SubmitOrderCallback(MGShoppingCartMedicineList list, IGetDataCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void call(MGMedicineFeeData data) {
        if ("0000".equals(data.code)) {
            // Only a success replaces feeInfo, so a refused submit keeps the earlier fees, whereas
            // a failed request goes through SubmitOrderErrorAction, which clears them.
            list.feeInfo = data.data;
            if (callback != null)
                callback.onResult(EGetdataResult.RS_NOERROR, null);
        } else if (callback != null) {
            callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, new Exception(data.message));
        }
    }
}
