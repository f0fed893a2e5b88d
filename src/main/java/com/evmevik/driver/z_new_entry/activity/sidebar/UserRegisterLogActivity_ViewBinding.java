/*
 * Binds the activity's view fields to views found by id and clears them again. The one-argument
 * constructor searches the window's decor view. Each lookup finds the id in the source and casts
 * it to the field type, and uses the quoted field name in its error if the view is absent. unbind
 * nulls every field and allows only one call.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class UserRegisterLogActivity_ViewBinding implements Unbinder {
    private UserRegisterLogActivity target;

    public UserRegisterLogActivity_ViewBinding(UserRegisterLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserRegisterLogActivity_ViewBinding(UserRegisterLogActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_list, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
        // The toolbar, list and refresh layout ids come from com.util.lib.R, while the root and
        // version ids come from the app's own resource class.
        target.rootView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.root_view, "field 'rootView'", AutoRelativeLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        UserRegisterLogActivity target = this.target;
        // this.target is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.recyclerview = null;
        target.swipeRefreshList = null;
        target.rootView = null;
        target.versionTv = null;
    }
}
