/*
 * Function object that reloads driver info through the given presenter each time it is invoked,
 * usable as a retry callback.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import com.evmevik.driver.z_new_entry.activity.main_map.presenter.MainPresenter

// ::loadDriverInfo
class MainActivityNetworkErrorDialogRetry(private val presenter: MainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.loadDriverInfo()
    }
}
