/*
 * Names which map SDK a UniversalLocation wraps, as getSdkType reports.
 */
package com.evmevik.driver.z_new_entry.location

enum class SdkType {
    EMPTY, BAIDU, AMAP
}
