package com.evmevik.driver.z_new_entry.activity.cur_order

import com.evmevik.driver.z_new_entry.lambda.BiConsumer
import com.evmevik.driver.z_new_entry.toastError

/**
 * Shows the message as an error toast when the operation did not succeed.
 */
internal object CurOrderToastConsumer : BiConsumer<Boolean, String> {

    override fun accept(success: Boolean, msg: String) {
        // Success stays silent; any failure toasts msg as given, even when empty.
        if (!success) {
            toastError(msg)
        }
    }
}
