// Stand-in for the Baidu Map SDK's PoiCitySearchOption (not served by any registry): city, keyword and page of a POI search.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;
    int pageNum;

    public PoiCitySearchOption city(String c) { city = c; return this; }

    public PoiCitySearchOption keyword(String k) { keyword = k; return this; }

    public PoiCitySearchOption pageNum(int p) { pageNum = p; return this; }
}
