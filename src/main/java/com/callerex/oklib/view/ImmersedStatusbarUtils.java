/*
 * Sets window flags by Android version, then moves the given title view down. Below KitKat it
 * returns at once and changes nothing, the title view included.
 */
package com.callerex.oklib.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the content draw under a transparent status bar. A title view passed in is moved down by
 * the status bar height, so its contents stay below the bar.
 */
public class ImmersedStatusbarUtils {

    public static void initAfterSetContentView(Activity activity, View titleView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the window draws the status bar background in a transparent
            // colour. The layout flags let the content extend under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no call to set the status bar colour, so the translucent flag is what
            // puts the content under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            return;
        }
        if (titleView != null) {
            int statusBarHeight = getStatusBarHeight(activity);
            titleView.setPadding(titleView.getPaddingLeft(), statusBarHeight,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            // Only a fixed height grows, so the added top padding does not squeeze the content.
            // Wrap_content and match_parent are negative constants and are left as they are. For
            // example, a 144 px bar with a 72 px status bar becomes 216 px.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleView.setLayoutParams(lp);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
