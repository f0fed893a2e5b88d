/*
 * Binds seven views of RechargeRecordActivity from its layout into the activity's fields, and
 * clears them on unbind. Each lookup searches the source view by id and casts the result to the
 * field's type. A missing view, or one of another type, makes the lookup throw with the quoted
 * field name.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.callerex.oklib.view.CommonToolBar;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
    private RechargeRecordActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view has to be set first.
     */
    public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
        this.target = target;

        target.rechargeRr = Utils.findRequiredViewAsType(source, R.id.recharge_Rr, "field 'rechargeRr'", RecyclerView.class);
        target.rechargeSf = Utils.findRequiredViewAsType(source, R.id.recharge_sf, "field 'rechargeSf'", SwipeRefreshLayout.class);
        target.emptyViewIv = Utils.findRequiredViewAsType(source, R.id.empty_view_iv, "field 'emptyViewIv'", ImageView.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view_tv, "field 'emptyViewTv'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        // The toolbar id is the only one taken from the library's R class; the others use the
        // app's R class imported above.
        target.tbToolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    }

    @Override
    public void unbind() {
        RechargeRecordActivity target = this.target;
        // A binding can be cleared only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to the bound views.
        target.rechargeRr = null;
        target.rechargeSf = null;
        target.emptyViewIv = null;
        target.emptyViewTv = null;
        target.versionTv = null;
        target.emptyView = null;
        target.tbToolbar = null;
    }
}
