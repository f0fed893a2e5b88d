/*
 * Lists the driver's cash-withdrawal records in a refreshable list that loads further pages from
 * the server. initView() wires the list, its refresh listener and its footer click, then calls
 * onRefresh(). onRefresh() and onLoadMore() set page and isRefreshState and then both call
 * requestNet(). The success callback of requestNet() either replaces or extends the adapter's
 * data, depending on isRefreshState. The destroyed flag, set in onDestroy(), makes the entry
 * points and the response callbacks return early so that nothing touches the views of a finished
 * activity.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.apply_cash.adapter.ApplyCashRecordAdapter;
import com.evmevik.driver.z_new_entry.activity.apply_cash.bean.ApplyCashRecordBean;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonRefreshLayout;
import com.callerex.oklib.view.CommonToolBar;
import com.callerex.oklib.view.base.BaseRcvAdapter;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.util.List;

public class ApplyCashRecordActivity extends BaseAppActivity implements CommonRefreshLayout.OnRefreshListener , BaseRcvAdapter.OnFootItemClickListener {
    private ApplyCashRecordAdapter adapter;
    private CommonRefreshLayout rv_layout;
    /**
     * True when the next response should replace the whole list, false when it should be appended;
     * read by the success callback in requestNet().
     */
    private boolean isRefreshState = true;
    /**
     * Volatile makes the write in onDestroy() visible to whichever thread runs the response
     * callbacks.
     */
    private volatile boolean destroyed = false;

    /**
     * Page number and page size sent with every request; onRefresh() resets page to 1.
     */
    private int page = 1;
    private int count_per_page = 15;
    CommonToolBar tb_toolbar;
    TextView versionTv;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_apply_cash_record_new;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(view -> finish())
                .setCenterTitle("提现列表",20, com.ysr.citypicker.R.color.white)
                .isShowRightView(false);
    }

    @Override
    protected void initView() {
        rv_layout = findViewById(com.util.lib.R.id.rv_layout);
        adapter = new ApplyCashRecordAdapter(this);
        rv_layout.setAdapter(adapter);
        rv_layout.setOnRefreshListener(this);
        adapter.setOnFootItemClickListener(this);
        versionTv.setText(PhoneUtil.getVersionName(this));
        // Starts the first load right away, after the adapter and listeners are in place.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so that a response arriving during teardown is ignored.
        destroyed = true;
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void requestNet() {
        // Each request carries the driver id and token from the shared DriverModel, plus the page
        // and page size held in the fields above.
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("page", this.page);
        params.put("count_per_page", this.count_per_page);
        params.put("token", DriverModel.INSTANCE.getToken());
        HttpUtil.getInstance().postRequest(UrlConfig.CASH_LIST, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // Shown before the request even if destroyed is set; onDestroy() dismisses it.
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String response) {
                if (destroyed) {
                    return;
                }
                dismissLoadingProgress();
                rv_layout.isShowRefreshAnim(false);
                // An empty body is taken as the end of the data: the footer stops loading and
                // shows the no-more-data text, and the list is not cleared even on a refresh.
                if (TextUtils.isEmpty(response)) {
                    adapter.setLoadState(false, "没有更多数据了");
                    return;
                }
                List<ApplyCashRecordBean> parseArray;
                try {
                    // The body must be a JSON array of record objects. Anything else is reported,
                    // ends the footer's loading state and shows a toast, leaving the current list
                    // as it was.
                    parseArray = JSONObject.parseArray(response, ApplyCashRecordBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    rv_layout.loadFinish();
                    XToast.error("解析返回数据失败");
                    return;
                }
                // On a refresh the old rows are dropped so the new page replaces them; on a
                // load-more the new rows are appended.
                if (isRefreshState) {
                    adapter.getDataList().clear();
                }
                adapter.addDataList(parseArray);
                // fewer items than the adapter's page size means the last page was reached
                if (parseArray.size() < 15) {
                    adapter.setLoadState(false, "没有更多数据了");
                } else {
                    rv_layout.loadFinish();
                }
                // Sets the icon and text the adapter uses for its empty-data state after every
                // successfully parsed response.
                adapter.setEmptyDataState(com.util.lib.R.mipmap.oklib_rv_refresh_component_no_data_icon, "暂无数据");
            }

            @Override
            public void onError(String errorCode, String errorMsg, Exception e) {
                if (destroyed) {
                    return;
                }
                dismissLoadingProgress();
                // An error only shows the server message and stops the refresh animation; page,
                // isRefreshState and the list keep their values.
                XToast.normal(errorMsg);
                rv_layout.isShowRefreshAnim(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (destroyed) {
            return;
        }
        this.page = 1;
        // Marks the next response as a replacement for the whole list.
        this.isRefreshState = true;
        rv_layout.isShowRefreshAnim(true);
        requestNet();
    }

    @Override
    public void onLoadMore() {
        if (destroyed) {
            return;
        }
        this.page += count_per_page;
        // Marks the next response for appending, and puts the footer into its loading state before
        // sending the request.
        this.isRefreshState = false;
        adapter.setLoadState(true, "加载中···");
        requestNet();
    }

    @Override
    public void onFootItemClick(View view, int position) {
        // Tapping the list footer takes the same path as a load-more.
        onLoadMore();
    }
}
