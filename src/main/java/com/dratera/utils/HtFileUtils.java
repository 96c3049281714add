/*
 * A stateless singleton whose one method turns a picked Uri into a path that File APIs can open.
 * It tries the cheap path lookups first and copies bytes only when no existing file path is found.
 * Any failure during the copy returns null.
 */
package com.dratera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转本地文件路径（Kotlin object 的 Java 形式，用 INSTANCE 调用）
 */
public final class HtFileUtils {
    public static final HtFileUtils INSTANCE = new HtFileUtils();

    private HtFileUtils() {
    }

    /**
     * file:// 直接取路径；content:// 先查 _data 列，查不到（分区存储）就复制到外部缓存目录再返回副本路径
     */
    public String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        // The fallback name comes from the current time in milliseconds and is used when the
        // provider gives no display name. When a display name is used, picking another file with
        // the same name overwrites the earlier copy.
        String name = "pick_" + System.currentTimeMillis();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The path is returned only if the file exists on disk, because the column can be
                // missing or point to a file that is not there.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception e) {
            // Query errors are only printed, so the copy below still runs.
            e.printStackTrace();
        }
        File file = new File(context.getExternalCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1; try-with-resources closes both streams,
            // even on failure.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
