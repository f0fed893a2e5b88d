/*
 * Fixes the schema version and the set of entity tables, creates or drops them together, and
 * builds DaoSessions from the registered DAO configs. GreenDAOService opens the database through
 * DevOpenHelper, which runs onCreate on a fresh file and onUpgrade when the stored version differs
 * from SCHEMA_VERSION. Adding an entity means listing its DAO in createAllTables, in dropAllTables
 * and in the constructor, and then wiring it into DaoSession.
 */
package com.evmevik.driver.z_new_entry.local_cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evmevik.driver.z_new_entry.location.CachedLocationDao;
import com.evmevik.driver.z_new_entry.location.trace.TraceLocationDao;
import com.evmevik.driver.z_new_entry.operate_log.DriverOperationLogDao;
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the open helper call onUpgrade on existing installs, which discards every
     * stored row in all five tables.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ObjectRecordDao.createTable(db, ifNotExists);
        CachedLocationDao.createTable(db, ifNotExists);
        TraceLocationDao.createTable(db, ifNotExists);
        DriverOperationLogDao.createTable(db, ifNotExists);
        OrderOperationLogDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ObjectRecordDao.dropTable(db, ifExists);
        CachedLocationDao.dropTable(db, ifExists);
        TraceLocationDao.dropTable(db, ifExists);
        DriverOperationLogDao.dropTable(db, ifExists);
        OrderOperationLogDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ObjectRecordDao.class);
        registerDaoClass(CachedLocationDao.class);
        registerDaoClass(TraceLocationDao.class);
        registerDaoClass(DriverOperationLogDao.class);
        registerDaoClass(OrderOperationLogDao.class);
    }

    /**
     * Session scope caches loaded entities by key, so loading the same row twice in one session
     * returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The drop uses IF EXISTS, so a table missing from the old schema does not abort the
            // upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
