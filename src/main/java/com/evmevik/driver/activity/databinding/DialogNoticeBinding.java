/*
 * Looks up the dialog's views once in the constructor and exposes them as final fields. With no
 * variables, the binding steps are empty and never report pending work.
 */
package com.evmevik.driver.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.evmevik.driver.activity.R;

/**
 * Binding of layout dialog_notice (written by hand in the form the data-binding compiler gives;
 * the layout has no variables).
 */
public class DialogNoticeBinding extends ViewDataBinding {
    public final View close;
    public final LinearLayout dotLl;
    public final ViewPager noticeVp;

    public DialogNoticeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields; there are none, so onFieldChange has
        // nothing to watch.
        super(bindingComponent, root, 0);
        this.close = root.findViewById(R.id.close);
        this.dotLl = (LinearLayout) root.findViewById(R.id.dot_ll);
        this.noticeVp = (ViewPager) root.findViewById(R.id.notice_vp);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the root returns
        // it later.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
