/*
 * Lists orders from the REPORTED_ORDER endpoint with type "1", using the same paging as the type
 * "2" history list, and opens UnpaidOrderDetailActivity when a row's good_comment or order_Rl
 * child is tapped. initViews builds the adapter, an empty view and the refresh and load-more
 * listeners, and lazyLoad requests page 1. Refresh and load-more go through the handler with a
 * one-second delay and then call getDataListNet. The destroyed flag, set in onDestroy, makes any
 * pending delay, refresh gesture or network reply return early.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.UnpaidOrderDetailActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.UnpaidOrderFragmentAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.HistoryDataListBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;

import java.util.Collections;
import java.util.List;

/**
 * <p>描述：未收款</p>
 */
public class UnpaidOrderFragment extends BaseFragment {

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    /**
     * Load-more cursor: it starts at 1, refresh resets it to 1, and it rises only after a later
     * page is appended.
     */
    private int pageNo = 1;
    private UnpaidOrderFragmentAdapter adapter;
    private final Handler handler = new Handler();
    /**
     * Volatile so a reply that reaches the fragment on another thread still sees onDestroy's
     * write.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Clears refresh and load-more tasks still inside their one-second delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new UnpaidOrderFragmentAdapter(R.layout.item_unpaid_order);
        //单列表
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        // Shown whenever the adapter is empty, for example after an empty page 1 replaces the
        // rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the two listed child ids open the detail screen; taps on other clickable
            // children are ignored.
            int id = view.getId();
            //处理子view的点击事件
            if (id == R.id.good_comment|| id == R.id.order_Rl) {
                Intent intent = new Intent(getContext(), UnpaidOrderDetailActivity.class);
                // The row is passed under the "historyOrder" key, the same key the type "2"
                // history list uses for its detail screen.
                intent.putExtra("historyOrder", (HistoryDataListBean) adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Fetches page 1 at once when the tab first becomes visible, without the refresh delay.
        getDataListNet(DriverModel.INSTANCE.getDriverId(), 1);
    }

    private void initListData() {
        adapter.setOnLoadMoreListener(this::loadMore);
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            if (destroyed) return;

            // Load-more stays off until refreshData runs, so no later page is requested during the
            // reload.
            adapter.setEnableLoadMore(false);
            pageNo = 1;
            refreshData();
        });
    }

    private void refreshData() {
        // After one second, turns load-more back on, stops the spinner and asks for page 1.
        handler.postDelayed(() -> {
            if (destroyed) return;

            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getDataListNet(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;

            // The value sent is (pageNo * 10 + 1), and pageNo advances once that page arrives: 11,
            // 21, 31 and so on. Refresh resets it to 1.
            getDataListNet(DriverModel.INSTANCE.getDriverId(), pageNo * 10 + 1);

        }, 1000);
    }


    /**
     * Sends the driver id, token, page and type "1", and parses the reply as a JSON array of
     * HistoryDataListBean.
     */
    private void getDataListNet(String driverId, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", driverId);
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("page", page);
        httpParams.put("type", "1");
        HttpUtil.getInstance().postRequest(UrlConfig.REPORTED_ORDER, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                if (destroyed) return;

                List<HistoryDataListBean> dataListBeans;
                try {
                    dataListBeans = JSONObject.parseArray(response, HistoryDataListBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }

                // An empty or null array on page 1 clears the list so the empty view shows; on a
                // later page it only ends load-more.
                if (dataListBeans == null || dataListBeans.size() == 0) {
                    //暂无数据
                    if (page == 1) {
                        adapter.setNewData(Collections.emptyList());
                    }
                    adapter.loadMoreEnd();
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(dataListBeans);
                    // Fewer than 10 rows on page 1 means no next page: 3 rows end load-more, while
                    // 10 keep it on so the next scroll sends 11.
                    if (dataListBeans.size() < 10) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    adapter.addData(dataListBeans);
                    // The cursor advances only once rows are appended, so after 11 succeeds the
                    // next call sends 21.
                    pageNo++;
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;

                // A failed request marks load-more as failed and shows the message from the HTTP
                // layer.
                adapter.loadMoreFail();
                XToast.error(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_historyorder;
    }

}
