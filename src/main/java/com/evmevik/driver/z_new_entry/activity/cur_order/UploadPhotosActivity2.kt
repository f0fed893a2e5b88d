/*
 * Runs the screen where a driver photographs the four sides of a car and uploads the photos for
 * the current order. On startup, photos left in the external cache directory are shown again and
 * queued in typeToInfo. Each tap on a car image checks camera permission and opens
 * OrderCameraActivity, and onActivityResult records the returned path under its type. The upload
 * button starts a coroutine on the main thread that sends the photos one after another. Each photo
 * is compressed with Luban and then posted with HttpUtil, and Channels turn both callbacks into
 * suspend calls.
 */
package com.evmevik.driver.z_new_entry.activity.cur_order

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.AppCacheManager
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.activity.main_map.MainLocationService
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.reportException
import com.evmevik.driver.z_new_entry.toastInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.callerex.oklib.view.CommonToolBar
import com.util.lib.http.HttpUtil
import com.util.lib.http.UrlConfig

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class UploadPhotosActivity2 : BaseAppActivity(), View.OnClickListener, CoroutineScope {
    /**
     * Parent of every coroutine launched here; onDestroy cancels it so pending uploads stop with
     * the activity.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private var mUri: Uri? = null
    /**
     * Maps a photo type code to its latest photo; a HashMap, so uploads do not follow type-code
     * order.
     */
    private var typeToInfo = HashMap<Int, PhotoInfo>()
    /**
     * Keyed by cache file name so the restore loop and onActivityResult can find the view from
     * RESULT_CODE_TO_FILENAME values.
     */
    private lateinit var type2view: HashMap<String, ImageView>


    lateinit var carBackImg: ImageView
    lateinit var carBeforeImg: ImageView
    lateinit var carLeftImg: ImageView
    lateinit var carRightImg: ImageView
    lateinit var beasRl: RelativeLayout

    lateinit var recheckBtn: Button
    lateinit var versionTv: TextView
    lateinit var photosLL: LinearLayout
    lateinit var tb_toolbar: CommonToolBar


    override fun initTitle() {
        super.initTitle()
        //头部标题栏初始化
        tb_toolbar.setImmerseState(this, true)
            .setNavIcon(R.drawable.icon_new_back).setNavigationListener { finish() }
            .setCenterTitle("绕车一周拍照上传", 20, com.ysr.citypicker.R.color.white)
        versionTv.text = PhoneUtil.getVersionName(this)
    }

    override fun initView() {
        for (it in listOf<View>(carBackImg, carBeforeImg, carLeftImg, carRightImg, recheckBtn)) {
            it.setOnClickListener(this)
        }

        type2view = hashMapOf(
            BACK_IMAGE_NAME to carBackImg,
            BEFORE_IMAGE_NAME to carBeforeImg,
            RIGHT_IMAGE_NAME to carRightImg,
            LEFT_IMAGE_NAME to carLeftImg
        )

        // Photos that were taken but never uploaded stay in the cache and are restored by this
        // loop.
        var foundPhoto = false
        for ((type, fileName) in RESULT_CODE_TO_FILENAME) {
            val dir = externalCacheDir
            val photo = File(dir, fileName)
            // Every file name in RESULT_CODE_TO_FILENAME needs entries in type2view and
            // FILENAME_TO_DRAWABLE, or these lookups throw.
            val imgView = type2view[fileName]!!
            val default = FILENAME_TO_DRAWABLE[fileName]!!
            
            // Loads even when the file is missing; Glide then shows the side's default drawable
            // through error().
            setGlideData(photo.absolutePath, imgView, default)
            
            if (fileIsExists(photo)) {
                typeToInfo[type] = PhotoInfo(fileName, photo.absolutePath, type)
                foundPhoto = true
            }
        }
        if (foundPhoto) {
            toastInfo("检测到有未上传照片，已自动恢复")
        }
        
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_upload_photo
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.loge("123", "requestCode=" + requestCode + "resultCode==" + resultCode)
        if (data == null) return
        val path = OrderCameraActivity.getResult(data)

        // The camera screen's result code, not the request code, selects the side; codes outside
        // the map, such as RESULT_CANCELED (0) or RESULT_OK (-1), give null and are ignored.
        val fileName = RESULT_CODE_TO_FILENAME[resultCode]
        fileName?.let {
            val imgView = type2view[fileName]!!
            val default = FILENAME_TO_DRAWABLE[fileName]!!
            setGlideData(path, imgView, default)
            // Retaking a side replaces its earlier entry, so each side is uploaded at most once.
            typeToInfo[resultCode] = PhotoInfo(fileName, path, resultCode)
        }

    }


    private fun setGlideData(path: Any, img: ImageView, defaultDrawable: Int) {
        Glide.with(context).load(path).apply(GLIDE_OPTIONS).error(defaultDrawable).into(img)
    }

    private fun takePhoto(type: Int) {
        val cameraPermission = ContextCompat.checkSelfPermission(this,
            Manifest.permission.CAMERA)
        //没有权限的处理
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // Returns without opening the camera, so after granting permission the driver must tap
            // the image again.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 18)
            return
        }
        OrderCameraActivity.openCertificateCamera(this, type)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.car_back_img -> {
                takePhoto(CAR_BACK_CODE)
            }
            R.id.car_before_img -> {
                takePhoto(CAR_BEFORE_CODE)
            }
            R.id.car_left_img -> {
                takePhoto(CAR_LEFT_CODE)
            }
            R.id.car_right_img -> {
                takePhoto(CAR_RIGHT_CODE)
            }
            R.id.recheck_btn -> {
                uploadAllPhotos()
            }


        }
    }

    private fun uploadAllPhotos() {
        // Upload needs at least one photo; any subset of the four sides is accepted.
        if (typeToInfo.isEmpty()) {
            DialogUtil.create(context,
                "温馨提示", "请先拍摄至少一张照片", "我知道了", false) { _: DialogInterface, _: Int ->
            }
            return
        }
        launch {
            try {
                var index = 0
                for (photo in typeToInfo.entries) {
                    val type = photo.key
                    val url = photo.value.url
                    index++
                    showLoadingProgress("正在上传图片 $index/${typeToInfo.size}...")
                    LogUtil.loge(TAG, "Photo url:$url")
                    LogUtil.loge(TAG, "Photo type:$type")
                    val result = compressionFileUpload(url, type)
                    // Stops at the first failed photo; earlier photos stay uploaded and all cache
                    // files are kept for a later retry.
                    if (!result.success) {
                        dismissLoadingProgress()
                        DialogUtil.create(context,
                            "出错了", "上传图片失败:${result.msg}", "我知道了", false) { _: DialogInterface, _: Int ->
                        }
                        return@launch
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error is reported and the method returns before the cache cleanup, so
                // the photos are restored next time.
                reportException(RuntimeException("上传车身照片失败", e))
                return@launch
            } finally {
                // Runs on every exit path, including the early return after a failed photo.
                dismissLoadingProgress()
            }
            // Deletes only the cache copies of uploaded sides so initView does not restore them
            // again.
            for (type in typeToInfo.keys) {
                RESULT_CODE_TO_FILENAME[type]?.let { File(externalCacheDir, it).delete() }
            }
            DialogUtil.create(context,
                "温馨提示", "上传图片成功!", "我知道了", false) { _: DialogInterface, _: Int ->
                finish()
            }
        }

    }


    //压缩后上传，挂起直到得到结果
    suspend fun compressionFileUpload(path: String, type: Int): UploadResult {
        // Capacity 1 lets offer() store the single result even before receive() is waiting.
        val channel = Channel<UploadResult>(1)
        // ignoreBy(100) makes Luban pass small images through without compressing them; the output
        // goes to the external cache directory.
        Luban.with(this).load(path).setTargetDir(externalCacheDir!!.toString())
            .ignoreBy(100)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    // A coroutine is needed because uploadImage suspends; its result completes the
                    // receive() below.
                    launch {
                        channel.offer(uploadImage(file, type))
                    }
                }

                override fun onError(e: Throwable) {
                    showToast("图片压缩失败，请重新截取图片尺寸")
                    // Compression failure becomes an unsuccessful result, so uploadAllPhotos shows
                    // its error dialog.
                    channel.offer(UploadResult(false))
                }

            }).launch()
        return channel.receive()
    }

    /**
     * Posts one photo as a multipart form and suspends until HttpUtil calls back.
     */
    suspend fun uploadImage(file: File, type: Int): UploadResult {
        val channel = Channel<UploadResult>(1)
        val fileRdBody = RequestBody.create(MEDIA_TYPE_PNG, file)
        // The file is always sent under the part name "img" as "car.jpg", with the type code and
        // the most recent address from MainLocationService.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("img", "car.jpg", fileRdBody)
            .addFormDataPart("type", type.toString() + "")
            .addFormDataPart("address", MainLocationService.getRecentAddress())
        // The order id comes from cached order data, and driver id and token come from
        // DriverModel.
        val orderData = AppCacheManager.getOrderData()
        val body = builder.addFormDataPart("order_id", orderData.order_id)
            .addFormDataPart("driver_id", DriverModel.getDriverId())
            .addFormDataPart("token", DriverModel.getToken())
            .build()
        // The callback offers once, from either onSuccess or onError, and that single value ends
        // the receive() below.
        HttpUtil.getInstance().postRequest(UrlConfig.SEND_ORDER_PHOTO, body, object : HttpUtil.OnHttpListener {
            override fun onBefore() {}
            override fun onSuccess(result: String) {
                LogUtil.loge(TAG, "上传图片成功,file:$file")
                channel.offer(UploadResult(true))
            }

            override fun onError(stateCode: String, errorMsg: String, e: java.lang.Exception?) {
                if (e != null) {
                    // Only failures that carry an exception are reported; errorMsg always reaches
                    // the failure dialog through result.msg.
                    reportException(RuntimeException("上传车身照片失败", e))
                }
                channel.offer(UploadResult(false, errorMsg))
            }
        })
        return channel.receive()
    }


    /**
     * Returns false when the file is missing or when the existence check throws.
     */
    private fun fileIsExists(strFile: File): Boolean {
        return try {
            val f = File(strFile.toString())
            if (!f.exists()) {
                return false
            }
            return true
        } catch (e: Exception) {
            false
        }

    }
    
    companion object {
        /**
         * These codes are sent as the "type" form field and also come back as the camera result
         * codes.
         */
        private const val CAR_BEFORE_CODE = 1
        private const val CAR_RIGHT_CODE = 2
        private const val CAR_BACK_CODE = 3
        private const val CAR_LEFT_CODE = 4

        private const val BACK_IMAGE_NAME = "car_back.jpg"
        private const val BEFORE_IMAGE_NAME = "car_front.jpg"
        private const val LEFT_IMAGE_NAME = "car_left.jpg"
        private const val RIGHT_IMAGE_NAME = "car_right.jpg"

        /**
         * Links each type code to a fixed cache file name, used to restore, show and delete
         * photos.
         */
        val RESULT_CODE_TO_FILENAME = mapOf(
            CAR_BEFORE_CODE to BEFORE_IMAGE_NAME,
            CAR_RIGHT_CODE to RIGHT_IMAGE_NAME,
            CAR_BACK_CODE to BACK_IMAGE_NAME,
            CAR_LEFT_CODE to LEFT_IMAGE_NAME
        )

        private val FILENAME_TO_DRAWABLE = mapOf(
            BACK_IMAGE_NAME to R.drawable.car_back,
            BEFORE_IMAGE_NAME to R.drawable.car_before,
            RIGHT_IMAGE_NAME to R.drawable.car_right,
            LEFT_IMAGE_NAME to R.drawable.car_left
        )
        
        /**
         * Both caches are skipped because a side is rewritten under the same file name, and cached
         * images would show the older photo.
         */
        private val GLIDE_OPTIONS = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
        
        /**
         * Despite the constant's name, it declares "image/jpg", which matches the "car.jpg" part
         * name.
         */
        private val MEDIA_TYPE_PNG = MediaType.parse("image/jpg")
    }
}
