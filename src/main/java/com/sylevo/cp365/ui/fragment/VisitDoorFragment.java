package com.sylevo.cp365.ui.fragment;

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
import com.sylevo.cp365.util.ACache;

import java.util.ArrayList;
import java.util.List;

/**
 * To-door tab: the nurse service type ("002") with its doctors, then the hot services with
 * theirs. The cached "visitdoor" copy shows first, then the network answer replaces it.
 */
public class VisitDoorFragment extends BaseFragment {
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
        int width = getResources().getDisplayMetrics().widthPixels;
        RecyclerView serviceRv = (RecyclerView) view.findViewById(R.id.visitdoor_service_rv);
        serviceRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        serviceAdapter = new ServiceTypeRecyclerAdapter(getActivity(), width, serviceItems, new VisitDoorFragment$3(this));
        serviceRv.setAdapter(serviceAdapter);
        RecyclerView hotRv = (RecyclerView) view.findViewById(R.id.visitdoor_hot_rv);
        hotRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotAdapter = new ServiceTypeRecyclerAdapter(getActivity(), width, hotList, new VisitDoorFragment$3(this));
        hotRv.setAdapter(hotAdapter);
        String json = ACache.get(getActivity()).getAsString("visitdoor");
        if (json != null) {
            new VisitDoorFragment$1(this).call(new Gson().fromJson(json, VisitDoorIndexData.class));
        }
        showDialog("加载中...");
        bindObservable(appClient.getVisitDoorIndex(), new VisitDoorFragment$1(this), new VisitDoorFragment$2(this, getActivity()));
    }
}
