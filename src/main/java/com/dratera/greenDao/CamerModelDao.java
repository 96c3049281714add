/*
 * Maps CamerModel objects to and from the CAMER_MODEL SQLite table for greenDAO's AbstractDao,
 * which drives inserts, queries and updates through the hooks here. createTable and dropTable run
 * the table DDL, and bindValues copies the 21 fields into a prepared statement by position.
 * readKey and readEntity rebuild objects from cursor columns at the same positions, and
 * updateKeyAfterInsert, getKey and hasKey manage the Long primary key. The Properties ordinals,
 * the column order in createTable, the bind indexes and the cursor offsets must all agree, because
 * each is positional and nothing checks them against each other.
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
 * DAO for table "CAMER_MODEL".
 */
public class CamerModelDao extends AbstractDao<CamerModel, Long> {

    /**
     * The table name is also spelled out literally in the SQL strings of createTable and
     * dropTable, so a rename has to change all of them.
     */
    public static final String TABLENAME = "CAMER_MODEL";

    /**
     * Properties of entity CamerModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals the column's place in
         * createTable and its cursor offset in readEntity. The statement bind index is one higher
         * because SQLite parameters start at 1, so Id, with ordinal 0, binds at 1. The fourth
         * argument true marks the primary key, and "_id" is the column name that queries built
         * from this property use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property FileType = new Property(4, String.class, "fileType", false, "FILE_TYPE");
        public final static Property CheckCode = new Property(5, String.class, "checkCode", false, "CHECK_CODE");
        public final static Property CorporateId = new Property(6, String.class, "corporateId", false, "CORPORATE_ID");
        public final static Property CorporateName = new Property(7, String.class, "corporateName", false, "CORPORATE_NAME");
        public final static Property DeviceId = new Property(8, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property InstallLocation = new Property(9, String.class, "installLocation", false, "INSTALL_LOCATION");
        public final static Property Latitude = new Property(10, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(11, String.class, "longitude", false, "LONGITUDE");
        public final static Property MainType = new Property(12, String.class, "mainType", false, "MAIN_TYPE");
        public final static Property PhotoAdd = new Property(13, String.class, "photoAdd", false, "PHOTO_ADD");
        public final static Property PhotoTime = new Property(14, String.class, "photoTime", false, "PHOTO_TIME");
        public final static Property ProjectId = new Property(15, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(16, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property SonType = new Property(17, String.class, "sonType", false, "SON_TYPE");
        public final static Property Temperature = new Property(18, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Weather = new Property(19, String.class, "weather", false, "WEATHER");
        /**
         * The last ordinal is 20, so one entity spans 21 columns. When this entity's columns
         * follow others in a row, they run from the given offset up to offset plus 20.
         */
        public final static Property TenantId = new Property(20, String.class, "tenantId", false, "TENANT_ID");
    }

    public CamerModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao. DaoSession builds its DAO with this
     * constructor, using its own cloned config.
     */
    public CamerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a plain CREATE TABLE fails if the table already exists.
        // DaoMaster.OpenHelper.onCreate calls it that way on a newly created database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite pick ids larger than any used before in this table, so ids of
        // deleted rows are not handed out again. Every other column is TEXT with no NOT NULL, so
        // any field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"CAMER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"DATE\" TEXT," + // 2: date
                "\"PATH\" TEXT," + // 3: path
                "\"FILE_TYPE\" TEXT," + // 4: fileType
                "\"CHECK_CODE\" TEXT," + // 5: checkCode
                "\"CORPORATE_ID\" TEXT," + // 6: corporateId
                "\"CORPORATE_NAME\" TEXT," + // 7: corporateName
                "\"DEVICE_ID\" TEXT," + // 8: deviceId
                "\"INSTALL_LOCATION\" TEXT," + // 9: installLocation
                "\"LATITUDE\" TEXT," + // 10: latitude
                "\"LONGITUDE\" TEXT," + // 11: longitude
                "\"MAIN_TYPE\" TEXT," + // 12: mainType
                "\"PHOTO_ADD\" TEXT," + // 13: photoAdd
                "\"PHOTO_TIME\" TEXT," + // 14: photoTime
                "\"PROJECT_ID\" TEXT," + // 15: projectId
                "\"PROJECT_NAME\" TEXT," + // 16: projectName
                "\"SON_TYPE\" TEXT," + // 17: sonType
                "\"TEMPERATURE\" TEXT," + // 18: temperature
                "\"WEATHER\" TEXT," + // 19: weather
                "\"TENANT_ID\" TEXT);"); // 20: tenantId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error. DevOpenHelper reaches
        // this through dropAllTables(db, true), so it works whatever tables are present.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CamerModel entity) {
        // A compiled statement can be reused across entities, and SQLite keeps earlier bindings
        // until they are cleared. Without this call, a null field would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound and so is NULL, which lets AUTOINCREMENT choose the key on
        // insert. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Every String field follows the same pattern: it binds at its ordinal plus one when
        // non-null, and otherwise stays NULL after the clear above. For example, tenantId has
        // ordinal 20 and binds at 21.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(5, fileType);
        }

        String checkCode = entity.getCheckCode();
        if (checkCode != null) {
            stmt.bindString(6, checkCode);
        }

        String corporateId = entity.getCorporateId();
        if (corporateId != null) {
            stmt.bindString(7, corporateId);
        }

        String corporateName = entity.getCorporateName();
        if (corporateName != null) {
            stmt.bindString(8, corporateName);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(9, deviceId);
        }

        String installLocation = entity.getInstallLocation();
        if (installLocation != null) {
            stmt.bindString(10, installLocation);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }

        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(13, mainType);
        }

        String photoAdd = entity.getPhotoAdd();
        if (photoAdd != null) {
            stmt.bindString(14, photoAdd);
        }

        String photoTime = entity.getPhotoTime();
        if (photoTime != null) {
            stmt.bindString(15, photoTime);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(16, projectId);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(17, projectName);
        }

        String sonType = entity.getSonType();
        if (sonType != null) {
            stmt.bindString(18, sonType);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(19, temperature);
        }

        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(20, weather);
        }

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(21, tenantId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CamerModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(5, fileType);
        }

        String checkCode = entity.getCheckCode();
        if (checkCode != null) {
            stmt.bindString(6, checkCode);
        }

        String corporateId = entity.getCorporateId();
        if (corporateId != null) {
            stmt.bindString(7, corporateId);
        }

        String corporateName = entity.getCorporateName();
        if (corporateName != null) {
            stmt.bindString(8, corporateName);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(9, deviceId);
        }

        String installLocation = entity.getInstallLocation();
        if (installLocation != null) {
            stmt.bindString(10, installLocation);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }

        String mainType = entity.getMainType();
        if (mainType != null) {
            stmt.bindString(13, mainType);
        }

        String photoAdd = entity.getPhotoAdd();
        if (photoAdd != null) {
            stmt.bindString(14, photoAdd);
        }

        String photoTime = entity.getPhotoTime();
        if (photoTime != null) {
            stmt.bindString(15, photoTime);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(16, projectId);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(17, projectName);
        }

        String sonType = entity.getSonType();
        if (sonType != null) {
            stmt.bindString(18, sonType);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(19, temperature);
        }

        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(20, weather);
        }

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(21, tenantId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. The isNull check keeps a NULL key as null instead
        // of turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CamerModel readEntity(Cursor cursor, int offset) {
        // Builds a new object from 21 consecutive columns starting at offset, in constructor
        // order. With offset 0 the id is column 0 and tenantId is column 20; with offset 5 they
        // are columns 5 and 25. Each isNull check keeps SQL NULL as Java null, since getString and
        // getLong alone do not report whether the column was NULL.
        CamerModel entity = new CamerModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // checkCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // corporateId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // corporateName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // installLocation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // latitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // longitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mainType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photoAdd
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // photoTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // projectId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // projectName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sonType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // temperature
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weather
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // tenantId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CamerModel entity, int offset) {
        // Overwrites every field of an existing object in place from the same columns. Fields
        // whose column is NULL are set to null, so nothing from the object's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCorporateId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCorporateName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInstallLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMainType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhotoAdd(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhotoTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProjectId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProjectName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSonType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTemperature(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeather(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTenantId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(CamerModel entity, long rowId) {
        // Runs after an insert with the row id SQLite returned. Storing it makes hasKey true and
        // lets later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CamerModel entity) {
        // Tolerates null: a null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CamerModel entity) {
        // Unlike getKey, this has no null guard, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity type is updateable. The answer is fixed and depends
        // on no state.
        return true;
    }

}
