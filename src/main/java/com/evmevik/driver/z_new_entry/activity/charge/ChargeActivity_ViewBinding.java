/*
 * Looks up every view the charge screen needs under one root view, stores each in a
 * package-visible field of ChargeActivity, and sends clicks on nine of those views to the
 * activity's single onViewClicked(View) handler. The one-argument constructor uses the window's
 * decor view as the root, so it has to run after the activity's content view exists. Each
 * clickable view is also kept in a private field so that unbind can remove its listener. unbind
 * clears the activity's fields and these references, and it can succeed only once per binding.
 */
package com.evmevik.driver.z_new_entry.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private ChargeActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it; the same holds for the
   * eight view fields that follow.
   */
  private View toolbarView;

  private View feelCardView;

  private View shuomingView;

  private View xianjinRlView;

  private View reweimaRlView;

  private View wxRlView;

  private View quitBtnView;

  private View refreshView;

  /**
   * This view is bound for its click alone; the activity has no field for it, so unbind only
   * detaches its listener.
   */
  private View methodClickView;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // The decor view is the search root, so every id below must already be in the window's view
    // hierarchy when this runs; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A required id that is absent from source, or a view of the wrong
   * class, makes Utils throw IllegalStateException partway through, leaving the target only partly
   * bound.
   */
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tb_toolbar, "field 'commonToolBar' and method 'onViewClicked'");
    // tb_toolbar and methodClick resolve through the library's R, while every other id uses the
    // app's R; all of them must still sit under the same source view.
    target.commonToolBar = Utils.castView(view, R.id.tb_toolbar, "field 'commonToolBar'", CommonToolBar.class);
    toolbarView = view;
    // A DebouncingOnClickListener drops clicks until its re-enable post runs. That guard is shared
    // by every such listener, so a second tap on any bound view within the same frame does not
    // reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, which lets the activity tell the source apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, so a wrong widget type in the
    // layout fails at bind time rather than at first use.
    target.needpayinfor = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.needpayinfor, "field 'needpayinfor'", TextView.class);
    target.paymoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.paymoney, "field 'paymoney'", TextView.class);
    target.distanceError = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.distance_error, "field 'distanceError'", ImageView.class);
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.add_feel_card, "field 'addFeelCard' and method 'onViewClicked'");
    target.addFeelCard = Utils.castView(view, com.evmevik.driver.activity.R.id.add_feel_card, "field 'addFeelCard'", TextView.class);
    feelCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.shuoming, "field 'shuoming' and method 'onViewClicked'");
    target.shuoming = Utils.castView(view, com.evmevik.driver.activity.R.id.shuoming, "field 'shuoming'", ImageView.class);
    shuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shuomingRl = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.shuoming_rl, "field 'shuomingRl'", RelativeLayout.class);
    target.allMoneyCount = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.all_money_count, "field 'allMoneyCount'", TextView.class);
    target.couponsCount = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.coupons_count, "field 'couponsCount'", TextView.class);
    target.digitalWalletCount = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.digital_wallet_count, "field 'digitalWalletCount'", TextView.class);
    target.experienceCardCount = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.experience_card_count, "field 'experienceCardCount'", TextView.class);
    target.draverTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.draver_tv, "field 'draverTv'", TextView.class);
    target.allmoenyTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.allmoeny_tv, "field 'allmoenyTv'", TextView.class);
    target.cashRedEnvelope = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.cash_red_envelope, "field 'cashRedEnvelope'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.btn_add, "field 'btnAdd'", ImageView.class);
    target.declarationXianjinCbIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.declaration_xianjin_cb_iv, "field 'declarationXianjinCbIv'", ImageView.class);
    // The three declaration rows (xianjin, reweima, wx) are bound as clickable containers, while
    // their cb_iv image views are bound only as fields without listeners.
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.declaration_xianjin_rl, "field 'declarationXianjinRl' and method 'onViewClicked'");
    target.declarationXianjinRl = Utils.castView(view, com.evmevik.driver.activity.R.id.declaration_xianjin_rl, "field 'declarationXianjinRl'", RelativeLayout.class);
    xianjinRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.declaration_reweima_rl, "field 'declarationReweimaRl' and method 'onViewClicked'");
    target.declarationReweimaRl = Utils.castView(view, com.evmevik.driver.activity.R.id.declaration_reweima_rl, "field 'declarationReweimaRl'", RelativeLayout.class);
    reweimaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.declarationWxCbIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.declaration_wx_cb_iv, "field 'declarationWxCbIv'", ImageView.class);
    target.declarationReweimaCbIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.declaration_reweima_cb_iv, "field 'declarationReweimaCbIv'", ImageView.class);
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.declaration_wx_rl, "field 'declarationWxRl' and method 'onViewClicked'");
    target.declarationWxRl = Utils.castView(view, com.evmevik.driver.activity.R.id.declaration_wx_rl, "field 'declarationWxRl'", RelativeLayout.class);
    wxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.quit_btn, "field 'quitBtn' and method 'onViewClicked'");
    target.quitBtn = Utils.castView(view, com.evmevik.driver.activity.R.id.quit_btn, "field 'quitBtn'", Button.class);
    quitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.iv_refresh_charge, "field 'ivRefreshCharge' and method 'onViewClicked'");
    target.ivRefreshCharge = Utils.castView(view, com.evmevik.driver.activity.R.id.iv_refresh_charge, "field 'ivRefreshCharge'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityMoneyCount = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.activity_money_count, "field 'activityMoneyCount'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    // Only a listener is attached here; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.methodClick, "method 'onViewClicked'");
    methodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target into a local first lets the field be nulled before the cleanup, so a
    // second call fails at once on the null check.
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.commonToolBar = null;
    target.needpayinfor = null;
    target.paymoney = null;
    target.distanceError = null;
    target.addFeelCard = null;
    target.shuoming = null;
    target.shuomingRl = null;
    target.allMoneyCount = null;
    target.couponsCount = null;
    target.digitalWalletCount = null;
    target.experienceCardCount = null;
    target.draverTv = null;
    target.allmoenyTv = null;
    target.cashRedEnvelope = null;
    target.btnAdd = null;
    target.declarationXianjinCbIv = null;
    target.declarationXianjinRl = null;
    target.declarationReweimaRl = null;
    target.declarationWxCbIv = null;
    target.declarationReweimaCbIv = null;
    target.declarationWxRl = null;
    target.quitBtn = null;
    target.ivRefreshCharge = null;
    target.activityMoneyCount = null;
    target.activityNameTv = null;
    target.versionTv = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from its views.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    feelCardView.setOnClickListener(null);
    feelCardView = null;
    shuomingView.setOnClickListener(null);
    shuomingView = null;
    xianjinRlView.setOnClickListener(null);
    xianjinRlView = null;
    reweimaRlView.setOnClickListener(null);
    reweimaRlView = null;
    wxRlView.setOnClickListener(null);
    wxRlView = null;
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    methodClickView.setOnClickListener(null);
    methodClickView = null;
  }
}
