/*
 * Provides a modal loading dialog sized to its content. Layout and touch-outside behaviour are set
 * at construction, the key listener in onCreate, and the title view is looked up in onStart.
 * setLoadingText therefore needs the dialog to have started first.
 */
package com.evmevik.driver.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.util.lib.R as UtilR

open class PopupProgressDialog @JvmOverloads constructor(context: Context, private val ignoreBackKey: Boolean = false) : AppDialog(context) {

    lateinit var titleTv: TextView
        protected set

    /**
     * Read only in onStart, so changing it while shown takes effect on the next show.
     */
    var title = "请稍候..."

    init {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_popup_loading)
        window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnKeyListener(onKeyListener)
    }

    override fun onStart() {
        super.onStart()
        titleTv = findViewById(UtilR.id.title)!!
        titleTv.text = title
    }

    fun setLoadingText(str: String) {
        titleTv.text = str
    }

    private val onKeyListener = object : DialogInterface.OnKeyListener {

        // Returning true consumes the key, so back is swallowed only when ignoreBackKey is set;
        // other keys fall through.
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
            ignoreBackKey && keyCode == KeyEvent.KEYCODE_BACK
    }

}
