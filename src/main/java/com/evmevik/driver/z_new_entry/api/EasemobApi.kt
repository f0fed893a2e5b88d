/*
 * Posts just the buildParam() fields to the CREATEEASEMOBUSER endpoint and returns the postAsync
 * result.
 */
package com.evmevik.driver.z_new_entry.api

import com.util.lib.http.UrlConfig

object EasemobApi : ServerApi(){
    /**
     * 创建司机对应的环信用户
     */
    suspend fun createEasemobUser() = buildParam().let {
        postAsync(UrlConfig.CREATEEASEMOBUSER,it)
    }
}
