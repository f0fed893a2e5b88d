/*
 * Builds its RecyclerView in code and adds it as a child, so layouts declare no list of their own.
 * Load-more works only after both setAdapter and setOnRefreshListener have been called. The scroll
 * listener reads the adapter's load state and the loadingMore flag. That flag stays set from the
 * onLoadMore call until the caller ends the load.
 */
package com.callerex.oklib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.callerex.oklib.view.base.BaseRcvAdapter;

/**
 * Pull-to-refresh list: a vertical RecyclerView inside a SwipeRefreshLayout. Pulling calls
 * onRefresh; scrolling down to the last row while the adapter may load more calls onLoadMore once,
 * until loadFinish or isShowRefreshAnim(false) allows the next one.
 */
public class CommonRefreshLayout extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private BaseRcvAdapter<?> adapter;
    private OnRefreshListener onRefreshListener;
    private boolean loadingMore;

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Skips in these cases: an upward or zero scroll, a load already under way, a
                // missing adapter or listener, an adapter whose isLoading is false (nothing more
                // to load), and an empty list.
                if (dy <= 0 || loadingMore || adapter == null || onRefreshListener == null
                        || !adapter.isLoading() || adapter.getDataList().isEmpty()) {
                    return;
                }
                // The last adapter position is the footer. For example, 20 data rows give an item
                // count of 21, and loading starts once position 20 becomes visible.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadingMore = true;
                    onRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void setAdapter(BaseRcvAdapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        // The listener is passed to the superclass too, so a pull calls onRefresh on the same
        // object.
        super.setOnRefreshListener(listener);
    }

    public void isShowRefreshAnim(boolean show) {
        setRefreshing(show);
        if (!show) {
            loadingMore = false;
        }
    }

    /**
     * Ends a refresh or a load-more; the next scroll to the end may load more again.
     */
    public void loadFinish() {
        setRefreshing(false);
        loadingMore = false;
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onLoadMore();
    }
}
