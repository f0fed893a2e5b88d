/*
 * Receives WeChat SDK callbacks by handing every delivered intent, at creation or re-delivered to
 * a running instance, to the IWXAPI from WeiXinPayRegiterApi.regApi, which calls back onReq or
 * onResp; auth responses go out over EventBus and the activity then closes.
 */
package com.evmevik.driver.activity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.events.WeixinSendAuthRespEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调接口
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private val TAG = WXEntryActivity::class.java.simpleName
    }

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WeiXinPayRegiterApi.regApi(this)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        LogUtil.loge(TAG, "获取微信回调，类型:${resp?.type}")
        resp?.apply {
            // Type 1 responses are cast to SendAuth.Resp and posted; any other type is only
            // logged.
            if (type == 1) {
                val result = resp as SendAuth.Resp
                EventBus.getDefault().post(WeixinSendAuthRespEvent(result))
            }
        }
        // Reached even for a null response, so the activity closes after each callback.
        finish()
    }

}
