/*
 * Shows the current driver's partner order records as a paged list with pull-to-refresh and
 * load-more. initView calls initAdapter, which requests the first page, builds the adapter and
 * layout manager, and then has initListData wire the refresh and load-more listeners. Refresh and
 * load-more each post a one-second delayed task to the shared handler, and that task calls
 * getMyPayListData. Its reply either replaces the list for page 1 or appends rows and advances
 * pageNo. The destroyed flag, set in onDestroy, makes every posted task and HTTP callback return
 * without touching views.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.PartnerOrderAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.PartnerOrderBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.util.FastJsonUtil;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class PartnerOrderActivity extends BaseAppActivity {
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    AutoRelativeLayout rootView;
    private PartnerOrderAdapter adapter;
    CommonToolBar tbToolbar;
    private int pageNo = 1;
    TextView versionTv;
    /**
     * Volatile so the value written in onDestroy is seen by callbacks on any thread; each delayed
     * task and HTTP callback reads it before touching views.
     */
    private volatile boolean destroyed = false;
    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity and runs the posted refresh and load-more tasks there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true).
                setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back).
                setNavigationListener(view -> finish()).
                setCenterTitle("合作商补贴对账", 20, R.color.white);

    }

    @Override
    protected void initView() {

        initAdapter();
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_partner;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before pending tasks are removed so a task or reply already in flight
        // still sees it and returns.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void initAdapter() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        //获取网络数据
        getMyPayListData(DriverModel.INSTANCE.getDriverId(), 1);
        //获取数据适配器
        adapter = new PartnerOrderAdapter(com.evmevik.driver.activity.R.layout.item_partnerorder_detail);
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        //设置样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // The pull must travel 300 pixels before a refresh is triggered.
        swipeRefreshList.setDistanceToTriggerSync(300);

        recyclerview.setAdapter(adapter);

        initListData();
    }

    private void initListData() {
        adapter.setOnLoadMoreListener(this::loadMore);
        swipeRefreshList.setColorSchemeResources(
                com.evmevik.driver.activity.R.color.colorAccent,
                com.evmevik.driver.activity.R.color.colorPrimary,
                com.evmevik.driver.activity.R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            if (destroyed) return;
            // pageNo goes back to 1 and load-more stays off until refreshData's delayed task turns
            // it back on, so a load-more cannot start while the refresh is pending.
            pageNo = 1;
            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    private void refreshData() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            adapter.setEnableLoadMore(true);
            // The spinner stops as soon as the first-page request is sent, not when its reply
            // arrives.
            swipeRefreshList.setRefreshing(false);
            getMyPayListData(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // The page parameter steps by ten: with pageNo 1 the request sends 11 and pageNo
            // becomes 2 once that page is added, then 21, then 31. A refresh resets pageNo to 1
            // and sends 1.
            int page = pageNo * 10 + 1;
            getMyPayListData(DriverModel.INSTANCE.getDriverId(), page);
        }, 1000);
    }

    private void getMyPayListData(String driver_id, final int page) {
        final HttpParams params = new HttpParams();
        params.put("driver_id", driver_id);
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page",page);
        HttpUtil.getInstance().postRequest(UrlConfig.HZS_ORDER, params, new HttpUtil.OnHttpListener() {

            @Override
            public void onBefore() {
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;
                // loadMoreFail puts the footer in its failed state even when the failed request
                // was the first page.
                adapter.loadMoreFail();
                XToast.error(msg);
            }

            @Override
            public void onSuccess(String response) {
                if (destroyed) return;
                LogUtil.loge("456", "=====" + response);
                List<PartnerOrderBean> data;
                //获取数据列表
                    try {
                        // The reply body must be a JSON array of PartnerOrderBean; anything else
                        // lands in the catch below, which reports it, shows a toast and fails the
                        // footer.
                        data = FastJsonUtil.json2List(response, PartnerOrderBean.class);
                    } catch (Exception e) {
                        CrashReport.reportException(new RuntimeException("解析返回数据失败",e));
                        XToast.error("解析返回数据失败");
                        adapter.loadMoreFail();
                        return;
                    }
                // A null or empty list ends paging; on page 1 the rows already shown stay because
                // setNewData is skipped.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(data);
                    // A first page shorter than ten rows is treated as the last one: with 7 rows
                    // the footer goes to its end state and loadMoreComplete is skipped.
                    if (data.size() < 10) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    // pageNo advances only after a non-empty later page is added, so a failed or
                    // empty load-more sends the same page parameter next time.
                    pageNo++;
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            }
        });
    }

}
