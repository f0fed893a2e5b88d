/*
 * Looks up every view that ApplyCashActivity's fields need in a view tree, assigns each one to its
 * field, and clears them all again in unbind(). The constructor does all the lookups at once, so
 * the activity can use these fields from then until unbind() runs. The binder holds the only
 * reference to the activity that it keeps. unbind() drops that reference first, so a binder can be
 * unbound only once and a second call throws. The toolbar id comes from the com.util.lib R class
 * and every other id comes from com.evmevik.driver.activity.R, so the inflated layout must contain
 * views with ids from both.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.widget.CircleImageView;
import com.evmevik.driver.widget.ClearEditText;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.R;

public final class ApplyCashActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in; unbind() sets this to null, and unbind() also uses that
   * null as its marker that the bindings are already cleared.
   */
  private ApplyCashActivity target;

  /**
   * Searches from the window's decor view, which holds these views only after the activity's
   * content view is set; called earlier, every required lookup fails.
   */
  public ApplyCashActivity_ViewBinding(ApplyCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that is passed in, such as an inflated layout, instead of the
   * activity window.
   */
  public ApplyCashActivity_ViewBinding(ApplyCashActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here at bind time, not later as a null or cast error.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    target.driverLogoIv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.driver_logo_iv, "field 'driverLogoIv'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.username, "field 'username'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.user_money, "field 'userMoney'", TextView.class);
    target.txtElectronMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.txt_electron_money, "field 'txtElectronMoney'", TextView.class);
    target.electronIamge = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.electron_iamge, "field 'electronIamge'", ImageView.class);
    target.electronMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.electron_money, "field 'electronMoney'", RelativeLayout.class);
    target.txtExperienceCardMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.txt_experience_card_money, "field 'txtExperienceCardMoney'", TextView.class);
    target.experienceCardIamge = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.experience_card_iamge, "field 'experienceCardIamge'", ImageView.class);
    target.experienceCardMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.experience_card_money, "field 'experienceCardMoney'", RelativeLayout.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.withdraw_money, "field 'withdrawMoney'", EditText.class);
    target.withdrawWay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.withdraw_way, "field 'withdrawWay'", TextView.class);
    target.kaihuming = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.kaihuming, "field 'kaihuming'", TextView.class);
    target.noticeIcon = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.notice_icon, "field 'noticeIcon'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.account, "field 'account'", ClearEditText.class);
    target.bankNameLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bank_name, "field 'bankNameLayout'", RelativeLayout.class);
    target.bankNameView = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bank_name_view, "field 'bankNameView'", TextView.class);
    target.bankTypeName = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bank_type_name, "field 'bankTypeName'", ClearEditText.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.bank_number, "field 'bankNumber'", ClearEditText.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.txtTips2 = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.texte2, "field 'txtTips2'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.version_tv, "field 'versionTv'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.confirm, "field 'confirm'", Button.class);
    target.applyToBankLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.apply_to_bank_layout, "field 'applyToBankLayout'", ConstraintLayout.class);
    target.applyToWeChatLayout = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.apply_to_wechat_layout, "field 'applyToWeChatLayout'", ConstraintLayout.class);
    // These two are taken as plain View, so a view of any type with that id passes; only a missing
    // view makes the lookup fail.
    target.unionPayInfoLayout = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.unionpay_info, "field 'unionPayInfoLayout'");
    target.wechatPayInfoLayout = Utils.findRequiredView(source, com.evmevik.driver.activity.R.id.wechatpay_info, "field 'wechatPayInfoLayout'");
    target.radioChoiceUnionPay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.radio_choice_unionpay, "field 'radioChoiceUnionPay'", RadioButton.class);
    target.radioChoiceWechatPay = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.radio_choice_wechatpay, "field 'radioChoiceWechatPay'", RadioButton.class);
    target.wechatStatus = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.wechat_status, "field 'wechatStatus'", TextView.class);
    target.btnBindWechat = Utils.findRequiredViewAsType(source, com.evmevik.driver.activity.R.id.btn_wechat, "field 'btnBindWechat'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the member before touching any fields, so the null
    // check catches a repeated call.
    ApplyCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object stays alive;
    // any use of these fields after this point sees null.
    target.tb_toolbar = null;
    target.driverLogoIv = null;
    target.username = null;
    target.userMoney = null;
    target.txtElectronMoney = null;
    target.electronIamge = null;
    target.electronMoney = null;
    target.txtExperienceCardMoney = null;
    target.experienceCardIamge = null;
    target.experienceCardMoney = null;
    target.withdrawMoney = null;
    target.withdrawWay = null;
    target.kaihuming = null;
    target.noticeIcon = null;
    target.account = null;
    target.bankNameLayout = null;
    target.bankNameView = null;
    target.bankTypeName = null;
    target.bankNumber = null;
    target.imageView1 = null;
    target.txtTips2 = null;
    target.versionTv = null;
    target.confirm = null;
    target.applyToBankLayout = null;
    target.applyToWeChatLayout = null;
    target.unionPayInfoLayout = null;
    target.wechatPayInfoLayout = null;
    target.radioChoiceUnionPay = null;
    target.radioChoiceWechatPay = null;
    target.wechatStatus = null;
    target.btnBindWechat = null;
  }
}
