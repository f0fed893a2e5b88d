package com.evmevik.driver.z_new_entry.events

import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 调用微信登录后的返回事件
 */
class WeixinSendAuthRespEvent(val resp: SendAuth.Resp){

}
