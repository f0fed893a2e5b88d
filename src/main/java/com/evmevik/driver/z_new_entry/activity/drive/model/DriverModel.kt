/*
 * Stores driver identity values (id, SN, token, password, service phone) and two flags as named
 * cached entries, each read with a fallback when nothing is stored. Getters, savers and deleters
 * forward directly to those entries, and clear wipes every entry at once through
 * clearAllCachedKey, returning each getter to its fallback.
 */
package com.evmevik.driver.z_new_entry.activity.drive.model

import com.evmevik.driver.z_new_entry.AppConstant

object DriverModel {

    private const val TAG = "DriverModel"

    private val driverId = WrappedCachedString("driver_id", "0")
    private val driverSN = WrappedCachedString("modile", "")
    private val token = WrappedCachedString("token", "unknown")
    private val password = WrappedCachedString("password", "")
    private val serviceCenterPhone = WrappedCachedString("serviceCenterPhone", "4000000000")
    /**
     * The lambda gives the value read when the key is unset, so isNeedUploadLoginPosition is false
     * until set, and deleteNeedUploadLoginPosition returns it to that state.
     */
    private val needUploadLoginPosition = WrappedCachedValue<Boolean>("loginflag", { false })
    private val expectedWorkStateAfterDestroyOrTransferOrder = WrappedCachedValue<Int>(AppConstant.EXPECTED_ONLINE_STATE, { 0 })

    /**
     * 清除所有缓存
     */
    fun clear() {
        // Deletes every declared field whose value implements AbstractWrappedCache; the TAG string
        // is skipped.
        clearAllCachedKey(this)
    }

    /**
     * 0 is also what getExpectedWorkStatus returns when unset, so offline and never-set read the
     * same; setExpectFree stores 2 instead.
     */
    fun setExpectOffline() {
        expectedWorkStateAfterDestroyOrTransferOrder.set(0)
    }

    fun setExpectFree() {
        expectedWorkStateAfterDestroyOrTransferOrder.set(2)
    }

    /**
     * 获取销单或转单后期望的工作状态，未设置时为0
     */
    fun getExpectedWorkStatus(): Int {
        return expectedWorkStateAfterDestroyOrTransferOrder.get()
    }

    fun setNeedUploadLoginPosition() {
        needUploadLoginPosition.set(true)
    }

    fun isNeedUploadLoginPosition(): Boolean {
        return needUploadLoginPosition.get()
    }

    fun deleteNeedUploadLoginPosition() {
        needUploadLoginPosition.delete()
    }

    fun getDriverId(): String {
        return driverId.get()
    }

    fun getDriverIdLong(): Long {
        // Falls back to 0 when the stored id does not parse as a Long, for example "abc".
        return getDriverId().toLongOrNull() ?: 0
    }

    fun saveDriverId(value: String) {
        driverId.set(value)
    }

    fun deleteDriverId() {
        driverId.delete()
    }

    fun getDriverSN(): String {
        return driverSN.get()
    }

    fun saveDriverSN(value: String) {
        driverSN.set(value)
    }

    fun deleteDriverSN() {
        driverSN.delete()
    }

    fun getToken(): String {
        return token.get()
    }

    fun saveToken(value: String) {
        token.set(value)
    }

    fun deleteToken() {
        token.delete()
    }

    fun getPassword(): String {
        return password.get()
    }

    fun savePassword(value: String) {
        password.set(value)
    }

    fun deletePassword() {
        password.delete()
    }

    fun getServiceCenterPhone(): String {
        return serviceCenterPhone.get()
    }

    fun saveServiceCenterPhone(value: String) {
        serviceCenterPhone.set(value)
    }

}
