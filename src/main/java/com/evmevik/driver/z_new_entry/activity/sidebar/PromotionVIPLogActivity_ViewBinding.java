/*
 * Binds eight views of PromotionVIPLogActivity from its layout into the activity's package-private
 * fields, and nulls them on unbind. Each lookup searches the source view by id and casts the
 * result to the field's type. A missing view, or one of another type, makes the lookup throw with
 * the quoted field name.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class PromotionVIPLogActivity_ViewBinding implements Unbinder {
    private PromotionVIPLogActivity target;

    /**
     * Searches from the window's decor view, so the activity's layout must already be in place.
     */
    public PromotionVIPLogActivity_ViewBinding(PromotionVIPLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PromotionVIPLogActivity_ViewBinding(PromotionVIPLogActivity target, View source) {
        this.target = target;

        // Only the toolbar id is resolved through the library's R class; the remaining seven ids
        // come from the app's R class.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.incomeMoneyTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.income_money_tv, "field 'incomeMoneyTv'", TextView.class);
        target.incomeTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.income_tv, "field 'incomeTv'", RelativeLayout.class);
        target.rechargeRr = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_Rr, "field 'rechargeRr'", RecyclerView.class);
        target.rechargeSf = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_sf, "field 'rechargeSf'", SwipeRefreshLayout.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view_tv, "field 'emptyViewTv'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PromotionVIPLogActivity target = this.target;
        // Throws on a second call, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity keeps no references to the bound views.
        target.tbToolbar = null;
        target.incomeMoneyTv = null;
        target.incomeTv = null;
        target.rechargeRr = null;
        target.rechargeSf = null;
        target.emptyViewTv = null;
        target.emptyView = null;
        target.versionTv = null;
    }
}
