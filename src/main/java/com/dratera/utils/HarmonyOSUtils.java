/*
 * Decides whether the device runs the ohos-based system: it first requires a matching brand or
 * manufacturer, then looks for a non-empty system version property, then for a platform class,
 * returning true on the first hit.
 */
package com.dratera.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class HarmonyOSUtils {
    
    public static boolean isHarmonyOS(Context context) {
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        // Lower-cased substring match on three fixed words; any other device returns false before
        // the reflective checks run.
        boolean isHuawei = brand.contains("huawei")
                || brand.contains("honor")
                || manufacturer.contains("huawei");
        if (!isHuawei) {
            return false;
        }
        // 检查是否包含HarmonyOS特征
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure is
            // logged and the check falls through to the class lookup.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", String.class);
            String harmonyVersion = (String) getMethod.invoke(null, "ro.build.harmony.version");
            if (!TextUtils.isEmpty(harmonyVersion)) {
                return true;
            }
        } catch (Exception e) {
            Log.e("HarmonyOS", "Check SystemProperties failed", e);
        }
        // 方法2：检查ohos包是否存在
        try {
            Class.forName("ohos.bundle.BundleManager");
            return true;
        } catch (ClassNotFoundException ignored) {
        }

        return false;
    }
}
