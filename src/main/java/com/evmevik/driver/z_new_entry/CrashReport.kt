/*
 * Sends a throwable to AliHaAdapter as a custom error, with @JvmStatic exposing it to Java as a
 * static call.
 */
package com.evmevik.driver.z_new_entry

import com.alibaba.ha.adapter.AliHaAdapter

object CrashReport {
    @JvmStatic
    fun reportException(t: Throwable) {
        AliHaAdapter.getInstance().reportCustomError(t)
    }
}
