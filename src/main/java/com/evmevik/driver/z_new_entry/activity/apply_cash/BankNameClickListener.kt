/*
 * On click, shows the activity's bank picker, then passes bankNameLayout to
 * PhoneUtil.hideInputKeyboard.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import android.view.View
import com.evmevik.driver.util.PhoneUtil

class BankNameClickListener(private val activity: ApplyCashActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.bankNamePickerView.show()
        PhoneUtil.hideInputKeyboard(activity.bankNameLayout)
    }
}
