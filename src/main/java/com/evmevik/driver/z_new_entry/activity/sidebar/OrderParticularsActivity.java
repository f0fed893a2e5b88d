/*
 * Shows one transferred order's details, taken from the serialized ChangeDriverListBean.ListBean
 * that the launching Intent carries under the key "data". initView reads that extra, shows the app
 * version, and sets up a toolbar whose back icon finishes the activity. It then writes the order
 * fields into the text views. Those view fields are assigned by
 * OrderParticularsActivity_ViewBinding and have to be bound before initView dereferences them.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.ChangeDriverListBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

public class OrderParticularsActivity extends BaseAppActivity {
    TextView orderpsNumber2;
    TextView orderpsNumber;
    TextView orderTimeTv;
    TextView transferTimeTv;
    TextView customerPhoneTv;
    TextView orderAddressTv;
    TextView destinationAddressTv;
    TextView commentContentTv;
    LinearLayout titleBar2;
    LinearLayout startDriver;
    CommonToolBar tbToolbar;
    TextView versionTv;
    TextView tvEvaluate;
    LinearLayout llDddd;
    private Intent intent;
    private ChangeDriverListBean.ListBean data;

    @Override
    protected void initView() {
        intent = getIntent();
        if (intent != null)
            data = (ChangeDriverListBean.ListBean) intent.getSerializableExtra("data");
        versionTv.setText(PhoneUtil.getVersionName(this));
        tbToolbar.setImmerseState(this,true).
                setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back).
                setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).
                setCenterTitle("转单详情", 20, R.color.white);

        orderpsNumber.setText(data.getOrder_sn());
        // Each line is a fixed label plus the bean value; Java string concatenation turns a null
        // value into the text "null".
        orderTimeTv.setText("下单时间: " + data.getAdd_time());
        transferTimeTv.setText("转单时间: " + data.getDate());
        customerPhoneTv.setText("客户电话: " + data.getUser_phone());
        orderAddressTv.setText("下单地址: " + data.getOriginal());
        destinationAddressTv.setText("终点地址: " + data.getDestination());
        commentContentTv.setText(data.getMsg());
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_orderparticulars;
    }

}
