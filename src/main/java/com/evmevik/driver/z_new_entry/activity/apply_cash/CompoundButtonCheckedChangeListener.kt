/*
 * Adapts a lambda to CompoundButton.OnCheckedChangeListener, passing the button and its new
 * checked state straight through on each change.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import android.widget.CompoundButton

class CompoundButtonCheckedChangeListener(private val function: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = function(buttonView, isChecked)

}
