// Stand-in for the Baidu Map SDK's MKOfflineMapListener (not served by any registry): offline download events (type 0: progress of city `state`).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
