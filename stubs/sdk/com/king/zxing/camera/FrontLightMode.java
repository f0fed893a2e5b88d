// Stand-in for ZXingLite 1.x's flashlight modes.
package com.king.zxing.camera;

/**
 * Only AUTO exists in this stub; ZXingLite's enum also has ON and OFF.
 */
public enum FrontLightMode {
    AUTO
}
