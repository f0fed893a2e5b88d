/*
 * regApi creates the WeChat API object for Constants.APP_ID with signature checking on and
 * registers the app. buildAuthRequest only fills in a login request; the caller sends it through
 * that API object.
 */
package com.evmevik.driver.activity.wxapi

import android.content.Context
import com.evmevik.driver.weixin.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Registers the app with WeChat and builds the login (auth) request; WXEntryActivity receives the
 * answer.
 */
object WeiXinPayRegiterApi {

    fun regApi(context: Context): IWXAPI {
        val api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true)
        api.registerApp(Constants.APP_ID)
        return api
    }

    /**
     * Asks for the user's info; the state comes back unchanged in the answer.
     */
    fun buildAuthRequest(state: String): SendAuth.Req {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        return req
    }
}
