// Stand-in for the payment SDK: a message dialog with up to two buttons; a button only calls its listener (listeners dismiss the dialog).
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageDialog extends BaseDialog {
    public MessageDialog(Context context) {
        super(context);
    }

    /** A button is added for each non-null text (left, then right). */
    public static BaseDialog show(Context context, String message, View.OnClickListener leftListener, String leftText,
                                  View.OnClickListener rightListener, String rightText) {
        MessageDialog d = new MessageDialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, leftText, leftListener);
        addButton(buttons, rightText, rightListener);
        root.addView(buttons);
        d.setContentView(root);
        d.show();
        return d;
    }

    private static void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        if (text == null) return;
        Button b = new Button(parent.getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        parent.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
