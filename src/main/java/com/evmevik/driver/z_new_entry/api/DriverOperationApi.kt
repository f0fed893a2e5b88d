/*
 * Uploads buffered operation logs. Order logs are flattened into newline-joined text, and driver
 * logs into a fastjson array string. Both methods build a plain HashMap without buildParam()
 * before posting.
 */
package com.evmevik.driver.z_new_entry.api

import com.alibaba.fastjson.JSONArray
import com.evmevik.driver.z_new_entry.getServerTimeSeconds
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLog
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLog
import com.util.lib.http.UrlConfig

object DriverOperationApi : ServerApi() {

    /**
     * Each log's formattedText becomes one line, and json_id is the server time in seconds, so two
     * uploads within the same second share an id.
     */
    suspend fun saveOrderAction(orderId : String, logs: List<OrderOperationLog>) = logs.joinToString("\n") { it.formattedText }.let { data ->
        HashMap<String, String>().let {
            it["json_id"] = "${getServerTimeSeconds()}"
            it["order_id"] = orderId
            it["type"] = "1"
            it["json_data"] = data
            postAsync(UrlConfig.SAVEORDERACTION, it)
        }
    }

    suspend fun saveDriverAction(logs: List<DriverOperationLog>) = HashMap<String, String>().let {
        // The array is presized to the log count, and each entry is that log's toJSON(); an empty
        // list serializes as "[]".
        it["content"] = JSONArray(logs.size).apply { logs.forEach { add(it.toJSON()) } }.toJSONString()
        postAsync(UrlConfig.SAVE_DRIVER_ACTION, it)
    }
}
