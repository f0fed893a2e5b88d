/*
 * Requests for WeChat OAuth. getAccessToken exchanges an authorization code for a token, and
 * getUserInfo fetches the profile with that token and the openid. Both are GET requests with query
 * maps, and both pass their UrlConfig url through url() first so the host can be swapped.
 */
package com.evmevik.driver.z_new_entry.api

import com.evmevik.driver.z_new_entry.getJsonAsync
import com.util.lib.http.HttpUtil
import com.util.lib.http.UrlConfig

/**
 * WeChat OAuth. The host comes from the system property weixin.api.base, WeChat's own by default.
 */
object WeixinApi {

    private const val APP_ID = "YOUR_WX_APP_ID"
    private const val APP_SECRET = "YOUR_WX_APP_SECRET"
    private const val WEIXIN_HOST = "https://api.weixin.qq.com"

    private fun url(url: String) = System.getProperty("weixin.api.base", WEIXIN_HOST) + url.removePrefix(WEIXIN_HOST)

    /**
     * grant_type "authorization_code" is the standard OAuth 2.0 exchange of a one-time code for an
     * access token.
     */
    suspend fun getAccessToken(code: String) = HttpUtil.getInstance().getJsonAsync(url(UrlConfig.WEIXIN_ACCESS_TOKEN),
        mapOf("appid" to APP_ID, "secret" to APP_SECRET, "code" to code, "grant_type" to "authorization_code"))

    suspend fun getUserInfo(accessToken: String, openId: String) = HttpUtil.getInstance().getJsonAsync(url(UrlConfig.WEIXIN_USER_INFO),
        mapOf("access_token" to accessToken, "openid" to openId))
}
