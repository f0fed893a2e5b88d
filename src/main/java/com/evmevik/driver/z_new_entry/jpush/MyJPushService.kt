package com.evmevik.driver.z_new_entry.jpush

import cn.jpush.android.service.JCommonService

/**
 * 极光推送服务
 */
class MyJPushService : JCommonService()
