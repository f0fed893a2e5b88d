// Stand-in for the Baidu Map SDK's Polyline (not served by any registry): a polyline overlay.
package com.baidu.mapapi.map;

public class Polyline extends Overlay { }
