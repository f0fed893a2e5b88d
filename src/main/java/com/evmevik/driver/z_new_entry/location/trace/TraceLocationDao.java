/*
 * Maps TraceLocation to TRACE_LOCATION for greenDAO. DaoMaster calls createTable and dropTable,
 * bindValues writes an entity into an insert or update statement, and readEntity builds one back
 * from a cursor row. Only the id is nullable; the other four columns are NOT NULL and always
 * bound. The Properties order, the CREATE TABLE text, bind indexes 1 to 5 and cursor offsets 0 to
 * 4 must stay in step.
 */
package com.evmevik.driver.z_new_entry.location.trace;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evmevik.driver.z_new_entry.local_cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACE_LOCATION".
*/
public class TraceLocationDao extends AbstractDao<TraceLocation, Long> {

    public static final String TABLENAME = "TRACE_LOCATION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These properties have primitive types, so they have no null state in either the entity
         * or the table.
         */
        public final static Property OrderId = new Property(1, long.class, "orderId", false, "ORDER_ID");
        public final static Property Timestamp = new Property(2, int.class, "timestamp", false, "TIMESTAMP");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
    }

    public TraceLocationDao(DaoConfig config) {
        super(config);
    }

    public TraceLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With an empty constraint, the create fails if the table already exists; passing true
        // adds IF NOT EXISTS and makes the call repeatable.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACE_LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"LATITUDE\" REAL NOT NULL );"); // 4: latitude
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACE_LOCATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TraceLocation entity) {
        // Clearing first stops a reused statement from carrying the previous entity's id into this
        // one when this id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getOrderId());
        // The int timestamp widens to long here, and readEntity reads it back with getInt, which
        // matches because only int values are ever stored.
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TraceLocation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. In a plain select it is
        // 0, so latitude sits at offset + 4, which is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TraceLocation readEntity(Cursor cursor, int offset) {
        return new TraceLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.getInt(offset + 2), // timestamp
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4) // latitude
        );
    }

    @Override
    public void readEntity(Cursor cursor, TraceLocation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getInt(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TraceLocation entity, long rowId) {
        // Stores the id that SQLite assigned, so the same object can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TraceLocation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TraceLocation entity) {
        // Reports whether an id has been assigned; a freshly built point returns false until it is
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
