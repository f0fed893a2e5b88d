/*
 * Shows a paged, pull-to-refresh list of notices for the current driver and opens a tapped
 * notice's content in a web view. initNet creates a NoticeListPresenter and requests the first 10
 * items; the presenter later calls setNoticeListData with the parsed list and the page value that
 * request used. Refresh and load-more each post a delayed request through the shared handler.
 * onDestroy sets the destroyed flag and clears the handler, so late timers and network callbacks
 * leave the views alone. A tap marks the notice read on the server and in memory, and the list is
 * redrawn once setNoticeReadSign arrives.
 */
package com.evmevik.driver.z_new_entry.activity.notice_list;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.notice_list.adapter.NoticeListAdapter;
import com.evmevik.driver.z_new_entry.activity.notice_list.presenter.NoticeListPresenter;
import com.evmevik.driver.z_new_entry.activity.sidebar.WebViewActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 消息公告界面
 */
public class NoticeListActivity extends BaseAppActivity {
    /**
     * Used only for the one-second delays in refresh and loadMore, so removing all its messages in
     * onDestroy cancels every pending request.
     */
    private final Handler handler = new Handler();
    /**
     * Set once in onDestroy and checked by every delayed task and presenter callback; volatile
     * makes the write visible to any thread that reads it.
     */
    private volatile boolean destroyed = false;


    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_announceme;
    }

    @Override
    protected void initTitle() {
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(view -> finish())
                .setCenterTitle("公告", 20, R.color.white)
                .isShowRightView(false);
    }

    private NoticeListAdapter adapter;
    private NoticeListPresenter noticeListPresenter;

    @Override
    protected void initNet() {
        noticeListPresenter = new NoticeListPresenter(this, this);
        // A page value of 1 makes setNoticeListData replace the list rather than append to it.
        noticeListPresenter.getNoticeList(DriverModel.INSTANCE.getDriverId(), 1, 10);
    }

    @Override
    protected void initView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        adapter = new NoticeListAdapter(com.evmevik.driver.activity.R.layout.list_announcement);
        recyclerview.setAdapter(adapter);
        versionTv.setText(PhoneUtil.getVersionName(this));
        initListener();

    }

    private void initListener() {
        /**
         * Item监听
         */
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LogUtil.loge("123", "==========");
            // Uses the activity's adapter field, not the lambda parameter that shadows it.
            NoticeListBean noticeListBean = NoticeListActivity.this.adapter.getItem(position);
            if (noticeListBean != null && position <= NoticeListActivity.this.adapter.getItemCount()) {
                noticeListPresenter.noticeReadSign(noticeListBean.getId());
                String url = noticeListBean.getContent();
                LogUtil.loge("点击公告url:" + url);
                NoticeListActivity.this.context.startActivity(new Intent(
                        NoticeListActivity.this.context, WebViewActivity.class)
                        .putExtra("title", "公告内容")
                        .putExtra("url", url));
                // Only the in-memory item changes here; the row is redrawn when the read-sign
                // request succeeds and the presenter calls setNoticeReadSign.
                noticeListBean.setIs_read(1);
            }
        });
        /**
         * 上拉加载更多监听
         */
        adapter.setOnLoadMoreListener(this::loadMore);
        swipeRefreshLayout.setColorSchemeResources(
                com.evmevik.driver.activity.R.color.colorAccent,
                com.evmevik.driver.activity.R.color.colorPrimary,
                com.evmevik.driver.activity.R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void refresh() {
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            // Load-more is turned off while the first page is fetched again, so a scroll to the
            // bottom cannot append to a list that is about to be replaced.
            adapter.setEnableLoadMore(false);
            swipeRefreshLayout.setRefreshing(false);
            noticeListPresenter.getNoticeList(DriverModel.INSTANCE.getDriverId(), 1, 10);

        }, 1000);
    }

    /**
     * Count of pages shown so far: it is reset to 1 on a first page or a null answer, and raised
     * by one for each appended page.
     */
    private int pageNo = 1;

    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            // Sends pageNo * 10 + 1 as the page value: pageNo 1 sends 11 and pageNo 2 sends 21,
            // and any value other than 1 takes the append branch of setNoticeListData.
            noticeListPresenter.getNoticeList(DriverModel.INSTANCE.getDriverId(), pageNo * 10 + 1, 10);
        }, 1000);
    }

    /**
     * 加载数据
     * @param noticeListBeans
     */
    public void setNoticeListData(List<NoticeListBean> noticeListBeans, int pageNo) {
        if (destroyed) {
            return;
        }
        if (noticeListBeans != null) {
            // This pageNo is the value the request was sent with, and it shadows the field.
            if (pageNo == 1) {
                adapter.setNewData(noticeListBeans);
                this.pageNo = 1;
            } else {
                this.pageNo++;
                adapter.addData(noticeListBeans);
            }
            adapter.loadMoreComplete();
        } else {
            // A null list ends load-more, while an empty non-null list, such as the one the
            // presenter supplies after a parse failure, still goes through the branches above.
            adapter.loadMoreEnd();
            this.pageNo = 1;
        }
    }

    public void setNoticeReadSign() {
        if (destroyed) {
            return;
        }
        adapter.notifyDataSetChanged();
    }


    CommonToolBar tb_toolbar;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView versionTv;
    AutoRelativeLayout rootView;
}
