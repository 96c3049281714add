/*
 * Holds one static helper that downsamples an image file by a power-of-two factor and re-encodes
 * it as JPEG. It falls back to the input path on any failure.
 */
package cn.cb.watermarkcamera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到长边不超过 1280 并按 80% 质量存成 JPEG 副本（放在临时目录，Android 上即应用缓存目录），返回副本路径；
     * 读不了图时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the long side fits: 4000x3000 gives 4000 > 1280, then 2000 > 1280, then
        // 1000 fits, so sample is 4 and the result is 1000x750. Unreadable bounds stay -1 and
        // leave sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(System.getProperty("java.io.tmpdir"), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs after compress on both success and failure.
            bitmap.recycle();
        }
    }
}
