// Stand-in for the Baidu Map SDK's UiSettings (not served by any registry): records the gesture switches.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean rotateGestures = true, overlookingGestures = true;

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

    public void setOverlookingGesturesEnabled(boolean enabled) { overlookingGestures = enabled; }
}
