// Stand-in for the Baidu Map SDK's DrivingRouteResult (not served by any registry): never produced here (only biking and walking routes are planned).
package com.baidu.mapapi.search.route;

public class DrivingRouteResult { }
