/*
 * Displays one past order that arrives in the launching intent as a serializable extra: order
 * number, source, masked customer phone, addresses, times, distance, wait time, payment method and
 * total. initVariable reads the order, and initView fills the views from it and wires the click
 * listeners. Tapping an address opens a dialog with its full text. Tapping the bottom row opens a
 * full-screen popup with the fare breakdown, which is built once and refilled from the same order
 * each time it is shown.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.HistoryDataListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

public class HistoryOrderDetailActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Package-private view fields assigned from outside this class; initView uses them, so they
     * must be set before it runs.
     */
    TextView orderNumber;
    TextView orderSource;
    TextView orderPhone;
    View vvvView;
    TextView startAddress;
    TextView endAddress;
    TextView orderStartTime;
    TextView orderEndTime;
    TextView mileage;
    TextView waitTime;
    TextView paymentMethod;
    TextView totalMoney;

    CommonToolBar tbToolbar;
    TextView versionTv;
    RelativeLayout historyOrderDetailUpRl;
    /**
     * The popup and its text views stay null until the first tap on the breakdown row creates
     * them.
     */
    private PopupWindow mDetailPopupWindow;
    private View mPopView;
    private TextView total;
    private TextView activityNameTv;
    private TextView activityMoneyTv;
    private TextView youhui;
    private TextView dianzi;
    private TextView tiyanka;
    private TextView xianjin;
    /**
     * Kept when the order's pay_method matches none of the switch cases.
     */
    private String payMethod = "现金支付";
    private HistoryDataListBean historyOrder;

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitle("订单详情", 20, R.color.white);
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // initView, initAdata and onClick dereference historyOrder with no null check, so the
        // launching intent must carry a "historyOrder" extra of this type.
        historyOrder = (HistoryDataListBean) getIntent().getSerializableExtra("historyOrder");

    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_order_details;
    }

    @Override
    protected void initView() {
        startAddress.setOnClickListener(this);
        endAddress.setOnClickListener(this);
        historyOrderDetailUpRl.setOnClickListener(this);
        versionTv.setText(PhoneUtil.getVersionName(this));
        initAdata(historyOrder);
    }

    /**
     * 初始化订单详情数据
     */
    private void initAdata(HistoryDataListBean historyOrder) {
        orderNumber.setText("订  单  号: " + historyOrder.getOrder_sn());
        orderSource.setText("订单来源: " + historyOrder.getOrder_from());
        // The phone is masked to its first three and last three characters around five asterisks,
        // so 13812345678 becomes 138*****678; an empty or null number shows "暂无" instead.
        orderPhone.setText("客户电话: " +
                (TextUtils.isEmpty(historyOrder.getUser_phone())
                        ? "暂无"
                        : historyOrder.getUser_phone().subSequence(0, 3)
                        + "*****" + historyOrder.getUser_phone().substring(historyOrder.getUser_phone().length() - 3, historyOrder.getUser_phone().length())));

        String original = historyOrder.getOriginal();
        String destination = historyOrder.getDestination();
        // An empty or null address shows a placeholder instead of a blank view.
        startAddress.setText(TextUtils.isEmpty(original) ? "暂无地址" : original);
        endAddress.setText(TextUtils.isEmpty(destination) ? "暂无地址" : destination);
        orderStartTime.setText(TimeUtils.convert(historyOrder.getSet_out_time()));
        orderEndTime.setText(TimeUtils.convert(historyOrder.getArrive_time()));
        mileage.setText(historyOrder.getKilometres() + "公里");
        waitTime.setText(historyOrder.getWait_time() + "分钟");
        // Codes 1 and 3 both map to cash, 2 to WeChat and 4 to payment code; any other code leaves
        // payMethod unchanged, which is cash on the first call.
        switch (historyOrder.getPay_method()) {
            case "1":
                payMethod = "现金支付";
                break;
            case "2":
                payMethod = "微信支付";
                break;
            case "3":
                payMethod = "现金支付";
                break;
            case "4":
                payMethod = "付款码支付";
                break;
        }
        paymentMethod.setText(payMethod);
        totalMoney.setText("￥" + historyOrder.getPrice());
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches on the view id because the activity is the listener for the breakdown row and
        // both address views.
        if (id == com.evmevik.driver.activity.R.id.history_order_detail_up_rl) {
            addCartpopupWindowMenu();
        } else if (id == com.evmevik.driver.activity.R.id.start_address) {
            // The view may be showing the placeholder, so the dialog is skipped when the
            // underlying address is empty.
            if (TextUtils.isEmpty(historyOrder.getOriginal())) return;
            DialogUtil.createtext(HistoryOrderDetailActivity.this, historyOrder.getOriginal());
        } else if (id == com.evmevik.driver.activity.R.id.end_address) {
            if (TextUtils.isEmpty(historyOrder.getDestination())) return;
            DialogUtil.createtext(HistoryOrderDetailActivity.this, historyOrder.getDestination());
        }

    }


    /**
     * 创建并显示PopupWindow
     */
    private void addCartpopupWindowMenu() {
        // The popup is built only on the first call; later calls reuse the same window and views
        // and only refresh the values below.
        if (null == mDetailPopupWindow) {
            //获取布局文件pop_history_order_detail_layout.xml的视图
            mPopView = View.inflate(HistoryOrderDetailActivity.this, com.evmevik.driver.activity.R.layout.pop_history_order_detail_layout, null);
            /*创建popWindow*/
            mDetailPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置动画效果
            mDetailPopupWindow.setAnimationStyle(com.evmevik.driver.activity.R.style.AnimBottom);
            // 设置可获取焦点
            mDetailPopupWindow.setFocusable(true);
            // 设置透明背景
            ColorDrawable dw = new ColorDrawable(getResources().getColor(com.evmevik.driver.activity.R.color.transparent));
            // The window is created full-screen and focusable, and a transparent background
            // drawable is set so the popup layout is drawn over the activity.
            mDetailPopupWindow.setBackgroundDrawable(dw);
            // 触摸弹窗视图时关闭弹窗
            mPopView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Any touch on the popup view dismisses it; the event is then passed to the
                    // activity's onTouchEvent, whose result is returned.
                    if (null != mDetailPopupWindow && mDetailPopupWindow.isShowing()) {
                        mDetailPopupWindow.dismiss();
                    }
                    return onTouchEvent(motionEvent);
                }
            });

            // The breakdown views are looked up once and kept in fields, so later calls refill
            // them without searching again.
            total = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.pop_total_money_tv);
            activityNameTv = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.activity_name_tv);
            activityMoneyTv = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.activity_money_tv);
            youhui = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.pop_youhui_tv);
            dianzi = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.pop_dianzi_tv);
            tiyanka = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.pop_tiyanka_tv);
            xianjin = (TextView) mPopView.findViewById(com.evmevik.driver.activity.R.id.pop_xianjin_tv);
        }

        // Values are applied again each time the popup is shown; an empty or null amount is shown
        // as ¥0.
        if (null != historyOrder) {
            String coupon_money = historyOrder.getCoupon_money();
            String user_money = historyOrder.getUser_money();
            String cardMoney = historyOrder.getCard_money();
            String cash = historyOrder.getCash();
            String activityMoney = historyOrder.getActivity_money();
            total.setText("¥" + historyOrder.getPrice());
            youhui.setText("¥" + (TextUtils.isEmpty(coupon_money) ? "0" : coupon_money));
            dianzi.setText("¥" + (TextUtils.isEmpty(user_money) ? "0" : user_money));
            tiyanka.setText("¥" + (TextUtils.isEmpty(cardMoney) ? "0" : cardMoney));
            xianjin.setText("¥" + (TextUtils.isEmpty(cash) ? "0" : cash));
            activityMoneyTv.setText("¥" + (TextUtils.isEmpty(activityMoney) ? "0" : activityMoney));
            // The label keeps its layout text only when the activity name is exactly the empty
            // string; otherwise the name is shown in parentheses.
            if (!TextUtils.equals(historyOrder.getActivity_name(), ""))
                activityNameTv.setText("活动抵扣  (" + historyOrder.getActivity_name() + ")");

        }
        // popWindow在底部显示
        mDetailPopupWindow.showAtLocation(historyOrderDetailUpRl, Gravity.BOTTOM, 0, 0);

    }


}
