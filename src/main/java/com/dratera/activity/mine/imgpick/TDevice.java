package com.dratera.activity.mine.imgpick;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 与设备相关操作
 */

public class TDevice {

    /**
     * sp转px
     * @param value sp值
     * @return px值
     */
    public static float spToPx(Resources resources, float value){
        // sp also scales with the user's font size setting; 14sp at scaledDensity 2.0 gives 28px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.getDisplayMetrics());
    }

    /**
     * dp转px
     * @param value dp值
     * @return px值
     */
    public static float dipToPx(Resources resources, float value){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }

    /**
     * px转dp
     * @param value px值
     * @return dp值
     */
    public static float pxTodip(Resources resources, float value){
        // This ignores font scale, so it does not undo spToPx; 300px at density 3.0 gives 100dp.
        return value / resources.getDisplayMetrics().density;
    }
}
