/*
 * Fixes the order of the setup steps in onCreate, so subclasses only fill them in. beforeLayout is
 * the one step that runs before the content view exists, so findView called there finds nothing.
 */
package com.callerex.oklib.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Template activity. onCreate runs, in order: beforeLayout, setContentView(initLayoutId()),
 * afterLayout (views are bound there), initVariable, initTitle, initView, initNet. So every
 * callback after afterLayout can use the bound views.
 */
public abstract class BaseAbstractActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeLayout();
        setContentView(initLayoutId());
        afterLayout();
        initVariable();
        initTitle();
        initView();
        initNet();
    }

    protected abstract int initLayoutId();

    protected abstract void beforeLayout();

    protected abstract void afterLayout();

    protected abstract void initVariable();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initNet();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // An unchecked cast to whatever type the caller expects. A wrong type fails only where the
        // result is used, with a ClassCastException.
        return (T) findViewById(id);
    }
}
