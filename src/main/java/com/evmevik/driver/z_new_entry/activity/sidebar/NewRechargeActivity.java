/*
 * Runs the recharge screen. initView fills in the portrait, number, balance and minimum from the
 * cached driver data, hides the Alipay row, wires the buttons and selects quick pay. Submit checks
 * the amount against the minimum, then posts driver_id, token and money to the WeChat or quick-pay
 * endpoint. The reply becomes either a WeChat PayReq or a PayInfo stored under a fresh key for the
 * bank-card screens. The recharge-card dialog posts a card number to its own endpoint, and all
 * three requests go through post, which handles the loading indicator and error toasts.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evmevik.driver.activity.wxapi.WeiXinPayRegiterApi;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.ui.BankCardListActivity;
import com.zenbevio.secure.ui.SecureActivity;
import com.zenbevio.secure.util.PayInfoStore;

/**
 * Recharges the driver account: an amount (typed or one of the three presets), then bank-card
 * quick pay through the payment SDK screens or WeChat pay; or a recharge card.
 */
public class NewRechargeActivity extends BaseAppActivity implements View.OnClickListener {

    CommonToolBar tbToolbar;
    CircleImageView driverLogoIv;
    TextView driverNumber;
    TextView versionTv;
    TextView balance;
    Button rechargeCard;
    EditText etRecharge;
    Button rechargeOne;
    Button rechargeThree;
    Button rechargeFive;
    Button rechargeQuickpay;
    Button rechargeWxpay;
    TextView s;
    TextView leastMoneyTv;
    RelativeLayout layoutQuickpay;
    Button rechargeAlipay;
    RelativeLayout layoutAlipay;
    Button rechargeSubmit;

    /**
     * The selected payment method button, set only through selectPay; submit compares it with
     * rechargeWxpay.
     */
    private Button payButton;
    /**
     * The minimum recharge, as the server's text. It may be empty, which submit treats as 0.
     */
    private String leastMoney;

    @Override
    protected int initLayoutId() {
        // The fully qualified R is used because the imported R is com.ysr.citypicker.R.
        return com.evmevik.driver.activity.R.layout.activity_new_recharge;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(v -> finish())
                .setCenterTitle("充值", 20, R.color.white)
                .setRightTitle("充值记录", 16, R.color.white)
                .setRightTitleListener(v -> startActivity(new Intent(this, RechargeRecordActivity.class)));
    }

    @Override
    protected void initView() {
        // Every value shown is read once from the cached driver, so the balance is not refreshed
        // while the screen is open.
        DriverBean driver = AppCacheManager.getDriverData();
        Glide.with(this).load(driver.getPortrait()).into(driverLogoIv);
        driverNumber.setText(driver.getDriver_sn());
        balance.setText("¥" + driver.getDriver_money());
        leastMoney = driver.getLeast_money();
        leastMoneyTv.setText("最低充值" + leastMoney + "元");
        versionTv.setText(PhoneUtil.getVersionName(this));
        // No Alipay SDK ships with the app, so only quick pay and WeChat pay are offered.
        layoutAlipay.setVisibility(View.GONE);
        // rechargeAlipay is not in this list, so its hidden row has no click handling either.
        for (View v : new View[]{rechargeOne, rechargeThree, rechargeFive, rechargeQuickpay, rechargeWxpay, rechargeCard, rechargeSubmit}) {
            v.setOnClickListener(this);
        }
        // Quick pay starts selected, so submit always has a payButton.
        selectPay(rechargeQuickpay);
    }

    private void selectPay(Button button) {
        // Both flags are set on each call, so exactly one method shows as selected.
        rechargeQuickpay.setSelected(button == rechargeQuickpay);
        rechargeWxpay.setSelected(button == rechargeWxpay);
        payButton = button;
    }

    @Override
    public void onClick(View v) {
        // The preset buttons only fill the field; the user still has to press submit.
        if (v == rechargeOne || v == rechargeThree || v == rechargeFive) {
            // The preset amount is the number on the button, e.g. "300元" fills in 300.
            etRecharge.setText(((Button) v).getText().toString().replaceAll("\\D", ""));
        } else if (v == rechargeQuickpay || v == rechargeWxpay) {
            selectPay((Button) v);
        } else if (v == rechargeCard) {
            showRechargeCardDialog();
        } else if (v == rechargeSubmit) {
            submit();
        }
    }

    private void submit() {
        // The trimmed text, not the parsed number, is what is sent as money.
        String money = etRecharge.getText().toString().trim();
        double amount;
        try {
            // Empty or unparsable input becomes 0, which fails the check below.
            amount = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // An empty minimum means any positive amount passes.
        double least = TextUtils.isEmpty(leastMoney) ? 0 : Double.parseDouble(leastMoney);
        // amount <= 0 refuses a bad or zero entry even when the minimum is 0. With a minimum of
        // 50, 49.5 is refused and 50 passes.
        if (amount <= 0 || amount < least) {
            XToast.error("充值金额不能低于" + leastMoney + "元");
            return;
        }
        // The method is fixed before the request, so switching buttons during loading does not
        // change how the reply is handled.
        boolean wx = payButton == rechargeWxpay;
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        params.put("money", money);
        // Both endpoints get the same three parameters; only the URL and the reply handling
        // differ.
        post(wx ? UrlConfig.WXPAY_NOTIFY : UrlConfig.LLPAY_NOTIFY, params, data -> {
            if (wx) {
                payByWeixin(JSONObject.parseObject(data));
            } else {
                // The payment SDK screens take the order (product, bound cards) from the server as it came.
                String payContext = "recharge_" + System.currentTimeMillis();
                // The same reply JSON is parsed twice, into PayRequest and into BasicInfo, each
                // taking its own fields. The timestamped key keeps each attempt's entry separate,
                // and the same key goes to SecureActivity.open.
                PayInfoStore.put(payContext, new PayInfo(JSONObject.parseObject(data, PayRequest.class), JSONObject.parseObject(data, BasicInfo.class)));
                SecureActivity.open(this, payContext, BankCardListActivity.class, null);
            }
        });
    }

    /**
     * Hands the prepaid order to WeChat; the result reaches the app through WeChat's callback.
     */
    private void payByWeixin(JSONObject json) {
        PayReq req = new PayReq();
        // The fields are copied unchanged from the reply's lower-case keys, including the server's
        // sign.
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // A false return only reports that the request could not be handed to WeChat; the payment
        // outcome is not known here.
        if (!WeiXinPayRegiterApi.INSTANCE.regApi(this).sendReq(req)) {
            XToast.error("调起微信支付失败");
        }
    }

    private void showRechargeCardDialog() {
        EditText input = new EditText(this);
        input.setHint("请输入充值卡卡密");
        new AlertDialog.Builder(this).setTitle("充值卡充值").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String card = input.getText().toString().trim();
                    // An empty card number closes the dialog without sending a request.
                    if (TextUtils.isEmpty(card)) return;
                    HttpParams params = new HttpParams();
                    params.put("driver_id", DriverModel.INSTANCE.getDriverId());
                    params.put("token", DriverModel.INSTANCE.getToken());
                    params.put("card_no", card);
                    // Success only shows a toast; the balance on screen is not updated.
                    post(UrlConfig.CHARGE_CARD, params, data -> XToast.success("充值成功"));
                }).show();
    }

    /**
     * Lets each caller pass its own reply handler; any exception the handler throws is caught in
     * post.
     */
    private interface OnData {
        void accept(String data);
    }

    private void post(String url, HttpParams params, OnData onData) {
        HttpUtil.getInstance().postRequest(url, params, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                // The indicator shows before the request starts and is hidden on both success and
                // error.
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String data) {
                dismissLoadingProgress();
                try {
                    // Any exception from the handler, such as a JSON parse error, becomes one
                    // generic toast, so the handlers need no try of their own.
                    onData.accept(data);
                } catch (Exception e) {
                    XToast.error("解析返回数据失败");
                }
            }

            @Override
            public void onError(String code, String msg, Exception e) {
                dismissLoadingProgress();
                // The server's message is shown as it came.
                XToast.error(msg);
            }
        });
    }
}
