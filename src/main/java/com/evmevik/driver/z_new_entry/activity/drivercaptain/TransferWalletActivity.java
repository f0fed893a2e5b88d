/*
 * Lets the driver move part of an earnings balance, handed in as the parcelled "bean" extra, into
 * the electronic wallet. The balance is shown in incomeTx. The "all" link copies it into the
 * amount field, and the confirm button posts the typed amount to the server. On success the new
 * balance is computed locally from the two texts and written back to the bean and the screen. A
 * notice dialog is then shown, and MainActivity receives the new figure.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain;

import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.ChooseDialog;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.bean.MyIncomeBean;
import com.evmevik.driver.z_new_entry.activity.main_map.MainActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;
import com.ysr.citypicker.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TransferWalletActivity extends BaseAppActivity {

    /**
     * These view fields are package-visible because TransferWalletActivity_ViewBinding assigns
     * them directly and nulls them on unbind.
     */
    TextView incomeTx;
    LinearLayout linearLayout4;
    EditText withdrawMoney;
    TextView allTv;
    TextView versionTv;
    Button confirmBt;
    CommonToolBar tbToolbar;

    /**
     * Source of the balance; it is updated after each successful transfer, so "all" then offers
     * the new remainder.
     */
    private MyIncomeBean bean;
    /**
     * Kept as a field only so onDestroy can dismiss the last dialog shown.
     */
    private ChooseDialog dialog;
    /**
     * Always two decimals and at least one integer digit, e.g. 69.5 becomes "69.50" and .5 becomes
     * "0.50", with a dot in every locale, as the balance written with it is parsed again.
     */
    DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_transfer_wallet;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // Assumes the intent carries extras; a missing "bean" entry leaves bean null, which
        // initAdapter checks.
        bean = getIntent().getExtras().getParcelable("bean");
    }

    @Override
    protected void initView() {
        tbToolbar.setImmerseState(this, true).setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back).setCenterTitle("转入电子钱包", 20, R.color.white)
                .setNavigationListener(v -> finish()).setRightTitle("转账记录", 16, R.color.white)
                .setRightTitleListener(v -> startActivity(new Intent(context, TransferRecordActivity.class)));
        versionTv.setText(PhoneUtil.getVersionName(this));

        /**
         * 输入框只允许输入数字和小数点
         */
        withdrawMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        initAdapter();
    }

    private void initAdapter() {
        // With no bean the balance stays as laid out, and neither "all" nor confirm gets a
        // listener, so no transfer can be sent.
        if (bean != null) {
            incomeTx.setText("" + bean.getSurplus_earning());

            allTv.setOnClickListener(v -> withdrawMoney.setText(bean.getSurplus_earning()));

            confirmBt.setOnClickListener(v -> {
                postNet();
            });
        }
    }

    private void postNet() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("driver_id", DriverModel.INSTANCE.getDriverId());
        httpParams.put("token", DriverModel.INSTANCE.getToken());
        httpParams.put("money", withdrawMoney.getText().toString());

        HttpUtil.getInstance().postRequest(UrlConfig.EARNINGTOMONEY, httpParams, new HttpUtil.OnHttpListener() {
            @Override
            public void onBefore() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoadingProgress();
                // Returns before touching any views once the screen is unbound or destroyed, since
                // the reply can arrive after the user has left.
                if (hasUnbind || isDestroyed()) {
                    return;
                }

                // The new balance is derived here, not read from the reply: shown 100.00 minus
                // typed 30.5 gives 69.5, stored and shown as "69.50". This must run before the
                // field is cleared below, because parsing the emptied text would throw.
                double money = Double.parseDouble(incomeTx.getText().toString()) - Double.parseDouble(withdrawMoney.getText().toString());
                bean.setSurplus_earning("" + df.format(money));

                incomeTx.setText("" + df.format(money));

                withdrawMoney.setText("");

                // All three button callbacks are empty, so the dialog only informs the user.
                dialog = new ChooseDialog(context, "我知道了", "转入成功") {
                    @Override
                    public void onSureButton() {

                    }

                    @Override
                    public void onLeftButton() {
                    }

                    @Override
                    public void onRightButton() {
                    }
                };
                dialog.show();
                Toast.makeText(context, "转入成功", Toast.LENGTH_LONG).show();
                MainActivity.driverMoneyChanged(money);
            }

            @Override
            public void onError(String code, String message, Exception e) {
                dismissLoadingProgress();

                // On failure only the server message is shown; the balance and the typed amount
                // stay unchanged.
                XToast.normal(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open success dialog so its window does not outlive the activity.
        if (dialog != null) dialog.dismiss();
    }

}
