/*
 * Shows one nearby driver's profile, taken from the launching Intent, above a paged list of that
 * driver's comments fetched from the server. Setup runs through overridden base-activity hooks:
 * initVariable reads the parcelable bean, initTitle and initView fill the header and wire the
 * refresh layout and adapter, and initNet starts the first load through onRefresh. onRefresh and
 * onLoadMore set the shared page and isRefreshState fields before calling requestNet, whose
 * callback clears or appends to the adapter's list depending on isRefreshState. The destroyed flag
 * lets responses that arrive after onDestroy return without touching views.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.MarkerDriverDetailBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.bumptech.glide.Glide;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonRefreshLayout;
import com.callerex.oklib.view.CommonToolBar;
import com.callerex.oklib.view.base.BaseRcvAdapter;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.util.Collections;
import java.util.List;

public class MarkerDetailActivity extends BaseAppActivity implements CommonRefreshLayout.OnRefreshListener, BaseRcvAdapter.OnFootItemClickListener {

    /**
     * Page-size threshold: a response with fewer than 15 items is treated as the last page and
     * ends further loading, while 15 or more leaves the footer able to load again.
     */
    private static final int COUNT_PER_PAGE = 15;

    /**
     * Set in onDestroy; volatile so the write is visible to whichever thread runs the HTTP
     * callbacks, which return early once it is true.
     */
    private volatile boolean destroyed = false;

    /**
     * These view fields are assigned by MarkerDetailActivity_ViewBinding and set back to null by
     * its unbind, so they can only be used between those two calls.
     */
    RelativeLayout driverDetailLogoRl;
    ImageView driverRatingBar1;
    TextView driverGradeTv1;
    RelativeLayout driverGradeRl1;
    ImageView driverRatingBar2;
    TextView driverGradeTv2;
    RelativeLayout driverGradeRl2;
    TextView driverName;
    TextView tvNumber;
    TextView tvDrivingYears;
    TextView tvNativePlace;
    LinearLayout linearlMessage;
    ImageView callIv;
    TextView callTv;
    LinearLayout btSelectLl;
    View view1;
    TextView tvUser;
    View view2;
    CommonToolBar tb_toolbar;
    CommonRefreshLayout rv_layout;
    CircleImageView driverPhoto;

    private DriverDetailAdapter adapter;

    /**
     * Driver shown in the header, read from the Intent under AppConstant.MARKER_BEAN; if that
     * extra is absent it stays null and initView throws on its first use.
     */
    private NearDriverBean nearDriverBean;

    /**
     * True for pull-to-refresh and false for load-more; onSuccess reads it to decide whether to
     * clear the existing rows before appending.
     */
    private boolean isRefreshState = true;

    /**
     * Sent as the "page" request parameter; onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int page = 1;

    /**
     * A null bundle is replaced with an empty one so putExtras always receives a Bundle; callers
     * must put the NearDriverBean under AppConstant.MARKER_BEAN, because initVariable reads it
     * from there.
     */
    public static void openMarkerDetailActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MarkerDetailActivity.class);
        if (null == bundle) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // Must run before initView and requestNet, which both dereference nearDriverBean.
        nearDriverBean = getIntent().getParcelableExtra(AppConstant.MARKER_BEAN);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Back icon finishes the activity; the centred title reads "driver details" at size 20 in
        // white, and the right view is hidden.
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("司机详情", 20, R.color.white)
                .isShowRightView(false);
    }

    @Override
    protected void initView() {
        Glide.with(this).load(nearDriverBean.getPortrait())
                .into(driverPhoto);
        // Status "2" shows the call icon; "1" shows the servicing icon and the text "driver is in
        // service"; any other value keeps the layout defaults. equals is called on the status
        // itself, so a null status throws.
        if (nearDriverBean.getStatus().equals("2")) {
            callIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_call_phone);
        } else if (nearDriverBean.getStatus().equals("1")) {
            callIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_btn_driver_servicing);
            callTv.setText("司机在服务中");
        }
        // The level arrives as a string, and a non-numeric value throws NumberFormatException.
        // Below 16 the second badge layout is used with one of three images; 16 and above use the
        // first layout with text only. Example: level 7 hides driverGradeTv1 and shows
        // driverGradeRl2 with the grade-2 image and "LV 7"; level 20 shows driverGradeRl1 with
        // "LV20".
        int driverLevel = Integer.parseInt(nearDriverBean.getDriver_level());
        if (driverLevel < 16) {
            driverGradeTv1.setVisibility(View.GONE);
            driverGradeRl2.setVisibility(View.VISIBLE);
            // A level of 0 or below matches none of the three branches, so the second layout is
            // shown with its default image and text.
            if (driverLevel >= 1 && driverLevel < 6) {
                driverRatingBar2.setImageResource(com.evmevik.driver.activity.R.drawable.icon_driver_grade_1);
                driverGradeTv2.setText(new StringBuffer().append("LV ").append(driverLevel));
            } else if (driverLevel >= 6 && driverLevel < 11) {
                driverRatingBar2.setImageResource(com.evmevik.driver.activity.R.drawable.icon_driver_grade_2);
                driverGradeTv2.setText(new StringBuffer().append("LV ").append(driverLevel));
            } else if (driverLevel >= 11) {
                driverRatingBar2.setImageResource(com.evmevik.driver.activity.R.drawable.icon_driver_grade_3);
                driverGradeTv2.setText(new StringBuffer().append("LV").append(driverLevel));
            }
        } else {
            driverGradeRl1.setVisibility(View.VISIBLE);
            driverGradeRl2.setVisibility(View.GONE);
            driverGradeTv1.setText(new StringBuffer().append("LV").append(driverLevel));
        }
        driverName.setText(nearDriverBean.getName());
        // Counts get the suffixes 次 (times) and 年 (years).
        tvNumber.setText(nearDriverBean.getDesignated_count() + "次");
        tvDrivingYears.setText(nearDriverBean.getDriving_years() + "年");
        tvNativePlace.setText(nearDriverBean.getNative_place());

        rv_layout = (CommonRefreshLayout) findViewById(com.util.lib.R.id.rv_layout);
        // The adapter is created and stored in the field in one expression; requestNet uses that
        // field, so initView has to run before initNet.
        rv_layout.setAdapter(adapter = new DriverDetailAdapter(this));
        rv_layout.setOnRefreshListener(this);
        adapter.setOnFootItemClickListener(this);
    }

    @Override
    protected void initNet() {
        super.initNet();
        // The first load goes through the pull-to-refresh path, so page starts at 1 and the list
        // is cleared before it is filled.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so later responses are dropped; the loading
        // dialog is dismissed here because the callbacks that would dismiss it now return early.
        destroyed = true;
        dismissLoadingProgress();
        super.onDestroy();
    }

    /**
     * Bound to the bt_select_ll click by the view binding. It dials the driver's phone only when
     * status is "2"; for "1" it only reapplies the servicing icon and text.
     */
    public void onViewClicked() {
        if (nearDriverBean.getStatus().equals("2")) {
            PhoneUtil.callPhoneNum(this, nearDriverBean.getPhone());
            callIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_call_phone);
        } else if (nearDriverBean.getStatus().equals("1")) {
            callIv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_btn_driver_servicing);
            callTv.setText("司机在服务中");
        }
    }

    /**
     * Comment rows are added on top of the base adapter's footer and empty-state rows; view types
     * -100 and -101 get those holders, and every other type becomes a comment row.
     */
    public static class DriverDetailAdapter extends BaseRcvAdapter<MarkerDriverDetailBean> {

        public DriverDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // -100: footer view type, -101: empty data view type
            if (-100 == viewType) {
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.util.lib.R.layout.oklib_item_rv_refresh_component_foot_loading, parent, false));
            } else if (-101 == viewType) {
                return new EmptyDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.util.lib.R.layout.oklib_item_rv_refresh_component_nodata, parent, false));
            }
            return new ViewHolderItem(LayoutInflater.from(parent.getContext()).inflate(com.evmevik.driver.activity.R.layout.list_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // canFillingData comes from BaseRcvAdapter after the super call; when it is true the
            // holder is cast to ViewHolderItem, so it must only be true for comment rows or the
            // cast fails.
            super.onBindViewHolder(holder, position);
            if (canFillingData) {
                ((ViewHolderItem) holder).processData(position);
            }
        }

        private class ViewHolderItem extends RecyclerView.ViewHolder {
            ImageView pingjia_iv;
            TextView tv_times;
            TextView tv_evaluates;

            private ViewHolderItem(View itemView) {
                super(itemView);
                pingjia_iv = ((ImageView) itemView.findViewById(com.evmevik.driver.activity.R.id.pingjia_iv));
                tv_times = ((TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.tv_times));
                tv_evaluates = ((TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.tv_evaluates));
            }

            /**
             * position indexes dataList directly, so data rows are assumed to start at adapter
             * position 0.
             */
            private void processData(int position) {
                MarkerDriverDetailBean detailBean = dataList.get(position);
                // star_rank is parsed from a string, and a non-numeric value throws. Values 0 to 5
                // pick one of six images; any other value leaves whatever image the recycled
                // holder showed last.
                int star_rank = Integer.parseInt(detailBean.getStar_rank());
                if (star_rank == 0) {
                    pingjia_iv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_pingjia0);
                } else if (star_rank == 1) {
                    pingjia_iv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_pingjia1);
                } else if (star_rank == 2) {
                    pingjia_iv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_pingjia2);
                } else if (star_rank == 3) {
                    pingjia_iv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_pingjia3);
                } else if (star_rank == 4) {
                    pingjia_iv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_pingjia4);
                } else if (star_rank == 5) {
                    pingjia_iv.setImageResource(com.evmevik.driver.activity.R.drawable.icon_pingjia5);
                }
                tv_times.setText(TimeUtils.convert(detailBean.getComment_time()));
                tv_evaluates.setText(detailBean.getComment_content());

            }

        }

    }

    /**
     * Posts the logged-in driver's driver_id and token from DriverModel, the displayed driver's
     * target_driver_id and the current page to GET_DRIVER_COMMENT. isRefreshState is read when the
     * response arrives, not captured at call time.
     */
    private void requestNet() {
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("target_driver_id", nearDriverBean.getDriver_id());
        params.put("page", page);
        HttpUtil.getInstance().postRequest(UrlConfig.GET_DRIVER_COMMENT, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String s) {
                if (destroyed) {
                    return;
                }
                dismissLoadingProgress();
                // An empty body stops the refresh animation and marks "no more data" without
                // touching the rows already shown.
                if (TextUtils.isEmpty(s)) {
                    rv_layout.isShowRefreshAnim(false);
                    adapter.setLoadState(false, "没有更多数据了");
                    return;
                }
                // Starts as an empty list, so a parse failure is reported to CrashReport and then
                // handled like an empty page: size 0 is below 15, which sets the no-more-data
                // footer.
                List<MarkerDriverDetailBean> datas = Collections.emptyList();
                try {
                    datas = JSONObject.parseArray(s, MarkerDriverDetailBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析司机评价数据失败，源数据:" + s, e));
                }
                // On refresh, the old rows stay visible until a response is parsed, and only then
                // are they cleared.
                if (isRefreshState) {
                    adapter.getDataList().clear();
                }
                rv_layout.isShowRefreshAnim(false);
                adapter.addDataList(datas);
                // Example: 15 items calls loadFinish so another page can be requested; 9 items
                // sets the footer to "no more data".
                if (datas.size() < COUNT_PER_PAGE) {
                    adapter.setLoadState(false, "没有更多数据了");
                } else {
                    rv_layout.loadFinish();
                }
                // Set after every successful response; the icon and the text "no data yet" are
                // what the adapter shows when it has no rows.
                adapter.setEmptyDataState(com.util.lib.R.mipmap.oklib_rv_refresh_component_no_data_icon, "暂无数据");
            }

            @Override
            public void onError(String url, String msg, Exception e) {
                if (destroyed) {
                    return;
                }
                dismissLoadingProgress();
                // The server message is shown as a toast, and the rows already loaded stay as they
                // are.
                XToast.normal(msg);
                rv_layout.isShowRefreshAnim(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefreshState = true;
        // The pull animation is shown even when the refresh is started in code from initNet.
        rv_layout.isShowRefreshAnim(true);
        requestNet();
    }

    @Override
    public void onLoadMore() {
        page += COUNT_PER_PAGE;
        // The footer switches to "loading" while the next page is fetched.
        isRefreshState = false;
        adapter.setLoadState(true, "加载中···");
        requestNet();
    }

    /**
     * Tapping the footer row runs the same path as onLoadMore.
     */
    @Override
    public void onFootItemClick(View view, int position) {
        onLoadMore();
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_driverlist_new;
    }
}
