// Stand-in for the payment SDK: base of its dialogs.
package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
