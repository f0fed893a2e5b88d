// Stand-in for the payment SDK: the title bar of its screens (back view, title, right view).
package com.zenbevio.secure.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.ResIds.ViewIds;

public class TitleBar extends RelativeLayout {
    public TitleBar(Context context, String title) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        add(ViewIds.TITLE_LEFT_VIEW, "返回", ALIGN_PARENT_LEFT);
        add(ViewIds.TITLE_TEXT, title, CENTER_IN_PARENT);
        add(ViewIds.TITLE_RIGHT_VIEW, "", ALIGN_PARENT_RIGHT);
    }

    private void add(int id, String text, int rule) {
        TextView v = new TextView(getContext());
        v.setId(id);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        addView(v, lp);
    }
}
