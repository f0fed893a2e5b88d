/*
 * Opens one greenDAO database for the whole process and keeps a single session over it. init must
 * run before getSession, which returns null until then.
 */
package com.evmevik.driver.z_new_entry.greendao;

import android.content.Context;

import com.evmevik.driver.z_new_entry.local_cache.DaoMaster;
import com.evmevik.driver.z_new_entry.local_cache.DaoSession;

/**
 * Opens the app's greenDAO database once, at application start, and hands out its session.
 */
public class GreenDAOService {

    private static final String DB_NAME = "driver.db";

    /**
     * 单例
     */
    public static final GreenDAOService instance = new GreenDAOService();

    private DaoSession session;

    private GreenDAOService() {
    }

    /**
     * Synchronized and guarded by the null check, so repeated or concurrent calls open the
     * database once. getWritableDb creates or upgrades the tables on the calling thread, and the
     * application context lets the helper outlive any Activity passed in.
     */
    public synchronized void init(Context context) {
        if (session == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            session = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getSession() {
        return session;
    }
}
