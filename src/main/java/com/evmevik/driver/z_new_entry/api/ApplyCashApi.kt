/*
 * Submits cash-out requests. Both methods add the amount and destination fields to buildParam()
 * and post them with postAsync. One goes to the bank endpoint, the other to a separate endpoint
 * keyed by open_id.
 */
package com.evmevik.driver.z_new_entry.api

import com.util.lib.http.UrlConfig

object ApplyCashApi: ServerApi(){

    suspend fun applyToBank(money: String, bankCard: String, accountName: String, bankAddress: String, bankType: String) = buildParam().let {
        it.put("money", money)
        it.put("bank_card", bankCard)
        // The account holder's name is sent under the bank_name key, not a name-specific key.
        it.put("bank_name", accountName)
        it.put("bank_address", bankAddress)
        it.put("bank_type", bankType)
        postAsync(UrlConfig.CASH_OUT, it)
    }

    suspend fun applyToWeChat(money: String, openId: String) = buildParam().let {
        it.put("money", money)
        it.put("open_id", openId)
        postAsync(UrlConfig.CASH_OUT_TO_WECHAT, it)
    }
}
