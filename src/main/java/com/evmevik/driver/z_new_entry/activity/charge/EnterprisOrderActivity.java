/*
 * Shows an enterprise report form for the cached order and collects a plate number, a car type and
 * a detail note from the driver. After a confirmation dialog, it posts these with the driver's id
 * and token to the enterprise report endpoint. initView needs initVariable to have run first,
 * because it reads orderBean from the order cache that initVariable loads. The same orderBean
 * supplies the order id for every operation-log entry, including those from the screen on/off
 * receiver, which is registered in initVariable and unregistered in onDestroy. A successful post,
 * or error code -2, logs success, resets the driver to expected free, stores online state 2 and
 * returns to the main screen.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evmevik.driver.util.AppUtil;
import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.widget.ClearEditText;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.DriverApplication;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger;
import com.evmevik.driver.z_new_entry.power.PowerService;
import com.evmevik.driver.z_new_entry.sound.SoundEffectService;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.util.SPUtils;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

public class EnterprisOrderActivity extends BaseAppActivity {

    /**
     * Loaded once in initVariable; initView, postNetDatas, operateNotice, clearOrder and the
     * receiver all dereference this single instance.
     */
    private OrderBean orderBean;
    @BindView(com.evmevik.driver.activity.R.id.tb_toolbar)
    CommonToolBar tb_toolbar;
    @BindView(com.evmevik.driver.activity.R.id.car_num)
    ClearEditText carNum;
    @BindView(com.evmevik.driver.activity.R.id.car_type)
    ClearEditText carType;
    @BindView(com.evmevik.driver.activity.R.id.arder_new_start_time)
    TextView orderNewStartTime;
    @BindView(com.evmevik.driver.activity.R.id.chepai)
    TextView chepai;
    @BindView(com.evmevik.driver.activity.R.id.chexing)
    TextView chexing;
    @BindView(com.evmevik.driver.activity.R.id.arder_new_address)
    TextView orderNewAddress;
    @BindView(com.evmevik.driver.activity.R.id.arder_new_address_end)
    TextView orderNewAddressEnd;
    @BindView(com.evmevik.driver.activity.R.id.arder_new_money)
    TextView orderNewMoney;
    @BindView(com.evmevik.driver.activity.R.id.arder_new_remarks)
    TextView orderNewRemarks;
    @BindView(com.evmevik.driver.activity.R.id.left)
    Button left;
    @BindView(com.evmevik.driver.activity.R.id.right)
    Button right;
    @BindView(com.evmevik.driver.activity.R.id.expense_info)
    TextView other;
    @BindView(com.evmevik.driver.activity.R.id.expense_detail)
    EditText otherDetail;
    @BindView(com.evmevik.driver.activity.R.id.expense_tip)
    TextView otherTips;
    @BindView(com.evmevik.driver.activity.R.id.textView5)
    TextView textView5;
    /**
     * Created along with the activity so its filter exists before registerReceiver in
     * initVariable; unregisterReceiver must be given this same instance.
     */
    private ScreenOnOffBroadcastReceiver receiver = new ScreenOnOffBroadcastReceiver();


    /**
     * Saves pre-order state 6 in DrivingModel before asking the application to start this activity
     * with the given extras.
     */
    public static void openEnterprisOrderActivity(Bundle bundle) {
        DrivingModel.INSTANCE.savePreOrderState(6);

        DriverApplication.getApplication().startNewActivity(EnterprisOrderActivity.class,bundle);
    }

    @BindView(com.evmevik.driver.activity.R.id.version_tv)
    TextView versionTv;

    @Override
    protected void initVariable() {
        // 弹出软键盘时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

       // Every later read of order data on this screen goes through this one cached instance.
       orderBean= AppCacheManager.getOrderData();

        //获取屏幕点亮的Intent.ACTION_SCREEN_ON或关闭Intent.ACTION_SCREEN_OFF的广播
        registerReceiver(receiver, receiver.filter);


    }


    @Override
    protected void initView() {
        // Only the reserved time is passed through TimeUtils.convert; the address, destination,
        // money and remarks are displayed exactly as the bean returns them.
        if(orderBean!=null){
            orderNewStartTime.setText(TimeUtils.convert(orderBean.getYuyue_time()));
        }

        orderNewAddress.setText(orderBean.getAddress());
        orderNewAddressEnd.setText(orderBean.getDis_address());
        orderNewMoney.setText(orderBean.getMoney());
        orderNewRemarks.setText(orderBean.getRemarks());
    }

    @Override
    protected void initNet() {

        // The form is checked in a fixed order (plate, car type, detail note) and the check stops
        // at the first empty field, showing that field's own toast.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty makes the decision here, so a value made only of spaces counts
                // as filled in.
                if(TextUtils.isEmpty(carNum.getText().toString())||carNum.getText().toString()==""){
                    XToast.normal("请填写车牌号码");
                    return;
                }else if(TextUtils.isEmpty(carType.getText().toString())||carType.getText().toString()==""){
                    XToast.normal("请填写车型");
                    return;
                }else if(TextUtils.isEmpty(otherDetail.getText().toString())||otherDetail.getText().toString()==""){
                    XToast.normal("请填写如：车身颜色、车主信息等");
                    return ;
                }
                // Whichever button the driver picks is written to the order operation log, and
                // only the confirm branch sends the request.
                DialogUtil.create(EnterprisOrderActivity.this, "温馨提示", "是否报单", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only i == 1 starts the request; every other value just logs the cancel
                        // text.
                        if(i == 1){
                            operateNotice("确认报单");
                            postNetDatas();
                        }else{
                            operateNotice("取消报单");
                        }

                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initVariable, so the receiver stops logging once the
        // activity is destroyed.
        unregisterReceiver(receiver);
    }

    private void postNetDatas(){
        // Driver id and token are read from DriverModel at send time, the order id comes from
        // orderBean, and the three form fields are read again here.
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id",  DriverModel.INSTANCE.getDriverId());
        httpParams.put("token",DriverModel.INSTANCE.getToken());
        httpParams.put("order_id",orderBean.getOrder_id());
        // Only the plate number is trimmed; the car type and remark are sent exactly as typed.
        httpParams.put("license_plate",carNum.getText().toString().trim());
        httpParams.put("car_type",carType.getText().toString());
        httpParams.put("remark",otherDetail.getText().toString());

        // The loading progress is shown in onBefore and dismissed in both the success and the
        // error callback.
        HttpUtil.getInstance().postRequest(UrlConfig.ENTERPRISE_REPORT_ORDER, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
               showLoadingProgress();
            }

            @Override
            public void onSuccess(String data) {
                dismissLoadingProgress();
                LogUtil.loge("123",data);
                // Any success response ends the order locally; the body is only logged and never
                // parsed.
                clearOrder();
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                XToast.normal(msg);
                dismissLoadingProgress();
                // Code -2 is handled like success and clears the order; any other error only shows
                // the message and leaves the driver on this form.
                if(TextUtils.equals(code,"-2")){
                    clearOrder();
                }
            }
        });
    }

    /**
     * Writes msg to the operation log under the current order's id; used for dialog choices and
     * for foreground and background changes.
     */
    public void operateNotice(String msg){
        OrderOperationLogger.INSTANCE.logOrderAction(orderBean.getOrder_id(), msg);
    }

    /**
     * 清除订单信息方法
     */
    public void clearOrder() {

        // Logs the success text, sets DriverModel to expected free and stores local online state 2
        // before the main screen is brought back.
        OrderOperationLogger.INSTANCE.logOrderAction(orderBean.getOrder_id(), "企业报单成功");
        DriverModel.INSTANCE.setExpectFree();
        SPUtils.put(context, AppConstant.LOCAL_ONLINE_STATE, 2);

        MainActivity.resetAndBringToFront();
    }

    @Override
    protected void onResume() {
        // Each return to the foreground is logged and re-acquires the wake lock. If DrivingModel
        // reports no active order, the driver is sent to the main screen, so this form stays
        // visible only while an order is active.
        super.onResume();
        operateNotice("应用回到前台");
        PowerService.instance.wakeLockOn();

        if(!DrivingModel.INSTANCE.hasActiveOrder()) {
            MainActivity.resetAndBringToFront();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when another activity of this app covers this one; the check limits the
        // log entry, wake-lock release and warning sound to the whole app leaving the foreground.
        if(!AppUtil.instance.isAppOnForeground()) {

            operateNotice("应用退到后台");
            PowerService.instance.wakeLockOff();
            SoundEffectService.INSTANCE.playWarningForRunningInBackground();
        }

    }

    /**
     * 监听屏幕开关广播
     */
    private class ScreenOnOffBroadcastReceiver extends BroadcastReceiver {
        /**
         * Built in the constructor with the screen-on and screen-off actions, and read when
         * initVariable registers the receiver.
         */
        IntentFilter filter;

        public ScreenOnOffBroadcastReceiver(){
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each screen change is logged against the current order id; any other action is
            // ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                LogUtil.loge(TAG, "-----------------screen is on...");
                //----记录开屏用户行为
                OrderOperationLogger.INSTANCE.logOrderAction(orderBean.getOrder_id(), "用户打开屏幕");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                LogUtil.loge(TAG, "-----------------screen is off...");
                //----记录关屏用户行为
                OrderOperationLogger.INSTANCE.logOrderAction(orderBean.getOrder_id(), "用户关闭屏幕");

            }
        }
    }

    @Override
    protected void initTitle() {
        // The right-hand title opens a dialog, and only which == 1 dismisses it and dials the
        // service-center number from DriverModel.
        tb_toolbar.setImmerseState(this).setCenterTitle("企业报单", 20, R.color.white)
                .setRightTitle("客服", 16, R.color.white).setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.create(context, "温馨提示", "确认拨打客服电话？", "取消", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            dialog.dismiss();
                            PhoneUtil.callPhoneNum(context, DriverModel.INSTANCE.getServiceCenterPhone());
                        }
                    }
                });
            }
        });
    }

    /**
     * The empty override swallows back presses, so the system back key never finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int initLayoutId() {
        // The form layout comes from the app's R, while the white colors in initTitle resolve
        // through the R imported at the top of this file.
        return com.evmevik.driver.activity.R.layout.dialog_firm_report_order;
    }
}
