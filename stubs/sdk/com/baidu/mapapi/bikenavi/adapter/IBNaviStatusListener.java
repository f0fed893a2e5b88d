// Stand-in for the Baidu bike navigation SDK's IBNaviStatusListener (not served by any registry): navigation exit callback.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
