/*
 * Binds the views of EnterprisOrderActivity's layout to its fields and clears them again. The
 * two-argument constructor looks up each field by id in the source view, and unbind() sets every
 * field back to null. Three ids (tb_toolbar, left, right) come from the library R class and the
 * rest from the app module's R. Each lookup is required, so the layout must contain every id with
 * a view of the stated type.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.ClearEditText;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public class EnterprisOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; it is set to null on unbind, and unbind checks it to refuse a
   * second call.
   */
  private EnterprisOrderActivity target;

  public EnterprisOrderActivity_ViewBinding(EnterprisOrderActivity target) {
    // For an activity, the whole window's decor view is the search root, so any view in the
    // activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EnterprisOrderActivity_ViewBinding(EnterprisOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name only goes into that error message.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    target.textView5 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.textView5, "field 'textView5'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", Button.class);
    target.orderNewStartTime = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_new_start_time, "field 'orderNewStartTime'", TextView.class);
    target.orderNewAddress = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_new_address, "field 'orderNewAddress'", TextView.class);
    target.orderNewAddressEnd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_new_address_end, "field 'orderNewAddressEnd'", TextView.class);
    // The field name differs from the layout id here and on the next line: orderNewMoney is filled
    // from order_new_juli and orderNewRemarks from order_new_add_money. A layout change must
    // follow the ids, not the field names.
    target.orderNewMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_new_juli, "field 'orderNewMoney'", TextView.class);
    target.orderNewRemarks = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.order_new_add_money, "field 'orderNewRemarks'", TextView.class);
    target.chepai = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.chepai, "field 'chepai'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_num, "field 'carNum'", ClearEditText.class);
    target.chexing = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.chexing, "field 'chexing'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.car_type, "field 'carType'", ClearEditText.class);
    target.other = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.other, "field 'other'", TextView.class);
    target.otherDetail = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.other_detail, "field 'otherDetail'", EditText.class);
    target.otherTips = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.other_tips, "field 'otherTips'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", Button.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterprisOrderActivity target = this.target;
    // A second unbind fails here, because this.target is cleared on the next line before the
    // fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree after unbinding.
    target.tb_toolbar = null;
    target.textView5 = null;
    target.left = null;
    target.orderNewStartTime = null;
    target.orderNewAddress = null;
    target.orderNewAddressEnd = null;
    target.orderNewMoney = null;
    target.orderNewRemarks = null;
    target.chepai = null;
    target.carNum = null;
    target.chexing = null;
    target.carType = null;
    target.other = null;
    target.otherDetail = null;
    target.otherTips = null;
    target.right = null;
    target.versionTv = null;
  }
}
