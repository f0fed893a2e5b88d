/*
 * Looks up seven views of a WebViewsActivity by resource id and stores them in that activity's
 * fields, then clears those fields on unbind. The binding holds the activity in target from
 * construction until unbind(). unbind() works once only: a second call finds target null and
 * throws IllegalStateException.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;

public class WebViewsActivity_ViewBinding implements Unbinder {
  private WebViewsActivity target;

  public WebViewsActivity_ViewBinding(WebViewsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewsActivity_ViewBinding(WebViewsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes ButterKnife fail
    // with an error naming the quoted field.
    target.friendCricleIm = Utils.findRequiredViewAsType(source, R.id.friend_cricle_im, "field 'friendCricleIm'", ImageView.class);
    target.friendCricleL = Utils.findRequiredViewAsType(source, R.id.friend_cricle_l, "field 'friendCricleL'", RelativeLayout.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.we_chat, "field 'weChat'", ImageView.class);
    target.weChatL = Utils.findRequiredViewAsType(source, R.id.we_chat_l, "field 'weChatL'", RelativeLayout.class);
    target.shareLi = Utils.findRequiredViewAsType(source, R.id.share_li, "field 'shareLi'", LinearLayout.class);
    target.codeBottom = Utils.findRequiredViewAsType(source, R.id.code_bottom, "field 'codeBottom'", RelativeLayout.class);
    target.beasRl = Utils.findRequiredViewAsType(source, R.id.beasRl, "field 'beasRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call hit the check above instead of nulling
    // fields twice.
    this.target = null;

    target.friendCricleIm = null;
    target.friendCricleL = null;
    target.weChat = null;
    target.weChatL = null;
    target.shareLi = null;
    target.codeBottom = null;
    target.beasRl = null;
  }
}
