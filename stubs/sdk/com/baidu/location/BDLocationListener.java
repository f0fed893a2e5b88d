// Stand-in for the Baidu Location SDK's BDLocationListener (not served by any registry): receives located fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
