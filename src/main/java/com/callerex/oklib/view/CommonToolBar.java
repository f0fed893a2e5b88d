/*
 * Builds three children in code, placed by RelativeLayout rules: a square icon at the left, a
 * single-line title centred in the whole bar, and a text at the right. Each setter changes one
 * thing (text, size, colour, icon or listener) and returns this. setImmerseState hands the bar to
 * ImmersedStatusbarUtils, which pads it down below the status bar.
 */
package com.callerex.oklib.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.lib.R;

/**
 * Title bar: a navigation icon on the left, a title in the centre and a text button on the right,
 * on the app's main colour unless the layout gives a background. The views are built here; the setters return this so they can be chained. The left and right
 * views do nothing when tapped until a listener is set.
 */
public class CommonToolBar extends RelativeLayout {
    private final ImageView navView;
    private final TextView centerTitleView;
    private final TextView rightTitleView;

    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The View constructor has already applied any background from the layout attributes, so
        // the main colour is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.zhusediao);
        }
        // At density 3, 48dp becomes 144 px. That value is the icon's width and height and the
        // height of the right text.
        int barHeight = dp(48);
        int padding = dp(12);

        navView = new ImageView(context);
        navView.setPadding(padding, padding, padding, padding);
        // The icon is square at bar height with 12dp padding on every side, which leaves a 24dp
        // area for the image.
        LayoutParams navLp = new LayoutParams(barHeight, barHeight);
        navLp.addRule(ALIGN_PARENT_LEFT);
        navLp.addRule(CENTER_VERTICAL);
        addView(navView, navLp);

        centerTitleView = new TextView(context);
        centerTitleView.setSingleLine();
        centerTitleView.setGravity(Gravity.CENTER);
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not between the side views, so a long title can
        // run under them.
        centerLp.addRule(CENTER_IN_PARENT);
        addView(centerTitleView, centerLp);

        rightTitleView = new TextView(context);
        rightTitleView.setGravity(Gravity.CENTER);
        rightTitleView.setPadding(padding, 0, padding, 0);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightTitleView, rightLp);
    }

    /**
     * Same as setImmerseState(activity, true).
     */
    public CommonToolBar setImmerseState(Activity activity) {
        return setImmerseState(activity, true);
    }

    /**
     * When immerse is true the status bar turns transparent over the content and this bar is
     * moved down by its height.
     */
    public CommonToolBar setImmerseState(Activity activity, boolean immerse) {
        if (immerse) {
            ImmersedStatusbarUtils.initAfterSetContentView(activity, this);
        }
        return this;
    }

    public CommonToolBar setNavIcon(int resId) {
        navView.setImageResource(resId);
        return this;
    }

    public CommonToolBar setNavigationListener(OnClickListener listener) {
        navView.setOnClickListener(listener);
        return this;
    }

    /**
     * textSize is in sp, colorRes a colour resource.
     */
    public CommonToolBar setCenterTitle(String title, int textSize, int colorRes) {
        setText(centerTitleView, title, textSize, colorRes);
        return this;
    }

    public CommonToolBar setRightTitle(String title, int textSize, int colorRes) {
        setText(rightTitleView, title, textSize, colorRes);
        // Setting the right title always makes it visible again, even after
        // isShowRightView(false).
        rightTitleView.setVisibility(VISIBLE);
        return this;
    }

    public CommonToolBar setRightTitleListener(OnClickListener listener) {
        rightTitleView.setOnClickListener(listener);
        return this;
    }

    public CommonToolBar isShowRightView(boolean show) {
        rightTitleView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    private void setText(TextView view, String text, int textSize, int colorRes) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // colorRes goes through ContextCompat.getColor, so it must be a colour resource id, not a
        // colour value. An id that does not exist makes the lookup throw
        // Resources.NotFoundException.
        view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private int dp(int value) {
        // applyDimension multiplies by the display density and the cast drops the fraction. For
        // example, 12dp at density 1.5 gives 18 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
