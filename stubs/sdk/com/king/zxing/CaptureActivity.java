// Stand-in for ZXingLite 1.x's scanner screen: the camera is a device here, so decoded text is handed in through onScanned(String).
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class CaptureActivity extends Activity {
    public static final String KEY_RESULT = "SCAN_RESULT";
    private final CaptureHelper captureHelper = new CaptureHelper();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /** Return true when the result was handled; false lets the screen return it as KEY_RESULT and close. */
    public boolean onResultCallback(String result) {
        return false;
    }

    /** The result path a decode would take: tests call this with the decoded text. */
    public void onScanned(String text) {
        if (onResultCallback(text)) return;
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
        if (!captureHelper.continuousScan) finish();
    }
}
