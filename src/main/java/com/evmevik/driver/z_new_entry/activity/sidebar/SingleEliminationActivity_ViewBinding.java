/*
 * Connects the view fields of SingleEliminationActivity to the views in its layout and later
 * disconnects them. The single-argument constructor searches the activity's window decor view, and
 * the other searches any root it is given. unbind clears the target first and then every bound
 * field, so a second call finds no target and throws IllegalStateException.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class SingleEliminationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and held until unbind sets it to null.
     */
    private SingleEliminationActivity target;

    public SingleEliminationActivity_ViewBinding(SingleEliminationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SingleEliminationActivity_ViewBinding(SingleEliminationActivity target, View source) {
        this.target = target;

        // The toolbar id comes from com.util.lib.R. The other ids come from
        // com.evmevik.driver.activity.R.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        // Each lookup throws if the id is missing from the searched tree, so every one of these
        // ids must exist in the activity's layout with the listed widget type.
        target.clientPhone = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.client_phone, "field 'clientPhone'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
        target.callTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.call_time, "field 'callTime'", TextView.class);
        target.spinnerSingle = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.spinner_single, "field 'spinnerSingle'", Spinner.class);
        target.editSingle = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.edit_single, "field 'editSingle'", EditText.class);
        target.iscomplaints = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.iscomplaints, "field 'iscomplaints'", CheckBox.class);
        target.singleElimination = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.single_elimination, "field 'singleElimination'", Button.class);
    }

    @Override
    public void unbind() {
        SingleEliminationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.clientPhone = null;
        target.versionTv = null;
        target.callTime = null;
        target.spinnerSingle = null;
        target.editSingle = null;
        target.iscomplaints = null;
        target.singleElimination = null;
    }
}
