package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface
import android.support.v4.widget.DrawerLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evmevik.driver.activity.R
import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.widget.CircleImageView
import com.evmevik.driver.z_new_entry.DriverApplication
import com.evmevik.driver.z_new_entry.activity.main_map.manager.MainMapHelper
import com.evmevik.driver.z_new_entry.activity.sidebar.DriverProfileReviewActivity
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.evmevik.driver.z_new_entry.events.FenceUpdateEvent
import com.evmevik.driver.z_new_entry.events.WeatherUpdatedEvent
import com.evmevik.driver.z_new_entry.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main map screen. Coroutines started with a bare launch run on the main dispatcher of MainScope;
 * they must name another dispatcher for blocking work.
 */
class MainActivity:BaseAppActivity(), CoroutineScope by MainScope(), UniversalLocationListener {

    /**
     * Must be set before any FenceUpdateEvent is delivered, or the IO coroutine throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainMapHelper: MainMapHelper
    lateinit var nameTv:TextView
    lateinit var integralTv:TextView
    lateinit var introdcutCode:TextView
    lateinit var numberingTv:TextView

    lateinit var newHomeMapWeatherTv:TextView
    lateinit var mWeatherRl: RelativeLayout

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFenceUpdateEvent(event: FenceUpdateEvent) {
        // POSTING runs on the poster's thread, so the fence update is moved to IO instead.
        launch(Dispatchers.IO) {
            mainMapHelper.updateFence()
        }
    }

    /**
     * MAIN delivery is needed because this handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherUpdatedEvent(event: WeatherUpdatedEvent ) {
        val info=event.info
        // For text "小雨" and temp 18 this shows "天气:小雨 气温:18℃".
        newHomeMapWeatherTv.text = "天气:${info.text} 气温:${info.temp}℃"
        mWeatherRl.setBackgroundResource(if(info.isBadWeather) R.drawable.shape_weather_bad_bg else R.drawable.shape_weather_bg)
        // Runs after the background is set, so it sees the same event's state.
        checkShowBadWeather()
    }




    /**
     * Shows the recommend entry and keeps the URL and activity id for later use.
     */
    fun newUserSuccess(url:String,activityId:String){
        setVisible(recommendPrize)
        this.recommendUrl=url
        this.activityId=activityId
    }


    /**
     * Codes -8, -10 and -12 let the driver retry going online with forceLogin set to 1. Codes -9,
     * -11 and -13 only offer closing or the other action. Any other code only shows a toast.
     */
    fun onlinePrompt(stateCode:Int,msg:String){
        when(stateCode){
            - 13->DialogUtil.create(this,"温馨提示",msg,"关闭提示","去上传",false, DialogInterface.OnClickListener { dialog, which ->
                if(which==1)toActivity(DriverProfileReviewActivity::class.java,null)
            })
            -8->DialogUtil.create(this,"温馨提示",msg,"继续上线","去下载",false,
                DialogInterface.OnClickListener { dialog, which ->
                    if(which==1)
                        PhoneUtil.toExternalBrowser(DriverApplication.getApplication(),"http://h5.driverapp.example/down/")
                    else{
                        mCenterOnlineIv.performClick()
                        forceLogin=1
                    }
                } )

            -9->DialogUtil.create(this,"温馨提示",msg,"关闭提示","去下载",false,
                DialogInterface.OnClickListener { _, which ->
                    if(which==1)
                        PhoneUtil.toExternalBrowser(DriverApplication.getApplication(),"http://h5.driverapp.example/down/")
                })
            -10,-12->DialogUtil.create(this,"温馨提示",msg,"继续上线","去上传",false, DialogInterface.OnClickListener { dialog, which ->
                if(which==1)toActivity(DriverProfileReviewActivity::class.java,null)
                else {
                    mCenterOnlineIv.performClick()
                    forceLogin=1
                }
            })
            -11->DialogUtil.create(this,"温馨提示",msg,"关闭提示","去上传",false,  DialogInterface.OnClickListener { dialog, which ->
                if(which==1)toActivity(DriverProfileReviewActivity::class.java,null)
            })
            else-> showToast(msg)
        }
    }



    lateinit var rechargeMoney: TextView
    lateinit var cashMoney: TextView
    lateinit var walletMoney: TextView
    lateinit var todayMoney: TextView
    lateinit var monthIncome: TextView
    lateinit var presentMoney: TextView
    lateinit var businessData: TextView
    lateinit var historyOrder: TextView
    lateinit var todayMession: TextView
    lateinit var todayMessionCount: TextView
    lateinit var checkDeatil: TextView
    lateinit var myOrder: TextView
    lateinit var settingData: TextView
    lateinit var recommendPrize: TextView
    lateinit var entryTv: TextView

    /**
     * Null until newUserSuccess is called.
     */
    private var recommendUrl:String?=null
    private var activityId:String?=null

    /**
     * Starts at 0; within this class only the dialog retry branches set it, always to 1.
     */
    private var forceLogin=0


    lateinit var driverIdName: TextView
    lateinit var driverIdNumber: TextView
    lateinit var avatarImgView: ImageView

    lateinit var leftBtn: ImageButton
    lateinit var draverLayout: DrawerLayout

    lateinit var  drawerDriverHead: CircleImageView

    lateinit var drawerLayoutItem: LinearLayout

    lateinit var driveTime: TextView


}
