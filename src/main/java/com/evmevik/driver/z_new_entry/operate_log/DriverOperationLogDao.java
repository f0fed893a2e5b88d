/*
 * Maps DriverOperationLog to DRIVER_OPERATION_LOG for greenDAO. DaoMaster calls createTable and
 * dropTable, bindValues copies an entity into an insert or update statement, and readEntity
 * rebuilds one from a cursor row. The boolean is stored as 0 or 1 in an INTEGER column, and ACTION
 * is the only nullable column besides the id. The Properties ordinals, CREATE TABLE order, bind
 * indexes 1 to 5 and cursor offsets 0 to 4 all follow id, driverId, time, action, isOrderAction.
 */
package com.evmevik.driver.z_new_entry.operate_log;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evmevik.driver.z_new_entry.local_cache.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRIVER_OPERATION_LOG".
*/
public class DriverOperationLogDao extends AbstractDao<DriverOperationLog, Long> {

    public static final String TABLENAME = "DRIVER_OPERATION_LOG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DriverId = new Property(1, long.class, "driverId", false, "DRIVER_ID");
        public final static Property Time = new Property(2, int.class, "time", false, "TIME");
        public final static Property Action = new Property(3, String.class, "action", false, "ACTION");
        public final static Property IsOrderAction = new Property(4, boolean.class, "isOrderAction", false, "IS_ORDER_ACTION");
    }

    public DriverOperationLogDao(DaoConfig config) {
        super(config);
    }

    public DriverOperationLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids strictly increasing, so the id of a deleted log is never given
        // to a later row.
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_OPERATION_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 1: driverId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"ACTION\" TEXT," + // 3: action
                "\"IS_ORDER_ACTION\" INTEGER NOT NULL );"); // 4: isOrderAction
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_OPERATION_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverOperationLog entity) {
        // The statement is reused across entities, so clearing it first stops a null id or action
        // from inheriting the previous entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getDriverId());
        stmt.bindLong(3, entity.getTime());
        String action = entity.getAction();
        // A null action stays unbound and is stored as NULL, which the nullable ACTION column
        // accepts.
        if (action != null) stmt.bindString(4, action);
        // The flag becomes 1 or 0, matching the read side, where any nonzero value counts as true.
        stmt.bindLong(5, entity.getIsOrderAction() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverOperationLog entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        stmt.bindLong(2, entity.getDriverId());
        // time is an int widened to long, so every stored value fits getInt on the way back.
        stmt.bindLong(3, entity.getTime());
        String action = entity.getAction();
        if (action != null) stmt.bindString(4, action);
        stmt.bindLong(5, entity.getIsOrderAction() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DriverOperationLog readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, action is column 3 and
        // the flag is column 4.
        return new DriverOperationLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // driverId
            cursor.getInt(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // action
            cursor.getShort(offset + 4) != 0 // isOrderAction
        );
    }

    @Override
    public void readEntity(Cursor cursor, DriverOperationLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDriverId(cursor.getLong(offset + 1));
        entity.setTime(cursor.getInt(offset + 2));
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort != 0 turns the stored 0 or 1 back into the flag; a stored 2 would also read as
        // true.
        entity.setIsOrderAction(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DriverOperationLog entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later update or delete
        // calls can address the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DriverOperationLog entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DriverOperationLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
