/*
 * Exposes the WeChat app id, taken from AppConstant.APPID, to the weixin package.
 */
package com.evmevik.driver.weixin;

import com.evmevik.driver.z_new_entry.AppConstant;

/**
 * WeChat settings.
 */
public class Constants {
    public static final String APP_ID = AppConstant.APPID;
}
