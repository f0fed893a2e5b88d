/*
 * Connects the views of AddCardActivity's layout to that activity's fields and disconnects them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root. Each lookup is required, so a missing id or wrong view type fails at
 * bind time, with the quoted field name in the message. unbind may run once, after which the
 * activity's view fields are null.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

public final class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // Ids come from two R classes: title and btnConfirm come from the util library, and the rest
    // come from the app module.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, com.util.lib.R.id.title, "field 'title'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    target.cardPsd = Utils.findRequiredViewAsType(source, R.id.card_psd, "field 'cardPsd'", EditText.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, com.util.lib.R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.cardNum = null;
    target.cardPsd = null;
    target.btnCancle = null;
    target.btnConfirm = null;
    target.versionTv = null;
  }
}
