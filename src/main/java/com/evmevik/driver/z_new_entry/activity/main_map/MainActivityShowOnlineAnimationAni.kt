package com.evmevik.driver.z_new_entry.activity.main_map

import android.view.animation.TranslateAnimation

/**
 * Factory for the go-online car slide, from 50 px left of the screen to 50 px past its width, 4 s
 * per pass, repeating forever. With width 1080 it moves from -50 to 1130.
 */
class MainActivityShowOnlineAnimationAni(private val width: Int) : () -> TranslateAnimation {

    override fun invoke(): TranslateAnimation {
        return TranslateAnimation(-50f, (width + 50).toFloat(), 0f, 0f).apply {
            this.duration = 4000L
            this.repeatCount = TranslateAnimation.INFINITE
            this.repeatMode = TranslateAnimation.RESTART
        }

    }
}
