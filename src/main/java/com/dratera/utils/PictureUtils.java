/*
 * Returns the app-specific Pictures folder on external storage; mkdirMyPetRootDirectory creates it
 * when it is missing. getImageUri reads the picked image Uri from a gallery result Intent.
 */
package com.dratera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dratera.MyApplication;

import java.io.File;

/**
 * 签名图片：裁剪输出所在的目录，以及相册选图返回的Uri
 */
public class PictureUtils {

    /**
     * 图片目录：应用外部存储下的 Pictures
     */
    public static File getRootDirectory() {
        return MyApplication.getInstanse().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static void mkdirMyPetRootDirectory() {
        File root = getRootDirectory();
        if (!root.exists()) {
            root.mkdirs();
        }
    }

    /**
     * 相册（ACTION_PICK）返回的图片Uri
     */
    public static Uri getImageUri(Context context, Intent data) {
        return data.getData();
    }
}
