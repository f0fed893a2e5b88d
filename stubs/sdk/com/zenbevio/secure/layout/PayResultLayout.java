// Stand-in for the payment SDK: the payment result screen (title bar, message, hint, retry/done buttons, call service).
package com.zenbevio.secure.layout;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.ResIds.ViewIds;

public class PayResultLayout extends LinearLayout {
    public PayResultLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(new TitleBar(context, "支付结果"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        add(new TextView(context), ViewIds.RESULT_MESSAGE_TEXT, null);
        add(new TextView(context), ViewIds.RESULT_HINT_TEXT, null);
        add(new Button(context), ViewIds.RESULT_RETRY_BUTTON, "重新支付");
        add(new Button(context), ViewIds.RESULT_DONE_BUTTON, "完成");
        add(new TextView(context), ViewIds.RESULT_CALL_SERVICE, "联系客服");
    }

    private void add(TextView v, int id, String text) {
        v.setId(id);
        if (text != null) v.setText(text);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
