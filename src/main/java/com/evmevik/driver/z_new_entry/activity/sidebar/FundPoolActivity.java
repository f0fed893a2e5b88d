/*
 * Shows the driver's fund pool total, region name and a paged list of entries, fetched from the
 * fund-pool endpoint with the driver id and token. initView requests the first page.
 * Pull-to-refresh reloads from the start and the adapter's load-more callback asks for the next
 * chunk, each after a one-second delay on the main handler. Each successful response replaces or
 * extends the adapter's data and tells the adapter whether more can be loaded. The destroyed flag
 * and onDestroy stop delayed tasks and late responses from touching views after the activity is
 * gone.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.FundPoolAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.FunPoolListbean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.util.Collections;
import java.util.List;

public class FundPoolActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Package-private so FundPoolActivity_ViewBinding can assign them; they are null until that
     * binding has run.
     */
    CommonToolBar tbToolbar;
    TextView moeny;
    TextView city;
    View view1;
    TextView mingxi;
    View view2;
    TextView versionTv;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    LinearLayout jijinTopLl;
    private FundPoolAdapter adapter;
    /**
     * Load-more counter: loadMore turns it into the request value and then increments it, and
     * refreshData resets it to 1.
     */
    private int pageNO = 1;
    private final Handler handler = new Handler();
    /**
     * Volatile so that the write in onDestroy is seen by the delayed tasks and HTTP callbacks that
     * read it.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setCenterTitle("基金池", 20, R.color.white)
                .setNavigationListener(v -> finish())
                .setRightTitle("说明",16, R.color.white)
                .setRightTitleListener(v -> {
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("title", "基金池说明");
                    intent.putExtra("url", UrlConfig.SERVISEURI + "intro_info?type=3");
                    startActivity(intent);
                });
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_found_pool;
    }

    @Override
    protected void initView() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        adapter = new FundPoolAdapter(com.evmevik.driver.activity.R.layout.item_found_pool);
        // Requests page 1, so the response replaces the adapter data instead of being appended.
        getDataList(DriverModel.INSTANCE.getDriverId(), 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        recyclerview.setAdapter(adapter);
        initListData();

    }

    private void initListData() {
        adapter.setOnLoadMoreListener(this::loadMore);
        swipeRefreshList.setColorSchemeResources(com.evmevik.driver.activity.R.color.colorAccent,
                com.evmevik.driver.activity.R.color.colorPrimary,
                com.evmevik.driver.activity.R.color.colorPrimaryDark); //设置颜色变化
        swipeRefreshList.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
            refreshData();
        });
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }

            // The value sent is pageNO*10+1, computed before the increment. With pageNO at 1 the
            // request carries 11 and pageNO becomes 2, and the next request carries 21.
            getDataList(DriverModel.INSTANCE.getDriverId(), pageNO++ * 10 + 1);
        }, 1000);
    }

    private void refreshData() {
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }

            // Resetting the counter here means the first load-more after a refresh sends 11 again.
            pageNO = 1;
            // Turns load-more back on after the refresh listener switched it off, and stops the
            // spinner before the request is sent, not when it returns.
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getDataList(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    private void getDataList(String driver_id, int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", driver_id);
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.FUND_POOL, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String response) {
                if (destroyed) {
                    return;
                }

                LogUtil.loge("456", "FundPoolActivity" + response);
                FunPoolListbean funPoolListbean;
                try {
                    funPoolListbean = JSONObject.parseObject(response, FunPoolListbean.class);
                } catch (Exception e) {
                    // A malformed body marks the load-more as failed and leaves the list and
                    // header text as they were.
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }
                if (funPoolListbean != null) {
                    moeny.setText("￥ " + funPoolListbean.getTotal());
                    city.setText(funPoolListbean.getRegion_name());
                    List<FunPoolListbean.ListEntity> list = funPoolListbean.getList();
                    // A missing list counts as empty, which leads to the end-of-data branch below.
                    if (null == list) list = Collections.emptyList();
                    // A page value of 1, from the first load or a refresh, replaces the adapter
                    // contents; any other value appends.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // Fewer than 10 entries means the last chunk, so loadMoreEnd stops further
                    // callbacks; otherwise loadMoreComplete lets the next scroll call loadMore.
                    if (list.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A null parse result updates neither the header nor the list and ends paging.
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) {
                    return;
                }

                adapter.loadMoreFail();
                showToast(msg);
            }
        });

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onDestroy() {
        // The flag is set before callbacks are removed, so a response that arrives later is also
        // ignored; removeCallbacksAndMessages(null) drops any pending delayed load-more or refresh
        // task.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

}
