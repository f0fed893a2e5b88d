/*
 * Shows a driver captain's income totals and a paged list of income entries grouped by date.
 * initViews registers on EventBus and builds the list, and all loading goes through
 * getMyPayListData. That method posts the driver id, token and a page value, parses the reply into
 * MyIncomeBean, fills three total text views and flattens each date group into a header row
 * followed by its entry rows. Pull-to-refresh, load-more and any DriverBean event all call that
 * same request: a value of 1 replaces the list, and any other value appends and advances pageNo.
 * The destroyed flag and the shared handler stop delayed tasks and late replies from touching
 * views after onDestroy.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.TransferWalletActivity;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.adapter.MyIncomeListAdapter;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.Items;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.MyIncomeBean;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.MySelect;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean;
import com.evmevik.driver.z_new_entry.base.BaseFragment;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的收入界面
public class MyIncomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These view fields are filled by MyIncomeFragment_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    TextView incomeTx;
    Button singleElectronic;

    RelativeLayout chartBg;

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshList;
    AutoRelativeLayout rootView;

    LinearLayout linearLayout4;

    View view3;

    TextView yesterdayEarnings;

    TextView yesterdayEarningTv;

    TextView earnings;

    TextView todaysIncome;
    TextView versionTv;

    /**
     * Count of loaded pages: reset to 1 by refresh or a money event, and raised only after a
     * non-empty append reply.
     */
    private int pageNo = 1;

    /**
     * Read once when the fragment is constructed, so this instance never sees later changes in
     * DriverModel.
     */
    private final String driverId = DriverModel.INSTANCE.getDriverId();

    private final String token = DriverModel.INSTANCE.getToken();

    /**
     * Replaced by a new list on every non-empty successful reply, then handed to the adapter.
     */
    private List<MySelect> data = new ArrayList<>();

    private MyIncomeListAdapter adapter;

    /**
     * Last successfully parsed reply; null until the first parse, and onClick passes whatever it
     * holds.
     */
    private MyIncomeBean myIncomeBean;

    /**
     * Posts the 1000 ms delayed refresh and load-more tasks; it is cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Paired with unregister in onDestroyView, so events only arrive while the view exists.
        EventBus.getDefault().register(this);
        initAdapter();
    }

    /**
     * Set in onDestroy and checked first by every delayed task and HTTP callback, so they return
     * without using views.
     */
    private volatile boolean destroyed = false;

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Removes pending delayed tasks; the flag still covers HTTP replies that are already in
        // flight.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Any DriverBean posted on the bus reloads the first page on the main thread, replacing the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyEvent(DriverBean bean) {
        pageNo = 1;
        getMyPayListData(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_income;

    }


    private void initAdapter() {
        getMyPayListData(1);
        versionTv.setText(PhoneUtil.getVersionName(getContext()));
        adapter = new MyIncomeListAdapter(R.layout.item_myincome_detail, R.layout.item_date, data);
        adapter.disableLoadMoreIfNotFullPage(recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        // SwipeRefreshLayout takes this distance in pixels, so the user must pull 300 px before a
        // refresh starts.
        swipeRefreshList.setDistanceToTriggerSync(300);
        recyclerview.setAdapter(adapter);
        singleElectronic.setOnClickListener(this);
        initListData();
    }

    private void initListData() {
        //上拉加载
        adapter.setOnLoadMoreListener(this::loadMore);
        //下拉刷新
        swipeRefreshList.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshList.setOnRefreshListener(() -> {
            pageNo = 1;
            // Load-more stays off during the refresh delay so both cannot run together;
            // refreshData turns it back on.
            adapter.setEnableLoadMore(false);
            refreshData();
        });
    }

    //刷新
    private void refreshData() {
        // After one second: turn load-more back on, hide the spinner and request page 1, which
        // replaces the list.
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            adapter.setEnableLoadMore(true);
            swipeRefreshList.setRefreshing(false);
            getMyPayListData(1);
        }, 1000);
    }

    //加载更多
    private void loadMore() {
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            // The value sent is an offset, not a page number: with pageNo 1 this sends 11 and
            // pageNo becomes 2 once it loads, then 21 and 3. Pull-to-refresh resets pageNo to 1.
            getMyPayListData((pageNo * 10) + 1);
        }, 1000);
    }

    //列表数据
    private void getMyPayListData(int page) {
        HttpParams params = new HttpParams();
        params.put("driver_id", driverId);
        params.put("token", token);
        // page is 1 for the first page, or the offset computed in loadMore.
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.LEADEREARNING, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String result) {
                if (destroyed) {
                    return;
                }
                LogUtil.loge("456", "=====" + result);

                // If parsing fails, the code reports, shows a toast and returns, leaving the
                // previous totals and rows in place.
                try {
                    myIncomeBean = JSONObject.parseObject(result, MyIncomeBean.class);
                } catch (Exception ex) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", ex));
                    XToast.error("解析返回数据失败");
                    return;
                }

                incomeTx.setText("¥ " + myIncomeBean.getTotal_earning());
                yesterdayEarningTv.setText("¥ " + myIncomeBean.getYesterday_earning());
                todaysIncome.setText("¥ " + myIncomeBean.getToday_earning());
                data = new ArrayList<>();

                // A missing or empty list only marks the end of loading; even for page 1, old rows
                // and pageNo stay unchanged.
                if (myIncomeBean.getList() == null || myIncomeBean.getList().size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    List<MyIncomeBean.ListBean> list = myIncomeBean.getList();
                    // Example: two dates with 2 and 1 entries give 5 rows in order: header, entry,
                    // entry, header, entry.
                    for (int i = 0; i < list.size(); i++) {
                        String date = list.get(i).getDate();
                        data.add(new MySelect(true, date));
                        List<MyIncomeBean.ListBean.ListsBean> lists = list.get(i).getLists();
                        for (int k = 0; k < lists.size(); k++) {
                            data.add(new MySelect(new Items(lists.get(k).getOrder_sn(), lists.get(k).getDriver_sn(), lists.get(k).getReal_name(), lists.get(k).getMoney(), lists.get(k).getAdd_time(), lists.get(k).getPortrait())));
                        }
                    }
                    // Page 1 replaces all rows; any other value appends and raises pageNo, so the
                    // next loadMore sends the next offset.
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        pageNo++;
                        adapter.addData(data);
                    }
                    // Lets the adapter fire load-more again when the user next scrolls to the end.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                if (destroyed) {
                    return;
                }
                // pageNo is not changed on failure, so the next load-more sends the same offset
                // again.
                adapter.loadMoreFail();
                XToast.error(msg);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.single_electronic:
                Bundle bundle = new Bundle();
                // Parcelable under key "bean"; it is null if no reply has been parsed yet.
                bundle.putParcelable("bean", myIncomeBean);
                toActivity(TransferWalletActivity.class, bundle);
                break;
            default:
                break;
        }
    }

}
