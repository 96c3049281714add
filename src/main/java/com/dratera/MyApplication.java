/*
 * Keeps the running Application in a static field and holds the greenDAO DAOs that activities
 * share. onCreate records the instance and starts FastDataUtils, which the activities later read
 * for location, tenant and login values.
 */
package com.dratera;

import android.app.Application;

import com.dratera.greenDao.AccountModelDao;
import com.dratera.greenDao.CamerModelDao;
import com.dratera.greenDao.FileModelDao;
import com.dratera.utils.FastDataUtils;

public class MyApplication extends Application {

    private static MyApplication instance;

    // 各页面打开 account.db / camera.db / file.db 后放在这里共用
    public static AccountModelDao accountModelDao;
    public static CamerModelDao camerModelDao;
    public static FileModelDao fileModelDao;

    public static MyApplication getInstanse() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstanse() returns null until this assignment runs.
        instance = this;
        //初始化本地存储
        FastDataUtils.getInstance();
    }
}
