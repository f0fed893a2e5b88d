/*
 * Binds the twelve view fields of a DistributionActivity by id, and releases them. The
 * two-argument constructor looks each view up in the given source view; the one-argument form uses
 * the window's decor view. unbind() nulls every field and then the target, so calling it twice
 * throws IllegalStateException.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class DistributionActivity_ViewBinding implements Unbinder {
    private DistributionActivity target;

    public DistributionActivity_ViewBinding(DistributionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DistributionActivity_ViewBinding(DistributionActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source or the view is not of the stated
        // class, and names the field in the message. A layout that lacks any of these views
        // therefore fails at bind time.
        target.incomeTx = Utils.findRequiredViewAsType(source, R.id.income_tx, "field 'incomeTx'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.numberClients = Utils.findRequiredViewAsType(source, R.id.number_clients, "field 'numberClients'", TextView.class);
        target.chartBg = Utils.findRequiredViewAsType(source, R.id.chart_bg, "field 'chartBg'", RelativeLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        // tv1 is a RelativeLayout bound from tv_1, while tv2 is a TextView bound from tv_2; each
        // field type must match the view in the layout.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
        // The toolbar id is taken from com.util.lib.R, unlike the others, which use the imported
        // com.evmevik.driver.activity.R.
        target.tbToolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
    }

    @Override
    public void unbind() {
        DistributionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.incomeTx = null;
        target.versionTv = null;
        target.imageView4 = null;
        target.textView4 = null;
        target.numberClients = null;
        target.chartBg = null;
        target.tv2 = null;
        target.tv1 = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
        target.rootView = null;
        target.tbToolbar = null;

        this.target = null;
    }
}
