// Stand-in for the Sophix hot-fix SDK's stub Application base class.
package com.taobao.sophix;

import android.app.Application;

/**
 * Empty here; the Sophix base class creates the class named by SophixEntry and forwards to it.
 */
public class SophixApplication extends Application {
}
