package com.evmevik.driver.z_new_entry;

import com.evmevik.driver.z_new_entry.activity.drive.bean.DecOrderBean;
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.OrderBean;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean;
import com.evmevik.driver.z_new_entry.local_cache.LocalCache;
import com.evmevik.driver.z_new_entry.location.LocationCacheService;
import com.callerex.oklib.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Static access to order, driver and billing data held in LocalCache; every method is synchronized
 * on this class.
 */
public class AppCacheManager {


    /**
     * 清理订单过程状态
     * clear order process data cache
     */
    public static synchronized void clearOrderProcessState() {
        // Resets all state tied to the current order, both in DrivingModel and in the cache below.
        DrivingModel.INSTANCE.clearBillingStandard();
        DrivingModel.INSTANCE.deletePreOrderState();
        DrivingModel.INSTANCE.deletePhase2DriveState();
        DrivingModel.INSTANCE.deleteShowKM();
        DrivingModel.INSTANCE.deleteStartDriveTime();
        DrivingModel.INSTANCE.deletePhase2WaitTime();
        DrivingModel.INSTANCE.deletePhase1StartWaitTime();
        DrivingModel.INSTANCE.deletePhase2BeginWaitTime();
        DrivingModel.INSTANCE.deletePhase1WaitTime();
        DrivingModel.INSTANCE.deleteHasSysOrder();
        // These keys are overwritten with empty, zero or false values rather than removed, so
        // later reads see those values.
        SPUtils.put(DriverApplication.getApplication(), AppConstant.GET_CODE, "");
        SPUtils.put(DriverApplication.getApplication(), AppConstant.B_DISTANCE_KEY, 0f);
        SPUtils.put(DriverApplication.getApplication(), AppConstant.DRIVE_SAFETY_ALERT, false);
        DrivingModel.INSTANCE.deleteBillingTime();
        DrivingModel.INSTANCE.deletePhase2EndDriveTime();
        DrivingModel.INSTANCE.deleteHasSysOrder();
        DrivingModel.INSTANCE.deleteHasActiveOrder();
        DrivingModel.INSTANCE.deleteOrderStartAddress();
        DrivingModel.INSTANCE.deleteHasAppendedOrder();
        // The cached objects are replaced with empty instances rather than removed, so the getters
        // return these empty objects after a clear.
        setChargeStandard(new ArrayList<>());
        setOrderData(new OrderBean());
        setDecOrderBean(new DecOrderBean());
        LocationCacheService.instance.deleteAllCachedLocation();
    }


    /**
     * 写入订单计费标准数据
     * write order bill standard data to cache
     *
     * @param list 标准数据
     *             standard data
     */
    public static synchronized void setChargeStandard(List<StandardBean> list) {
        // The list must be Serializable at runtime or the cast throws ClassCastException;
        // ArrayList qualifies.
        LocalCache.INSTANCE.cacheObject(AppConstant.CHARGING_STARD_DATA, (Serializable) list);
    }


    /**
     * 获取订单计费标准数据
     * get order bill standard data from cache
     *
     * @return 返回标准数据
     * standard data
     */
    public static synchronized List<StandardBean> getChargeStandard() {
        // A missing entry is replaced by an empty list that is also written back, so this never
        // returns null.
        List<StandardBean> size = (List<StandardBean>) LocalCache.INSTANCE.getObject(AppConstant.CHARGING_STARD_DATA);
        if (size == null) {
            size = new ArrayList<>();
            setChargeStandard(size);
        }
        return size;
    }

    /**
     * 写入司机信息数据
     * write driver info data to cache
     * @param driverInfo 司机信息
     *                   driver info
     */
    public static synchronized void setDriverData(DriverBean driverInfo) {
        LocalCache.INSTANCE.cacheObject(AppConstant.DRIVER_DATA, driverInfo);
    }

    /**
     * 清除司机信息数据
     * reset driver info data in cache
     */
    public static synchronized void deleteDriverData() {
        // Writes an empty DriverBean instead of removing the entry, so getDriverData returns that
        // empty bean.
        setDriverData(new DriverBean());
    }

    /**
     * 获取司机信息数据
     * get driver info data
     *
     * @return 返回司机信息实体
     * return driver info
     */
    public static synchronized DriverBean getDriverData() {
        // There is no in-memory copy; every call reads LocalCache, and a missing entry is replaced
        // by a new, stored DriverBean.
        DriverBean driverInfo = (DriverBean) LocalCache.INSTANCE.getObject(AppConstant.DRIVER_DATA);
        if (driverInfo == null) {
            driverInfo = new DriverBean();
            LocalCache.INSTANCE.cacheObject(AppConstant.DRIVER_DATA, driverInfo);
        }
        return driverInfo;
    }


    /**
     * In-memory copy of the current order; getOrderData hands out this same instance, so edits to
     * it are persisted by flushOrderData.
     */
    private static OrderBean orderBeanCache;

    /**
     * 写入订单数据
     * write order data to cache
     *
     * @param data order info
     */
    public static synchronized void setOrderData(OrderBean data) {
        orderBeanCache = data;
        LocalCache.INSTANCE.cacheObject(AppConstant.CUR_ORDER_BEAN, data);
    }

    /**
     * 获取订单数据
     * get order info from cache
     *
     * @return 订单数据
     * return order info
     */
    public static synchronized OrderBean getOrderData() {
        // LocalCache is read only while the in-memory copy is null.
        if (orderBeanCache == null) {
            OrderBean orderBean = (OrderBean) LocalCache.INSTANCE.getObject(AppConstant.CUR_ORDER_BEAN);
            if (orderBean == null) {
                orderBeanCache = new OrderBean();
                LocalCache.INSTANCE.cacheObject(AppConstant.CUR_ORDER_BEAN, orderBeanCache);
            } else {
                orderBeanCache = orderBean;
            }
        }
        return orderBeanCache;
    }

    /**
     * 刷新订单数据
     * flush order info into cache
     */
    public static synchronized void flushOrderData() {
        // Persists the in-memory instance; call getOrderData first so that instance is loaded.
        setOrderData(orderBeanCache);
    }



    /**
     * Same caching pattern as orderBeanCache, stored under DEC_ORDER_BEAN.
     */
    private static DecOrderBean decOrderBeanCache;

    /**
     * 写入订单数据
     * write order data to cache
     *
     * @param data order info
     */
    public static synchronized void setDecOrderBean(DecOrderBean data) {
        decOrderBeanCache = data;
        LocalCache.INSTANCE.cacheObject(AppConstant.DEC_ORDER_BEAN, data);
    }

    /**
     * 获取订单数据
     * get order info from cache
     *
     * @return 订单数据
     * return order info
     */
    public static synchronized DecOrderBean getDecOrderBean() {
        if (decOrderBeanCache == null) {
            DecOrderBean orderBean = (DecOrderBean) LocalCache.INSTANCE.getObject(AppConstant.DEC_ORDER_BEAN);
            if (orderBean == null) {
                decOrderBeanCache = new DecOrderBean();
                LocalCache.INSTANCE.cacheObject(AppConstant.DEC_ORDER_BEAN, decOrderBeanCache);
            } else {
                decOrderBeanCache = orderBean;
            }
        }
        return decOrderBeanCache;
    }

    /**
     * 刷新订单数据
     * flush order info into cache
     */
    public static synchronized void flushDecOrderBean() {
        setDecOrderBean(decOrderBeanCache);
    }

}
