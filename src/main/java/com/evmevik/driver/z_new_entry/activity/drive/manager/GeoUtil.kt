/*
 * Estimates the distance in meters between two points given as longitude and latitude in degrees,
 * on a sphere of radius DEF_R. getShortDistance treats the area as flat, scaling the longitude
 * difference by the cosine of the start latitude. getLongDistance takes the great-circle arc from
 * the spherical law of cosines.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager

import kotlin.math.acos
import kotlin.math.cos

object GeoUtil {
    private const val DEF_2PI = 6.28318530712 //2*PI
    private const val DEF_PI = 3.14159265359 // PI
    private const val DEF_PI180 = 0.01745329252 // PI/180.0
    private const val	DEF_R		= 6370693.5 // radius of earth

    /**
     * @param lon1 起点经度
     * @param lat1 起点纬度
     * @param lon2 终点经度
     * @param lat2 终点纬度
     * @return 距离(单位米)
     */
    fun getShortDistance(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {

        val ew1 = lon1 * DEF_PI180
        val ns1 = lat1 * DEF_PI180
        val ew2 = lon2 * DEF_PI180
        val ns2 = lat2 * DEF_PI180
        var dx = ew1 - ew2
        //是否跨0度经线
        if (dx > DEF_PI) {
            dx = DEF_2PI - dx
        } else if (dx < -DEF_PI) {
            dx += DEF_2PI
        }
        dx *= cos(ns1) * DEF_R
        val dy: Double = (ns1 - ns2) * DEF_R
        return Math.sqrt(dx * dx + dy * dy)
    }

    fun getLongDistance(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {
        val ew1 = lon1 * DEF_PI180
        val ns1 = lat1 * DEF_PI180
        val ew2 = lon2 * DEF_PI180
        val ns2 = lat2 * DEF_PI180
        // 求大圆劣弧与球心所夹的角(弧度)
        var distance = Math.sin(ns1) * Math.sin(ns2) + Math.cos(ns1) * Math.cos(ns2) * Math.cos(ew1 - ew2)
        // Rounding can push the cosine slightly past ±1, for example for identical points, and
        // acos would then return NaN. Clamping gives 0 instead.
        if (distance > 1.0) {
            distance = 1.0
        } else if (distance < -1.0) {
            distance = -1.0
        }
        // 调用 acos()方法求夹角(弧度)，与 R 计算劣弧长，返回浮点型
        distance = acos(distance)
        distance *= DEF_R
        return distance
    }
}
