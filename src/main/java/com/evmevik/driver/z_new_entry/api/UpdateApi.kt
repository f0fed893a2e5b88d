/*
 * Holds the version checks. Both calls send the installed versionCode as a string, one to ask
 * whether this client is disabled and the other to ask for an update, tagged "android" through the
 * from field.
 */
package com.evmevik.driver.z_new_entry.api

import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.DriverApplication
import com.util.lib.http.UrlConfig

object UpdateApi : ServerApi() {

    suspend fun checkCurrentClientDisabled() = buildParam().let {
        // versionCode is read from the package info on every call, so the value always matches the
        // running build.
        it.put("version", "${PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode}")
        postAsync(UrlConfig.CHECK_CLIENT_VERSION, it)
    }

    suspend fun checkAgentUpdate() = buildParam().let {
        it.put("version", "${PhoneUtil.getAppPackageInfo(DriverApplication.getApplication()).versionCode}")
        // Only the update call identifies its platform; the disabled check sends no from field.
        it.put("from", "android")
        postAsync(UrlConfig.UPDATE_CLIENT, it)
    }
}
