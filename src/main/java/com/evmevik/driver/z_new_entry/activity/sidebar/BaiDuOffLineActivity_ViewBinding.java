/*
 * Binds the five view fields of BaiDuOffLineActivity by looking up each resource ID in a source
 * view and checking its type; when no source is given, the window's decor view is used. unbind
 * sets the same fields back to null and clears the target reference.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.BoundEditText;
import com.evmevik.driver.widget.XListView;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class BaiDuOffLineActivity_ViewBinding implements Unbinder {
    private BaiDuOffLineActivity target;

    public BaiDuOffLineActivity_ViewBinding(BaiDuOffLineActivity target) {
        // Falls back to the whole window's decor view as the view tree to search.
        this(target, target.getWindow().getDecorView());
    }

    public BaiDuOffLineActivity_ViewBinding(BaiDuOffLineActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.btn_search, "field 'btnSearch'", TextView.class);
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.et_search_keyword, "field 'etSearchKeyword'", BoundEditText.class);
        target.cityLs = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.city_ls, "field 'cityLs'", XListView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BaiDuOffLineActivity target = this.target;
        // A second unbind call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.btnSearch = null;
        target.etSearchKeyword = null;
        target.cityLs = null;
        target.versionTv = null;
    }
}
