/*
 * Maps ObjectRecord to the OBJECT_RECORD table for greenDAO. The static methods build or remove
 * the table, bindValues writes an entity into an insert or update statement, and readEntity and
 * readKey turn a cursor row back into an entity. The Properties ordinals, the CREATE TABLE text,
 * the bind indexes and the cursor offsets must all list id, key and data in the same order.
 */
package com.evmevik.driver.z_new_entry.local_cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OBJECT_RECORD".
*/
public class ObjectRecordDao extends AbstractDao<ObjectRecord, Long> {

    public static final String TABLENAME = "OBJECT_RECORD";

    public static class Properties {
        /**
         * id is the primary key mapped to _id; updateKeyAfterInsert, getKey and hasKey read and
         * write it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Data = new Property(2, byte[].class, "data", false, "DATA");
    }

    public ObjectRecordDao(DaoConfig config) {
        super(config);
    }

    public ObjectRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"OBJECT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"DATA\" BLOB);"); // 2: data
        // The index speeds lookups by key but is not unique, so several rows may hold the same
        // key.
        db.execSQL("CREATE INDEX " + constraint + "IDX_OBJECT_RECORD_KEY ON \"OBJECT_RECORD\" (\"KEY\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OBJECT_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ObjectRecord entity) {
        // The statement is reused, so clearing it first means a field left null is bound as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id bound, SQLite assigns the next row id on insert.
        if (id != null) stmt.bindLong(1, id);
        String key = entity.getKey();
        if (key != null) stmt.bindString(2, key);
        byte[] data = entity.getData();
        if (data != null) stmt.bindBlob(3, data);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ObjectRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String key = entity.getKey();
        if (key != null) stmt.bindString(2, key);
        byte[] data = entity.getData();
        if (data != null) stmt.bindBlob(3, data);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; with
        // offset 3, for example, id would be read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ObjectRecord readEntity(Cursor cursor, int offset) {
        return new ObjectRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2) // data
        );
    }

    @Override
    public void readEntity(Cursor cursor, ObjectRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ObjectRecord entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ObjectRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ObjectRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
