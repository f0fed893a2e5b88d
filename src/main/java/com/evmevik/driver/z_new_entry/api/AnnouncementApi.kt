/*
 * Fetches notices from two endpoints. Both start from an empty HashMap rather than buildParam(),
 * so neither request includes anything buildParam() would add.
 */
package com.evmevik.driver.z_new_entry.api

import com.util.lib.http.UrlConfig

object AnnouncementApi : ServerApi() {

    suspend fun loadUnReadNotice() = HashMap<String, String>().let {
        val url = UrlConfig.GET_NEWEST_NOTICE
        postAsync(url, it)
    }

    suspend fun getDianxinGonggao() = HashMap<String, String>().let {
        val url = UrlConfig.GET_DIANXIN_GONGGAO
        postAsync(url, it)
    }
}
