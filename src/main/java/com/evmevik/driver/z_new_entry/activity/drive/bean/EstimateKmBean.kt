/*
 * Turns a JSON string into an estimate bean whose money fields are BigDecimal and whose counts and
 * distances are plain numbers. parse creates a fresh instance and fills it field by field. Money
 * values are read as strings and converted, falling back to zero when a value is missing or not
 * numeric. Every field starts with a non-null default.
 */
package com.evmevik.driver.z_new_entry.activity.drive.bean

import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal

class EstimateKmBean {

    var begion_time = 0
    var maximum = 0.0
    var settlement_ok = 0.0
    var is_readonly = 0
    /**
     * Money fields start at zero so that an instance built without parse still holds non-null
     * BigDecimals.
     */
    var kilometer_free = BigDecimal(0)
    var return_fee = BigDecimal(0)
    var service_fee = BigDecimal(0)
    var start_fee = BigDecimal(0)
    var coupon_id = ""
    var coupon_money = BigDecimal(0)
    var user_money = BigDecimal(0)
    var price = BigDecimal(0)
    /**
     * Once parse has run, this holds seconds. For example, a server value of 5 becomes 300.
     */
    var wait_time = 0
    var kilometres = 0.0

    var wait_money = BigDecimal(0)
    var over_charge = BigDecimal(0)
    var give_money = BigDecimal(0)
    var give_name = ""
    var max_backmoney_money = BigDecimal(0)


    companion object {
        @JvmStatic
        fun parse(jsonString: String): EstimateKmBean {
            val jsonObject = JSONObject.parseObject(jsonString)
            val bean = EstimateKmBean()


            // getDoubleValue and getIntValue return 0 for an absent key, so these numeric fields
            // default to zero instead of failing.
            bean.maximum = jsonObject.getDoubleValue("maximum")
            bean.settlement_ok = jsonObject.getDoubleValue("settlement_ok")

            // A missing key gives null and non-numeric text makes toBigDecimalOrNull return null,
            // so both cases end as zero rather than throwing.
            bean.kilometer_free =
                jsonObject.getString("kilometer_free")?.toBigDecimalOrNull() ?: BigDecimal(0)
            bean.return_fee =
                jsonObject.getString("return_fee")?.toBigDecimalOrNull() ?: BigDecimal(0)
            bean.service_fee =
                jsonObject.getString("service_fee")?.toBigDecimalOrNull() ?: BigDecimal(0)
            bean.start_fee =
                jsonObject.getString("start_fee")?.toBigDecimalOrNull() ?: BigDecimal(0)
            // A missing coupon_id becomes an empty string, so the field is never null.
            bean.coupon_id = jsonObject.getString("coupon_id") ?: ""
            bean.coupon_money =
                jsonObject.getString("coupon_money")?.toBigDecimalOrNull() ?: BigDecimal(0)
            bean.user_money =
                jsonObject.getString("user_money")?.toBigDecimalOrNull() ?: BigDecimal(0)
            bean.price = jsonObject.getString("price")?.toBigDecimalOrNull() ?: BigDecimal(0)

            // server sends the wait time in minutes; stored in seconds
            bean.wait_time = jsonObject.getIntValue("wait_time") * 60
            bean.kilometres = jsonObject.getDoubleValue("kilometres")

            bean.wait_money =
                jsonObject.getString("wait_money")?.toBigDecimalOrNull() ?: BigDecimal(0)
            bean.over_charge =
                jsonObject.getString("over_charge")?.toBigDecimalOrNull() ?: BigDecimal(0)

            bean.give_money =
                jsonObject.getString("give_money")?.toBigDecimalOrNull() ?: BigDecimal(0)
             bean.begion_time=jsonObject.getIntValue("begion_time")
            bean.is_readonly=jsonObject.getIntValue("is_readonly")
            bean.max_backmoney_money =
                jsonObject.getString("max_backmoney_money")?.toBigDecimalOrNull() ?: BigDecimal(0)
            // parse never reads give_name, so it keeps its declared empty value.
            return bean
        }
    }
}
