// Stand-in for the Baidu Map SDK's Marker (not served by any registry): a marker overlay.
package com.baidu.mapapi.map;

public class Marker extends Overlay { }
