/*
 * Suspending extension that passes both arguments unchanged to requestUserInfo and returns its
 * result.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

suspend fun ApplyCashActivity.requestOpenIdUserInfo(access_token: String, openId: String) = requestUserInfo(access_token, openId)
