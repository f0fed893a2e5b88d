/*
 * A progress dialog that counts down six seconds once it is shown. The countdown runs in a
 * coroutine on the main dispatcher and updates the title every second. When it finishes, the
 * dialog dismisses itself and calls onCountdownFinish. Dismissing it early cancels the coroutine,
 * so the callback never runs.
 */
package com.evmevik.driver.z_new_entry.activity.drive

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.evmevik.driver.widget.PopupProgressDialog

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 倒计时提示框
 *
 * @param context 上下文
 * @param ignoreBackKey 忽略返回按钮
 * @param onCountdownFinish 倒计时结束回调
 */
class UploadTrajectoryDialog(
    context: Context,
    ignoreBackKey: Boolean,
    onCountdownFinish: () -> Unit,
) : PopupProgressDialog(context, ignoreBackKey), CoroutineScope {

    /**
     * The context holds no Job, so each launched job has no parent and can be cancelled only
     * through updateJob.
     */
    override val coroutineContext get() = Dispatchers.Main

    // 用作于 dialog 消失后 取消更新文本内容
    private var updateJob: Job? = null

    // 倒计时结束回调
    private var onCountdownFinish: (() -> Unit)? = onCountdownFinish

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This goes through super because the override below throws.
        super.setOnShowListener(onShowListener)
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        throw UnsupportedOperationException("Does not support external OnShowListener")
    }

    /**
     * The job is cancelled before dismissing, so an early dismiss never reaches the callback.
     */
    override fun dismiss() {
        // 取消 文本内容更新
        updateJob?.cancel()
        super.dismiss()
    }

    /**
     * 等待时长:秒 6 秒
     */
    private var updateCounter = WAIT_TIME
    private val onShowListener = DialogInterface.OnShowListener {

        // If the dialog is shown again, the old countdown is cancelled and a new one restarts from
        // WAIT_TIME.
        updateJob?.cancel()

        updateJob = launch {

            updateCounter = WAIT_TIME

            try {

                // The title shows 6, 5, 4, 3, 2 and 1, one second each. The loop exits after about
                // six seconds.
                while (updateCounter > 0 && isActive) {

                    title = String.format(TEXT_PATTERN, updateCounter)
                    titleTv.text = title

                    updateCounter--

                    delay(UPDATE_INTERVAL)
                }

            } catch (e: CancellationException) {

                return@launch
            }

            // This cancels the job it runs in, but no suspension point follows, so the callback
            // still runs.
            dismiss()
            onCountdownFinish?.invoke()
        }
    }

    companion object {

        private const val WAIT_TIME = 6

        // 更新提示文本间隔
        private const val UPDATE_INTERVAL = 1000L

        // 倒计时 文本内容
        private const val TEXT_PATTERN = "正在计算里程，还有%s秒"

    }
}
