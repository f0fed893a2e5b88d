/*
 * Keeps an app-logo icon floating above other apps for as long as the service lives. Tapping the
 * icon opens SystemDetectionActivity, and dragging moves it. Holding it past the long-press
 * timeout without any horizontal change removes it and stops the service. The overlay is added
 * once in onCreate, and a single LayoutParams instance is shared with the touch listener, which
 * rewrites x and y and pushes them through updateViewLayout. The service cannot be bound.
 */
package com.evmevik.driver.z_new_entry.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView

import com.evmevik.driver.activity.R
import com.evmevik.driver.z_new_entry.activity.sidebar.SystemDetectionActivity

class FloatingIconService : Service() {
    private lateinit var floatingIcon: ImageView
    private lateinit var windowManager: WindowManager

    override fun onCreate() {
        super.onCreate()
        floatingIcon = ImageView(this)
        floatingIcon.setImageResource(R.drawable.icon_logo_top_iv)
        // TYPE_PHONE places the view in an overlay window, which requires the draw-over-other-apps
        // permission, and FLAG_NOT_FOCUSABLE keeps key input going to whatever window is
        // underneath.
        val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        )
        // With a top-left gravity, x and y are pixel offsets from the screen's top-left corner, so
        // the icon starts at the left edge, 100 px down.
        params.gravity = Gravity.TOP or Gravity.LEFT
        params.x = 0
        params.y = 100
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.addView(floatingIcon, params)

        try {
            floatingIcon.setOnTouchListener(object : View.OnTouchListener {
                // These fields persist between callbacks and describe the gesture currently in
                // progress.
                private var touchStartTime: Long = 0
                private var initialX = 0
                private var initialY = 0
                private var initialTouchX = 0f
                private var initialTouchY = 0f
                private var isDrag = false
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // 长按后移除悬浮图标并停止服务
                    if (event.action != MotionEvent.ACTION_DOWN && System.currentTimeMillis() - touchStartTime > ViewConfiguration.getLongPressTimeout() && initialTouchX == event.rawX) {
                        windowManager.removeView(floatingIcon)
                        this@FloatingIconService.stopSelf()
                        return false
                    }

                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchStartTime = System.currentTimeMillis()
                            // Drag offsets are computed from these starting values, not added up
                            // event by event, so rounding does not accumulate.
                            initialX = params.x
                            initialY = params.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                        }
                        // Treated as a tap only if no MOVE arrived since the down; isDrag is reset
                        // in both branches for the next gesture.
                        MotionEvent.ACTION_UP -> if (!isDrag) {
                            onClickIcon()
                            isDrag = false
                        } else {
                            isDrag = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            isDrag = true
                            // For example, with a start x of 0, a down at rawX 50 and a move to
                            // rawX 130, the new x is 80.
                            params.x = initialX + (event.rawX - initialTouchX).toInt()
                            params.y = initialY + (event.rawY - initialTouchY).toInt()
                            windowManager.updateViewLayout(v, params)
                        }
                    }
                    return false
                }
            })
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onClickIcon() {
        // NEW_TASK is required because the activity is started from a Service context rather than
        // an Activity.
        startActivity(Intent(this, SystemDetectionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
