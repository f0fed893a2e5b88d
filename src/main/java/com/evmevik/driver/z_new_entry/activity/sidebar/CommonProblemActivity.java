/*
 * Shows the common-problems screen: it supplies the layout id and, in initView, sets up the
 * toolbar with a back icon that finishes the activity and a white centred title of size 20.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;

import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

/**
 * 常见问题
 */

public class CommonProblemActivity extends BaseAppActivity {
    /**
     * Package-private so CommonProblemActivity_ViewBinding can assign it. initView dereferences
     * it, so it must be bound before initView runs.
     */
    CommonToolBar tb_toolbar;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_common_problem;
    }

    @Override
    protected void initView() {
        tb_toolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("常见问题", 20, R.color.white);
    }
}
