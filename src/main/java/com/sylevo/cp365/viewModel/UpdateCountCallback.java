/*
 * Wraps a count change so that it runs holding the list's monitor; this keeps out only other code
 * that also synchronizes on that same list object, and the answer is passed on to the change
 * unchanged.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

/**
 * Answer of a cart count update. The count change (DecreaseCountCallback or IncreaseCountCallback)
 * runs while holding the list, so the item's count and the list's totals move together.
 */
class UpdateCountCallback implements Action1<BaseData> {
    final MGShoppingCartMedicineList list;
    final Action1<BaseData> countChange;

    UpdateCountCallback(MGShoppingCartMedicineList list, Action1<BaseData> countChange) {
        this.list = list;
        this.countChange = countChange;
    }

    @Override
    public void call(BaseData data) {
        synchronized (list) {
            countChange.call(data);
        }
    }
}
