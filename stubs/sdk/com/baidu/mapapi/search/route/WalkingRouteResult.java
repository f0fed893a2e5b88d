// Stand-in for the Baidu Map SDK's WalkingRouteResult (not served by any registry): the walking route answer (the code reads nothing from it).
package com.baidu.mapapi.search.route;

public class WalkingRouteResult { }
