/*
 * Fills the ten view fields of RecommendPrizeActivity from its layout and clears them again.
 * ButterKnife.bind(this) finds this class by its name and calls the one-argument constructor. Each
 * lookup throws if the id is missing or the view has another type, and the error names the field.
 * The toolbar id comes from com.util.lib.R and every other id from the app's R.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.widget.CircleImageView;
import com.callerex.oklib.view.CommonToolBar;

public class RecommendPrizeActivity_ViewBinding implements Unbinder {
    private RecommendPrizeActivity target;

    public RecommendPrizeActivity_ViewBinding(RecommendPrizeActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set
        // when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendPrizeActivity_ViewBinding(RecommendPrizeActivity target, View source) {
        this.target = target;

        target.invitationPhoneTv = Utils.findRequiredViewAsType(source, R.id.invitation_phone_tv, "field 'invitationPhoneTv'", TextView.class);
        target.invitationCodeImg = Utils.findRequiredViewAsType(source, R.id.invitation_code_img, "field 'invitationCodeImg'", ImageView.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
        target.wxFriendLl = Utils.findRequiredViewAsType(source, R.id.wx_friend_ll, "field 'wxFriendLl'", LinearLayout.class);
        target.wxFriendCircleLl = Utils.findRequiredViewAsType(source, R.id.wx_friend_circle_ll, "field 'wxFriendCircleLl'", LinearLayout.class);
        target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
        target.descriptionRl = Utils.findRequiredViewAsType(source, R.id.description_rl, "field 'descriptionRl'", RelativeLayout.class);
        target.tbToolbar = Utils.findRequiredViewAsType(source, com.util.lib.R.id.tb_toolbar, "field 'tbToolbar'", CommonToolBar.class);
        target.invitationPromptTv = Utils.findRequiredViewAsType(source, R.id.invitation_prompt_tv, "field 'invitationPromptTv'", TextView.class);
        target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendPrizeActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity once unbound.
        target.invitationPhoneTv = null;
        target.invitationCodeImg = null;
        target.avatarImg = null;
        target.wxFriendLl = null;
        target.wxFriendCircleLl = null;
        target.ruleTv = null;
        target.descriptionRl = null;
        target.tbToolbar = null;
        target.invitationPromptTv = null;
        target.promptTv = null;
    }
}
