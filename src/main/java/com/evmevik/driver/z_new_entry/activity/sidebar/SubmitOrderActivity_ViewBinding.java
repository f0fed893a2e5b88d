/*
 * Attaches SubmitOrderActivity's form views to its fields and releases them. The one-argument
 * constructor delegates to the two-argument one with the window decor view, and that constructor
 * does every lookup in a single pass. unbind then clears the stored target before nulling the same
 * fields, so it may run only once per binding.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

/**
 * Binds SubmitOrderActivity's 19 view fields. Every id is taken from
 * com.evmevik.driver.activity.R and must exist in the layout set on the activity, or
 * findRequiredViewAsType throws.
 */
public final class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; nulling it is what makes a repeat unbind throw.
     */
    private SubmitOrderActivity target;

    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view whose subtree holds all the ids, such as the decor view passed by
     * the constructor above.
     */
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
        this.target = target;

        target.client_phone = Utils.findRequiredViewAsType(source, R.id.client_phone, "field 'client_phone'", TextView.class);
        target.call_time = Utils.findRequiredViewAsType(source, R.id.call_time, "field 'call_time'", TextView.class);
        target.out_time = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'out_time'", TextView.class);
        target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
        // count_km through return_free are bound as EditText, so the layout must declare those ids
        // as EditText or a subclass of it.
        target.count_km = Utils.findRequiredViewAsType(source, R.id.count_km, "field 'count_km'", EditText.class);
        target.count_money = Utils.findRequiredViewAsType(source, R.id.count_money, "field 'count_money'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.order_sn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'order_sn'", EditText.class);
        target.wait_time = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'wait_time'", EditText.class);
        target.return_free = Utils.findRequiredViewAsType(source, R.id.return_free, "field 'return_free'", EditText.class);
        target.btn_declaration = Utils.findRequiredViewAsType(source, R.id.btn_declaration, "field 'btn_declaration'", Button.class);
        // Two containers of different types: layout_km must be a LinearLayout and layout_daytype a
        // RelativeLayout in the layout file.
        target.layout_km = Utils.findRequiredViewAsType(source, R.id.layout_km, "field 'layout_km'", LinearLayout.class);
        target.layout_daytype = Utils.findRequiredViewAsType(source, R.id.layout_daytype, "field 'layout_daytype'", RelativeLayout.class);
        target.half_day = Utils.findRequiredViewAsType(source, R.id.half_day, "field 'half_day'", CheckBox.class);
        target.all_day = Utils.findRequiredViewAsType(source, R.id.all_day, "field 'all_day'", CheckBox.class);
        target.half_day_infor = Utils.findRequiredViewAsType(source, R.id.half_day_infor, "field 'half_day_infor'", TextView.class);
        target.all_day_infor = Utils.findRequiredViewAsType(source, R.id.all_day_infor, "field 'all_day_infor'", TextView.class);
        // order_type is bound as a Spinner; versionTv is the only camelCase field here and maps to
        // the id version_tv.
        target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", Spinner.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SubmitOrderActivity target = this.target;
        // Reached when unbind is called a second time, after the target was already cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order they were bound, leaving the activity with no
        // references to the released views.
        target.client_phone = null;
        target.call_time = null;
        target.out_time = null;
        target.end_time = null;
        target.count_km = null;
        target.count_money = null;
        target.remark = null;
        target.order_sn = null;
        target.wait_time = null;
        target.return_free = null;
        target.btn_declaration = null;
        target.layout_km = null;
        target.layout_daytype = null;
        target.half_day = null;
        target.all_day = null;
        target.half_day_infor = null;
        target.all_day_infor = null;
        target.order_type = null;
        target.versionTv = null;
    }
}
