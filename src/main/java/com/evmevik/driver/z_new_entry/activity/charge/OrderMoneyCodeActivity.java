/*
 * Shows a payment QR code for one order and the order's price. It reacts to payment results
 * delivered over EventBus. initVariable stores the order id and price from the intent extras in
 * static fields, and getMoneyCode posts them to the server and loads the returned image. A
 * MoneyCodePaySuccessEvent plays a sound and shows a dialog. Leaving the screen, by back key,
 * toolbar icon or that dialog, goes through backListener to OrderPerfectInfoActivity, while the
 * close icon simply finishes. Each step is logged against the order through operateNotice.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmevik.driver.util.DialogUtil;
import com.evmevik.driver.util.FirstEvent;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.SpeechUtils;
import com.evmevik.driver.util.SuccessfulPaymentMediaUtils;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.DriverApplication;
import com.evmevik.driver.z_new_entry.activity.charge.bean.MoneyCodeBean;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.evmevik.driver.z_new_entry.events.MoneyCodePaySuccessEvent;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger;
import com.evmevik.driver.z_new_entry.sound.SoundEffectService;
import com.bumptech.glide.Glide;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.util.FastJsonUtil;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMoneyCodeActivity extends BaseAppActivity {


    ImageView phone;
    ImageView promoCode;
    ImageView promoCode2;
    ProgressBar progressMy;
    TextView promoC;
    TextView promoCodeNumber;
    ImageView bottomImg;
    ImageView ivRefreshCharge;
    ImageView close;
    CommonToolBar tbToolbar;
    TextView versionTv;
    /**
     * Static, so the static operateNotice and the success dialog can read it. Opening a new
     * instance overwrites the values of any earlier one.
     */
    private static String orderId;
    private static String price;

    /**
     * The bundle must carry AppConstant.ORDER_ID and AppConstant.PRICE, because initVariable reads
     * both from the intent extras.
     */
    public static void openOrderMoneyCodeActivity(Bundle bundle) {
        DriverApplication.getApplication().startNewActivity(OrderMoneyCodeActivity.class, bundle);
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_order_money_code;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        operateNotice("进入了“收款码”界面");
        // The toolbar back icon shares backListener with the hardware back key, so both paths lead
        // to the info-completion screen.
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setCenterTitle("收款码", 20, R.color.white)
                .setNavigationListener(backListener);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish-on-back with backListener. The null view is never read by
        // the listener.
        backListener.onClick(null);
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // Registration is required for onDataSynEvent and onPaySuccess to receive events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        SpeechUtils.getInstance();
        orderId = getIntent().getExtras().getString(AppConstant.ORDER_ID);
        price = getIntent().getExtras().getString(AppConstant.PRICE);
    }

    @Override
    protected void initView() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        // The price string is shown unchanged with a yuan suffix, e.g. "35" becomes "35元".
        promoCodeNumber.setText(price + "元");
        getMoneyCode();
        ivRefreshCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateNotice("点击了“刷新收款码”按钮");
                getMoneyCode();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends driver id, token, order id and price to the QR code endpoint. The response is parsed
     * into MoneyCodeBean, and the image is loaded from UrlConfig.port joined directly to the
     * returned qrcode path. Each call, including the refresh button, resets the pay method to
     * cash.
     */
    private void getMoneyCode() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("order_id", orderId);
        httpParams.put("price", price);
        operateNotice("请求收款码,订单:"+orderId+" 价格:"+price);
        HttpUtil.getInstance().postRequest(UrlConfig.WEIXIN_PAY_QRCODE, httpParams, new HttpUtil.OnHttpListener() {

            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingProgress();
                // Skips UI work once the activity is unbound or destroyed. The progress dialog is
                // still dismissed on the line before, whatever the state.
                if (!hasUnbind && !isDestroyed()) {
                    LogUtil.loge("123", "收款码=" + result);
                    MoneyCodeBean qrcode_Bean = FastJsonUtil.json2Bean(result, MoneyCodeBean.class);
                    LogUtil.loge("123", "getQrcode=" + (UrlConfig.port + qrcode_Bean.getQrcode()));
                    Glide.with((Context) context).load(UrlConfig.port + qrcode_Bean.getQrcode()).into(promoCode);
                    //每次更新收款码的时候，修改为现金收款
                    DrivingModel.INSTANCE.setPayMethodCash();
                    dismissLoadingProgress();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Exception exception) {

                // On failure, the toast, log entry and progress dismissal all happen only while
                // the activity is alive.
                if (!hasUnbind && !isDestroyed()) {
                    showToast(errorMsg);
                    operateNotice("更新收款码失败");
                    dismissLoadingProgress();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initVariable, so a destroyed screen no longer receives
        // payment events.
        EventBus.getDefault().unregister(this);
        SuccessfulPaymentMediaUtils.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(FirstEvent event) {
        // Reacts only to a refresh-type FirstEvent whose message is "8". Confirming the dialog
        // closes this screen.
        if (event.getType() == FirstEvent.TYPE_FRUSH && event.getMsg().equals("8")) {
            DialogUtil.create(this, "温馨提示", "收款码暂时用不了，请用其他收款方式", "我知道了", false, (di, i) -> finish());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(MoneyCodePaySuccessEvent event){
        String content = event.content;
        if(event.success){
            // content must have at least five characters, since substring(5) throws otherwise.
            // Only the text after the fifth character is logged as the red-packet amount.
            operateNotice("收款成功，奖励的红包金额为"+content.substring(5)+"元");
            SoundEffectService.INSTANCE.playCustomerPaySuccess(OrderMoneyCodeActivity.price);
            DialogUtil.create(this, "收款成功", "已收款" + OrderMoneyCodeActivity.price + "元", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming the success dialog takes the same path as pressing back.
                    backListener.onClick(null);
                }

            });
        }else{
            // On failure, the event's content is shown directly as the error text.
            XToast.error(content);
        }
    }
    /**
     * Does not call finish() on this activity. It passes the order id on, stops speech, opens the
     * info-completion screen and resets the pay method to cash.
     */
    private View.OnClickListener backListener = (View v) -> {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.ORDER_ID, orderId);
        //关闭语音
        SpeechUtils.onDestroy();
        OrderPerfectInfoActivity.openOrderPerfectInfoActivity(bundle);
        DrivingModel.INSTANCE.setPayMethodCash();
    };

    private static void playPaySuccessSound(String content) {
    }

    /**
     * Static because it reads the static orderId, so entries go to whichever order was opened
     * last.
     */
    private static void operateNotice(String content) {
        OrderOperationLogger.INSTANCE.logOrderAction(orderId, content);
    }
}
