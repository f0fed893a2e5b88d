/*
 * Shows a paged list of history orders from the REPORTED_ORDER endpoint with type "2", and opens
 * HistoryOrderDetailActivity for a tapped row. initViews builds the adapter and wires
 * pull-to-refresh and load-more, and lazyLoad fetches the first batch. Refresh and load-more each
 * wait one second on the handler before calling getDataListNet, whose callbacks fill or extend the
 * adapter and tell it whether more pages remain. loadMore reads pageNo and the success callback
 * advances it, so the two share that cursor.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.HistoryOrderDetailActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.OrderHistoryOrderFragmentAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.HistoryDataListBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;

import java.util.List;

/**
 * <p>描述：已报单</p>
 */
public class OrderHistoryOrderFragment extends BaseFragment {


    /**
     * Both views are set by OrderHistoryOrderFragment_ViewBinding, so they are null before binding
     * and after unbind.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    /**
     * Load-more cursor. It starts at 1, goes back to 1 on pull-to-refresh, and rises only after a
     * page other than the first is appended.
     */
    private int pageNo = 1;
    private final Handler handler = new Handler();
    private OrderHistoryOrderFragmentAdapter adapter;

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        // Drops any refresh or load-more still inside its one-second delay, so it cannot reach the
        // adapter after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new OrderHistoryOrderFragmentAdapter(R.layout.item_history_order);
        //单列表
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //处理子view的点击事件
            HistoryDataListBean historyOrder = (HistoryDataListBean) adapter.getItem(position);
            Intent intent = new Intent(getContext(), HistoryOrderDetailActivity.class);
            // The whole row bean goes to the detail screen under the "historyOrder" key.
            intent.putExtra("historyOrder", historyOrder);
            startActivity(intent);
        });
    }

    private void initListData() {
        adapter.setOnLoadMoreListener(this::loadMore);
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            if(isDetached()) return;
            // Load-more is off during a refresh so a scroll cannot ask for a later page while page
            // 1 reloads; refreshData turns it back on.
            adapter.setEnableLoadMore(false);
            pageNo = 1;
            refreshData();
        });
    }

    private void refreshData() {
        // After one second, stops the spinner and asks for page 1 again, unless the base class's
        // hasUnbind flag is already set.
        handler.postDelayed(() -> {
            if (hasUnbind) return;

            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getDataListNet(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (hasUnbind) return;

            // The value sent is (pageNo * 10 + 1), and pageNo goes up once that page is added. From
            // 1, this sends 11 and then 21, 31, and so on. A refresh resets the sequence.
            getDataListNet(DriverModel.INSTANCE.getDriverId(), pageNo * 10 + 1);
        }, 1000);
    }


    /**
     * Sends the driver id, token, page and type "2", and parses the reply as a JSON array of
     * HistoryDataListBean. The page is 1 for a first load or a refresh, or the value from
     * loadMore.
     */
    private void getDataListNet(String driverId, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", driverId);
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("page", page);
        httpParams.put("type", "2");
        HttpUtil.getInstance().postRequest(UrlConfig.REPORTED_ORDER, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                if (hasUnbind) return;

                List<HistoryDataListBean> dataListBeans;
                try {
                    dataListBeans = JSONObject.parseArray(response, HistoryDataListBean.class);
                } catch (Exception e) {
                    // A body that is not a valid array is reported to CrashReport, shown as a
                    // toast and marked as a failed load.
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }

                // A null or empty array ends load-more; on page 1 the rows already shown stay in
                // place.
                if (dataListBeans == null || dataListBeans.size() == 0) {
                    //暂无数据
                    adapter.loadMoreEnd();
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(dataListBeans);
                    // A first page with fewer than 10 rows means there are no more rows. For
                    // example, 7 rows end load-more at once, while exactly 10 leave it on, so a
                    // scroll calls loadMore, which sends 11.
                    if (dataListBeans.size() < 10) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    // pageNo advances only when a page is appended, so after 11 succeeds the next
                    // request sends 21. A failed page leaves pageNo unchanged, so the same value
                    // is sent again.
                    pageNo++;
                    adapter.addData(dataListBeans);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (hasUnbind) return;

                adapter.loadMoreFail();
                XToast.error(msg);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first visible load asks for page 1 at once, with no one-second delay.
        getDataListNet(DriverModel.INSTANCE.getDriverId(), 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_historyorder;
    }

}
