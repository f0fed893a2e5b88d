/*
 * Converts a float dp value to pixels with the screen density, rounding to the nearest integer.
 */
package com.evmevik.driver.util;

import android.content.Context;

public class UIHelper {

	/** dp转px */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
