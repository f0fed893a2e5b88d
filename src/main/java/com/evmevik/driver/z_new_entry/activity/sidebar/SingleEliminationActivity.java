/*
 * Lets a driver revoke the current order. It shows the masked customer phone, the booking time and
 * the app version, and offers a fixed list of revoke reasons in a spinner, a free-text reason and
 * a complaint checkbox. The button asks for confirmation before posting to
 * UrlConfig.DESTROY_ORDER. The order comes from AppCacheManager in initVariable and is read again
 * by initView, onClick, operateNotice and the success callback, so orderData must be set before
 * any of them runs. Driver actions are logged through operateNotice. A successful post marks the
 * driver as expected offline, resets MainActivity and closes this screen.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.SpeechUtils;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.OrderNoDeclarationBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogger;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

//销单
public class SingleEliminationActivity extends BaseAppActivity implements View.OnClickListener {


    /**
     * Package-private, not private, so SingleEliminationActivity_ViewBinding in the same package
     * can assign these views; they are null until that binding runs and null again after unbind.
     */
    CommonToolBar tbToolbar;
    TextView clientPhone;
    TextView versionTv;
    TextView callTime;
    Spinner spinnerSingle;
    EditText editSingle;
    CheckBox iscomplaints;
    Button singleElimination;
    private ArrayAdapter<String> toolAdapter;
    /**
     * Index into destroyTypes of the chosen reason, kept current by the spinner listener; it
     * starts at 0, so the first reason is used if no selection event has arrived.
     */
    private int postion;


    private OrderNoDeclarationBean reportBean;
    private OrderBean orderData;

    /**
     * Spinner entries in display order; the same array is indexed by postion to build both the
     * revoke_type value and the log text, so reordering it changes what is sent.
     */
    private static final String[] destroyTypes = {
            "客户单方面取消", "客人咨询或拨错电话", "未接到客人电话", "亲友来电", "骚扰电话", "其他"
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true);
        tbToolbar.setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setCenterTitle("销单", 20, R.color.white);
    }

    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_single_elimination;
    }

    protected void initVariable() {
        super.initVariable();
        reportBean = (OrderNoDeclarationBean) getIntent().getSerializableExtra("ReportBean");
        orderData = AppCacheManager.getOrderData();
    }

    protected void initView() {
        operateNotice("进入了“销单”页面");
        versionTv.setText(PhoneUtil.getVersionName(this));

        initSpinner();
        initListener();
        String phone = orderData.getUser_phone();
        if (TextUtils.isEmpty(phone)) {
            clientPhone.setText("未知号码");
        } else {
            // Masks the middle of the number, keeping the first three and last three characters:
            // 13812345678 becomes 138*****678.
            clientPhone.setText(phone.substring(0, 3) + "*****" + phone.substring(orderData.getUser_phone().length() - 3));
        }
        callTime.setText(TimeUtils.convertAll(orderData.getYuyue_time()));
    }

    private void initListener() {
        singleElimination.setOnClickListener(this);
        iscomplaints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    iscomplaints.setChecked(true);
                } else {
                    iscomplaints.setChecked(false);
                }
            }
        });
    }


    private void initSpinner() {
        toolAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, destroyTypes);
        toolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSingle.setAdapter(toolAdapter);
        spinnerSingle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                postion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.evmevik.driver.activity.R.id.single_elimination:
                // Yes/no label for the log line, built from the checkbox state at the moment of
                // the click.
                String isRep = "否";
                if (iscomplaints.isChecked()) {
                    isRep = "是";
                }
                // The choice is logged before the dialog appears, so the reason is recorded even
                // when the driver then cancels.
                operateNotice(destroyTypes[postion] + ",销单原因"
                        + editSingle.getText().toString().trim()
                        + ",是否投诉" + isRep);
                DialogUtil.create(this, "销单\n如情况不属实将扣除您1积分",
                        "取消", "确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A which of 0 is handled as the cancel choice and only logged;
                                // any other value logs the confirmation and submits. The edit text
                                // and postion are read again at that moment, so any changes made
                                // while the dialog was open are what gets sent.
                                if (which == 0) {
                                    operateNotice("用户取消销单");
                                } else {
                                    operateNotice("点击了销单提示框的“知道”按钮，返回了首页");
                                    postDestroyOrder(orderData.getOrder_id(),
                                            editSingle.getText().toString(),
                                            destroyTypes[postion],
                                            "1",
                                            123);
                                }
                            }
                        });
                break;
        }
    }


    /**
     * 提交销单
     */
    private void postDestroyOrder(String orderId, String orderDestroyReason, String destroyedOrderType, String is_complaint, int complaint_type) {
        // Builds the form from the driver's id and token in DriverModel plus the order fields,
        // then posts it; HttpUtil drives the listener, where onBefore shows the loading progress
        // and both onSuccess and onError dismiss it.
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("order_id", orderId);
        params.put("revoke_reason", orderDestroyReason);
        params.put("revoke_type", destroyedOrderType);
        params.put("is_complaint", is_complaint);
        params.put("complaint_type", complaint_type);
        HttpUtil.getInstance().postRequest(UrlConfig.DESTROY_ORDER, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingProgress();
                // Success path order: mark the driver as expected offline, announce by voice and
                // toast, log and flush the order entry, then reset MainActivity and bring it
                // forward before finishing this activity.
                DriverModel.INSTANCE.setExpectOffline();
                SpeechUtils.getInstance().speakText("销单成功");
                XToast.success("销单成功");
                OrderOperationLogger.INSTANCE.logOrderActionAndFlush(orderData.getOrder_id(), "用户销单成功");
                MainActivity.resetAndBringToFront();
                finish();
            }

            @Override
            public void onError(String errorno, String errmsg, Exception ex) {
                dismissLoadingProgress();
                showToast(errmsg);
            }
        });
    }


    /**
     * Writes the same message to two logs: the order log keyed by the current order id, and the
     * driver log with its flag set to true. Needs orderData to be non-null.
     */
    public void operateNotice(String info) {
        OrderOperationLogger.INSTANCE.logOrderAction(orderData.getOrder_id(), info);
        DriverOperationLogger.INSTANCE.logDriverAction(info, true);
    }
}
