// Stand-in for the Baidu bike navigation SDK's IBTTSPlayer (not served by any registry): the app's speech output.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    int playTTSText(String speech, boolean flag);
}
