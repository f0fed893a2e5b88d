package com.evmevik.driver.z_new_entry.activity.cur_order.model;

/**
 * 记录订单所有状态
 */
public class OrderStatus {
	//未到达
	public static final int NOT_ARRIVE_YET = 0;
	//已到达
	public static final int ARRIVED = 1;
	//等待中
	public static final int WAITING = 2;
	//行驶中
	public static final int DRIVING = 3;

}
