/*
 * Static fare arithmetic: each method takes a distance or a waiting time plus pricing values from
 * the caller and returns an amount, keeping no state between calls; one more method formats a
 * double for display.
 */
package com.evmevik.driver.util;

/**
 * 数字计算的工具类
 */
public class MathUtil {
	public static float getWaitMoney(float pre_waitTime, float waitTime,
			float preWaitPrice) {
		// floor drops any remainder, so only whole multiples of preWaitPrice count: pre_waitTime
		// 2, waitTime 25, preWaitPrice 10 gives floor(2.5)=2, so 4.
		return (float) (pre_waitTime * Math.floor(waitTime / preWaitPrice));
	}

	public static String formatDouble4(double d) {
		// Rounds to two decimals in the default locale, so the decimal separator follows the
		// device setting.
		return String.format("%.2f", d);
	}

	/**
	 * 大于R<R+A时 车费=R 大于R+A时 车费=R+C+((L-R-A)÷B)*C
	 * 
	 * @param distance
	 *            行车距离
	 * @return
	 */
	public static float countTwoLine(float distance, float start_km,
			float rangeKmTime, float rangeKm, float lengend,
			float km_rangeKmTime, float km_money) {
		System.out.println(start_km + "--------start_km---------" + rangeKm);
		// Up to start_km, and within the next rangeKm, the base fare rangeKmTime is returned
		// unchanged.
		if (distance > start_km && distance <= start_km + rangeKm) {
			return rangeKmTime;
		} else if (distance > start_km + rangeKm) {
			float tmpvalue;
			tmpvalue = (distance - (start_km + rangeKm));
			tmpvalue = tmpvalue / km_rangeKmTime; // 净上公里费用
			float v = 0;
			// A km_rangeKmTime of zero or less leaves v at 0, so only lengend is added; the
			// division above still runs but its result is not used.
			if (km_rangeKmTime > 0) {
				v = tmpvalue;
			}
			LogUtil.loge("v", v);
			// Partial units round up: start_km 3, rangeKm 2, rangeKmTime 10, distance 8,
			// km_rangeKmTime 1, km_money 2, lengend 1 gives ceil(3)*2+10+1 = 17.
			rangeKmTime = (float) (Math.ceil(v) * km_money + rangeKmTime + lengend);
			LogUtil.loge("lengend", rangeKmTime + "");
		}
		// A distance at or below start_km matches neither branch and also gets rangeKmTime back.
		return rangeKmTime;

	}

	// 1公里以内
	// 1-3公里
	// 大于3公里
	public static int oneOrThree(double km, int distance_km4, int distance_km1,
			int freightsm4, int freightsm1) {
		System.out.println(distance_km4 + "----1----start_km---------"
				+ distance_km1);
		if (km > distance_km4) {
			// km 5.5, distance_km4 3, distance_km1 1, freightsm4 8, freightsm1 2 gives ceil(2.5)=3
			// units, so 8+6 = 14; at or below distance_km4 the base freightsm4 comes back
			// unchanged.
			int tmpvalue = (int) (Math.ceil((km - distance_km4) / distance_km1)); // 净上公里费用
			freightsm4 += tmpvalue * freightsm1;
		}
		return freightsm4;

	}

	// 距离在 distance_km1 与 distance_km2 之间时返回 freightsm2，否则为0
	public static float countOneKm(float km, float distance_km1,
			float freightsm2, float distance_km2) {
		float freightsmKm = 0;
		// Both bounds are exclusive, so a km exactly equal to either bound returns 0.
		if (km > distance_km1 && km < distance_km2) {
			freightsmKm = freightsm2;
		}
		return freightsmKm;
	}
}
