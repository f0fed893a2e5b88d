// Stand-in for the Baidu Map SDK's GeoCodeResult (not served by any registry): never produced here (the code only reverse-geocodes).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult { }
