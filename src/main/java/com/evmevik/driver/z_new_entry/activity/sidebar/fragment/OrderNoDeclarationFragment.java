/*
 * Lists orders from the NOREPORT_ORDER endpoint in pages, reports how many came back to the
 * hosting OrderManageActivity, and caches a few fields of the first order of the latest batch in
 * AppCacheManager. initViews registers the fragment on the default EventBus and builds the
 * adapter. lazyLoad, pull-to-refresh, load-more and each NewRepairOrderEvent all end in
 * getDataListNet; every path except lazyLoad first waits one second on the handler. onDestroy sets
 * destroyed, clears pending delays and unregisters, so late callbacks become no-ops.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.sidebar.OrderManageActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.OrderNoDeclarationFragmentAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.OrderNoDeclarationBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.evmevik.driver.z_new_entry.events.NewRepairOrderEvent;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：未报单tab</p>
 */
public class OrderNoDeclarationFragment extends BaseFragment {

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    private int pageNo = 1;
    private OrderNoDeclarationFragmentAdapter adapter;
    /**
     * Set in onDestroy and checked by the delayed load-more and by both network callbacks; it is
     * volatile, so a write on one thread is seen by a read on another.
     */
    private volatile boolean destroyed = false;
    /**
     * Created with the fragment, so delayed work runs on the looper of the thread that built the
     * fragment, whatever thread the posting came from.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initAdapter();
    }

    @Override
    public void lazyLoad() {
        LogUtil.loge("123", "=============");
        // Loads page 1 at once, with no delay and without calling the base lazyLoad.
        getDataListNet(DriverModel.INSTANCE.getDriverId(), 1);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // Unregisters only when registered, which pairs with the guarded register in initAdapter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initAdapter() {
        // The guard stops a second register if the views are built again, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
             EventBus.getDefault().register(this);
        }
        adapter = new OrderNoDeclarationFragmentAdapter(getContext(), R.layout.item_notaxation);
        // The empty view appears when the adapter holds no rows, for example after an empty page 1
        // clears the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
    }

    private void initListData() {
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            // Load-more stays off until the delayed refresh runs, so a scroll cannot request a
            // later page during the reload.
            adapter.setEnableLoadMore(false);
            pageNo = 1;
            refreshData();
        });

        adapter.setOnLoadMoreListener(this::loadMore);
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // The value sent is (pageNo * 10 + 1), and pageNo is incremented once that page has
            // been appended: 11, 21, 31 and so on from a fresh start.
            getDataListNet(DriverModel.INSTANCE.getDriverId(), pageNo * 10 + 1);

        }, 1000);
    }

    private void refreshData() {
        handler.postDelayed(() -> {
            // This guard checks the bound view rather than destroyed: after unbind nulls
            // swipeRefreshList, a pending refresh returns here.
            if (swipeRefreshList == null) return;
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getDataListNet(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    /**
     * Sends the driver id, token and page, with no type field, and parses the reply as a JSON
     * array of OrderNoDeclarationBean.
     */
    private void getDataListNet(String driverId, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", driverId);
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.NOREPORT_ORDER, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                // Replies that arrive after onDestroy are ignored, so the adapter and host
                // activity are left alone.
                if (destroyed) return;

                List<OrderNoDeclarationBean> orderBean;
                try {
                    orderBean = JSONObject.parseArray(response, OrderNoDeclarationBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }

                // The count given to the host stays 0 unless rows arrive.
                int eventCount = 0;
                if (orderBean == null || orderBean.size() == 0) {
                    //暂无数据
                    if (page == 1) {
                        // An empty first page replaces any old rows with an empty list, and
                        // load-more is disabled when the rows do not fill the screen.
                        adapter.setNewData(Collections.emptyList());
                        //禁止加载更多
                        adapter.disableLoadMoreIfNotFullPage(recyclerview);
                    }
                    adapter.loadMoreEnd();
                    // The host is told 0 both for an empty first page and for an empty later page.
                    updateOrderCount(eventCount);
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(orderBean);
                    // With fewer than 10 rows there is no next page: 6 rows end load-more and
                    // report 6 to the host, and the cache step below is skipped.
                    if (orderBean.size() < 10) {
                        adapter.loadMoreEnd();
                        updateOrderCount(orderBean.size());
                        return;
                    }
                } else {
                    adapter.addData(orderBean);
                    // pageNo rises only after a later page is appended; refresh is what sets it
                    // back to 1.
                    pageNo++;
                }
                // The count is the size of this batch only, not of the whole list: a first page of
                // 10 and a second page of 4 report 10 and then 4.
                eventCount = orderBean.size();
                adapter.loadMoreComplete();
                //缓存列表中第一笔订单信息
                OrderBean order = new OrderBean();
                // Only the phone, booking time and order id of the batch's first row are copied
                // into the cached OrderBean.
                order.setUser_phone(orderBean.get(0).getUser_phone());
                order.setYuyue_time(orderBean.get(0).getYuyue_time());
                order.setOrder_id(orderBean.get(0).getOrder_id());
                AppCacheManager.setOrderData(order);
                updateOrderCount(eventCount);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;

                XToast.error(msg);
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * The host activity must be an OrderManageActivity, or the cast throws; a detached fragment
     * skips the call.
     */
    private void updateOrderCount(int eventCount) {
        if (getActivity() != null) {
            ((OrderManageActivity) getActivity()).updateNoDesCount(eventCount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_historyorder;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onNewRepairOrder(NewRepairOrderEvent event) {
        XToast.info("检测到新订单，自动刷新中", 1);
        refreshData();
    }
}
