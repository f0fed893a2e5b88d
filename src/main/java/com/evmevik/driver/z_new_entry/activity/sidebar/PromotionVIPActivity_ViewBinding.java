/*
 * Binds four views of PromotionVIPActivity from its layout into the activity's fields, and nulls
 * them again on unbind. Each lookup searches the source view by id and casts the result to the
 * field's type. A missing or wrongly typed view makes the lookup throw, and the exception message
 * quotes the field name.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class PromotionVIPActivity_ViewBinding implements Unbinder {
    private PromotionVIPActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public PromotionVIPActivity_ViewBinding(PromotionVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PromotionVIPActivity_ViewBinding(PromotionVIPActivity target, View source) {
        this.target = target;

        // The toolbar id comes from the library's R class, and the other three ids come from the
        // app's own R class.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.rechargeRr = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_Rr, "field 'rechargeRr'", RecyclerView.class);
        target.rechargeSf = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recharge_sf, "field 'rechargeSf'", SwipeRefreshLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PromotionVIPActivity target = this.target;
        // Clearing this.target before the fields makes a second unbind throw instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.rechargeRr = null;
        target.rechargeSf = null;
        target.versionTv = null;
    }
}
