/*
 * Binds the wallet screen's toolbar, the two tab labels with their underline views and containers,
 * and the ViewPager, then releases them on unbind. Each required lookup fails with an error naming
 * the field when its id is missing from the source. The one-argument constructor uses the window's
 * decor view as the source, so it finds the views only after the content view has been set.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class WalletDetailsActivity_ViewBinding implements Unbinder {
    private WalletDetailsActivity target;

    public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target, View source) {
        this.target = target;

        // The toolbar id comes from com.util.lib.R; all other ids come from the app's own resource
        // class.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.incomeTx = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.income_tx, "field 'incomeTx'", TextView.class);
        // The underline fields are plain View, so they use findRequiredView with no type cast.
        target.incomeTxLine = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.income_tx_line, "field 'incomeTxLine'");
        target.incomeTxRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.income_tx_rl, "field 'incomeTxRl'", RelativeLayout.class);
        target.benfitTxt = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.benfit_txt, "field 'benfitTxt'", TextView.class);
        target.benfitTxtLine = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.benfit_txt_line, "field 'benfitTxtLine'");
        target.benfitTxtRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.benfit_txt_rl, "field 'benfitTxtRl'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.text_recler_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WalletDetailsActivity target = this.target;
        // this.target is cleared first, so a second unbind throws rather than nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.incomeTx = null;
        target.incomeTxLine = null;
        target.incomeTxRl = null;
        target.benfitTxt = null;
        target.benfitTxtLine = null;
        target.benfitTxtRl = null;
        target.viewPager = null;
    }
}
