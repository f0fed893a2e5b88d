/*
 * Holds one Baidu map search PoiInfo in a final field fixed at construction; the no-argument
 * constructor leaves it null, so readers must check it before use.
 */
package com.evmevik.driver.z_new_entry.activity.drive.bean;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 包装一个 PoiInfo，可为空
 */
public class PoiWrapper {
    public final PoiInfo poiInfo;

    public PoiWrapper(final PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiWrapper() {
        this.poiInfo = null;
    }

}
