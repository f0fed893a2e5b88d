// Stand-in for EasyFloat: shows the given layout over the activity's content at a gravity and offset, kept by tag until dismissed.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, View> FLOATS = new HashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss(String tag, boolean force) {
        View v = FLOATS.remove(tag);
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    public static class Builder {
        private final Activity activity;
        private String tag;
        private int gravity, offsetX, offsetY, layoutId;
        private SidePattern sidePattern;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Kept for the float's placement; this stand-in does not drag, so it never snaps. */
        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /**
         * The float goes into the activity's content FrameLayout, with margins as offsets;
         * EasyFloat itself adds it to a WindowManager window that the user can drag.
         */
        public void show() {
            dismiss(tag, true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            View v = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            lp.leftMargin = offsetX;
            lp.topMargin = offsetY;
            content.addView(v, lp);
            FLOATS.put(tag, v);
        }
    }
}
