/*
 * Builds the partner-order request from the base fields plus a page number and posts it to
 * UrlConfig.HZS_ORDER.
 */
package com.evmevik.driver.z_new_entry.api

import com.util.lib.http.UrlConfig

object OrderManagerApi : ServerApi() {

    /**
     * First page of the partner (合作商) orders.
     */
    suspend fun loadPartnerOrderList() = buildParam().let {
        it.put("page", "1")
        postAsync(UrlConfig.HZS_ORDER, it)
    }
}
