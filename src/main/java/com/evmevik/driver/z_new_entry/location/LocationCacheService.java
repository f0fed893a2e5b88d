/*
 * Gathers incoming location fixes into time slices of at least 8 seconds. When a slice has run its
 * length, it keeps one best fix, marks whether that fix lies outside the region fence, and inserts
 * it as a CachedLocation under the caller's order. GPS fixes are kept apart from other sources and
 * win whenever the slice holds any. The remaining methods read or delete stored rows by order or
 * all together, through a DAO fetched once on first use. The single instance owns one slice, so
 * fixes from every caller and order fall into the same slice.
 */
package com.evmevik.driver.z_new_entry.location;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.activity.drive.model.RegionFenceLoader;
import com.evmevik.driver.z_new_entry.greendao.GreenDAOService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocationCacheService {


    /**
     * Milliseconds, compared against differences of System.currentTimeMillis() in isFull.
     */
    private static final long TIME_SLICE_DURATION = 8000;                // 时间片长度，毫秒
    private static class LocationSampleSlice {

        private final String TAG = LocationSampleSlice.class.getSimpleName();

        private ArrayList<UniversalLocation> gpsLocations = new ArrayList<>();
        private ArrayList<UniversalLocation> otherLocation = new ArrayList<>();
        private long sliceStartTime = 0;

        public void append(UniversalLocation location) {

            // The start time is set only when a fix enters an empty slice, so fullness is measured
            // from the slice's first fix. clear empties both lists, so the next append restarts
            // the clock.
            if (gpsLocations.isEmpty() && otherLocation.isEmpty()) {
                sliceStartTime = System.currentTimeMillis();
            }

            if (location.getDataSource() == LocationDataSource.GPS) {
                gpsLocations.add(location);
            } else {
                otherLocation.add(location);
            }
        }


        /**
         * 时间片是否填满
         */
        public boolean isFull() {
            // The slice is only checked on append. For example, if the first fix arrives at 1000
            // ms, a fix at 8999 ms gives 7999 and the slice is not full, while a fix at 9000 ms
            // gives 8000 and the slice is full.
            return (System.currentTimeMillis() - sliceStartTime) >= TIME_SLICE_DURATION;
        }

        /**
         * 取出时间片内最佳定位点
         */
        public UniversalLocation pickBestLocation() {
            // Any GPS fix beats every non-GPS fix, even one with a smaller error radius.
            if (!gpsLocations.isEmpty()) {
                return pickBestFrom(gpsLocations);              // 取出时间片内最佳GPS定位点
            } else if (!otherLocation.isEmpty()) {
                return pickBestFrom(otherLocation);             // 没有GPS定位点，取其他
            } else {
                return null;
            }
        }

        public void clear() {
            gpsLocations.clear();
            otherLocation.clear();
        }

        /**
         * 取出容器中最佳定位信息
         *
         * 第一个定位点直接作为候选，之后的定位点：
         * 、坐标与候选一致、缓存定位、超过20秒的老数据均丢弃
         * 、误差半径更小或卫星数更多的替换候选
         */
        private UniversalLocation pickBestFrom(List<UniversalLocation> slice) {
            // The current time in seconds, so fix timestamps are compared here as seconds.
            int now = (int) (System.currentTimeMillis() / 1000);

            UniversalLocation best = null;
            // Every drop test below requires best != null, so the first fix in the list always
            // becomes the candidate, even if it is cached or old. The duplicate-coordinate test
            // only compares against the current candidate.
            for (UniversalLocation location : slice) {
                // 坐标相同，丢弃
                if (best != null
                        && location.getLongitude() == best.getLongitude()
                        && location.getLatitude() == best.getLatitude()) {
                    LogUtil.loge(TAG, "坐标一致，丢弃");
                    continue;
                }

                // 缓存定位，丢弃
                if (best != null && location.getDataSource() == LocationDataSource.CACHED) {
                    LogUtil.loge(TAG, "缓存定位，丢弃");
                    continue;
                }

                // 超20秒的老数据抛弃
                if (best != null && (now - location.getTimestamp()) > 20) {
                    LogUtil.loge(TAG, "超过20秒的老数据，丢弃");
                    continue;
                }

                // A fix replaces the candidate if its positive radius is smaller or it has more
                // satellites. For example, with a best of radius 30 and 5 satellites, a fix with
                // radius 20 and 4 satellites wins on radius, and then a fix with radius 0 and 6
                // satellites wins on satellites.
                if (best == null
                        || (location.getRadius() > 0 && location.getRadius() < best.getRadius())
                        || location.getSatelliteNum() > best.getSatelliteNum()) {

                    best = location;
                }
            }
            return best;
        }
    }

    /**
     * One slice shared across calls. The pick is stored with the orderId and timestamp of
     * whichever call fills the slice.
     */
    private LocationSampleSlice sampleSlice = new LocationSampleSlice();                    // 当前采样点时间片；
    private CachedLocationDao dao;

    public static final LocationCacheService instance = new LocationCacheService();

    private LocationCacheService() { }

    /**
     * 追加定位点
     * @param orderId           订单ID
     * @param location          定位点信息
     * @param timestamp         定位时间戳
     **/
    public void appendLocation(long orderId,
                               int timestamp,
                               UniversalLocation location) {
        // The fix is added before the fullness check, so the fix that completes the slice is part
        // of the pick.
        sampleSlice.append(location);

        LogUtil.loge("Realm", "新定位点时间片缓存 lng:" + location.getLongitude() + " lat:" + location.getLatitude());

        if (sampleSlice.isFull()) {
            UniversalLocation bestLoc = sampleSlice.pickBestLocation();
            // The slice is emptied whether or not a fix was picked, so each full slice yields at
            // most one stored row.
            sampleSlice.clear();

            if (bestLoc != null) {
                LogUtil.loge("Realm", "时间片已满，bestLng:" + bestLoc.getLongitude() + " bestLat:" + bestLoc.getLatitude());

                CachedLocation cachedLocation = new CachedLocation();
                // checkPointInFence takes latitude first. Its result is negated, so true means
                // outside the fence.
                boolean isOutsideFence = !RegionFenceLoader.INSTANCE.checkPointInFence(bestLoc.getLatitude(), bestLoc.getLongitude());
                // The stored timestamp is the caller's argument, not the picked fix's own
                // timestamp.
                cachedLocation.update(orderId,
                        timestamp,
                        bestLoc.getLongitude(),
                        bestLoc.getLatitude(),
                        bestLoc.getRadius(),
                        bestLoc.getSpeed(),
                        bestLoc.getSatelliteNum(),
                        bestLoc.getDataSource().getDesc(),
                        bestLoc.getGpsAccuracy(),
                        bestLoc.getCorrdType(),
                        isOutsideFence);

                // insert returns the new row id, and the DAO also writes that id into
                // cachedLocation.
                long objId = getDAO().insert(cachedLocation);

                LogUtil.loge("Realm", "Append orderId:" + orderId
                        + " lng:" + bestLoc.getLongitude()
                        + " lat:" + bestLoc.getLatitude()
                        + " radius:" + bestLoc.getRadius()
                        + " dataSource:" + bestLoc.getDataSource().getDesc()
                        + " objId:" + objId
                        + " isOutsideFence" + isOutsideFence);
            } else {
                LogUtil.loge("Realm", "无有效候选定位点");
            }
        }
    }

    /**
     * 查询指定订单所有定位点缓存
     */
    public List<CachedLocation> getCachedLocationsOfOrder(long orderId) {
        // Filters on ORDER_ID, which leads the table's composite index.
        List<CachedLocation> locations = getDAO().queryBuilder()
                .where(CachedLocationDao.Properties.OrderId.eq(orderId))
                .list();

        LogUtil.loge("Realm", "Get order cached location orderId:" + orderId + " size:" + locations.size());

        return locations;
    }

    public List<CachedLocation> getAllCachedLocations() {
        List<CachedLocation> locations = getDAO().queryBuilder()
                .list();

        LogUtil.loge("Realm", "Get all cached location size:" + locations.size());

        return locations;
    }

    /**
     * 删除指定定位点
     */
    public void deleteLocations(Collection<CachedLocation> locations) {
        // An empty collection returns at once, with no delete and no log.
        if (locations.isEmpty()) {
            return;
        }

        List<Long> objIds = new ArrayList<>(locations.size());
        for (CachedLocation loc : locations) {
            objIds.add(loc.getId());
        }

        // All keys are deleted in one transaction. Detaching afterwards drops these objects from
        // the DAO's identity scope, so later loads do not return them.
        getDAO().deleteByKeyInTx(objIds);

        for (CachedLocation loc : locations) {
            getDAO().detach(loc);
        }

        LogUtil.loge("Realm", "Delete designated cached location num:" + locations.size());
    }
    
    /**
     * 删除指定订单缓存数据
     */
    public void deleteCachedLocationsOfOrder(long orderId) {
        // The bulk delete bypasses the identity scope, so detachAll then clears every cached
        // entity, not only this order's.
        getDAO().queryBuilder().where(CachedLocationDao.Properties.OrderId.eq(orderId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDAO().detachAll();

        LogUtil.loge("Realm", "Delete order cached location orderId:" + orderId);
    }

    /**
     * 删除所有缓存数据
     */
    public void deleteAllCachedLocation() {
        // Also drops the pending slice, so fixes not yet picked are discarded along with the
        // stored rows.
        sampleSlice.clear();
        getDAO().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        getDAO().detachAll();

        LogUtil.loge("Realm", "Delete all cached location");
    }

    private CachedLocationDao getDAO() {
        // The DAO comes from the greenDAO session on first use and is then reused for every later
        // call.
        if (dao == null) {
            dao = GreenDAOService.instance.getSession().getCachedLocationDao();
        }
        return dao;
    }
}
