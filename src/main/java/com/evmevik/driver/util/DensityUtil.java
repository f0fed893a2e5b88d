/*
 * Converts dp to pixels with the screen density, rounding to the nearest integer by adding 0.5
 * before truncation.
 */
package com.evmevik.driver.util;

import android.content.Context;

public class DensityUtil {

	/** dp转px */
	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
