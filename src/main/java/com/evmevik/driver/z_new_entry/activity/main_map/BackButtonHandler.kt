/*
 * Turns the back key into a press-twice-to-go-home gesture. A press more than 2000 ms after the
 * last recorded one shows a hint and returns true. A quicker second press launches the home screen
 * and returns false. firstTime starts at construction, so a press within 2 s of creation goes
 * straight home.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import com.evmevik.driver.z_new_entry.toastNormal

class BackButtonHandler(private val activity: Activity) {
    private var firstTime: Long = System.currentTimeMillis()

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val secondTime = System.currentTimeMillis()
            if (secondTime - firstTime > 2000) {
                toastNormal("再按一次回到桌面")
                firstTime = secondTime
                return true
            } else { // 回到桌面
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                activity.startActivity(startMain)
            }
        }
        return false
    }

}
