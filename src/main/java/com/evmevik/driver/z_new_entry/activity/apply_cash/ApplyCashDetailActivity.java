/*
 * Shows a single cash-withdrawal record passed in through the launching Intent: a status icon and
 * text, amount, card, bank name, order number, time and remark. The record is read in
 * initVariable() but only used in initView(), so initVariable() must run first. The view fields
 * are assigned by ApplyCashDetailActivity_ViewBinding and are null until it runs.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.apply_cash.bean.ApplyCashRecordBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

public class ApplyCashDetailActivity extends BaseAppActivity{
    CommonToolBar tb_toolbar;
    ImageView orderStatus;
    TextView orderTitle;
    TextView extraTextA;
    TextView orderMoney;
    TextView extraTextB;
    TextView orderBark;
    TextView extraTextC;
    TextView orderTime;
    TextView extraTextD;
    TextView orderNumber;
    TextView extraTextE;
    TextView versionTv;
    TextView orderBeizhu;
    TextView account;

    /**
     * Record being displayed; null until initVariable() runs.
     */
    ApplyCashRecordBean bean;

    @Override
    protected void initVariable() {
        super.initVariable();
        // Expects a Serializable ApplyCashRecordBean under the key applyCashRecord; if another
        // type is stored there, the cast throws ClassCastException.
        bean = (ApplyCashRecordBean) getIntent().getExtras().getSerializable("applyCashRecord");
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_apply_cash_detail_new;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back arrow just finishes the activity, and the right-hand toolbar view is hidden.
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("详情",20, com.ysr.citypicker.R.color.white)
                .isShowRightView(false);
    }

    @Override
    protected void initView() {
        versionTv.setText(PhoneUtil.getVersionName(this));
        // status 0/1: processing, 2/4: failed, 3: succeeded
        if (bean.getStatus().equals("0")){
            orderStatus.setImageResource(com.evmevik.driver.activity.R.drawable.icon_tixian_ing);
            orderTitle.setText("处理中");
        }else if (bean.getStatus().equals("1")){
            orderStatus.setImageResource(com.evmevik.driver.activity.R.drawable.icon_tixian_ing);
            orderTitle.setText("处理中");
        }else if (bean.getStatus().equals("2")){
            orderStatus.setImageResource(com.evmevik.driver.activity.R.drawable.icon_tixian_fail);
            orderTitle.setText("处理失败");
        }else if (bean.getStatus().equals("3")){
            orderStatus.setImageResource(com.evmevik.driver.activity.R.drawable.icon_tixian_success);
            orderTitle.setText("处理成功");
        }else if (bean.getStatus().equals("4")){
            orderStatus.setImageResource(com.evmevik.driver.activity.R.drawable.icon_tixian_fail);
            orderTitle.setText("处理失败");
        }
        // Shows the amount as a debit by putting a minus sign in front of it; for example, 50.00
        // becomes -50.00.
        orderMoney.setText("-" + bean.getMoney());
        // Concatenating with an empty string turns these values into text, so a null card or bank
        // name prints as the word null.
        orderBark.setText(bean.getBank_card()+"");
        account.setText(bean.getBank_name()+"");
        orderNumber.setText(bean.getOrder_sn());
        orderTime.setText(TimeUtils.convert(bean.getAdd_time()));
        // A null or empty reason shows 无 instead of a blank remark.
        if (TextUtils.isEmpty(bean.getReason())){
            orderBeizhu.setText("无");
        }else{
            orderBeizhu.setText(bean.getReason());
        }
    }
}
