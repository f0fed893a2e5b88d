/*
 * Stores Serializable values in a GreenDAO table keyed by string, through a singleton whose
 * methods all synchronize on the object. Writes insert or update one ObjectRecord per key, and a
 * null value deletes that key's rows instead. Reads deserialize the stored object and cast it,
 * unchecked, to the caller's type. When a key matches more than one row, writes delete every such
 * row, while reads keep the first row and delete the rest.
 */
package com.evmevik.driver.z_new_entry.local_cache

import com.evmevik.driver.util.LogUtil
import com.evmevik.driver.z_new_entry.greendao.GreenDAOService
import com.evmevik.driver.z_new_entry.reportException
import java.io.Serializable
import org.greenrobot.greendao.DaoException

object LocalCache {

    private const val TAG = "LocalCache"

    private val storageDao: ObjectRecordDao by lazy {
        GreenDAOService.instance.session.objectRecordDao
    }

    @Synchronized
    fun clear() {
        // The bulk delete leaves entities in the session's identity cache, so detachAll follows to
        // stop deleted records from being returned by later queries.
        storageDao.queryBuilder().buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities()
        storageDao.detachAll()
    }

    @Synchronized
    fun remove(key: String) {
        val list = storageDao.queryBuilder().where(ObjectRecordDao.Properties.Key.eq(key)).build().forCurrentThread().list()
        storageDao.deleteInTx(list)
        list.forEach { storageDao.detach(it) }
    }

    @Synchronized
    fun cacheString(key: String, value: String?) {
        // A null string reaches the null branch of cacheObject and removes the key.
        cacheObject(key,value as? Serializable)
    }

    @Synchronized
    fun cacheObject(key: String, value: Serializable?) {
        val builder = storageDao.queryBuilder().where(ObjectRecordDao.Properties.Key.eq(key))
        if (value != null) {
            var unique: ObjectRecord? = null
            try {
                unique = builder.build().unique()
            } catch (e: DaoException) {
                //小概率事件，怀疑是key不唯一导致，清除所有该key的记录
                val queryuniques = builder.build().list()
                // unique stays null after this, so the value below is inserted as one fresh
                // record.
                builder.buildDelete().executeDeleteWithoutDetachingEntities()
                queryuniques.forEach { storageDao.detach(it) }
            }
            if (unique == null) {
                unique = ObjectRecord(key)
                unique.writeObject(value)
                storageDao.insert(unique)
            } else {
                unique.writeObject(value)
                storageDao.update(unique)
            }
            LogUtil.loge(TAG,"更新本地缓存 key:$key value:$value")

        } else {
            val list = builder.build().list()
            builder.buildDelete().executeDeleteWithoutDetachingEntities()
            list.forEach { storageDao.detach(it) }
        }
    }

    @Synchronized
    fun <T : Serializable> getObject(key: String): T? {
        val builder = storageDao.queryBuilder().where(ObjectRecordDao.Properties.Key.eq(key))
        var unique: ObjectRecord? = null
        try {
            unique = builder.build().unique()

        } catch (e: DaoException) {
            reportException(RuntimeException("本地缓存数据key非唯一，一致性错误,仅保留第一个key:$key",e))
            //上传dao异常，小概率事件，怀疑是key不唯一导致
            val queryuniques = builder.build().list()

            //删除除了第一个的后面key换
            var first = queryuniques.removeAt(0)
            storageDao.deleteInTx(queryuniques)
            queryuniques.forEach { storageDao.detach(it) }
            unique = first
        }
        val storage = unique
        if (storage != null) {
            // Generic erasure means this cast does not check T, so a mismatched type fails later
            // where the caller uses the result.
            @Suppress("UNCHECKED_CAST") val it1 = storage.readObject() as? T
            return it1
        }
        return null
    }

    @Synchronized
    fun getStringNotNull(key: String, defaultValue: String = "") : String {
        // A missing key returns the default, which is an empty string unless the caller passes
        // another.
        return getObject<String>(key)?:defaultValue
    }


}
