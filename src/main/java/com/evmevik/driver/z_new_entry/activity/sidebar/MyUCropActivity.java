/*
 * Extends the uCrop cropping screen by laying an extra overlay layout over its photo area once the
 * standard screen is built.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evmevik.driver.activity.R;
import com.yalantis.ucrop.UCropActivity;

public class MyUCropActivity extends UCropActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because it sets the content view that contains the toolbar and
        // ucrop_photobox.
        super.onCreate(savedInstanceState);
        View ll = LayoutInflater.from(this).inflate(R.layout.layout_cover, null, false);
        // The overlay fills the photo box below the toolbar and is centered; the cast requires
        // ucrop_photobox to be a RelativeLayout, which the BELOW and CENTER_IN_PARENT rules also
        // rely on.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.toolbar);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(ll, params);

    }

}
