/*
 * Shows a full-screen bad-weather warning dialog from one shared singleton, either at once or
 * after a delay. show() first dismisses any dialog still held. It then builds the new one
 * directly, or launches a main-dispatcher coroutine that waits delayMilli and skips building if
 * the activity is destroyed or finishing. showInner() stores the dialog in the shared field so
 * that dismiss() can close it. It also blocks outside touches and the listed keys, and speaks a
 * fixed warning text.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.isDestroyOrFinishing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object BadWeatherWarningDialogFactory : CoroutineScope {

    /**
     * The Main dispatcher makes the delayed build run on the UI thread, where dialogs must be
     * created.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private val TAG = javaClass.simpleName

    private var dialog: AlertDialog? = null

    // Keys swallowed while the dialog is shown
    private val IGNORE_KEYS = listOf(KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_SEARCH)

    fun show(context: Activity, delayMilli: Long = 0) {
        dialog?.dismiss()
        dialog = null
        if (delayMilli > 0) {
            launch {
                delay(delayMilli)
                // The activity may close during the delay, and building a dialog on it then would
                // fail.
                if (context.isDestroyOrFinishing()) return@launch
                showInner(context)
            }
        } else {
            showInner(context)
        }
    }

    private fun showInner(context: Context) {
        try {
            val dialog = AlertDialog.Builder(context, R.style.dialog).create()
            this.dialog = dialog
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setWindowAnimations(R.style.AnimBottom)
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            // Returning true for HOME, BACK or SEARCH consumes the key, so Back cannot close the
            // dialog, while every other key passes through.
            dialog.setOnKeyListener { _, keyCode, _ ->
                IGNORE_KEYS.contains(keyCode)
            }
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bad_weather, null)

            dialogView.findViewById<ImageView>(R.id.button)!!.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(dialogView)
            SpeechUtils.getInstance().speakText("天气不好，请戴好头盔，小心路滑")
        } catch (e: Throwable) {
            LogUtil.loge(TAG, "恶劣天气弹窗失败", e)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
