// Stand-in for the Baidu bike navigation SDK's IBEngineInitListener (not served by any registry): engine init callbacks.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBEngineInitListener {
    void engineInitSuccess();

    void engineInitFail();
}
