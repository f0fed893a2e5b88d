// Stand-in for the Baidu Map SDK's MKOLUpdateElement (not served by any registry): download state of one offline city.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
}
