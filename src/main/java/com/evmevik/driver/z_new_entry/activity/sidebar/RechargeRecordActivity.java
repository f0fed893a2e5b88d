/*
 * Lists the driver's recharge records page by page from the charge list endpoint, with swipe
 * refresh, load-more and an empty view. initView sends the first request, fills the version label
 * and the toolbar, and then builds the adapter. Each reply is parsed as a JSON array and either
 * replaces or extends the adapter's rows. pageNo, destroyed and one Handler are shared by the
 * callbacks. onDestroy sets the flag and clears the handler, so pending work stops touching views.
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
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.RechargeRecordAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.RechargeListData;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.util.List;

public class RechargeRecordActivity extends BaseAppActivity implements View.OnClickListener {

    RecyclerView rechargeRr;
    SwipeRefreshLayout rechargeSf;
    ImageView emptyViewIv;
    TextView emptyViewTv;
    RelativeLayout emptyView;
    TextView versionTv;
    CommonToolBar tbToolbar;
    /**
     * 适配器
     */
    private RechargeRecordAdapter adapter;
    /**
     * Carries the one-second delays for refresh and load-more; onDestroy removes them all at once.
     */
    private final Handler handler = new Handler();
    /**
     * Read by the HTTP callbacks and the load-more task, which return early once onDestroy has
     * run.
     */
    private volatile boolean destroyed = false;
    /**
     * Counts the pages shown: a first page sets it to 1, and each appended page raises it by one.
     */
    int pageNo = 1;

    @Override
    protected void initView() {
        getRechargeRecordList(1);
        String versionName = PhoneUtil.getVersionName(this);
        versionTv.setText(versionName);
        // The back icon closes the screen, and the title is drawn at size 20 in white.
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(v -> finish())
                .setCenterTitle("充值记录", 20, com.ysr.citypicker.R.color.white);
        initAdapter();
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new RechargeRecordAdapter(com.evmevik.driver.activity.R.layout.item_recharge_record);
        rechargeRr.setAdapter(adapter);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rechargeRr.setLayoutManager(layoutManager);

        // Refresh waits one second, resets pageNo to 1 and reloads; the spinner is hidden right
        // after the request is issued.
        rechargeSf.setOnRefreshListener(() -> handler.postDelayed(() -> {
            pageNo = 1;
            getRechargeRecordList(pageNo);
            rechargeSf.setRefreshing(false);
        }, 1000));

        adapter.setOnLoadMoreListener(this::loadMore);
    }

    /**
     * Posts the next-page request one second later, and skips it if the activity was destroyed
     * meanwhile.
     */
    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            getRechargeRecordList(pageNo * 10 + 1);
        }, 1000);
    }

    /**
     * Sends the driver id, token and page; the reply body is expected to be a JSON array of
     * RechargeListData.
     */
    private void getRechargeRecordList(final int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.CHARGE_LIST, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) return;
                dismissLoadingProgress();
                List<RechargeListData> data;
                try {
                    data = JSONObject.parseArray(result, RechargeListData.class);
                } catch (Exception e) {
                    // On a parse error the exception is reported, the footer is marked failed and
                    // a toast appears; the empty view keeps its state.
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    adapter.loadMoreFail();
                    XToast.error("解析返回数据失败");
                    return;
                }
                // A null or empty page ends load-more without changing the rows, then falls
                // through to the empty-view check.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    // Example: a first page of 7 rows replaces the list, ends load-more at once
                    // and returns before the empty-view check, while a first page of 10 keeps
                    // load-more open. A later page of 10 is appended and raises pageNo from 1 to
                    // 2.
                    if (page == 1) {
                        pageNo = 1;
                        adapter.setNewData(data);
                        if (data.size() < 10) {
                            adapter.loadMoreEnd();
                            return;
                        }
                    } else {
                        pageNo++;
                        adapter.addData(data);
                    }
                    adapter.loadMoreComplete();
                }
                // The empty view shows only when the adapter holds no rows after this reply, so an
                // empty later page leaves earlier rows visible.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String result, Exception e) {
                if (destroyed) return;
                dismissLoadingProgress();
                // Marks the footer failed and toasts the server's text; rows already shown stay.
                adapter.loadMoreFail();
                showToast(result);
            }
        });
    }


    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // Hides a loading dialog left by a request whose callbacks will now return early.
        dismissLoadingProgress();
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_recharge_record;
    }

    @Override
    public void onClick(View v) {
    }
}
