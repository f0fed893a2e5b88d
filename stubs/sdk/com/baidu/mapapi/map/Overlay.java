// Stand-in for the Baidu Map SDK's Overlay (not served by any registry): an item kept on a BaiduMap with the options it was added with.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    BaiduMap map;
    OverlayOptions options;
    int zIndex;
    private Bundle extraInfo;

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }

    public void setExtraInfo(Bundle b) { extraInfo = b; }

    public Bundle getExtraInfo() { return extraInfo; }

    public void setZIndex(int z) { zIndex = z; }
}
