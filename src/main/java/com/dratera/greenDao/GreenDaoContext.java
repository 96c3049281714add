/*
 * Wraps the application context so that greenDAO's database files are looked up under a db folder
 * in the app's external files directory. getDatabasePath builds that location, and both
 * openOrCreateDatabase overrides resolve the name through it. As a result, a database helper built
 * on this context opens its file there and not in the default private location.
 */
package com.dratera.greenDao;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.dratera.MyApplication;

import java.io.File;

/**
 * 让 greenDAO 的数据库建在 外部文件目录/chengtayunnan/db/ 下（出错时各页面按此路径删除重建）。
 */
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext() {
        super(MyApplication.getInstanse());
    }

    @Override
    public File getDatabasePath(String name) {
        // The folder is created the first time it is needed, so the returned File can be opened
        // right away; on later calls the exists() check skips the creation.
        File dir = new File(getExternalFilesDir(null).getAbsolutePath() + "/chengtayunnan/db");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Both overloads go through getDatabasePath above, so a bare name such as a .db file name
        // becomes a file inside the external db folder.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
