/*
 * Assigns RewardIncomeActivity's eight view fields from its layout by id and nulls them again in
 * unbind. No click listeners are set here, because the activity wires its own buttons in initView.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

public class RewardIncomeActivity_ViewBinding implements Unbinder {
    private RewardIncomeActivity target;

    public RewardIncomeActivity_ViewBinding(RewardIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is absent from source or the view's type does not match; the
     * title, left and right ids come from the library's R class.
     */
    public RewardIncomeActivity_ViewBinding(RewardIncomeActivity target, View source) {
        this.target = target;

        target.dialogTitleImage = Utils.findRequiredViewAsType(source, R.id.dialog_title_image, "field 'dialogTitleImage'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.util.lib.R.id.title, "field 'title'", TextView.class);
        target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
        target.singelBtn = Utils.findRequiredViewAsType(source, R.id.singel_btn, "field 'singelBtn'", Button.class);
        target.left = Utils.findRequiredViewAsType(source, com.util.lib.R.id.left, "field 'left'", Button.class);
        target.right = Utils.findRequiredViewAsType(source, com.util.lib.R.id.right, "field 'right'", Button.class);
        target.noSingelBtn = Utils.findRequiredViewAsType(source, R.id.no_singel_btn, "field 'noSingelBtn'", LinearLayout.class);
        target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException, because target is already null.
     */
    @Override
    public void unbind() {
        RewardIncomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogTitleImage = null;
        target.title = null;
        target.dialogMessage = null;
        target.singelBtn = null;
        target.left = null;
        target.right = null;
        target.noSingelBtn = null;
        target.dialogLl = null;
    }
}
