/*
 * Binds and releases the single toolbar field of a CommonProblemActivity. The view is found by id
 * in the given source view, or in the window's decor view for the one-argument constructor.
 * unbind() nulls the field and then the target, so a second unbind() throws IllegalStateException.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class CommonProblemActivity_ViewBinding implements Unbinder {
    private CommonProblemActivity target;

    public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
        this.target = target;

        target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    }

    @Override
    public void unbind() {
        CommonProblemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tb_toolbar = null;

        this.target = null;
    }
}
