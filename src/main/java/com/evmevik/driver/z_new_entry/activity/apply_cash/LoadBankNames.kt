/*
 * Shows a loading dialog while the bank titles are fetched through DriverApi, then builds the bank
 * picker and makes the bank layout open it.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.widget.timepicker.OptionsPickerView
import com.evmevik.driver.z_new_entry.api.DriverApi
import com.evmevik.driver.z_new_entry.reportException

suspend fun ApplyCashActivity.loadBankNames() {
    try {
        showLoadingProgress("正在加载银行信息...")
        DriverApi.getApplyCashBank().also { hr ->
            if (hr.isSuccess)
                JSON.parseArray(hr.result).let { array ->
                    ArrayList<String>().apply {
                        for (it in array)
                            add((it as JSONObject).getString("title"))
                    }.run {
                        if (isNotEmpty())
                            // An unsuccessful or empty result leaves the previous bankList in
                            // place.
                            bankList = this
                    }
                }
        }
    } catch (e: Exception) {
        // Any exception, including an array element that is not a JSONObject, is reported and
        // logged, and nothing is rethrown.
        reportException(e)
        LogUtil.loge(TAG, "加载银行信息失败", e)
    } finally {
        dismissLoadingProgress()
    }
    // Runs after the try block, so the picker is built even when loading failed, using whatever
    // bankList already held.
    bankNamePickerView = OptionsPickerView.Builder(this, BankNameSelectListener(this)).build().apply {
        time_pickeer_head.text = "请选择银行"
        setPicker(bankList)
    }
    bankNameLayout.setOnClickListener(BankNameClickListener(this))
}
