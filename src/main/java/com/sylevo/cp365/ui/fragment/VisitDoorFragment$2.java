package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * A failed load closes the loading dialog; the cached lists stay.
 */
class VisitDoorFragment$2 extends ErrorAction {
    final VisitDoorFragment fragment;

    VisitDoorFragment$2(VisitDoorFragment visitDoorFragment, Context context) {
        super(context);
        this.fragment = visitDoorFragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.closeDialog();
    }
}
