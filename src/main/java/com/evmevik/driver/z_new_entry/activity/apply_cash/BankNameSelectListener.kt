/*
 * When a picker row is chosen, takes bankList[options1], stores it as bankName, shows it in
 * bankNameView and puts it into bankTypeName's hint template; options2 and options3 are ignored.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import android.view.View
import com.evmevik.driver.widget.timepicker.OptionsPickerView

class BankNameSelectListener(private val activity: ApplyCashActivity) : OptionsPickerView.OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        activity.bankName = activity.bankList[options1].apply {
            activity.bankNameView.text = this
            activity.bankTypeName.hint = String.format("如:%s人民路支行", this)
        }
    }
}
