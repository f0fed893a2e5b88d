/*
 * Shows a system settings screen. initTitle does all the setup: it gives the title bar a back icon
 * that finishes the activity and fills the text view with the app version name. initView is left
 * empty, so any new setup for this screen belongs in one of these two methods.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.widget.TextView;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

public class SystemDetailsActivity extends BaseAppActivity  {

    CommonToolBar tb_toolbar;
    TextView versionTv;

    @Override
    protected void initTitle() {
        tb_toolbar.setImmerseState(this, true);
        tb_toolbar.setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(view -> finish())
                .setCenterTitle("系统设置", 20, R.color.white);
        versionTv.setText(PhoneUtil.getVersionName(this));
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_system_details;
    }

    @Override
    protected void initView() {

    }
}
