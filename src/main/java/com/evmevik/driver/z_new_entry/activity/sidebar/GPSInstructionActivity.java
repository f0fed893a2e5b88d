/*
 * Static GPS explanation screen that sets a toolbar with a back arrow and a centred title and
 * finishes on navigation; the layout supplies the content.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.TextView;

import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

public class GPSInstructionActivity extends BaseAppActivity {

    CommonToolBar tbToolbar;
    TextView luse;
    TextView hongse;
    TextView versionTv;

    @Override
    protected void initTitle() {

        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitle("GPS说明", 20, R.color.white);
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_gps_layout;
    }

    /**
     * Nothing to set up here: luse, hongse and versionTv keep whatever the layout gives them.
     */
    @Override
    protected void initView() {
    }

}
