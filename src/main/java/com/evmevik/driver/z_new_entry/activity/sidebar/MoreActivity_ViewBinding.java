/*
 * Binds the views of the more screen's layout into MoreActivity's fields and releases them again.
 * The one-argument constructor searches from the activity window's decor view, and the
 * two-argument constructor from any given root. Each field is looked up by id and checked against
 * its expected type, and an absent or mismatched view throws an exception naming the field.
 * MoreActivity's initView dereferences these fields without null checks, so binding has to happen
 * before it runs. unbind clears the activity reference and then all twenty-three fields.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.callerex.oklib.view.CommonToolBar;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // The window's decor view covers the activity's whole content, so every id below is searched
    // there.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.updatePwd = Utils.findRequiredViewAsType(source, R.id.update_pwd, "field 'updatePwd'", ImageView.class);
    target.moreUpdatePwdRl = Utils.findRequiredViewAsType(source, R.id.more_update_pwd_rl, "field 'moreUpdatePwdRl'", RelativeLayout.class);
    target.offlinMap = Utils.findRequiredViewAsType(source, R.id.offlin_map, "field 'offlinMap'", ImageView.class);
    target.moreOfflineMapRl = Utils.findRequiredViewAsType(source, R.id.more_offline_map_rl, "field 'moreOfflineMapRl'", RelativeLayout.class);
    // The two switches are bound as CheckBox because MoreActivity installs change listeners on
    // them.
    target.moreVoicePromptCk = Utils.findRequiredViewAsType(source, R.id.more_voice_prompt_ck, "field 'moreVoicePromptCk'", CheckBox.class);
    target.voicePrompt = Utils.findRequiredViewAsType(source, R.id.voice_prompt, "field 'voicePrompt'", ImageView.class);
    target.moreVoicePromptRl = Utils.findRequiredViewAsType(source, R.id.more_voice_prompt_rl, "field 'moreVoicePromptRl'", RelativeLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", ImageView.class);
    target.moreFeedbackRl = Utils.findRequiredViewAsType(source, R.id.more_feedback_rl, "field 'moreFeedbackRl'", RelativeLayout.class);
    target.verson = Utils.findRequiredViewAsType(source, R.id.verson, "field 'verson'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", ImageView.class);
    target.moreUpdateRl = Utils.findRequiredViewAsType(source, R.id.more_update_rl, "field 'moreUpdateRl'", RelativeLayout.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'logOut'", TextView.class);
    // Bound without a type check, as a plain View.
    target.phoneNumberGray = Utils.findRequiredView(source, R.id.phone_number_gray, "field 'phoneNumberGray'");
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // This one id comes from the library R class; all others use the app R class imported above.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tb_toolbar'", CommonToolBar.class);
    target.moreSendsmsPromptCk = Utils.findRequiredViewAsType(source, R.id.more_sendsms_prompt_ck, "field 'moreSendsmsPromptCk'", CheckBox.class);
    target.sendsmsPrompt = Utils.findRequiredViewAsType(source, R.id.sendsms_prompt, "field 'sendsmsPrompt'", ImageView.class);
    target.moreSendsmsPromptRl = Utils.findRequiredViewAsType(source, R.id.more_sendsms_prompt_rl, "field 'moreSendsmsPromptRl'", RelativeLayout.class);
    target.ttsStatus = Utils.findRequiredViewAsType(source, R.id.tts_status, "field 'ttsStatus'", TextView.class);
    target.hotfixVersion = Utils.findRequiredViewAsType(source, R.id.hotfix_ver, "field 'hotfixVersion'", TextView.class);
    // The patch and speech engine rows are bound as ViewGroup, so any container subclass in the
    // layout passes the type check.
    target.hotfixStatusLl = Utils.findRequiredViewAsType(source, R.id.hotfix_status_ll, "field 'hotfixStatusLl'", ViewGroup.class);
    target.ttsStatusLl = Utils.findRequiredViewAsType(source, R.id.tts_status_ll, "field 'ttsStatusLl'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding on to its views once the bindings are
    // released.
    target.updatePwd = null;
    target.moreUpdatePwdRl = null;
    target.offlinMap = null;
    target.moreOfflineMapRl = null;
    target.moreVoicePromptCk = null;
    target.voicePrompt = null;
    target.moreVoicePromptRl = null;
    target.feedback = null;
    target.moreFeedbackRl = null;
    target.verson = null;
    target.update = null;
    target.moreUpdateRl = null;
    target.logOut = null;
    target.phoneNumberGray = null;
    target.phoneNumber = null;
    target.tb_toolbar = null;
    target.moreSendsmsPromptCk = null;
    target.sendsmsPrompt = null;
    target.moreSendsmsPromptRl = null;
    target.ttsStatus = null;
    target.hotfixVersion = null;
    target.hotfixStatusLl = null;
    target.ttsStatusLl = null;
  }
}
