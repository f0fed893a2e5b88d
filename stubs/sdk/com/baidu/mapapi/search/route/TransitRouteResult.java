// Stand-in for the Baidu Map SDK's TransitRouteResult (not served by any registry): never produced here (only biking and walking routes are planned).
package com.baidu.mapapi.search.route;

public class TransitRouteResult { }
