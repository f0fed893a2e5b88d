/*
 * A binding for layout item_notice that holds only the ImageView img, found once in the
 * constructor. DataBinderMapper builds it for that layout id.
 */
package com.evmevik.driver.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.evmevik.driver.activity.R;

/**
 * Binding of layout item_notice (written by hand in the form the data-binding compiler gives;
 * the layout has no variables).
 */
public class ItemNoticeBinding extends ViewDataBinding {
    public final ImageView img;

    public ItemNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast assumes img is an ImageView in the item_notice layout.
        this.img = (ImageView) root.findViewById(R.id.img);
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
