/*
 * Shows a driver's promo screen. It pads the driver id to eight digits and builds a QR code from a
 * fixed URL prefix plus that id. A DownloadImageRunnable subclass is posted on an ImageView to
 * fetch the driver head image named in the launch bundle. On success, the QR code is built off the
 * main thread with that image as its logo; on failure, a plain QR code is built where the callback
 * runs. Both paths compress the bitmap, show it in promoCode and hide the progress bar. setData
 * and the callback read fields filled in initVariable, so that method must run first.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.evmevik.driver.util.CompressUtil
import com.evmevik.driver.util.DownloadImageRunnable
import com.evmevik.driver.util.EncodingUtils
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setVisible
import com.callerex.oklib.view.CommonToolBar
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.youth.xframe.widget.XToast
import com.ysr.citypicker.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 推广码
 *
 * 二维码中间的头像使用司机头像代替
 */
class PromoCodeActivity : BaseAppActivity() {

    lateinit var tbToolbar: CommonToolBar
    lateinit var versionTv: TextView
    lateinit var promoC: TextView
    lateinit var promoCodeNumber: TextView
    lateinit var promoCode: ImageView
    lateinit var progressMy: ProgressBar
    lateinit var bottomImg: ImageView
    lateinit var phone: ImageView
    private lateinit var dirverId: String
    private lateinit var driver_head: String
    private lateinit var code: Bitmap
    lateinit var promoCode2: ImageView
    private lateinit var logoBitmap:Bitmap
    override fun initVariable() {
        super.initVariable()
        // The id comes from DriverModel, not the bundle. The bundle and its DRIVER_HEAD entry must
        // be present, or the !! assertions throw.
        val bundleExtra = intent.getBundleExtra(INTENT_BUNDLE)
        dirverId = DriverModel.getDriverId()
        driver_head = bundleExtra!!.getString(DRIVER_HEAD)!!
        LogUtil.loge("456", "dirverId==$dirverId")
        LogUtil.loge("456", "driver_head==$driver_head")
    }

    override fun initTitle() {
        super.initTitle()
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setCenterTitle("推广码", 20, com.ysr.citypicker.R.color.white)
                .setNavigationListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        finish()
                    }
                })
                .setRightTitle("我的收益", 16, com.ysr.citypicker.R.color.white)
                .setRightTitleListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val intent = Intent(context, DistributionActivity::class.java)
                        startActivity(intent)
                    }
                })
    }

    override fun initView() {
        versionTv.text = PhoneUtil.getVersionName(this)
        setData()
        set2Code()
    }

    private fun set2Code() {
        try {
            // Posting defers the download to promoCode2's message queue. promoCode2 is hidden at
            // once, and the finished QR code goes into promoCode instead.
            promoCode2.post(DownloadImageCallback(promoCode2, driver_head, com.evmevik.driver.activity.R.drawable.logo, mImageLoader, mOpt))
            promoCode2.visibility = View.GONE
        } catch (e: Exception) {
            XToast.normal("网络错误，请重试")
        }
    }

    /**
     * The QR payload is this prefix with the padded dirverId appended.
     */
    val content = "http://wap.driverpromo.example?bbdriver_id="
    private fun setData() {
        if (dirverId == null || dirverId.isEmpty()) return
        val trim = dirverId.trim()
        val length = trim.length
        // 推广码不足8位时前面补0
        if (length < 8) {
            var i = 0
            val min = 8 - length
            while (i < min) {
                dirverId = '0' + dirverId
                i++
            }
        }
        // dirverId keeps the padded value, so the QR payload built later in the callback uses it
        // too.
        promoCodeNumber.text = dirverId
    }

    protected var mImageLoader = ImageLoader.getInstance()
    override fun initLayoutId(): Int {
        return com.evmevik.driver.activity.R.layout.activity_new_promo_code
    }

    /**
     * These are bundle keys for callers. Only INTENT_BUNDLE and DRIVER_HEAD are read here.
     */
    companion object {
        @JvmStatic
        val INTENT_BUNDLE = "intent_bundle"
        @JvmStatic
        val DRIVER_ID = "driver_id"
        @JvmStatic
        val DRIVER_HEAD = "driver_head"
    }

    /**
     * The class is inner so it can reach the activity's views and fields. Its scope is bound to
     * Dispatchers.Main, so code started by launch touches views on the main thread.
     */
    inner class DownloadImageCallback(picImg: ImageView?, oldUrl: String, rid: Int, imageLoader: ImageLoader?, opt: DisplayImageOptions?) : DownloadImageRunnable(picImg, oldUrl, rid, imageLoader, opt) ,CoroutineScope{
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
        init {
            LogUtil.loge("456", "oldUrl==$oldUrl")

        }

        override fun onFailed() {
            super.onFailed()
            // Nothing is drawn once hasUnbind is set.
            if (hasUnbind) return
            progressMy.setGone()
            // The null logo yields a QR code without a centre image. It is built and compressed on
            // the thread that called onFailed.
            code = EncodingUtils.createQRCode(content + dirverId, 240, 240, null)
            val newCode = CompressUtil.comp(code)
            // Only the compressed copy is displayed, so the full-size bitmap is recycled.
            code.recycle()
            promoCode.setImageBitmap(newCode)
            promoCode.setVisible()
            progressMy.setGone()
        }

        override fun onComplete(loadImage: Bitmap) {
            super.onComplete(loadImage)
            if (hasUnbind) return
            launch {
                logoBitmap = loadImage
                try {
                    // Encoding and compression run on the IO dispatcher, and execution resumes on
                    // Main for the view updates. The downloaded logo is recycled once it has been
                    // drawn into the code.
                    code = withContext(Dispatchers.IO){ EncodingUtils.createQRCode(content + dirverId, 240, 240, logoBitmap) }
                    val newCode: Bitmap = withContext(Dispatchers.IO) { CompressUtil.comp(code) }
                    code.recycle()
                    promoCode.setImageBitmap(newCode)
                    logoBitmap.recycle()
                    promoCode.setVisible()
                    progressMy.setGone()
                } catch (e: Exception) {
                    // Any failure here shows a toast, and the progress bar is not hidden.
                    XToast.normal("网络错误，请重试")
                }
            }

        }
    }
}
