// Stand-in for the payment SDK: base of its screens; a screen runs inside SecureActivity, which forwards the lifecycle to it.
package com.zenbevio.secure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.ResIds.ViewIds;
import com.zenbevio.secure.layout.TitleBar;

public abstract class BaseActivity2 {
    protected SecureActivity activity;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onBackPressed() {
        activity.finish();
    }

    /** Shows the content under a title bar whose back view goes back. */
    protected void setContentLayout(View content) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar title = new TitleBar(activity, "");
        title.findViewById(ViewIds.TITLE_LEFT_VIEW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
    }

    /** Style 0 shows the back view; other styles hide it. */
    protected void setTitleStyle(int style) {
        View back = findView(ViewIds.TITLE_LEFT_VIEW);
        if (back != null) back.setVisibility(style == 0 ? View.VISIBLE : View.GONE);
    }

    protected void setTitleText(String text) {
        TextView t = (TextView) findView(ViewIds.TITLE_TEXT);
        if (t != null) t.setText(text);
    }

    protected View findView(int id) {
        return activity.findViewById(id);
    }

    protected void returnToPrevious() {
        activity.finish();
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
