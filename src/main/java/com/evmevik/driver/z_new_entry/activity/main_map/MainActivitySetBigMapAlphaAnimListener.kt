package com.evmevik.driver.z_new_entry.activity.main_map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animator listener whose end callback is empty, so attaching it adds no behaviour.
 */
class MainActivitySetBigMapAlphaAnimListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
    }
}
