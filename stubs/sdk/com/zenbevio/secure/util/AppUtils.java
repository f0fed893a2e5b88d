// Stand-in for the payment SDK: small helpers.
package com.zenbevio.secure.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenbevio.secure.widget.dialog.BaseDialog;

public class AppUtils {
    public static void dismissDialog(BaseDialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** A drawable of the app by name, or null when there is none. */
    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
