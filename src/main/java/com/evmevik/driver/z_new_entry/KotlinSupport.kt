/*
 * App-wide Kotlin helpers: a main-thread check, per-thread cached date and money formatters,
 * shared-preference reads through the application context, fallbacks for null or empty strings,
 * view visibility setters, toast shortcuts, error reporting and server time lookup. Each formatter
 * sits in a ThreadLocal and is created the first time a thread needs it, so every thread reuses
 * its own instance. The three money overloads share one cache.
 */
package com.evmevik.driver.z_new_entry

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.alibaba.ha.adapter.AliHaAdapter
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService
import com.callerex.oklib.util.SPUtils
import com.youth.xframe.widget.XToast
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One DecimalFormat per thread, because DecimalFormat is not thread-safe. The Float, Double and
 * BigDecimal overloads below all share it.
 */
private val MONEY_FORMAT = ThreadLocal<DecimalFormat>()

/**
 * One SimpleDateFormat per thread, because that class is not thread-safe. Date.formatted fills it
 * on first use.
 */
private val DATE_FORMAT = ThreadLocal<SimpleDateFormat>()

fun isOnMainThread() = Looper.getMainLooper() == Looper.myLooper()

fun Activity.isDestroyOrFinishing (): Boolean {
    return isDestroyed || isFinishing
}

fun <T> lazyValue(supplier: () -> T): LazyValue<T> = LazyValueImpl(supplier)

fun Date.formatted(): String {
    val format = DATE_FORMAT.get()?: run {
        // The pattern gives 24-hour time with seconds, and the fixed locale keeps the output the
        // same whatever the device locale is.
        val newFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        DATE_FORMAT.set(newFormat)
        newFormat
    }
    return format.format(this)
}

fun Float.toMoneyString(): String {
    val format = MONEY_FORMAT.get()?: run {
        // US symbols force '.' as the decimal separator, and the pattern always prints exactly two
        // decimals: 3.456 becomes "3.46" and 5 becomes "5.00".
        val newFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        MONEY_FORMAT.set(newFormat)
        newFormat
    }
    return format.format(this)
}

fun Double.toMoneyString(): String {
    val format = MONEY_FORMAT.get()?: run {
        val newFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        MONEY_FORMAT.set(newFormat)
        newFormat
    }
    return format.format(this)
}

fun BigDecimal.toMoneyString(): String {
    val format = MONEY_FORMAT.get()?: run {
        val newFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
        MONEY_FORMAT.set(newFormat)
        newFormat
    }
    return format.format(this)
}

/**
 * The cast throws ClassCastException if the value read back is not a String.
 */
fun getSPStringNotNull(key: String, defaultValue: String = "") =
        SPUtils.get(DriverApplication.getApplication(), key, defaultValue) as String

fun getSPBoolean(key: String, defaultValue: Boolean) =
        SPUtils.get(DriverApplication.getApplication(), key, defaultValue) as Boolean

/**
 * 字符串是否空
 */
inline fun String?.ifNullOrEmptyUse(value: String) = if (isNullOrEmpty()) value else this

/**
 * 字符串是否空
 */
fun String?.ifNullOrEmptyThen(supplier: () -> String): ThenString = if (isNullOrEmpty()) LazyThenString(supplier) else LiteralThenString(this!!)

/**
 * 字符串是否空
 */
fun String?.ifNullOrEmptyThen(value: String): ThenString = if (isNullOrEmpty()) LiteralThenString(value) else LiteralThenString(this!!)


inline fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * False maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
 */
inline fun View.setVisible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

inline fun View.setGone() {
    visibility = View.GONE
}

inline fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * This applies the same GONE rule as setVisible(Boolean) to each view in turn, and an empty vararg
 * changes nothing.
 */
fun setViewVisibility(visible: Boolean, vararg views: View) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    views.forEach {
        it.visibility = visibility
    }
}

fun setViewVisible(vararg views: View) {
    views.forEach {
        it.visibility = View.VISIBLE
    }
}
fun setViewGone(vararg views: View) {
    views.forEach {
        it.visibility = View.GONE
    }
}

/**
 * The block runs only when the receiver is null, so a costly default is not computed when a value
 * is already present.
 */
inline fun <T> T?.orDefault(block: () -> T) = if (this == null) block() else this

inline fun toastNormal(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    XToast.normal(msg, duration, null)
}

inline fun toastInfo(msg: String, duration: Int = Toast.LENGTH_SHORT, showIcon: Boolean = false) {
    XToast.info(msg, duration, showIcon)
}

inline fun toastSuccess(msg: String, duration: Int = Toast.LENGTH_SHORT, showIcon: Boolean = false) {
    XToast.success(msg, duration, showIcon)
}

inline fun toastWarn(msg: String, duration: Int = Toast.LENGTH_SHORT, showIcon: Boolean = false) {
    XToast.warning(msg, duration, showIcon)
}

/**
 * Errors default to a long display, unlike the other toast helpers.
 */
inline fun toastError(msg: String, duration: Int = Toast.LENGTH_LONG, showIcon: Boolean = false) {
    XToast.error(msg, duration, showIcon)
}

inline fun reportException (t: Throwable) {
    AliHaAdapter.getInstance().reportCustomError(t)
}

/**
 * 获取服务器当前时间秒
 */
inline fun getServerTimeSeconds() = ServerTimeService.instance.serverTimeSeconds
