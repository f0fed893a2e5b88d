/*
 * Shows the driver's earnings screen. It has a paged list fetched from the server, plus a total
 * amount and a referred-customer count that every successful response refreshes. initView sends
 * the first request before initAdapter creates the adapter, and the response handler writes to
 * that adapter. Pull-to-refresh and load-more both post a one-second delayed task on the shared
 * handler, and that task then calls getDataList. getDataList replaces the list when it is passed 1
 * and appends for any other value. The destroyed flag, set in onDestroy, makes pending tasks and
 * late network callbacks return before they touch any view.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.EarningListAdapter;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.base.EarningListBean;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

public class MyEarningActivity extends BaseAppActivity {
    CommonToolBar tbToolbar;
    TextView myEarningMoneyTv;
    TextView number_tv;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    TextView newUserRegisterPeopleTv;
    RelativeLayout newUserRegisterRl;
    private EarningListAdapter adapter;
    /**
     * Number of pages on screen. A refresh and a first-page response reset it to 1, and each
     * appended page adds one; loadMore derives its next request value from it.
     */
    private int pageNo = 1;
    /**
     * Last parsed response, kept in a field so the code after the parse block can read its list.
     */
    private EarningListBean data;
    ///防空指针异常
    private volatile boolean destroyed = false;
    /**
     * Created when the activity is constructed, so it posts to the main looper; all delayed
     * refresh and load-more tasks go through it so onDestroy can drop them in one call.
     */
    private final Handler handler = new Handler();

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_my_earnin;
    }

    @Override
    protected void initTitle() {
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("我的收益", 20, R.color.white);
    }

    @Override
    protected void initView() {
        // Passing 1 makes the response replace the list instead of appending to it.
        getDataList(1);
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so any network callback that still arrives returns early, and then
        // the queued delayed tasks are removed.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new EarningListAdapter(com.evmevik.driver.activity.R.layout.item_recommend_list);
        recyclerview.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Inflated without a parent; the adapter shows it only while it holds no rows.
        View view = LayoutInflater.from(this).inflate(com.evmevik.driver.activity.R.layout.item_rv_refresh_component_nodata, null, false);
        adapter.setEmptyView(view);
        recyclerview.setLayoutManager(layoutManager);
        // The spinner is cleared right after the request is issued, not when its response arrives.
        swipeRefreshList.setOnRefreshListener(() -> {
            handler.postDelayed(() -> {
                if (destroyed) return;
                pageNo = 1;
                getDataList(1);
                swipeRefreshList.setRefreshing(false);
            }, 1000);
        });
        adapter.setOnLoadMoreListener(() -> {
            loadMore();
        });
        newUserRegisterRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toActivity(UserRegisterLogActivity.class,null);

            }
        });
    }

    /**
     * Requests the next page after one second; the task does nothing if the activity was destroyed
     * in the meantime.
     */
    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // With pageNo 1 this passes 11. pageNo advances only once that page has been added,
            // so the next call passes 21. Any value other than 1 appends.
            getDataList(pageNo * 10 + 1);
        }, 1000);
    }

    /**
     * Posts driver id, token and the page value; the loading dialog opens before each request and
     * closes in both callbacks.
     */
    private void getDataList(int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.GET_NEWUSER_LOG, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) return;
                dismissLoadingProgress();
                // A parse failure, or an exception from the header getters, is reported, toasted
                // and marks load-more as failed, and the list is left untouched.
                try {
                    data = JSONObject.parseObject(result, EarningListBean.class);
                    myEarningMoneyTv.setText("￥" + data.getMoney());
                    newUserRegisterPeopleTv.setText("推荐客户数量：" + data.getNumber() + "人");
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }

                // An empty or missing list ends paging and leaves the shown rows as they were,
                // including on a first-page request.
                if (data.getList() == null || data.getList().size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }

                // Only the exact value 1 replaces the rows and turns load-more off when they do
                // not fill the screen; any other value appends and advances pageNo.
                if (page == 1) {
                    pageNo = 1;
                    adapter.setNewData(data.getList());
                    adapter.disableLoadMoreIfNotFullPage(recyclerview);
                } else {
                    pageNo++;
                    adapter.addData(data.getList());
                }
                adapter.loadMoreComplete();

            }

            @Override
            public void onError(String error_code, String msg, Exception e) {
                if (destroyed) return;
                dismissLoadingProgress();
                adapter.loadMoreFail();

            }
        });

    }



}
