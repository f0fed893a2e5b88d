/*
 * Shows the drivers attached to the signed-in driver in a paged, pull-to-refresh list and lets
 * each one be enabled or disabled. initViews calls initAdapter, which sends the first request and
 * then wires up the adapter, the refresh gesture, load-more and the item-click handlers. Every
 * list request goes through getMyPayListData: a page value of 1 replaces the adapter's rows and
 * any other value appends them, with pageNo counting appended pages. enableDriver changes the
 * clicked bean in place on success. Delayed runnables and network callbacks all check destroyed
 * first.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.ChooseDialog;
import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.adapter.MyCaptainListAdapter;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.MyCaptainListBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Collections;
import java.util.List;

public class MyCaptainFragment extends BaseFragment{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_refresh_list)
    SwipeRefreshLayout swipeRefreshList;
    @BindView(R.id.root_view)
    AutoRelativeLayout rootView;
    @BindView(R.id.dv_photo)
    CircleImageView dvPhoto;//人像
    @BindView(R.id.drivename_tv)
    TextView drivenameTv;//名字
    @BindView(R.id.numbering_tv)
    TextView numberingTv;//编号
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.edit_submit)
    EditText editSubmit;//备注输入栏
    @BindView(R.id.single_submit)
    Button singleSubmit;//按钮提交
    @BindView(R.id.disable_rl)
    RelativeLayout disableRl;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    private MyCaptainListAdapter adapter;
    /**
     * Counts pages already appended. It is reset to 1 on pull-to-refresh and raised only after a
     * non-empty appended page, so loadMore keeps asking for the same page until that page returns
     * rows.
     */
    private int pageNo = 1;
    /**
     * Read once when the fragment is built, so this fragment never sees a later change in
     * DriverModel.
     */
    private String driverId = DriverModel.INSTANCE.getDriverId();
    /**
     * Holds only the rows of the most recent response.
     */
    private List<MyCaptainListBean> data;
    /**
     * Created with the looper of the thread that builds the fragment. onDestroy passes null to
     * removeCallbacksAndMessages to drop every pending delayed refresh or load-more.
     */
    private final Handler handler = new Handler();
    private volatile boolean destroyed = false; // 页面是否销毁了，销毁后回调不再修改界面

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mypay;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        // HTTP replies that arrive after this still return early because of the flag, since only
        // the Handler's runnables are removed.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //初始化适配器
    private void initAdapter() {

        getMyPayListData(driverId, 1);
        adapter = new MyCaptainListAdapter(R.layout.item_mycaptain_detail, this);
        // Turns load-more off while the rows do not fill the RecyclerView, so a short first page
        // does not trigger loadMore straight away.
        adapter.disableLoadMoreIfNotFullPage(recyclerview);

        versionTv.setText(PhoneUtil.getVersionName(getContext()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        initListData();
    }


    private void initListData() {
        adapter.setOnLoadMoreListener(() -> loadMore());

        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            // Load-more is switched off while the refresh is pending, so a page append cannot run
            // alongside the page-1 reload; refreshData turns it back on.
            pageNo = 1;
            adapter.setEnableLoadMore(false);
            refreshData();
        });
        adapter.setOnItemChildClickListener((adap, view, position) -> {
                MyCaptainListBean bean = (MyCaptainListBean) adap.getItem(position);
                if (bean == null) return;
                // is_able "1" means the driver is currently enabled, so a tap opens the disable
                // form. Any other value, including null, asks for confirmation to re-enable.
                if (TextUtils.equals(bean.getIs_able(), "1")) {
                    enableDriverView(bean);
                } else {
                    //启用司机
                    ChooseDialog dialog = new ChooseDialog(getContext(), "取消", "确定", "是否启用该司机") {
                        // Only the right-hand ("确定") button acts; the other two callbacks do
                        // nothing.
                        @Override
                        public void onRightButton() {
                            //去启用司机
                            enableDriver(bean, 1, "");
                        }

                        @Override
                        public void onLeftButton() {

                        }

                        @Override
                        public void onSureButton() {

                        }
                    };
                    dialog.show();
                }
        });

    }

    /**
     * Swaps the list for the disable form, filled with the driver's portrait, name and number. The
     * submit listener is replaced on each call, so it always refers to the most recently chosen
     * bean and sends isAble 2 with the trimmed reason text.
     */
    private void enableDriverView(MyCaptainListBean bean) {
        //禁用司机
        recyclerview.setVisibility(View.GONE);
        disableRl.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(bean.getPortrait())
                .apply(new RequestOptions().placeholder(R.drawable.logo))
                .into(dvPhoto);
        drivenameTv.setText(bean.getReal_name());
        numberingTv.setText(bean.getDriver_sn());
        singleSubmit.setOnClickListener(v -> {
            enableDriver(bean, 2, editSubmit.getText().toString().trim());
        });
    }


    //刷新数据
    private void refreshData() {
        // Waits one second, then stops the spinner and reloads page 1; the request goes out after
        // the spinner stops, so the list changes later with no indicator showing.
        handler.postDelayed(() -> {
            if (destroyed) return;
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getMyPayListData(driverId, 1);
        }, 1000);
    }

    //加载更多
    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) return;
            // The value sent is pageNo * 10 + 1, and pageNo goes up once that page is added. After
            // a refresh, pageNo is 1, so the first load-more sends 11 and the next sends 21.
            getMyPayListData(driverId, pageNo * 10 + 1);
        }, 1000);
    }


    //获取司机列表数据
    private void getMyPayListData(String driver_id, int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", driver_id);
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.MYDRIVERS, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String data) {
                if (destroyed) return;
                //判断返回的json是不是空字符串
                if (!TextUtils.isEmpty(data) && !"{}".equals(data)) {
                    try {
                        //json转为列表
                        MyCaptainFragment.this.data = JSONObject.parseArray(data, MyCaptainListBean.class);
                    } catch (Exception e) {
                        // On a parse failure, the error is reported and shown, the load-more
                        // footer is set to failed, and the method returns before the empty view is
                        // updated.
                        CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                        XToast.error("解析返回数据失败");
                        adapter.loadMoreFail();
                        return;
                    }
                } else {
                    //如果返回的是空json,就给它一个空集合
                    MyCaptainFragment.this.data = Collections.emptyList();
                }

                //如果没数据了
                if (MyCaptainFragment.this.data == null || MyCaptainFragment.this.data.size() == 0) {
                    //没有更多数据
                    adapter.loadMoreEnd();
                } else {
                    // Reached only when there is at least one row, and page 1 then replaces the
                    // adapter's rows. Because an empty reply never gets here, an empty page-1
                    // reload leaves the previous rows showing and only ends load-more.
                    if (page == 1) {
                        adapter.setNewData(MyCaptainFragment.this.data);
                    } else {
                        pageNo++;
                        adapter.addData(MyCaptainFragment.this.data);
                    }
                    //设置完成
                    adapter.loadMoreComplete();
                }

                //判断adapter是否为空
                if (adapter.getItemCount() == 0) {
                    // Checked after every successful, parsable reply, so the empty view follows
                    // the adapter's item count rather than this page's size.
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;
                adapter.loadMoreFail();
                XToast.normal(msg);
            }
        });
    }

    /**
     * driver_id is this fragment's driver and my_driver_id is the row's id. isAble is 1 to enable
     * and 2 to disable, matching the is_able value stored on success.
     */
    final void enableDriver(MyCaptainListBean bean, int isAble, String reason) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", driverId);
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("my_driver_id", bean.getId());
        httpParams.put("is_able", isAble);
        httpParams.put("disable_reason", reason);
        HttpUtil.getInstance().postRequest(UrlConfig.CHANGEISABLE, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String data) {
                if (destroyed) return;
                recyclerview.setVisibility(View.VISIBLE);
                disableRl.setVisibility(View.GONE);
                // The bean is updated in place instead of being reloaded, and notifyDataSetChanged
                // redraws the rows from it. Disabling also clears the reason box and keeps the
                // reason on the bean.
                if (isAble == 1) {
                    bean.setIs_able("1");
                } else {
                    editSubmit.setText("");
                    bean.setIs_able("2");
                    bean.setDisable_reason("" + reason);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) return;
                XToast.error(msg);
            }
        });


    }

}
