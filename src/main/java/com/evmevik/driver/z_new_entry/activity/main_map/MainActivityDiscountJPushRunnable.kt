/*
 * Deferred job that shows the new-referral-reward notice on the given MainActivity. The dialog
 * button opens MyEarningActivity. discountJPush queues it through addDelayJob, so it runs once the
 * screen is visible.
 */
package com.evmevik.driver.z_new_entry.activity.main_map

import android.content.DialogInterface

import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.z_new_entry.activity.sidebar.MyEarningActivity

class MainActivityDiscountJPushRunnable(private val activity: MainActivity) : Runnable {

    override fun run() {
        DialogUtil.create(
                activity, "温馨提示", "您有新的推荐新人奖励，请注意查看", "知道了",
                null, false, true,
                DialogInterface.OnClickListener { _, _ ->
                    activity.toActivity(MyEarningActivity::class.java, null)
                }
        )
    }

}
