/*
 * Holds one current weather reading and judges whether it is bad weather. The reading's text is
 * looked up in a fixed table to get a numeric code, and isBadWeather treats any code other than 0,
 * 1 or 2 as bad.
 */
package com.evmevik.driver.z_new_entry.weather

class WeatherInfo(val text: String,   //天气文字
                   val temp: Int,       //气温
                   val feelsLike: Int,  //体感温度
                   val humidity: Int,   //湿度
                   val windClass: String, //风力等级
                   val windDirection: String //风向

) {

    //天气对应代码
    val code: Int
        get() = WEATHER_TEXT_MAP[text] ?: 0

    /**
     * Worked example: text "小雨" maps to 7, which is not in the good set, so this is true. Text
     * missing from the table falls back to code 0, so it counts as good weather.
     */
    val isBadWeather: Boolean
        get() = code !in GOOD_WEATHER_CODES
    companion object {

        //好天气，不包括雨雪
        private val GOOD_WEATHER_CODES = setOf(0, 1, 2)

        /**
         * Lookup is an exact string match on the provider's weather text. The codes are not
         * contiguous, so add new entries by their own values rather than by position.
         */
        private val WEATHER_TEXT_MAP = mapOf("晴" to 0,
                "多云" to 1,
                "阴" to 2,
                "阵雨" to 3,
                "雷阵雨" to 4,
                "雷阵雨伴有冰雹" to 5,
                "雨夹雪" to 6,
                "小雨" to 7,
                "中雨" to 8,
                "大雨" to 9,
                "暴雨" to 10,
                "大暴雨" to 11,
                "特大暴雨" to 12,
                "阵雪" to 13,
                "小雪" to 14,
                "中雪" to 15,
                "大雪" to 16,
                "暴雪" to 17,
                "雾" to 18,
                "冻雨" to 19,
                "沙尘暴" to 20,
                "小到中雨" to 21,
                "中到大雨" to 22,
                "大到暴雨" to 23,
                "暴雨到大暴雨" to 24,
                "大暴雨到特大暴雨" to 25,
                "小到中雪" to 26,
                "中到大雪" to 27,
                "大到暴雪" to 28,
                "浮尘" to 29,
                "扬沙" to 30,
                "强沙尘暴" to 31,
                "浓雾" to 32,
                "龙卷风" to 33,
                "弱高吹雪" to 34,
                "轻雾" to 35,
                "强浓雾" to 49,
                "霾" to 53,
                "中度霾" to 54,
                "重度霾" to 55,
                "严重霾" to 56,
                "大雾" to 57,
                "特强浓雾" to 58,
                "雨" to 301,
                "雪" to 302
        )
    }

    /**
     * Used as the log line after each successful update, listing every field in order.
     */
    override fun toString(): String {
        return "天气:$text 气温:$temp 体感温度:$feelsLike 湿度:$humidity 风速:$windClass 风向:$windDirection"
    }
}
