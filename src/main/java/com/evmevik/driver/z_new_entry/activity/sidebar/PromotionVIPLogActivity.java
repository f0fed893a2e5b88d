/*
 * Shows a paged list of VIP cards the driver has promoted, with a total amount, fetched from the
 * VIP promotion log endpoint. initView fires the first-page request and then sets up the adapter,
 * the swipe refresh and the load-more hook. Each reply is parsed into a LogVIPListBean, writes the
 * total, and then either replaces or extends the list rows. The fields pageNo, data and destroyed
 * carry state between callbacks. One Handler delays refresh and load-more by one second, so
 * onDestroy can cancel both.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.ChooseDialog;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.PromotionVIPLogAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.LogVIPListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.util.FastJsonUtil;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;

import java.util.List;

public class PromotionVIPLogActivity extends BaseAppActivity {

    CommonToolBar tbToolbar;
    TextView incomeMoneyTv;
    RelativeLayout incomeTv;
    RecyclerView rechargeRr;
    SwipeRefreshLayout rechargeSf;
    TextView emptyViewTv;
    RelativeLayout emptyView;
    TextView versionTv;
    /**
     * 适配器
     */
    private PromotionVIPLogAdapter adapter;
    /**
     * 数据源
     */

    private List<LogVIPListBean.ListBean> data;
    /**
     * Counts the pages already shown: a first page resets it to 1, and each appended page raises
     * it by one.
     */
    private int pageNo = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pr_record;
    }

    @Override
    protected void initTitle() {
        // The back icon finishes the activity, and the title is drawn at size 20 in white.
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(v -> finish())
                .setCenterTitle("推广的VIP卡", 20, com.ysr.citypicker.R.color.white);
    }

    @Override
    protected void initView() {
        //获取数据
        getDataList(1, 10);
        //适配
        initAdapter();
    }

    /**
     * Runs the delayed refresh and load-more tasks on the thread that builds the activity;
     * onDestroy removes every pending post at once.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onDestroy and checked by the success and error callbacks and by both delayed tasks,
     * so none of them touches views after destruction; volatile makes the write visible to any
     * reading thread.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // Hides a loading dialog that a still-pending request may have shown in onBefore, since
        // that request's callbacks now return early.
        dismissLoadingProgress();
        super.onDestroy();
    }

    /**
     * Posts the driver id, token and page to the promotion log endpoint. The reply is applied only
     * while the activity lives, and page decides whether the rows replace the list or extend it.
     */
    private void getDataList(final int page, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.VIP_PROMOTION_LOG, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) return;
                dismissLoadingProgress();
                LogVIPListBean logVIPListBean;
                //解析数据
                try {
                    // If the reply does not parse, the error is reported, a toast appears and the
                    // load-more footer is marked failed, leaving the current rows untouched.
                    logVIPListBean = FastJsonUtil.json2Bean(result, LogVIPListBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }
                //赋值给数据源
                data = logVIPListBean.getList();
                // The total amount is written on every successful parse, whether or not the list
                // is empty.
                incomeMoneyTv.setText(logVIPListBean.getTotal_money());
                //处理数据
                if (data != null && data.size() > 0) {
                    if (page == 1) {
                        pageNo = 1;
                        adapter.setNewData(data);
                        // Turns load-more off when the first page does not fill the RecyclerView,
                        // so a short list asks for nothing further.
                        adapter.disableLoadMoreIfNotFullPage(rechargeRr);
                    } else {
                        pageNo++;
                        adapter.addData(data);
                    }
                    adapter.loadMoreComplete();
                } else {
                    // A null or empty list ends load-more, keeps the rows already shown and opens
                    // a no-data dialog.
                    adapter.loadMoreEnd();
                    new ChooseDialog(PromotionVIPLogActivity.this, "确定", "暂无数据") {
                        @Override
                        public void onSureButton() {

                        }

                        @Override
                        public void onLeftButton() {

                        }

                        @Override
                        public void onRightButton() {

                        }
                    }.
                            show();
                }
            }

            @Override
            public void onError(String code, String result, Exception e) {
                if (destroyed) return;
                dismissLoadingProgress();
                // Shows the server's error text and marks the footer failed; rows already shown
                // stay.
                XToast.normal(result);
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        adapter = new PromotionVIPLogAdapter(R.layout.item_vip_promotionlog_list);
        rechargeRr.setAdapter(adapter);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rechargeRr.setLayoutManager(layoutManager);

        // Refresh waits one second, reloads page 1 and hides the spinner right after issuing the
        // request, not when the reply arrives.
        rechargeSf.setOnRefreshListener(() -> handler.postDelayed(() -> {
            if (destroyed) return;
            pageNo = 1;
            getDataList(pageNo, 10);
            rechargeSf.setRefreshing(false);
        }, 1000));

        adapter.setOnLoadMoreListener(this::loadMore);
    }

    /**
     * Delays the next-page request by one second and drops it if the activity was destroyed
     * meanwhile.
     */
    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            getDataList(pageNo * 10 + 1, 10);
        }, 1000);
    }

}
