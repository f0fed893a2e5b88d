/*
 * Holds the views of dialog_saveposter, found by id in the constructor: images, text views, and
 * plain views typed only as View. The binding methods do nothing because the layout declares no
 * variables.
 */
package com.evmevik.driver.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.driver.activity.R;

/**
 * Binding of layout dialog_saveposter (written by hand in the form the data-binding compiler
 * gives; the layout has no variables).
 */
public class DialogSaveposterBinding extends ViewDataBinding {
    public final ImageView avatarImg;
    public final View baseView;
    public final View closeRl;
    public final ImageView invitationCodeImg;
    public final TextView invitationPhoneTv;
    public final View invitationPromptTv;
    public final View promptTv;
    public final TextView shareToPathTv;

    public DialogSaveposterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast assumes its id names a view of that type in the layout. A different type
        // throws ClassCastException here, and a missing id leaves the field null.
        this.avatarImg = (ImageView) root.findViewById(R.id.avatar_img);
        this.baseView = root.findViewById(R.id.base_view);
        this.closeRl = root.findViewById(R.id.close_rl);
        this.invitationCodeImg = (ImageView) root.findViewById(R.id.invitation_code_img);
        this.invitationPhoneTv = (TextView) root.findViewById(R.id.invitation_phone_tv);
        this.invitationPromptTv = root.findViewById(R.id.invitation_prompt_tv);
        this.promptTv = root.findViewById(R.id.prompt_tv);
        this.shareToPathTv = (TextView) root.findViewById(R.id.share_to_path_tv);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the root finds it.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells the caller that the variable id is not one this binding has; it is returned
        // for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
