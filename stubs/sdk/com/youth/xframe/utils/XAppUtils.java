// Stand-in for the XFrame library's app info helper.
package com.youth.xframe.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.youth.xframe.XFrame;

public class XAppUtils {
    public static PackageInfo getPackageInfo() {
        Context c = XFrame.getContext();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
