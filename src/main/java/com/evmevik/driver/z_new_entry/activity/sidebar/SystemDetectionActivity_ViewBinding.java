/*
 * Binds the fourteen view fields of SystemDetectionActivity to the views under a root view and
 * releases them in unbind. The toolbar id is taken from com.util.lib.R, imported as R, while every
 * other id is written out in full against com.evmevik.driver.activity.R, so each class's ids must
 * match views in the activity's layout. unbind can run only once, because it clears the stored
 * target before the fields.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class SystemDetectionActivity_ViewBinding implements Unbinder {
    private SystemDetectionActivity target;

    public SystemDetectionActivity_ViewBinding(SystemDetectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemDetectionActivity_ViewBinding(SystemDetectionActivity target, View source) {
        this.target = target;

        target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
        // Field and id names differ in places, so search by id when editing the layout:
        // animationgif uses test_animation_gif, and phonePermissiontv uses phone_permission_tv.
        target.animationgif = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.test_animation_gif, "field 'animationgif'", ImageView.class);
        target.modelTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.model_tv, "field 'modelTv'", TextView.class);
        target.systemTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.system_tv, "field 'systemTv'", TextView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
        target.internetSignalTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.internet_signal_tv, "field 'internetSignalTv'", TextView.class);
        target.notificationTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.notification_tv, "field 'notificationTv'", TextView.class);
        target.gpsPositioningTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.gps_positioning_tv, "field 'gpsPositioningTv'", TextView.class);
        target.sendMessageTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.send_message_tv, "field 'sendMessageTv'", TextView.class);
        // recheckBtn is the only Button and beasRl the only RelativeLayout, and every field except
        // the toolbar and animationgif is a TextView; each lookup throws if the view under that id
        // is missing or has a different type.
        target.recheckBtn = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.recheck_btn, "field 'recheckBtn'", Button.class);
        target.abnormalTips = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.abnormal_tips, "field 'abnormalTips'", TextView.class);
        target.phonePermissiontv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.phone_permission_tv, "field 'phonePermissiontv'", TextView.class);
        target.filePermissionsTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.file_permissions_tv, "field 'filePermissionsTv'", TextView.class);
        target.beasRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.beasRl, "field 'beasRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SystemDetectionActivity target = this.target;
        // Thrown on a second unbind, since the target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the fourteen fields is nulled so the activity holds no stale views.
        target.tb_toolbar = null;
        target.animationgif = null;
        target.modelTv = null;
        target.systemTv = null;
        target.versionTv = null;
        target.internetSignalTv = null;
        target.notificationTv = null;
        target.gpsPositioningTv = null;
        target.sendMessageTv = null;
        target.recheckBtn = null;
        target.abnormalTips = null;
        target.phonePermissiontv = null;
        target.filePermissionsTv = null;
        target.beasRl = null;
    }
}
