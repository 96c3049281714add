/*
 * Multiplies sp by the system scaled density: 14sp at 3.0 gives 42px.
 */
package cn.hzw.doodle;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class ConvertUtils {

    public static float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
