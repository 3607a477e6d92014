/*
 * Shows two lists on the to-door screen, each a ServiceTypeRecyclerAdapter over a list field the
 * fragment owns. onViewCreated builds both adapters, feeds any cached index through IndexLoaded at
 * once, then starts the network request whose success also goes through IndexLoaded and whose
 * failure goes to IndexLoadError. IndexLoaded refills the shared list fields in place, notifies
 * the adapters and rewrites the cache, so the next start shows the latest good answer.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.ServiceTypeRecyclerAdapter;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ACache;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * To-door tab: the nurse service type ("002") with its doctors, then the hot services with
 * theirs. The cached "visitdoor" copy shows first, then the network answer replaces it.
 */
public class VisitDoorFragment extends BaseFragment {
    /**
     * The adapters are built over these very list objects, so the lists are only cleared and
     * refilled, never replaced; a new list object would not reach the adapters.
     */
    List<VisitDoorIndexData.ServiceItem> serviceItems = new ArrayList<>();
    RecyclerView.Adapter serviceAdapter;
    List<VisitDoorIndexData.ServiceItem> hotList = new ArrayList<>();
    RecyclerView.Adapter hotAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visitdoor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen width in pixels is handed to both adapters.
        int width = getResources().getDisplayMetrics().widthPixels;
        RecyclerView serviceRv = (RecyclerView) view.findViewById(R.id.visitdoor_service_rv);
        serviceRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceAdapter = new ServiceTypeRecyclerAdapter(getActivity(), width, serviceItems, new ServiceItemClick(this));
        serviceRv.setAdapter(serviceAdapter);
        RecyclerView hotRv = (RecyclerView) view.findViewById(R.id.visitdoor_hot_rv);
        hotRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotAdapter = new ServiceTypeRecyclerAdapter(getActivity(), width, hotList, new ServiceItemClick(this));
        hotRv.setAdapter(hotAdapter);
        // The cached copy is read before any request so the lists have content while the network
        // answer is pending.
        String json = ACache.get(getActivity()).getAsString("visitdoor");
        if (json != null) {
            // The cached data runs through the same handler as a network answer, so it also closes
            // the dialog and writes itself back to the cache.
            new IndexLoaded(this).call(new Gson().fromJson(json, VisitDoorIndexData.class));
        }
        // The dialog is shown after the cached data is applied, since that handling calls
        // closeDialog and would hide a dialog shown earlier.
        showDialog("加载中...");
        bindObservable(appClient.getVisitDoorIndex(), new IndexLoaded(this), new IndexLoadError(this, getActivity()));
    }

    /**
     * Handles the to-door index response for the fragment.
     */
    static class IndexLoaded implements Action1 {
        final VisitDoorFragment fragment;

        IndexLoaded(VisitDoorFragment visitDoorFragment) {
            this.fragment = visitDoorFragment;
        }

        @Override
        public void call(Object orgData) {
            VisitDoorIndexData info = (VisitDoorIndexData) orgData;
            // The dialog closes for any answer, including one whose code is not "0000", which
            // leaves both lists as they were.
            this.fragment.closeDialog();
            if ("0000".equals(info.getCode())) {
                // Caches the whole response as JSON under "visitdoor" before using it.
                ACache.get(this.fragment.getActivity()).put("visitdoor", new Gson().toJson(info));
                List<VisitDoorIndexData.ServiceItem> list = info.getList();
                // Clearing first keeps a second answer, after the cached one, from adding to what
                // is already shown.
                this.fragment.serviceItems.clear();
                int i = 0;
                // Only the first item with code "002" is kept, so serviceItems ends with zero or one
                // entry.
                while (i < list.size()) {
                    if (list.get(i).getCode().equals("002")) {
                        VisitDoorIndexData.ServiceItem item = list.get(i);
                        this.fragment.serviceItems.add(item);
                        break;
                    }
                    i++;
                }
                this.fragment.serviceAdapter.notifyDataSetChanged();
                this.fragment.hotList.clear();
                // getHotList must be non-null.
                this.fragment.hotList.addAll(info.getHotList());
                this.fragment.hotAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed load closes the loading dialog; the cached lists stay.
     */
    static class IndexLoadError extends ErrorAction {
        final VisitDoorFragment fragment;

        IndexLoadError(VisitDoorFragment visitDoorFragment, Context context) {
            super(context);
            this.fragment = visitDoorFragment;
        }

        @Override
        public void call(Throwable throwable) {
            // ErrorAction's own handling runs first, then the dialog is closed.
            super.call(throwable);
            fragment.closeDialog();
        }
    }

    /**
     * Item clicks are ignored.
     */
    static class ServiceItemClick implements MyClickListener {
        final VisitDoorFragment fragment;

        ServiceItemClick(VisitDoorFragment visitDoorFragment) {
            this.fragment = visitDoorFragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
        }
    }
}
