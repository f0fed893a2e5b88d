// Stand-in for the Baidu Map SDK's DistrictSearchOption (not served by any registry): city and district to outline.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    public String mCityName, mDistrictName;

    public DistrictSearchOption cityName(String c) { mCityName = c; return this; }

    public DistrictSearchOption districtName(String d) { mDistrictName = d; return this; }
}
