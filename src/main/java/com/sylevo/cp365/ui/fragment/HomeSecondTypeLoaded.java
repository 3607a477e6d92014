/*
 * Turns a service list response into the extras for the medicine list screen. It copies the items,
 * finds the one whose code equals secondType, then starts the activity.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;

import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.ui.activity.MGMedicineListActivity;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Service list success for banner type 6: opens the medicine list with the item whose code is
 * secondType preselected (null when none matches).
 */
class HomeSecondTypeLoaded implements Action1 {
    final HomeFirstPageFragmentNew fragment;
    final String secondType;

    HomeSecondTypeLoaded(HomeFirstPageFragmentNew fragment, String secondType) {
        this.fragment = fragment;
        this.secondType = secondType;
    }

    @Override
    public void call(Object o) {
        ServiceItemData serviceItemData = (ServiceItemData) o;
        // The loading dialog is closed before the list is processed.
        fragment.closeDialog();
        // The items are copied into an ArrayList because putParcelableArrayListExtra requires that
        // type.
        ArrayList<ServiceItemData.ServiceItem> items = new ArrayList<>();
        items.addAll(serviceItemData.getData());
        ServiceItemData.ServiceItem selectedItem = null;
        for (int i = 0; i < items.size(); i++) {
            // The first match wins. A null secondType never equals a code, so selectedItem stays
            // null.
            if (items.get(i).getCode().equals(secondType)) {
                selectedItem = items.get(i);
                break;
            }
        }
        Intent intent = new Intent(fragment.getActivity(), MGMedicineListActivity.class);
        intent.putExtra("selectedItem", selectedItem);
        intent.putParcelableArrayListExtra("items", items);
        fragment.startActivity(intent);
    }
}
