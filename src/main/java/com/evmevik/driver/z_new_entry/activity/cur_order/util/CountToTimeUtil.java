/*
 * Formats seconds as zero-padded hours, minutes and seconds, so 3725 gives "01:02:05"; hours are
 * not wrapped at 24.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.util;

public class CountToTimeUtil {
	
	public static String getCountTime (int countSecond){
		
		int minute = countSecond / 60;
		int hour = minute / 60;
		int second = countSecond % 60;
		minute = minute % 60;
		
		return  String.format( "%s:%s:%s" ,(hour>9) ? hour : "0" + hour ,(minute>9) ? minute : "0" + minute ,(second>9) ? second : "0" + second);
	}

}
