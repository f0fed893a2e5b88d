/*
 * Collects the car plate, car type and a free-text remark for an order after payment, then submits
 * them. The order id comes from the intent extras. initView logs entry and may play a reward
 * sound, and onViewClicked dispatches by view id. The finish button validates the three inputs and
 * posts them to the order-completion endpoint, which returns to the main screen on success. The
 * return button goes straight to the main screen without submitting.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.RewardMediaUtils;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.widget.ClearEditText;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.DriverApplication;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

public class OrderPerfectInfoActivity extends BaseAppActivity {


    TextView finishBtn;
    TextView returnWork;
    CommonToolBar tbToolbar;
    TextView chepai;
    ClearEditText carNum;
    TextView chexing;
    ClearEditText carType;
    TextView other;
    EditText otherDetail;
    TextView otherTips;
    TextView versionTv;

    private String orderId;

    /**
     * The bundle must carry AppConstant.ORDER_ID, which initVariable reads and operateNotice uses
     * for every log entry.
     */
    public static void openOrderPerfectInfoActivity(Bundle bundle) {
        DriverApplication.getApplication().startNewActivity(OrderPerfectInfoActivity.class, bundle);
    }

    /**
     * The back key does nothing here. This screen is left only through the return button or a
     * successful submit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected int initLayoutId() {

        return com.evmevik.driver.activity.R.layout.activity_order_perfect_info;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.color.zhusediao)
                .setCenterTitle("信息补充", 20, R.color.white);
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        orderId = getIntent().getExtras().getString(AppConstant.ORDER_ID);
    }

    @Override
    protected void initView() {
        operateNotice("进入了“信息补充”页面");
        versionTv.setText(PhoneUtil.getVersionName(this));
        // The reward sound plays unless the "audiotips" preference is stored as false; when it is
        // unset, the default is true.
        if (SharedPreferencesUtil.getBoolean(this, "audiotips", true)) {
            RewardMediaUtils.getInstance(getApplicationContext()).play();
        }
    }

    /**
     * The finish button checks plate, then car type, then remark, and the first one that is empty
     * after trimming shows its error and stops. For example, a plate of "  " trims to empty, so
     * only the plate error appears and car type is never checked.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.evmevik.driver.activity.R.id.finish_btn) {
            if (TextUtils.isEmpty(carNum.getText().toString().trim())) {
                XToast.error("车牌号不能为空，请填写完整后提交", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(carType.getText().toString().trim())) {
                XToast.error("车型不能为空，请填写完整后提交", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(otherDetail.getText().toString().trim())) {
                XToast.error("请输入车的颜色和车的档位类型后提交", Toast.LENGTH_SHORT);
                return;
            }
            operateNotice("点击了“提交信息”按钮，车牌号："+carNum.getText().toString().trim()+"；车型："+carType.getText().toString().trim()+";其他补充"+otherDetail.getText().toString().trim());
            submitPerfectInfo();
        } else if (id == com.evmevik.driver.activity.R.id.return_work) {
            finish();
            MainActivity.openMainActivity(null);
        }
    }


    private void submitPerfectInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("order_id", orderId);
        // The request sends the untrimmed text, while the validation and the log entry use trimmed
        // values, so surrounding spaces reach the server.
        httpParams.put("car_number", carNum.getText().toString());
        httpParams.put("car_type", carType.getText().toString());
        httpParams.put("remark", otherDetail.getText().toString());
        HttpUtil.getInstance().postRequest(UrlConfig.COMPLET_ORDER, httpParams, new HttpUtil.OnHttpListener() {

            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingProgress();
                XToast.normal("提交成功");
                operateNotice("完善车辆信息提交成功");
                // On success, this screen finishes before the main screen opens.
                finish();
                MainActivity.openMainActivity(null);

            }

            @Override
            public void onError(String errorCode, String errorMsg, Exception exception) {

                // On error, the screen stays open with the entered values, so the driver can
                // submit again.
                showToast(errorMsg);
                dismissLoadingProgress();
            }
        });


    }

    private void operateNotice(String content) {
        OrderOperationLogger.INSTANCE.logOrderAction(orderId, content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the reward media that initView may have started.
        RewardMediaUtils.onDestroy();
    }
}
