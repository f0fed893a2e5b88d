/*
 * Adds a TextWatcher to an EditText that forwards only onTextChanged arguments to a lambda and
 * leaves the before and after callbacks empty.
 */
package com.evmevik.driver.z_new_entry

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * The watcher is returned so callers can later pass it to removeTextChangedListener.
 */
fun EditText.addTextChangeListener(block: (text: CharSequence, start: Int, before: Int, count: Int) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            block(s, start, before, count)
        }
    }
    addTextChangedListener(textWatcher)
    return textWatcher
}
