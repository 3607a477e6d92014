/*
 * All state is the noMore flag plus fixed settings; the scroll listener reads it, and the setters
 * and dataChanged write it. Callers set noMore after each page arrives, since the listener alone
 * never clears or sets it. Each trigger calls loadMore once; nothing here blocks a second call
 * while a load is running.
 */
package com.sylevo.cp365.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Attaches the adapter to the list (with a vertical layout manager when it has none) and asks
 * the callback for more each time a scroll comes to rest at the end of the list, while loading
 * more is enabled and the last page has not been reached.
 */
public class RecyclerViewUtil {
    public interface RecyclerCallBack {
        void loadMore();
    }

    /**
     * Passed in by the owner and only ever called back from the scroll listener.
     */
    private final RecyclerCallBack callBack;
    private final RecyclerView.Adapter adapter;
    private final boolean loadMoreEnabled;
    /**
     * Starts false, so the first scroll to the end asks for more.
     */
    private boolean noMore;

    public RecyclerViewUtil(RecyclerCallBack callBack, RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean loadMoreEnabled) {
        this.callBack = callBack;
        this.adapter = adapter;
        this.loadMoreEnabled = loadMoreEnabled;
        // An existing layout manager, such as a grid, is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, so a
                // drag that ends at the bottom triggers loadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && RecyclerViewUtil.this.loadMoreEnabled
                        && !noMore && !view.canScrollVertically(1)) {
                    RecyclerViewUtil.this.callBack.loadMore();
                }
            }
        });
    }

    /**
     * setNoMore, setNoMoreData and loadMoreComplete all just write the same flag.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * No more once the list holds totalSize rows.
     */
    public void dataChanged(int totalSize) {
        // Example: 20 rows held and totalSize 20 gives noMore true; 19 rows gives false.
        // getItemCount includes any extra rows the adapter adds, such as a footer.
        this.noMore = adapter.getItemCount() >= totalSize;
    }

    public void loadMoreComplete(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * The next scroll to the end asks again.
     */
    public void loadMoreFailed() {
    }
}
