/*
 * Connects LotteryActivity's annotated view fields to its layout and releases them. Lookups write
 * straight into the activity's fields under a root that defaults to the window's decor view.
 * unbind nulls every field and drops the activity reference, so a second unbind throws.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  public LotteryActivity_ViewBinding(LotteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
    this.target = target;

    // view and delete_view are plain View fields, so they use the untyped lookup, which still
    // throws when the id is missing.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.lotteryImg = Utils.findRequiredViewAsType(source, R.id.lottery_img, "field 'lotteryImg'", ImageView.class);
    target.moneyLottery = Utils.findRequiredViewAsType(source, R.id.money_lottery, "field 'moneyLottery'", TextView.class);
    target.delete_view = Utils.findRequiredView(source, R.id.delete_view, "field 'delete_view'");
    target.moneyLotteryTv = Utils.findRequiredViewAsType(source, R.id.money_lottery_tv, "field 'moneyLotteryTv'", TextView.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.lotteryImg = null;
    target.moneyLottery = null;
    target.delete_view = null;
    target.moneyLotteryTv = null;
    target.nextStepBtn = null;
  }
}
