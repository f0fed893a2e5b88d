/*
 * Maps OrderOperationLog to ORDER_OPERATION_LOG for greenDAO. DaoMaster calls createTable and
 * dropTable, bindValues copies an entity into an insert or update statement, and readEntity and
 * readKey turn a cursor row back into objects. Every column but the key is nullable TEXT, so each
 * field is bound only when non-null and read back as null when its column is NULL. The Properties
 * ordinals, the CREATE TABLE column order, bind indexes 1 to 4 and cursor offsets 0 to 3 must stay
 * in the order id, time, action, orderId.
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
 * DAO for table "ORDER_OPERATION_LOG".
*/
public class OrderOperationLogDao extends AbstractDao<OrderOperationLog, Long> {

    public static final String TABLENAME = "ORDER_OPERATION_LOG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Action = new Property(2, String.class, "action", false, "ACTION");
        /**
         * orderId is stored as text here, while TraceLocation keeps its order id as a long.
         */
        public final static Property OrderId = new Property(3, String.class, "orderId", false, "ORDER_ID");
    }

    public OrderOperationLogDao(DaoConfig config) {
        super(config);
    }

    public OrderOperationLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS this fails when the table is already there; DaoMaster's onCreate
        // passes false because it runs only on a fresh database.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_OPERATION_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"ACTION\" TEXT," + // 2: action
                "\"ORDER_ID\" TEXT);"); // 3: orderId
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_OPERATION_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderOperationLog entity) {
        // Clearing drops the previous entity's values from the reused statement, so a null field
        // here is stored as NULL rather than inherited.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving id unbound on insert lets AUTOINCREMENT pick the next unused id.
        if (id != null) stmt.bindLong(1, id);
        String time = entity.getTime();
        if (time != null) stmt.bindString(2, time);
        String action = entity.getAction();
        if (action != null) stmt.bindString(3, action);
        String orderId = entity.getOrderId();
        if (orderId != null) stmt.bindString(4, orderId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderOperationLog entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String time = entity.getTime();
        if (time != null) stmt.bindString(2, time);
        String action = entity.getAction();
        if (action != null) stmt.bindString(3, action);
        String orderId = entity.getOrderId();
        if (orderId != null) stmt.bindString(4, orderId);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, which is _id; in a plain query the offset is 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderOperationLog readEntity(Cursor cursor, int offset) {
        return new OrderOperationLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // action
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // orderId
        );
    }

    @Override
    public void readEntity(Cursor cursor, OrderOperationLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderOperationLog entity, long rowId) {
        // Assigns the inserted row id back to the entity; getKey and hasKey then report it, so the
        // object can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderOperationLog entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderOperationLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
