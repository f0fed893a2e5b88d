/*
 * Shows the driver's list of order transfers ("转单") as a paged list that supports pull-to-refresh
 * and load-more. initView asks for page 1, sets up the toolbar and adapter, and shows the app
 * version. getRechargeRecordList posts to CHANGE_LOG_LIST and either replaces or appends the
 * adapter's rows, depending on whether page is 1. pageNo, the destroyed flag and the shared
 * Handler connect the delayed refresh and load-more runnables to the HTTP callbacks. The view
 * fields are assigned by ChangeDriverActivity_ViewBinding.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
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
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.ChangeDriverListAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.ChangeDriverListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.util.List;

public class ChangeDriverActivity extends BaseAppActivity {


    /**
     * These view fields have package access so that ChangeDriverActivity_ViewBinding can assign
     * them and clear them on unbind.
     */
    CommonToolBar tbToolbar;
    RecyclerView rechargeRr;
    SwipeRefreshLayout rechargeSf;
    private ChangeDriverListAdapter adapter;
    /**
     * This is the count of pages appended so far. Page 1 resets it to 1, and each non-empty
     * load-more response raises it by one. A failed or empty load-more leaves it as it was, so the
     * next attempt asks for the same offset again.
     */
    private int pageNo = 1;
    ImageView emptyViewIv;
    TextView emptyViewTv;
    RelativeLayout emptyView;
    TextView versionTv;

    /**
     * The flag is set in onDestroy and checked first in each delayed runnable and each HTTP
     * callback, so none of them touches views or the adapter after the activity is gone.
     */
    private volatile boolean destroyed = false;
    /**
     * This handler delays refresh and load-more by 1000 ms. onDestroy removes every pending
     * callback from it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the most recent parsed response, which is overwritten on each successful load.
     */
    private ChangeDriverListBean data;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_recharge_record;
    }

    @Override
    protected void initView() {

        getRechargeRecordList(1);
        tbToolbar.setImmerseState(ChangeDriverActivity.this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(view -> finish())
                .setCenterTitle("转单", 20, R.color.white);
        initAdapter();


        versionTv.setText(PhoneUtil.getVersionName(this));
    }

    @Override
    protected void onDestroy() {
        // destroyed is set before the pending runnables are removed, so a callback that is already
        // running still sees the flag and returns early.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void initAdapter() {
        adapter = new ChangeDriverListAdapter(com.evmevik.driver.activity.R.layout.item_change_driver);
        rechargeRr.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rechargeRr.setLayoutManager(layoutManager);


        // A pull-to-refresh waits 1 s, resets pageNo and refetches page 1. It then stops the
        // spinner right after the request is issued, without waiting for the response.
        rechargeSf.setOnRefreshListener(() -> handler.postDelayed(() -> {
            if (destroyed) return;
            pageNo = 1;
            getRechargeRecordList(1);
            rechargeSf.setRefreshing(false);
        }, 1000));
        // The adapter calls loadMore when the list is scrolled to its end. The next offset comes
        // from pageNo.
        adapter.setOnLoadMoreListener(this::loadMore);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The adapter holds every loaded page, so the bounds check keeps position inside
            // that list.
            List<ChangeDriverListBean.ListBean> list = ChangeDriverActivity.this.adapter.getData();
            if (list != null) {
                if (position < list.size()) {
                    Intent intent = new Intent(context, OrderParticularsActivity.class);
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                }
            }
        });
    }


    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // Sends pageNo*10+1; pageNo goes up once that page is added: from 1, the first
            // load-more asks for 11 and the next for 21.
            getRechargeRecordList(pageNo * 10 + 1);
        }, 1000);
    }

    /**
     * page is 1 for the first or refreshed page, and pageNo*10+1 for later pages. Only the value 1
     * makes the rows replace the list; any other value appends them.
     */
    private void getRechargeRecordList(final int page) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.CHANGE_LOG_LIST, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String response) {
                // Returns without dismissing the dialog when the activity is already destroyed,
                // because onDestroy has dismissed it.
                if (destroyed) return;
                dismissLoadingProgress();
                try {
                    // If parsing fails, the error is reported, a toast is shown and load-more is
                    // marked failed, so rows that were already loaded stay unchanged.
                    data = JSONObject.parseObject(response, ChangeDriverListBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    adapter.loadMoreFail();
                    return;
                }
                // A null or empty list means there is nothing more to fetch, whichever page was
                // requested.
                if (data.getList() == null || data.getList().size() == 0)
                    adapter.loadMoreEnd();
                else {
                    if (page == 1) {
                        pageNo = 1;
                        adapter.setNewData(data.getList());
                        // The server is read as returning up to 10 rows per page. For example, if
                        // a first page has 7 rows, load-more ends at once and no further request
                        // is triggered.
                        if (data.getList().size() < 10) {
                            adapter.loadMoreEnd();
                            return;
                        }
                    } else {
                        // Appended pages advance pageNo. For example, after the offset-11 page
                        // arrives, pageNo becomes 2.
                        pageNo++;
                        adapter.addData(data.getList());
                    }
                    adapter.loadMoreComplete();
                }
                // The empty placeholder is shown only when the adapter holds no rows after this
                // response.
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onError(String code, String message, Exception e) {
                if (destroyed) return;
                dismissLoadingProgress();
                // Marking load-more failed lets the adapter show its failed state instead of
                // waiting without end.
                adapter.loadMoreFail();
            }
        });
    }
}
