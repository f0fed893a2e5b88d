/*
 * Wraps the Baidu navigation SDK for the driving screen. init stores the activity and two layout
 * containers, prepares a cache folder and starts SDK init, whose success callback sets hasInited
 * and hooks up speech output. beginToNavi then asks the SDK to plan a route, and the results
 * arrive as messages on NaviResultHandler on the main looper. On the enter-navigation message it
 * either builds the guide view and slides it in over the main screen, or re-shows the existing
 * layer and announces the new destination. The lifecycle methods pass activity events to the route
 * guide manager only while navigating, and onDestroy drops every held view and activity.
 */
package com.evmevik.driver.z_new_entry.activity.drive.manager

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evmevik.driver.util.CarNavigationSpeechUtils
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.util.SpeechUtils
import com.evmevik.driver.z_new_entry.activity.drive.DriveActivity
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.toastError
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNTTSManager
import com.baidu.navisdk.adapter.IBNaviViewListener
import com.baidu.navisdk.adapter.IBaiduNaviManager
import com.baidu.navisdk.adapter.struct.BNGuideConfig
import com.baidu.navisdk.adapter.struct.BNaviInitConfig
import com.youth.xframe.widget.XToast
import java.io.File
import java.lang.ref.WeakReference

open class CarNaviHelper {

    /**
     * Holds this helper only through a weak reference, so route results that arrive after the
     * helper is collected are ignored.
     */
    private val naviResultHandler: NaviResultHandler = NaviResultHandler(this)
    /**
     * The containers are siblings under one parent. naviContainer hosts the SDK guide view and
     * mainContainer the normal screen. onDestroy nulls both.
     */
    private var naviContainer: RelativeLayout? = null
    private var mainContainer: RelativeLayout? = null
    private var context: DriveActivity? = null

    /**
     * Set in beginToNavi before each route request, and read only when a new result arrives while
     * navigation is already shown.
     */
    private lateinit var destPoiName: String

    /**
     * Created once per navigation session. It is kept while the layer is hidden so showNaviLayer
     * can attach it again, and cleared in removeNaviView.
     */
    private var naviView: View? = null
    /**
     * Non-null while a show or hide slide is pending. Show and hide return early while it runs,
     * and both listeners reset it when the slide ends.
     */
    private var animator: ObjectAnimator? = null

    @Volatile
    private var hasInited: Boolean = false
    /**
     * True from addNaviView until removeNaviView. It decides whether a new route result reuses the
     * current view or builds one, and it gates lifecycle forwarding.
     */
    private var inNavi: Boolean = false

    companion object {
        private const val TAG = "CarNaviHelper"
        private const val APP_FOLDER_NAME = "BaiduNaviCacheDir"
    }

    /**
     * Must run before beginToNavi. SDK init is asynchronous, so hasInited turns true only later in
     * initSuccess. If the cache folder cannot be prepared, the SDK is never initialised.
     */
    fun init(context: DriveActivity, mainContainer: RelativeLayout, naviContainer: RelativeLayout) {
        this.context = context
        this.mainContainer = mainContainer
        this.naviContainer = naviContainer
        val isSuccess = initDirs()
        if (isSuccess) {
            //绑定百度导航sdk
            val config = BNaviInitConfig.Builder()
                .appFolderName(APP_FOLDER_NAME)
                .sdcardRootPath(PhoneUtil.getSdcardDir())
                .naviInitListener(naviInitListener)
                .build()
            // The application context is passed, so the SDK does not hold the activity.
            BaiduNaviManagerFactory.getBaiduNaviManager().init(context.applicationContext, config)
            BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(MyNaviViewListener(this))
        } else {
            toastError("驾车导航初始化失败")
        }
    }

    /**
     * Returns with a toast if init has not yet succeeded, including while it is still in progress.
     * A missing speech engine only warns and does not stop planning. The loading dialog shown here
     * is dismissed by the handler on success (8000) or failure (1003).
     */
    fun beginToNavi(list: List<BNRoutePlanNode>, poiName: String) {
        if (hasInited) {
            destPoiName = poiName

            // 检查本机是否支持语音播报引擎
            val speech = SpeechUtils.getInstance()
            if (!speech.isAvailable()) {
                OrderOperationLogger.logCurrentOrderActionIfAny("司机端语音引擎不可用")
                toastError("本机语音引擎不可用，导航将被静音")
            }

            context?.showLoadingProgress("正在规划路线")
            BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list, 1, null, naviResultHandler)
        } else {
            toastError("驾车导航初始化失败")
        }
    }

    /**
     * The route guide manager is started only in addNaviView, so forwarding happens only while a
     * guide view exists.
     */
    fun onResume() {
        if (inNavi) BaiduNaviManagerFactory.getRouteGuideManager().onResume()
    }

    fun onPause() {
        if (inNavi) BaiduNaviManagerFactory.getRouteGuideManager().onPause()
    }

    fun onStop() {
        if (inNavi) BaiduNaviManagerFactory.getRouteGuideManager().onStop()
    }

    /**
     * Pending messages are removed first so that a late route result cannot touch the fields
     * cleared below. The view listener is unregistered so the SDK no longer calls back into this
     * helper.
     */
    fun onDestroy() {
        naviResultHandler.removeCallbacksAndMessages(null)
        if (inNavi) BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(false)
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(null)
        context = null
        naviView = null
        naviContainer = null
        mainContainer = null
        animator = null
    }

    /**
     * Returns false when no sdcard root is available or mkdir throws, and true otherwise.
     */
    private fun initDirs(): Boolean {
        val sdcardRoot = PhoneUtil.getSdcardDir()
        if (sdcardRoot != null) {
            val AppFolderPath = File(sdcardRoot, APP_FOLDER_NAME)
            if (!AppFolderPath.exists()) {
                try {
                    AppFolderPath.mkdir()
                } catch (e: Exception) {
                    LogUtil.loge(TAG, "Failed to create baidu navi cache folder.", e)
                    return false
                }

            }
            return true
        }
        return false
    }

    /**
     * Sends SDK navigation speech to CarNavigationSpeechUtils. It is called from initSuccess, so
     * it is registered after each successful init. getTTSState reports whatever speak holds.
     * playTTSText speaks, marks the state with setSpeak, and returns 0.
     */
    private fun initTTS() {
        //使用外部TTS播报导航语音
        BaiduNaviManagerFactory.getTTSManager().initTTS(object : IBNTTSManager.IBNOuterTTSPlayerCallback() {

            override fun stopTTS() {

            }

            override fun getTTSState(): Int {
                return CarNavigationSpeechUtils.getInstance().speak
            }

            override fun playTTSText(speech: String?, speechId: String?, preempt: Int, preId: String?): Int {
                LogUtil.loge(TAG, "playTTSText$speech")
                CarNavigationSpeechUtils.getInstance().speakText(speech)
                CarNavigationSpeechUtils.getInstance().setSpeak()
                return 0
            }
        })
    }

    /**
     * First display of a session. The view starts one mainContainer height above, for example
     * -1920 for a 1920px container, and slides to 0 over 500 ms. The SDK guide lifecycle then
     * starts with onStart followed by onResume. It needs init to have run and onDestroy not yet
     * called, because mainContainer is force-unwrapped.
     */
    protected fun addNaviView(view: View) {
        var translateY = mainContainer!!.height.toFloat()
        naviContainer?.visibility = View.VISIBLE
        view.translationY = -translateY
        animator = ObjectAnimator.ofFloat(view, "translationY", 0f)
        animator!!.duration = 500
        animator!!.addListener(showNaviAnimListener)
        animator!!.start()
        naviContainer?.addView(view)
        naviView = view
        inNavi = true

        BaiduNaviManagerFactory.getRouteGuideManager().onStart()
        BaiduNaviManagerFactory.getRouteGuideManager().onResume()

        context?.showHideNaviButton()
    }

    /**
     * Re-shows a hidden guide view. It does nothing while a slide runs or while the view is still
     * attached (its parent is non-null). The hide listener detaches the view, which makes the
     * parent null. It needs a prior addNaviView, because naviView is force-unwrapped.
     */
    fun showNaviLayer() {
        if (animator != null && animator!!.isRunning()) {
            return
        }
        if (naviView?.parent != null) {
            return
        }
        context?.showHideNaviButton()
        val translateY = mainContainer!!.height.toFloat()
        naviContainer?.visibility = View.VISIBLE
        naviView!!.translationY = -translateY
        animator = ObjectAnimator.ofFloat(naviView, "translationY", 0f)
        animator!!.duration = 500
        animator!!.addListener(showNaviAnimListener)
        animator!!.start()
        naviContainer?.addView(naviView)
        context?.showHideNaviButton()
    }

    /**
     * Called from the SDK back button. mainContainer was removed when the layer finished showing,
     * so it is re-added before naviContainer. This keeps naviContainer as the later, top-drawn
     * child.
     */
    protected fun removeNaviView() {
        val parent = naviContainer?.parent as ViewGroup
        parent.removeView(naviContainer)
        parent.addView(mainContainer)
        parent.addView(naviContainer)
        naviContainer?.removeAllViews()
        //节省资源，退出导航时停掉onPause和onStop
        BaiduNaviManagerFactory.getRouteGuideManager().onPause()
        BaiduNaviManagerFactory.getRouteGuideManager().onStop()
        naviView = null

        context?.hideSwitchNaviButtons()
        // Clearing this stops lifecycle forwarding. The next route result will then build a fresh
        // guide view.
        inNavi = false
    }

    /**
     * Slides the view from 0 up to minus the container height. mainContainer is re-added beneath
     * naviContainer right away, so the main screen shows as the layer leaves. inNavi and naviView
     * stay set so showNaviLayer can bring the layer back.
     */
    fun hideNaviLayer() {
        if (animator != null && animator!!.isRunning()) {
            return
        }
        context?.showResumeNaviButton()
        val translateY = naviContainer!!.height.toFloat()
        naviView!!.translationY = 0f
        animator = ObjectAnimator.ofFloat(naviView, "translationY", -translateY)
        animator!!.duration = 500
        animator!!.addListener(hideNaviAnimListener)
        animator!!.start()

        val parent = naviContainer?.parent as ViewGroup
        parent.removeView(naviContainer)
        parent.addView(mainContainer)
        parent.addView(naviContainer)
    }

    /**
     * Clicks stay disabled during the slide. At the end, mainContainer is detached so only the
     * navigation layer remains. animator is cleared so the next show or hide is allowed.
     */
    private val showNaviAnimListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            context?.enableAllClick()

            //导航层展开后移除主界面布局
            val parent = mainContainer?.parent as ViewGroup
            parent.removeView(mainContainer)

            animator = null
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            context?.disableAllClick()
        }
    }

    private val hideNaviAnimListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            context?.enableAllClick()
            // Detaches naviView and nulls its parent, which is the condition showNaviLayer checks
            // before re-adding it.
            naviContainer?.removeAllViews()
            animator = null
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            context?.disableAllClick()
        }
    }

    /**
     * Only initSuccess changes state. Auth and failure results are only logged, so after a failure
     * hasInited stays false and beginToNavi keeps toasting.
     */
    private val naviInitListener = object : IBaiduNaviManager.INaviInitListener {
        override fun onAuthResult(status: Int, msg: String) {
            LogUtil.loge(TAG, "导航Key校验=$status msg:$msg")
        }

        override fun initStart() {
            LogUtil.loge(TAG, "百度导航引擎初始化开始")
        }

        override fun initSuccess() {
            LogUtil.loge(TAG, "百度导航引擎初始化成功")
            hasInited = true
            initTTS()
        }

        override fun initFailed(errorCode: Int) {
            LogUtil.loge(TAG, "百度导航引擎初始化失败，错误码:$errorCode")
        }
    }

    /**
     * Runs on the main looper. Only the four listed message codes are handled; any other code is
     * ignored.
     */
    private class NaviResultHandler(helper: CarNaviHelper) : Handler(Looper.getMainLooper()) {
        private val ref: WeakReference<CarNaviHelper> = WeakReference(helper)

        override fun handleMessage(msg: Message) {
            val helper: CarNaviHelper? = ref.get()
            if (helper != null) {
                when (msg.what) {
                    // 算路开始
                    1000 -> {
                        LogUtil.loge(TAG, "算路开始")
                    }
                    // 算路成功
                    1002 -> {
                        LogUtil.loge(TAG, "算路成功")
                    }
                    // 算路成功，进入导航
                    8000 -> {
                        LogUtil.loge(TAG, "算路成功，进入导航")
                        helper.context?.dismissLoadingProgress()
                        // A result arriving while navigating means the destination changed. The
                        // existing view is re-shown, and if it is still attached showNaviLayer
                        // returns early while the announcement still plays.
                        if (helper.inNavi) {
                            helper.showNaviLayer()
                            CarNavigationSpeechUtils.getInstance().speakText("导航目的地已修改为:" + helper.destPoiName)
                        } else {
                            helper.addNaviView(buildNaviView(helper))
                        }
                    }
                    // 算路失败
                    1003 -> {
                        LogUtil.loge(TAG, "算路失败")
                        XToast.error("导航路线规划失败，请稍后再试")
                        helper.context?.dismissLoadingProgress()
                    }
                }
            }
        }

        /**
         * Asks the SDK to create the guide view with full-screen support, then sizes it to fill
         * naviContainer.
         */
        private fun buildNaviView(helper: CarNaviHelper): View {
            //导航界面支持全屏
            val args = Bundle()
            args.putBoolean("is_support_full_screen", true)
            val config = BNGuideConfig.Builder()
                .params(args)
                .build()
            val view = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(helper.context as Activity?, config)
            view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }
    }

    /**
     * Only the back click acts; every other callback is a no-op. It holds the helper strongly,
     * which is why onDestroy unregisters it.
     */
    private class MyNaviViewListener(private val helper: CarNaviHelper) : IBNaviViewListener {
        override fun onMapMoved() {

        }

        override fun onMapClicked(x: Double, y: Double) {

        }

        override fun onMainInfoPanCLick() {

        }

        override fun onNaviTurnClick() {

        }

        override fun onNaviSettingClick() {

        }

        override fun onBottomBarClick(action: IBNaviViewListener.Action) {

        }

        override fun onNaviBackClick() {
            helper.removeNaviView()
        }

        override fun onFloatViewClicked() {

        }

        override fun onRefreshBtnClick() {

        }

        override fun onZoomLevelChange(level: Int) {

        }

        override fun onFullViewWindowClick(show: Boolean) {

        }

        override fun onFullViewButtonClick(show: Boolean) {

        }
    }
}
