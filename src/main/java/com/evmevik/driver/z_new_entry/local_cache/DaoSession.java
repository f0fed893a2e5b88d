/*
 * Holds the five DAOs of one session, built from the configs that DaoMaster registered. Each
 * config is cloned before its identity scope is set, so sessions never share cached entities. Each
 * DAO is then created over its clone and registered under its entity class, which lets the base
 * session's generic insert, load and delete calls find the right DAO. Callers usually reach this
 * through GreenDAOService and then one of the getters.
 */
package com.evmevik.driver.z_new_entry.local_cache;

import com.evmevik.driver.z_new_entry.location.CachedLocation;
import com.evmevik.driver.z_new_entry.location.CachedLocationDao;
import com.evmevik.driver.z_new_entry.location.trace.TraceLocation;
import com.evmevik.driver.z_new_entry.location.trace.TraceLocationDao;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLog;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogDao;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLog;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of one open database, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig objectRecordDaoConfig;
    private final DaoConfig cachedLocationDaoConfig;
    private final DaoConfig traceLocationDaoConfig;
    private final DaoConfig driverOperationLogDaoConfig;
    private final DaoConfig orderOperationLogDaoConfig;

    private final ObjectRecordDao objectRecordDao;
    private final CachedLocationDao cachedLocationDao;
    private final TraceLocationDao traceLocationDao;
    private final DriverOperationLogDao driverOperationLogDao;
    private final OrderOperationLogDao orderOperationLogDao;

    /**
     * The map must hold a config for every DAO class below; if one is missing, this constructor
     * fails with a NullPointerException at its clone call.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so a session opened with a
        // different IdentityScopeType does not change another session's scope.
        objectRecordDaoConfig = daoConfigMap.get(ObjectRecordDao.class).clone();
        objectRecordDaoConfig.initIdentityScope(type);
        cachedLocationDaoConfig = daoConfigMap.get(CachedLocationDao.class).clone();
        cachedLocationDaoConfig.initIdentityScope(type);
        traceLocationDaoConfig = daoConfigMap.get(TraceLocationDao.class).clone();
        traceLocationDaoConfig.initIdentityScope(type);
        driverOperationLogDaoConfig = daoConfigMap.get(DriverOperationLogDao.class).clone();
        driverOperationLogDaoConfig.initIdentityScope(type);
        orderOperationLogDaoConfig = daoConfigMap.get(OrderOperationLogDao.class).clone();
        orderOperationLogDaoConfig.initIdentityScope(type);

        // The configs are scoped before the DAOs are built because each DAO takes its identity
        // scope from its config at construction.
        objectRecordDao = new ObjectRecordDao(objectRecordDaoConfig, this);
        cachedLocationDao = new CachedLocationDao(cachedLocationDaoConfig, this);
        traceLocationDao = new TraceLocationDao(traceLocationDaoConfig, this);
        driverOperationLogDao = new DriverOperationLogDao(driverOperationLogDaoConfig, this);
        orderOperationLogDao = new OrderOperationLogDao(orderOperationLogDaoConfig, this);

        // The keys are entity classes, so each entity type maps to exactly one DAO in a session.
        registerDao(ObjectRecord.class, objectRecordDao);
        registerDao(CachedLocation.class, cachedLocationDao);
        registerDao(TraceLocation.class, traceLocationDao);
        registerDao(DriverOperationLog.class, driverOperationLogDao);
        registerDao(OrderOperationLog.class, orderOperationLogDao);
    }

    /**
     * Each getter returns the same DAO instance for the life of the session.
     */
    public ObjectRecordDao getObjectRecordDao() {
        return objectRecordDao;
    }

    public CachedLocationDao getCachedLocationDao() {
        return cachedLocationDao;
    }

    public TraceLocationDao getTraceLocationDao() {
        return traceLocationDao;
    }

    public DriverOperationLogDao getDriverOperationLogDao() {
        return driverOperationLogDao;
    }

    public OrderOperationLogDao getOrderOperationLogDao() {
        return orderOperationLogDao;
    }
}
