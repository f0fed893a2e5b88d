/*
 * Shows the VIP cards the driver has promoted as a paged list, with a toolbar button that opens
 * PromotionVIPLogActivity. initView requests page 1 and then builds the adapter and the refresh
 * and load-more listeners. Both listeners post one-second delayed tasks to the shared handler,
 * which call getRechargeRecordList. Each request shows the loading progress in onBefore and hides
 * it in onSuccess or onError; its reply replaces the list on page 1 or appends rows and advances
 * pageNo. The destroyed flag set in onDestroy makes delayed tasks and replies return early.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.ChooseDialog;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.PromotionVIPActivityAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.UserVIPListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;

import java.util.List;

public class PromotionVIPActivity extends BaseAppActivity {
    //VIP推广列表
    RecyclerView rechargeRr;
    SwipeRefreshLayout rechargeSf;
    private PromotionVIPActivityAdapter adapter;
    private int pageNo = 1;
    /**
     * Holds only the most recently parsed page; each successful reply overwrites it.
     */
    private List<UserVIPListBean> data;
    private final Handler handler = new Handler();
    private volatile boolean destroyed = false;
    CommonToolBar tbToolbar;
    TextView versionTv;

    @Override
    protected void initView() {
        getRechargeRecordList(1);
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        // Set before pending tasks are removed so replies still in flight return without touching
        // views or showing the dialog.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void initAdapter() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        adapter = new PromotionVIPActivityAdapter(R.layout.item_vip_promotion_list);
        rechargeRr.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rechargeRr.setLayoutManager(layoutManager);

        // Refresh waits one second, resets pageNo, asks for page 1 and stops the spinner right
        // away rather than when the reply comes back.
        rechargeSf.setOnRefreshListener(() -> handler.postDelayed(() -> {
            if (destroyed) return;
            pageNo = 1;
            getRechargeRecordList(1);
            rechargeSf.setRefreshing(false);
        }, 1000));
        adapter.setOnLoadMoreListener(PromotionVIPActivity.this::loadMore);

    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // The page parameter steps by ten: pageNo 1 sends 11 and becomes 2 once that page is
            // added, then 21, then 31.
            // The first page is always requested as 1.
            int page = pageNo * 10 + 1;
            getRechargeRecordList(page);
        }, 1000);
    }

    @Override
    protected void initTitle() {
        // The right-hand title opens PromotionVIPLogActivity on top of this screen.
        tbToolbar.setImmerseState(this, true).
                setNavIcon(R.drawable.icon_new_back).
                setNavigationListener(view -> finish()).
                setCenterTitle("推广的VIP卡", 20, com.ysr.citypicker.R.color.white)
                .setRightTitle("推广收益", 16, com.ysr.citypicker.R.color.white)
                .setRightTitleListener(v -> startActivity(new Intent(PromotionVIPActivity.this,PromotionVIPLogActivity.class)));


    }

    /**
     * 获取VIP推广列表
     */
    private void getRechargeRecordList(final int page) {
        // Posts driver id, token and page to UrlConfig.VIP_PROMOTION_LIST; page is 1 for the first
        // load or a refresh and pageNo * 10 + 1 from loadMore.
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.VIP_PROMOTION_LIST, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // The loading progress appears for every request, load-more included, and each
                // callback below dismisses it unless the activity is already destroyed.
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String response) {
                if (destroyed) return;
                dismissLoadingProgress();
                try {
                    // The reply must parse as a JSON array of UserVIPListBean; a parse failure is
                    // reported, shown as a toast and fails the load-more footer.
                    data = JSONObject.parseArray(response, UserVIPListBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败",e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }
                // Any null or empty reply ends paging; an empty first page shows the "not promoted
                // yet" dialog, whose button callbacks are empty.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                    if (page == 1) new ChooseDialog(PromotionVIPActivity.this, "确定", "您还未推广过") {
                        @Override
                        public void onLeftButton() {
                        }

                        @Override
                        public void onRightButton() {
                        }

                        @Override
                        public void onSureButton() {
                        }
                    }.show();
                    return;
                }
                if (page == 1) {
                    // A first page resets pageNo to 1 and replaces the rows;
                    // disableLoadMoreIfNotFullPage then turns load-more off when those rows do not
                    // fill the list.
                    pageNo = 1;
                    adapter.setNewData(data);
                    adapter.disableLoadMoreIfNotFullPage(rechargeRr);
                } else {
                    // pageNo only grows after a non-empty later page is appended, so an empty or
                    // failed load-more leaves the next page parameter unchanged.
                    pageNo++;
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;
                dismissLoadingProgress();
                XToast.error(msg);
                // The footer is marked failed for any error, the first-page request included.
                adapter.loadMoreFail();
            }

        });

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_recharge_record;
    }

}
