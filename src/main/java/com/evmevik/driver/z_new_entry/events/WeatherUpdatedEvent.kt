package com.evmevik.driver.z_new_entry.events

import com.evmevik.driver.z_new_entry.weather.WeatherInfo

/**
 * 天气更新事件
 */
class WeatherUpdatedEvent(val info: WeatherInfo) {

}
