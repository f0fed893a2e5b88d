/*
 * Fills the six @BindView fields of MyReclerFragment from views found in source and clears them in
 * unbind. Each lookup uses findRequiredViewAsType, which throws with the field's name when the id
 * is absent or the view has a different type. unbind may run once; a second call finds target null
 * and throws IllegalStateException.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyReclerFragment_ViewBinding implements Unbinder {
    private MyReclerFragment target;

    public MyReclerFragment_ViewBinding(MyReclerFragment target, View source) {
        this.target = target;

        // The order of these lookups does not matter; each field is looked up independently, and
        // any one missing view stops construction with an exception.
        target.incomeTx = Utils.findRequiredViewAsType(source, R.id.income_tx, "field 'incomeTx'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.chartBg = Utils.findRequiredViewAsType(source, R.id.chart_bg, "field 'chartBg'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyReclerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind fails at the check above rather
        // than nulling fields twice.
        this.target = null;

        // After this, the fragment's view fields are null, so code that touches incomeTx or the
        // list once unbinding is done would throw.
        target.incomeTx = null;
        target.versionTv = null;
        target.chartBg = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
        target.rootView = null;
    }
}
