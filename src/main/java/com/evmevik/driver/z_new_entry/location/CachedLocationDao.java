/*
 * Maps CachedLocation to the CACHED_LOCATION SQLite table for greenDAO. Properties fixes each
 * column's ordinal and name. createTable and dropTable manage the schema. bindValues writes an
 * entity into an insert or update statement, and readEntity builds or refills an entity from a
 * cursor row. Positions must line up everywhere: property ordinal n is cursor offset+n and bind
 * index n+1. The key is the nullable id: on insert it is left unbound so SQLite autoincrement
 * picks it, and the row id is then copied back into the entity.
 */
package com.evmevik.driver.z_new_entry.location;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evmevik.driver.z_new_entry.local_cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHED_LOCATION".
*/
public class CachedLocationDao extends AbstractDao<CachedLocation, Long> {

    public static final String TABLENAME = "CACHED_LOCATION";

    /**
     * Properties of entity CachedLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument "true" marks this as the primary key, and it maps to the "_id"
         * column. Every other property passes false.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, long.class, "orderId", false, "ORDER_ID");
        public final static Property Timestamp = new Property(2, int.class, "timestamp", false, "TIMESTAMP");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property ErrorCircle = new Property(5, int.class, "errorCircle", false, "ERROR_CIRCLE");
        public final static Property Speed = new Property(6, int.class, "speed", false, "SPEED");
        public final static Property SatelliteNum = new Property(7, int.class, "satelliteNum", false, "SATELLITE_NUM");
        public final static Property LocationSource = new Property(8, String.class, "locationSource", false, "LOCATION_SOURCE");
        public final static Property Accuracy = new Property(9, String.class, "accuracy", false, "ACCURACY");
        public final static Property CoordinateType = new Property(10, String.class, "coordinateType", false, "COORDINATE_TYPE");
        public final static Property IsOutsideFence = new Property(11, boolean.class, "isOutsideFence", false, "IS_OUTSIDE_FENCE");
    }


    public CachedLocationDao(DaoConfig config) {
        super(config);
    }
    
    public CachedLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same call can run against an existing schema without an SQL
        // error, and the prefix applies to both the table and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHED_LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"ERROR_CIRCLE\" INTEGER NOT NULL ," + // 5: errorCircle
                "\"SPEED\" INTEGER NOT NULL ," + // 6: speed
                "\"SATELLITE_NUM\" INTEGER NOT NULL ," + // 7: satelliteNum
                "\"LOCATION_SOURCE\" TEXT," + // 8: locationSource
                "\"ACCURACY\" TEXT," + // 9: accuracy
                "\"COORDINATE_TYPE\" TEXT," + // 10: coordinateType
                "\"IS_OUTSIDE_FENCE\" INTEGER NOT NULL );"); // 11: isOutsideFence
        // The composite index leads with ORDER_ID, so it serves the OrderId filters that
        // LocationCacheService uses for queries and deletes, and it keeps rows of one order in
        // TIMESTAMP order within the index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CACHED_LOCATION_ORDER_ID_TIMESTAMP ON \"CACHED_LOCATION\"" +
                " (\"ORDER_ID\" ASC,\"TIMESTAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHED_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CachedLocation entity) {
        // Statements are reused across entities, so bindings are cleared first. A null field that
        // is skipped below then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so the bind index is the property ordinal plus one. A
            // null id leaves _id NULL, so AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindLong(6, entity.getErrorCircle());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getSatelliteNum());
 
        String locationSource = entity.getLocationSource();
        if (locationSource != null) {
            stmt.bindString(9, locationSource);
        }
 
        String accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindString(10, accuracy);
        }
 
        String coordinateType = entity.getCoordinateType();
        if (coordinateType != null) {
            stmt.bindString(11, coordinateType);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(12, entity.getIsOutsideFence() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CachedLocation entity) {
        // Same binding as the DatabaseStatement variant above, but for Android's SQLiteStatement.
        // A new column must be added to both with the same index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindLong(6, entity.getErrorCircle());
        stmt.bindLong(7, entity.getSpeed());
        stmt.bindLong(8, entity.getSatelliteNum());
 
        String locationSource = entity.getLocationSource();
        if (locationSource != null) {
            stmt.bindString(9, locationSource);
        }
 
        String accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindString(10, accuracy);
        }
 
        String coordinateType = entity.getCoordinateType();
        if (coordinateType != null) {
            stmt.bindString(11, coordinateType);
        }
        stmt.bindLong(12, entity.getIsOutsideFence() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the column where this entity's columns start in the cursor row. A NULL _id
        // reads as a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CachedLocation readEntity(Cursor cursor, int offset) {
        // Argument order must match the CachedLocation constructor, and each cursor index offset+n
        // matches property ordinal n. The three TEXT columns stay null when NULL, while NOT NULL
        // numeric columns are read directly.
        CachedLocation entity = new CachedLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.getInt(offset + 2), // timestamp
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4), // latitude
            cursor.getInt(offset + 5), // errorCircle
            cursor.getInt(offset + 6), // speed
            cursor.getInt(offset + 7), // satelliteNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationSource
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accuracy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coordinateType
            cursor.getShort(offset + 11) != 0 // isOutsideFence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CachedLocation entity, int offset) {
        // Refills an existing instance in place instead of creating one, using the same column
        // mapping as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getInt(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setErrorCircle(cursor.getInt(offset + 5));
        entity.setSpeed(cursor.getInt(offset + 6));
        entity.setSatelliteNum(cursor.getInt(offset + 7));
        entity.setLocationSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccuracy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCoordinateType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Reads the stored 1/0 as a short, and any non-zero value becomes true.
        entity.setIsOutsideFence(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CachedLocation entity, long rowId) {
        // The row id returned by the SQLite insert becomes the entity's id, so later updates or
        // deletes by key hit the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CachedLocation entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CachedLocation entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows by key, as well as insert them.
        return true;
    }
    
}
