package com.sylevo.cp365.ui.fragment;

import android.view.View;

import com.sylevo.cp365.callback.MyClickListener;

/**
 * Item clicks are ignored.
 */
class VisitDoorFragment$3 implements MyClickListener {
    final VisitDoorFragment fragment;

    VisitDoorFragment$3(VisitDoorFragment visitDoorFragment) {
        this.fragment = visitDoorFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
    }
}
