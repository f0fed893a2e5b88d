/*
 * Connects the views of the change-password screen to fields of a ChangePasswordActivity, and
 * later releases them. A constructor looks up each view by id in a source view and stores it in
 * the matching activity field. unbind() sets those fields back to null and forgets the activity,
 * so it can be called only once per binding.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.ClearEditText;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Uses the window's decor view as the source, so the whole window is searched. The activity's
     * content view must already be set, or the lookups fail.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and names the quoted field in the message. The toolbar id comes from com.util.lib.R,
        // while the other ids come from com.evmevik.driver.activity.R.
        target.tb_toolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
        target.tv1 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.tv1, "field 'tv1'", TextView.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.et_old_pwd, "field 'etOldPwd'", ClearEditText.class);
        target.tv2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.tv2, "field 'tv2'", TextView.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.et_new_pwd, "field 'etNewPwd'", ClearEditText.class);
        target.tv3 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.tv3, "field 'tv3'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
        target.etRenewPwd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.et_renew_pwd, "field 'etRenewPwd'", ClearEditText.class);
        target.btnChangePwd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.btn_change_pwd, "field 'btnChangePwd'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tb_toolbar = null;
        target.tv1 = null;
        target.etOldPwd = null;
        target.tv2 = null;
        target.etNewPwd = null;
        target.tv3 = null;
        target.versionTv = null;
        target.etRenewPwd = null;
        target.btnChangePwd = null;

        this.target = null;
    }
}
