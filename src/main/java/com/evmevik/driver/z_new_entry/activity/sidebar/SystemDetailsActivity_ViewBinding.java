/*
 * Binds and releases the toolbar and version text of SystemDetailsActivity; initTitle there uses
 * both, so this binding has to be in place before it runs.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class SystemDetailsActivity_ViewBinding implements Unbinder {
    private SystemDetailsActivity target;

    /**
     * Uses the activity's window decor view as the root to search.
     */
    public SystemDetailsActivity_ViewBinding(SystemDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemDetailsActivity_ViewBinding(SystemDetailsActivity target, View source) {
        this.target = target;

        // The toolbar id comes from com.util.lib.R, and the version id from
        // com.evmevik.driver.activity.R.
        target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SystemDetailsActivity target = this.target;
        // unbind may run only once: it clears the target first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_toolbar = null;
        target.versionTv = null;
    }
}
