// Stand-in for ZXingLite 1.x's capture settings; there is no camera, so they only shape how a handed-in result is treated.
package com.king.zxing;

import com.king.zxing.camera.FrontLightMode;

public class CaptureHelper {
    /**
     * Of these settings, CaptureActivity reads only continuousScan; the rest just store their
     * value, while the library uses them for beep, vibration, decoding and torch.
     */
    boolean playBeep = true, vibrate, supportVerticalCode, continuousScan, supportLuminanceInvert;
    FrontLightMode frontLightMode;
    float tooDarkLux;

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean support) {
        this.supportVerticalCode = support;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        this.frontLightMode = mode;
        return this;
    }

    public CaptureHelper tooDarkLux(float lux) {
        this.tooDarkLux = lux;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean support) {
        this.supportLuminanceInvert = support;
        return this;
    }
}
