/*
 * Lists transfer records page by page. initAdapter requests page 1, then sets up the RecyclerView,
 * pull-to-refresh and load-more. Each response is parsed as a JSON array of TransferListBean. Page
 * 1 replaces the list; later pages are appended and advance pageNo; an empty result ends
 * load-more. Refresh and load-more wait one second on a Handler, and the destroyed flag plus the
 * cleared handler keep late work from touching views after onDestroy.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.adapter.TransferListAdapter;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.TransferListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

//转账记录
public class TransferRecordActivity extends BaseAppActivity {
    private static final String TAG = TransferRecordActivity.class.getSimpleName();

    CommonToolBar tbToolbar;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    AutoRelativeLayout rootView;
    RelativeLayout emptyView;
    TextView versionTv;
    private TransferListAdapter adapter;
    //变量
    private int pageNo = 1;
    //handler
    private final Handler handler = new Handler();

    /**
     * Checked by posted runnables and HTTP callbacks; volatile makes the write in onDestroy
     * visible to them.
     */
    private volatile boolean destroyed = false;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.fragment_transferrecord;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setCenterTitle("转账记录", 20, R.color.white)
                .setNavigationListener(view -> {
                    finish();
                });
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        // Set first, so callbacks arriving later return early; clearing the handler drops pending
        // refresh and load-more posts.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissLoadingProgress();
        super.onDestroy();
    }

    private void initAdapter(){
        versionTv.setText(PhoneUtil.getVersionName(this));
        getMyPayListData(1);
        adapter = new TransferListAdapter(com.evmevik.driver.activity.R.layout.item_transfer_detail);
        adapter.disableLoadMoreIfNotFullPage(recyclerview);//当第一页没有加载满的时候禁用加在更多
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on how many items the adapter holds.
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);//设置手指在屏幕下拉多少距离会触发下拉刷新
        recyclerview.setAdapter(adapter);
        initListData();
    }

    private void initListData() {
        adapter.setOnLoadMoreListener(
                this::loadMore
        );
        swipeRefreshList.setColorSchemeResources(
                com.evmevik.driver.activity.R.color.colorAccent,
                com.evmevik.driver.activity.R.color.colorPrimary,
                com.evmevik.driver.activity.R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            // Refresh starts over from page 1 and pauses load-more so the two don't run together;
            // refreshData turns load-more back on.
            pageNo = 1;
            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // After one second the spinner stops and page 1 is requested, so the spinner hides before
        // the reply arrives.
        handler.postDelayed(() -> {
            if (destroyed) return;
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getMyPayListData(1);
        }, 1000);
    }

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // The value sent is pageNo*10+1, and pageNo goes up once that page is added: pageNo 1
            // sends 11, then pageNo 2 sends 21. Only pull-to-refresh resets pageNo.
            getMyPayListData( pageNo * 10 + 1);
        }, 1000);
    }

    private void getMyPayListData(int page) {
        final HttpParams httpParams = new HttpParams();
        // The request carries the driver id, the token and the page value from the caller.
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.EARNINGTOMONEYLIST, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) return;
                LogUtil.loge("456", TAG + "=" + result);
                List<TransferListBean> beanList;
                try {
                    // On a parse failure the error is reported, load-more is marked failed and the
                    // list stays as it was.
                    beanList = JSONObject.parseArray(result, TransferListBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    adapter.loadMoreFail();
                    XToast.error("解析返回数据失败");
                    return;
                }
                // Checked before the page value, so an empty or null result ends load-more on any
                // page.
                if (beanList == null || beanList.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (page == 1) {
                    adapter.setNewData(beanList);
                    adapter.loadMoreComplete();
                } else {
                    // pageNo advances only when a page is actually appended, so a failed or empty
                    // load keeps the next value the same.
                    pageNo++;
                    adapter.addData(beanList);
                    adapter.loadMoreComplete();
                }
                // The empty view shows while the adapter holds no items.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;
                // Errors mark load-more as failed and show the server's message, leaving the list
                // as it is.
                adapter.loadMoreFail();
                XToast.error(msg);
            }
        });

    }
}
