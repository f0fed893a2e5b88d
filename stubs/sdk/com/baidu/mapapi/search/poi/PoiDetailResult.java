// Stand-in for the Baidu Map SDK's PoiDetailResult (not served by any registry): never produced here (no detail or indoor search is made).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult { }
