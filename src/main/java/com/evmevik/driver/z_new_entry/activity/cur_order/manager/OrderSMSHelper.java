/*
 * Sends the customer of the cached order an SMS saying the cached driver has arrived and is
 * waiting, with the waiting-fee terms of the charge standard whose time window holds the current
 * server time. sendSMS reads the standards, driver and order from AppCacheManager, turns the
 * server clock into seconds since midnight with returnSeconde, then scans the standards in list
 * order; callers reach the one shared instance through getInstance.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order.manager;

import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.DriverApplication;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean;
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderSMSHelper {
	
	public void sendSMS(){
		
		List<StandardBean> chargeStandard = AppCacheManager.getChargeStandard();
		DriverBean driver = AppCacheManager.getDriverData();
		OrderBean order = AppCacheManager.getOrderData();
		// Server time is formatted in the device's default time zone, so 08:30:15 becomes
		// 8*3600+30*60+15 = 30615, which is then compared with each standard's begin and end
		// times.
		int nowTime = returnSeconde(new SimpleDateFormat("HH:mm:ss").format(new Date(ServerTimeService.instance.getServerTimeMilli())));
		
		for(int i=0;i<chargeStandard.size();i++){
			StandardBean standard = chargeStandard.get(i);
			// The first standard whose range includes nowTime, ends included, is used and the loop
			// stops; Float.intValue truncates the wait values, so 2.5 becomes 2.
			if(standard.getBegin_time() <= nowTime && standard.getEnd_time() >= nowTime){
				int minute = new Float(standard.getEvery_wait_min()).intValue();
				int money = new Float(standard.getEvery_wait_money()).intValue();
				PhoneUtil.sendMessage(order.getUser_phone(), "【安代驾】 您好！我是" + driver.getDriver_sn() + driver.getReal_name() + "司机，已经到达您指定的地点，正在等候。如等候时间超过" + standard.getStart_wait_min() + "分钟，将产生等候费（每" + minute + "分钟"+ money +"元）", DriverApplication.getApplication());
				break;
			}else if(standard.getBegin_time() > standard.getEnd_time() && i == chargeStandard.size() - 1){
				int minute = new Float(standard.getEvery_wait_min()).intValue();
				int money = new Float(standard.getEvery_wait_money()).intValue();
				PhoneUtil.sendMessage(order.getUser_phone(), "【安代驾】 您好！我是" + driver.getDriver_sn() + driver.getReal_name() + "司机，已经到达您指定的地点，正在等候。如等候时间超过" + standard.getStart_wait_min() + "分钟，将产生等候费（每" + minute + "分钟"+ money +"元）", DriverApplication.getApplication());
			}
		}

	}
	
	private int returnSeconde(String secondeWithMilli){
		String[] split = secondeWithMilli.split("\\.");
		String[] split2 = split[0].split(":");
		return Integer.valueOf(split2[0]) * 60 * 60  + Integer.valueOf(split2[1]) * 60 + Integer.valueOf(split2[2]);
	}
	
	private static class SingletonFactory {
		private static OrderSMSHelper instance = new OrderSMSHelper();
	}

	private OrderSMSHelper() {

	}

	public static OrderSMSHelper getInstance() {
		return SingletonFactory.instance;
	}

	public Object readResolve() {
		return getInstance();
	}
	
}
