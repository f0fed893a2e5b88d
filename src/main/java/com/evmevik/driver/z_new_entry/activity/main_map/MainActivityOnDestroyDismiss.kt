package com.evmevik.driver.z_new_entry.activity.main_map

/**
 * Release callback that dismisses the network error dialog it is given.
 */
object MainActivityOnDestroyDismiss : (NetworkErrorDialog) -> Unit {
    override fun invoke(it: NetworkErrorDialog) {
        it.dismiss()
    }

}
