/*
 * Shows the driver's promotion earnings as a header with total money and client count, above a
 * paged list with pull-to-refresh and load-more. getEarningList posts the driver id, token and a
 * page value, fills the header from each reply, and either replaces or appends the list data.
 * Swipe refresh and load-more both reach it through delayed posts on one Handler. pageNo and the
 * destroyed flag are shared by those paths. onDestroy clears pending posts and sets destroyed, so
 * late callbacks return without touching views.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.DistributionAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.DistributionsBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 推广收益
 */

public class DistributionActivity extends BaseAppActivity {
    /**
     * Package-private so DistributionActivity_ViewBinding can assign them; the code below assumes
     * they are bound before initTitle and initView run.
     */
    TextView incomeTx;
    TextView versionTv;
    ImageView imageView4;
    TextView textView4;
    TextView numberClients;
    RelativeLayout chartBg;
    TextView tv2;
    RelativeLayout tv1;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    AutoRelativeLayout rootView;
    CommonToolBar tbToolbar;

    private final Handler handler = new Handler();

    private DistributionAdapter adapter;
    /**
     * Set back to 1 on pull-to-refresh, and raised only when a later page's items are appended,
     * never by a page-1 reply.
     */
    private int pageNo = 1;
    /**
     * Written in onDestroy and read in the HTTP and Handler callbacks; once it is true, those
     * callbacks return before touching views or the adapter.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("推广收益", 20, R.color.white);
    }

    @Override
    protected void initView() {
        versionTv.setText(PhoneUtil.getVersionName(this));

        adapter = new DistributionAdapter(com.evmevik.driver.activity.R.layout.item_earning_list);
        getEarningList(1);

        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);

        // The pull distance, in pixels, that must be passed before a refresh starts.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_distribution;
    }

    @Override
    protected void onDestroy() {
        // Set first, and pending posts removed before super.onDestroy, so no delayed refresh or
        // load-more request can start and any later reply is ignored.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    /**
     * 推广收益列表
     */
    private void getEarningList(int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);

        HttpUtil.getInstance().postRequest(UrlConfig.EARNING_LIST, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String resultJson) {
                if (destroyed)
                    return;

                dismissLoadingProgress();
                LogUtil.loge("456", "DistributionActivity==" + resultJson);
                DistributionsBean bean;
                try {
                    bean = JSONObject.parseObject(resultJson, DistributionsBean.class);
                } catch (Exception e) {
                    // A parse failure is reported, marks the load-more attempt as failed and shows
                    // a toast; the header and the list stay as they were.
                    Exception ex = new RuntimeException("解析返回数据失败", e);
                    CrashReport.reportException(ex);
                    adapter.loadMoreFail();
                    XToast.error("解析返回数据失败");
                    return;
                }

                incomeTx.setText("¥ " + bean.getTotal_money());
                numberClients.setText(bean.getTotal_user() + "人");

                // A missing or empty list ends load-more without changing the adapter's data,
                // though the header above has already been updated.
                if (bean.getList() == null || bean.getList().size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }

                // Page 1 replaces the list, and fewer than 10 items means no further page, so
                // load-more ends. Any other page is appended and pageNo moves on, for example from
                // 1 to 2 after the request sent as 11.
                if (page == 1) {
                    adapter.setNewData(bean.getList());
                    if (bean.getList().size() < 10) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    pageNo++;
                    adapter.addData(bean.getList());
                }

                adapter.loadMoreComplete();
            }

            @Override
            public void onError(String responstCode, String errorMsg, Exception e) {
                // Same guard as in onSuccess; then the progress is hidden, the load-more attempt
                // is marked failed, and the server's message is shown.
                if (destroyed)
                    return;

                dismissLoadingProgress();
                adapter.loadMoreFail();
                showToast(errorMsg);
            }
        });
    }

    private void initListData() {
        adapter.setOnLoadMoreListener(this::loadMore);

        swipeRefreshList.setColorSchemeResources(com.evmevik.driver.activity.R.color.colorAccent,
                com.evmevik.driver.activity.R.color.colorPrimary, com.evmevik.driver.activity.R.color.colorPrimaryDark);
        // Resets to the first page and turns load-more off, so it cannot fire while the refresh is
        // pending.
        swipeRefreshList.setOnRefreshListener(() -> {
            pageNo = 1;

            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    private void refreshData() {
        // After one second, re-enables load-more, stops the refresh spinner and requests page 1
        // again, unless the activity was destroyed in the meantime.
        handler.postDelayed(() -> {
            if (destroyed)
                return;

            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getEarningList(1);
        }, 1000);
    }

    /**
     * The lambda reads pageNo when it runs, one second after load-more fires, not when it is
     * posted; onDestroy removes it if it is still pending.
     */
    private void loadMore() {
        // Sends pageNo * 10 + 1, which goes up once that page is added: pageNo 1 gives 11, and 2
        // gives 21.
        // Pull-to-refresh resets pageNo to 1.
        handler.postDelayed(() -> getEarningList(pageNo * 10 + 1), 1000);
    }
}
