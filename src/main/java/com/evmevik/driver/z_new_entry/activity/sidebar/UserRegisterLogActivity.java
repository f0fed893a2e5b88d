/*
 * Shows a paged list of records for the current driver in a RecyclerView with pull-to-refresh and
 * load-more. initView builds the adapter and its listeners. Every fetch goes through getListData,
 * which posts the driver id, token, a start value and the page size, then either replaces the list
 * (start 1) or appends to it. Pull-to-refresh and load-more both wait one second on a shared
 * Handler before fetching. The destroyed flag and the queue purge in onDestroy stop delayed or
 * network callbacks from touching views after the screen is gone.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.UserRegisterLogAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UserRegisterLogBean;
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

/**
 * 推荐客户记录
 */

public class UserRegisterLogActivity extends BaseAppActivity {
    /**
     * Count of pages already shown. It grows only after a successful append and refresh resets it
     * to 1, so a failed load-more retries with the same start value.
     */
    private int pageNo = 1;

    /**
     * Set in onDestroy and read by every delayed runnable and network callback, since these can
     * run after destruction; volatile so the write is seen wherever those callbacks run.
     */
    private volatile boolean destroyed = false;
    private final Handler handler = new Handler();
    /**
     * Page size sent as count_per_page. It is also the threshold below which a first page counts
     * as the whole list, and the step used to compute the next start value.
     */
    private int count_per_page = 10;
    CommonToolBar tbToolbar;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    private UserRegisterLogAdapter adapter;
    AutoRelativeLayout rootView;
    TextView versionTv;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_partner;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true).setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(v -> finish()).setCenterTitle("推荐客户记录", 20, R.color.white);
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so any runnable or response arriving during teardown returns
        // early. Removing all callbacks then drops any pending one-second refresh or load-more
        // post.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void initAdapter() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        getListData(DriverModel.INSTANCE.getDriverId(), 1);
        adapter = new UserRegisterLogAdapter(com.evmevik.driver.activity.R.layout.item_user_register_list);
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        View emptyView = LayoutInflater.from(this).inflate(com.evmevik.driver.activity.R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(emptyView);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);

        initListData();
    }

    private void initListData() {

        adapter.setOnLoadMoreListener(() -> loadMore());

        swipeRefreshList.setColorSchemeResources(com.evmevik.driver.activity.R.color.colorAccent,
                com.evmevik.driver.activity.R.color.colorPrimary,
                com.evmevik.driver.activity.R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            if (destroyed) return;
            // Refresh resets to the first page and disables load-more, so reaching the bottom
            // during the one-second wait cannot start an append that races the reload.
            pageNo = 1;
            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    private void refreshData() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // Load-more is re-enabled and the spinner stopped before the request is sent, so the
            // spinner does not cover the network call itself.
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getListData(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // The start value is pageNo times page size plus one. After the first page pageNo is
            // 1, so this sends 1*10+1 = 11; once that append succeeds pageNo is 2 and the next
            // call sends 21.
            getListData(DriverModel.INSTANCE.getDriverId(), pageNo * count_per_page + 1);
        }, 1000);
    }

    private void getListData(String driverId, final int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", driverId);
        params.put("token", DriverModel.INSTANCE.getToken());
        // "page" carries the start value computed by the caller: 1 for the first page, otherwise
        // 11, 21 and so on.
        params.put("page", page);
        params.put("count_per_page", count_per_page);
        HttpUtil.getInstance().postRequest(UrlConfig.GET_NEW_USER_REGISTER_LOG,
                params, new HttpUtil.OnHttpListener() {

                    @Override
                    public void onBefore() {
                    }
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.loge("123","getListData=="+result);
                        if (destroyed) return;
                        List<UserRegisterLogBean> list;
                        try {
                            // A response that cannot be parsed is reported, shown as a toast, and
                            // marks load-more as failed so the user can retry; pageNo is left
                            // unchanged.
                            list = FastJsonUtil.json2List(result, UserRegisterLogBean.class);
                        } catch (Exception e) {
                            CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                            XToast.error("解析返回数据失败");
                            adapter.loadMoreFail();
                            return;
                        }
                        // A null or empty list ends load-more after both a refresh and an append,
                        // and leaves the shown rows untouched, so a refresh that returns nothing
                        // keeps the old data.
                        if (list == null || list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            if (page == 1) {
                                adapter.setNewData(list);
                                // A first page with fewer rows than count_per_page, e.g. 7 of 10,
                                // means nothing more exists, so load-more ends and
                                // loadMoreComplete is skipped.
                                if (list.size() < count_per_page) {
                                    adapter.loadMoreEnd();
                                    return;
                                }
                            } else {
                                // Only a successful append advances pageNo, which keeps it equal
                                // to the number of pages shown.
                                pageNo++;
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(String code, String msg, java.lang.Exception e) {
                        // A network error marks load-more as failed and shows the server message;
                        // no data or page count changes.
                        if (destroyed) return;
                        adapter.loadMoreFail();
                        XToast.error(msg);
                    }
                });
    }
}
