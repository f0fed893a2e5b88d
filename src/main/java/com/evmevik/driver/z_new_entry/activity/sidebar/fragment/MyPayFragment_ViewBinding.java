/*
 * Binds the four @BindView fields of MyPayFragment to views found in source by id, and clears them
 * again. Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view
 * has another type. unbind can run only once: the first call clears target and a second call finds
 * it null and throws.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyPayFragment_ViewBinding implements Unbinder {
    private MyPayFragment target;

    public MyPayFragment_ViewBinding(MyPayFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPayFragment target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any later code in the fragment that touches these views, such as a
        // late callback, would see null.
        target.recyclerview = null;
        target.swipeRefreshList = null;
        target.rootView = null;
        target.versionTv = null;
    }
}
