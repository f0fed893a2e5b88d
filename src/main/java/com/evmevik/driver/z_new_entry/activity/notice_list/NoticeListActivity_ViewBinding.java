/*
 * Binds the notice activity's view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup fails at once if a view
 * with that id is missing or has another type, so all five fields are set before the constructor
 * returns.
 */
package com.evmevik.driver.z_new_entry.activity.notice_list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
        this.target = target;

        target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target and then nulling it makes a second unbind throw instead of silently
        // clearing nothing.
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so none of its methods may touch them.
        target.tb_toolbar = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.versionTv = null;
        target.rootView = null;
    }
}
