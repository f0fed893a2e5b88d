/*
 * A form for a driver to file a missed order. The form takes an order source from a spinner, a
 * customer phone, and a call time from a time dialog that rejects future times. onClick validates
 * the form and hands the values to postRepairOrder, which posts them with the driver's token. On
 * success it broadcasts NewRepairOrderEvent, returns result 122, updates DriverModel and
 * DrivingModel state and finishes.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.widget.ClearEditText;
import com.evmevik.driver.widget.TimeDialogWidget;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.events.NewRepairOrderEvent;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RepairOrderActivity extends BaseAppActivity implements View.OnClickListener {

    CommonToolBar tbToolbar;
    Spinner orderSource;
    ClearEditText clientPhone;
    TextView outTime;
    TextView versionTv;
    Button createOrder;

    TimeDialogWidget timeDialogWidget;

    /**
     * Spinner labels; their index order drives the order_from code computed in onClick.
     */
    public static final String[] indentFrom = new String[]{
            "用户呼叫", "客服调度"
    };
    /**
     * Chosen call time in epoch seconds; it stays 0 until a valid time is picked.
     */
    private long timeOut;
    /**
     * Selected spinner index, 0 until the listener reports a choice.
     */
    private int position;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_repair;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(view -> {
                    finish();
                })
                .setCenterTitle("补单", 20,
                        R.color.white);
    }

    @Override
    protected void initView() {
        outTime.setOnClickListener(this);
        createOrder.setOnClickListener(this);
        // Shows the app's version name on the form.
        versionTv.setText(PhoneUtil.getVersionName(context));
        initSpinner();
    }

    private void initSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, indentFrom);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSource.setAdapter(adapter);
        orderSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                position = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.evmevik.driver.activity.R.id.out_time:
                // The dialog is built once and reused, so its listener persists across clicks.
                if (timeDialogWidget == null) {
                    timeDialogWidget = new TimeDialogWidget(this, com.evmevik.driver.activity.R.style.time_dialog);
                    timeDialogWidget.setCallBackListener(new TimeDialogWidget.CallBackListener() {
                        @Override
                        public void callBack(String startTime) {
                            Date date = TimeUtils.StringToDate(startTime);
                            // A time later than now is refused, leaving outTime and timeOut
                            // unchanged.
                            if (date.after(new Date(System.currentTimeMillis()))) {
                                XToast.warning("呼叫时间不能在当前时间之后");
                                return;
                            }
                            outTime.setText(startTime);
                            // Milliseconds are divided by 1000 with truncation: 90_500 ms gives 90
                            // seconds.
                            timeOut = TimeUtils.StringToDate(startTime).getTime() / 1000;

                        }

                        @Override
                        public void callBack(String startTime, String endTime) {

                        }

                    });
                } else {
                    timeDialogWidget.show();
                }
                break;
            case com.evmevik.driver.activity.R.id.create_order:
                // The number is rejected only when it fails both checks, so either a mobile or a
                // landline format is accepted.
                if (!PhoneUtil.isPhoneNum(clientPhone.getText().toString().trim()) &&
                        !PhoneUtil.checkTelephone(clientPhone.getText().toString().trim())) {
                    XToast.warning("请输入正确的手机号");
                    return;
                }
                // Submission is gated on the displayed text, which is set only together with
                // timeOut.
                if (TextUtils.isEmpty(outTime.getText().toString())) {
                    XToast.warning("请输入时间");
                    return;
                }
                String driverId = DriverModel.INSTANCE.getDriverId();
                String callTime = timeOut + "";
                // Sent as typed, without the trim used for validation.
                String userPhone = clientPhone.getText().toString();
                // spinner index mapped to the server's order source code
                String order_from = (position == 0 ? 2 : position + 2) + "";
                postRepairOrder(driverId, callTime, userPhone, order_from);
                break;
        }
    }

    private void postRepairOrder(String driverId, String callTime, String userPhone, String order_from) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", driverId);
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("call_time", callTime);
        httpParams.put("user_phone", userPhone);
        httpParams.put("order_from", order_from);
        // The listener's callbacks drive the loading spinner: it is shown in onBefore and
        // dismissed in onSuccess or onError.
        HttpUtil.getInstance().postRequest(UrlConfig.REPAIR_ORDER, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingProgress();
                XToast.success("补单成功", 1);
                // Listeners for NewRepairOrderEvent hear of the new order before this page closes.
                EventBus.getDefault().post(new NewRepairOrderEvent());
                // The caller gets result code 122 with the "kk" extra.
                setResult(122, new Intent().putExtra("kk", "jj"));
                // Driver and driving state are updated before finish so other screens see the
                // active order.
                DriverModel.INSTANCE.setExpectFree();
                DrivingModel.INSTANCE.setHasActiveOrder();
                finish();
            }

            @Override
            public void onError(String routeKey, String error, Exception e) {
                XToast.normal(error);
                dismissLoadingProgress();
            }
        });
    }

}
