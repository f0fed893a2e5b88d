// Stand-in for the Baidu Map SDK's MKOLSearchRecord (not served by any registry): a city offered for offline download.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long dataSize;
}
