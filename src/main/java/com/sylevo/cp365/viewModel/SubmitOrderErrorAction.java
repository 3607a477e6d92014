/*
 * Error handler for the submit request: ErrorAction's own handling for the given task runs first,
 * then the list's feeInfo is set to null and the same throwable is passed on to the callback as
 * RS_SERVER_APPLICATON_ERROR.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.network.ErrorAction;

/**
 * A failed submit: the usual error toast, the fees forgotten (they no longer match the
 * selection), and the failure reported to the callback.
 */
class SubmitOrderErrorAction extends ErrorAction {
    final MGShoppingCartMedicineList list;
    final IGetDataCallback callback;

    SubmitOrderErrorAction(MGShoppingCartMedicineList list, Object task, IGetDataCallback callback) {
        super(task);
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        list.feeInfo = null;
        if (callback != null)
            callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, throwable);
    }
}
