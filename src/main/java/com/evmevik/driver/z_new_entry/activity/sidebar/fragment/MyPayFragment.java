/*
 * Shows a paged list of MyPayListBean rows with pull-to-refresh and load-more. initViews builds
 * the adapter and asks for the first page; a pull or a scroll to the end each post a one-second
 * timer on the shared handler, and the timer calls getMyPayListData. That method posts driver_id,
 * token and page, parses the reply as a JSON array, and either replaces the list for page 1 or
 * appends and advances pageNo. The destroyed flag, together with clearing the handler in
 * onDestroy, keeps late timers and replies from touching views after the fragment is gone.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.sidebar.adapter.MayPayListAdapter;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.MyPayListBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MyPayFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_refresh_list)
    SwipeRefreshLayout swipeRefreshList;
    @BindView(R.id.root_view)
    AutoRelativeLayout rootView;
    @BindView(R.id.version_tv)
    TextView versionTv;

    /**
     * Counts pages already shown: set back to 1 when a refresh starts, raised only after a later
     * page is appended, and read by loadMore to build its request value.
     */
    private int pageNo = 1;
    private MayPayListAdapter adapter;
    /**
     * A single handler carries both refresh and load-more timers, so
     * removeCallbacksAndMessages(null) cancels either kind.
     */
    private final Handler handler = new Handler();
    /**
     * Marked volatile so the write in onDestroy is seen by the timer and network callbacks even if
     * one of them runs on another thread.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        // Setting the flag before clearing the handler means a reply still in flight is dropped by
        // the checks in onSuccess and onError.
        destroyed = true;
        // 清除所有任务与消息
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initAdapter() {
        versionTv.setText(PhoneUtil.getVersionName(getContext()));
        // The request goes out before adapter is assigned on the next line; its reply uses
        // adapter, so it has to arrive after this method returns.
        getMyPayListData(DriverModel.INSTANCE.getDriverId(), 1);
        adapter = new MayPayListAdapter(R.layout.item_expense_detail);
        // Keeps load-more off while the rows do not fill the RecyclerView, so a short list does
        // not call loadMore right away.
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        // Sets the pull distance needed to start a refresh to 300 pixels.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
    }

    private void initListData() {
        // The adapter calls loadMore when the user reaches the end of the list while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(MyPayFragment.this::loadMore);
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            // Cancelling pending timers first stops a queued loadMore from appending an old page
            // after the list is reset; load-more stays off until refreshData's timer turns it back
            // on.
            handler.removeCallbacksAndMessages(null);
            pageNo = 1;
            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mypay;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // After one second this hides the spinner, turns load-more back on and asks for page 1
        // again; the destroyed check skips all of it once the fragment is gone.
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getMyPayListData(DriverModel.INSTANCE.getDriverId(), 1);
        }, 1000);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            // Sends pageNo * 10 + 1; pageNo goes up once that page is added. With pageNo 1 the
            // request carries 11 and pageNo becomes 2; the next carries 21. The value acts as a
            // 1-based start in steps of 10.
            getMyPayListData(DriverModel.INSTANCE.getDriverId(), pageNo * 10 + 1);
        }, 1000);
    }

    /**
     * mobile is sent as driver_id; page is 1 to replace the list, or the start value from loadMore
     * to append to it.
     */
    private void getMyPayListData(String mobile, final int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", mobile);
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.MY_PAYING, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) {
                    return;
                }
                List<MyPayListBean> bean = null;
                try {
                    bean = JSONObject.parseArray(result, MyPayListBean.class);
                } catch (Exception e) {
                    // A reply that will not parse is reported, sets the adapter's load-more state
                    // to failed so it can retry, and shows a toast.
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    MyPayFragment.this.adapter.loadMoreFail();
                    XToast.error("解析返回数据失败");
                    return;
                }
                // A null or empty array ends paging on both paths; during a refresh the old rows
                // stay, because setNewData is not reached.
                if (bean == null || bean.size() == 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(bean);
                    // A first page under 10 rows means nothing more to fetch: 7 rows shows 7 and
                    // stops load-more, while exactly 10 leaves it on.
                    if (bean.size() < 10) {
                        adapter.loadMoreEnd();
                        return;
                    }
                } else {
                    // pageNo rises only after a non-empty later page arrives, so a failed
                    // load-more retries with the same start value.
                    pageNo++;
                    adapter.addData(bean);
                }
                // Tells the adapter this load is done, so reaching the end of the list again can
                // call loadMore again.
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(String resultCode, String resultDes, Exception e) {
                if (destroyed) {
                    return;
                }
                // Network errors also set load-more to failed, so the user can retry the same
                // page.
                adapter.loadMoreFail();
                XToast.error(resultDes);
            }
        });
    }
}
