/*
 * Shows an income total and a paged list of rows taken from MyReclerBean, with pull-to-refresh and
 * load-more. initViews creates the adapter, then asks for the first page; a pull or a scroll to
 * the end posts a one-second timer on the handler, and the timer calls dataListNet. The reply is
 * parsed as one object: its total fills incomeTx and its order_info list either replaces the rows
 * for page 1 or is appended while pageNo advances. onDestroy sets destroyed and clears the
 * handler, and each reply checks the flag before touching views.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.MyReclerFragmentAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.MyReclerBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyReclerFragment extends BaseFragment {

    @BindView(R.id.income_tx)
    TextView incomeTx;

    @BindView(R.id.version_tv)
    TextView versionTv;

    @BindView(R.id.chart_bg)
    RelativeLayout chartBg;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swipe_refresh_list)
    SwipeRefreshLayout swipeRefreshList;

    @BindView(R.id.root_view)
    AutoRelativeLayout rootView;

    private MyReclerFragmentAdapter adapter;
    /**
     * Counts pages already shown; set to 1 when a page-1 reply with rows arrives and raised after
     * each appended page.
     */
    private int pageNo = 1;
    private final Handler handler = new Handler();
    private volatile boolean destroyed = false;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        initAdapter();
    }

    private void initAdapter() {
        versionTv.setText(PhoneUtil.getVersionName(getContext()));
        // The adapter exists before the first request is sent, so it is set by the time any reply
        // is handled.
        adapter = new MyReclerFragmentAdapter(R.layout.item_my_earning);
        dataListNet(DriverModel.INSTANCE.getDriverId(), 1);
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
    }

    private void initListData() {
        adapter.setOnLoadMoreListener(MyReclerFragment.this::loadMore);
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            // Unlike MyPayFragment's refresh, pending load-more timers are not cancelled here and
            // pageNo is left as it is until the page-1 reply arrives.
            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_textrecler;
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Sends pageNo * 10 + 1 after one second: pageNo 1 sends 11, and after that page is
        // appended pageNo 2 sends 21. This timer has no destroyed check of its own; onDestroy
        // removes it from the handler and the reply handlers check the flag.
        handler.postDelayed(() -> dataListNet(DriverModel.INSTANCE.getDriverId(), pageNo * 10 + 1), 1000);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // After one second this hides the spinner, turns load-more back on and asks for page 1; it
        // does nothing once the fragment is destroyed.
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            dataListNet(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    /**
     * 收入详情数据
     */
    private void dataListNet(String mobile, final int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", mobile);
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.MY_EARNING, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) {
                    return;
                }
                // Logs the raw reply under tag "456" before parsing.
                LogUtil.loge("456", "result==" + result);
                MyReclerBean bean = null;
                try {
                    bean = JSONObject.parseObject(result, MyReclerBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    MyReclerFragment.this.adapter.loadMoreFail();
                    return;
                }
                // A null bean is treated as a failed load, while an empty order_info below ends
                // paging instead.
                if (bean == null) {
                    MyReclerFragment.this.adapter.loadMoreFail();
                    return;
                }
                // The total is written only when it is non-empty, so a missing total leaves the
                // previous text; a total of "120.5" shows as "¥ 120.5".
                if (bean.getTotal() != null && !TextUtils.equals("", bean.getTotal())) {
                    incomeTx.setText("¥ " + bean.getTotal());
                }
                // A missing or empty order_info ends load-more; during a refresh the old rows
                // stay, since setNewData is not reached.
                if (bean.getOrder_info() == null || bean.getOrder_info().size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                if (page == 1) {
                    // Resetting pageNo on a page-1 reply undoes any advance made before the
                    // refresh, so the next load-more sends 11 again.
                    pageNo = 1;
                    adapter.setNewData(bean.getOrder_info());
                    // Fewer than 10 rows on the first page means there is nothing more, so
                    // load-more ends here instead of calling loadMoreComplete.
                    if (bean.getOrder_info().size() < 10) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    // pageNo rises only when a later page actually brings rows, so a failed
                    // load-more repeats the same start value.
                    pageNo++;
                    adapter.addData(bean.getOrder_info());
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(String resultCode, String resultDes, Exception e) {
                if (destroyed) {
                    return;
                }
                MyReclerFragment.this.adapter.loadMoreFail();
                XToast.error(resultDes);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Setting the flag before clearing the handler makes any reply still in flight return
        // early.
        destroyed = true;
        // 清除所有任务与消息
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
