/*
 * Maps FileModel objects to and from the FILE_MODEL SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the table, bindValues writes the six fields into a statement by
 * position, and readEntity rebuilds objects from cursor columns. The key methods track the Long id
 * that an insert assigns. Property ordinals, column order, bind indexes (ordinal plus one) and
 * cursor offsets must stay in step, since all of them are positional.
 */
package com.dratera.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILE_MODEL".
 */
public class FileModelDao extends AbstractDao<FileModel, Long> {

    public static final String TABLENAME = "FILE_MODEL";

    /**
     * Properties of entity FileModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property Num = new Property(4, String.class, "num", false, "NUM");
        /**
         * The property and the column are both spelled LOACTION, and queries built from Properties
         * use that name. With ordinal 5, one row of this entity spans columns offset to offset
         * plus 5.
         */
        public final static Property Loaction = new Property(5, String.class, "loaction", false, "LOACTION");
    }

    public FileModelDao(DaoConfig config) {
        super(config);
    }

    public FileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing FILE_MODEL table raises an error.
        // DaoMaster.OpenHelper.onCreate calls it that way on a new database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"PATH\" TEXT," + // 3: path
                "\"NUM\" TEXT," + // 4: num
                "\"LOACTION\" TEXT);"); // 5: loaction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileModel entity) {
        // Clears earlier values first, because a reused statement keeps its old bindings. Without
        // this, a null field here would carry the previous entity's value rather than NULL.
        stmt.clearBindings();

        // Null values are skipped and stay NULL, so a null id lets AUTOINCREMENT pick the key on
        // insert. Each text field binds at its ordinal plus one; for example, loaction binds at 6.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }

        String loaction = entity.getLoaction();
        if (loaction != null) {
            stmt.bindString(6, loaction);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileModel entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and both must bind
        // the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }

        String loaction = entity.getLoaction();
        if (loaction != null) {
            stmt.bindString(6, loaction);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileModel readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset. With offset 0 loaction is column 5;
        // with offset 6, when another entity's six columns come first, it is column 11. Each
        // isNull check keeps SQL NULL as Java null.
        FileModel entity = new FileModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // loaction
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoaction(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(FileModel entity, long rowId) {
        // Writes the row id SQLite assigned on insert back into the object, so hasKey becomes
        // true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileModel entity) {
        // Has no null guard, unlike getKey, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
