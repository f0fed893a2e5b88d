package com.evmevik.driver.z_new_entry.activity.drive.model

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.reportException

/**
 * 反射清理所有缓存
 */
internal fun clearAllCachedKey(model: Any) {
    val objectClass = model.javaClass
    LogUtil.loge("来清缓存啦，class:${model.javaClass.canonicalName}")
    // declaredFields holds only the class's own fields, not inherited ones.
    objectClass.declaredFields.forEach {
        try {
            it.isAccessible = true
            val field = it.get(model)
            if (field is AbstractWrappedCache) {
                LogUtil.loge("清除缓存, class:${model.javaClass.canonicalName} field:${it.name}")
                field.delete()
            }
        } catch (e: Exception) {
            LogUtil.loge("MODEL", "反射错误", e)
            reportException(RuntimeException("清理Model缓存错误", e))
        }
    }
}
