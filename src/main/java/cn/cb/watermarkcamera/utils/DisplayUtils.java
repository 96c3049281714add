/*
 * Two static helpers: screen width in pixels from the context's display metrics, and a
 * null-or-empty string test.
 */
package cn.cb.watermarkcamera.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
