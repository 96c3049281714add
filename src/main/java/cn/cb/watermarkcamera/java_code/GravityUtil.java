package cn.cb.watermarkcamera.java_code;

import android.graphics.Bitmap;

/**
 * 水印位置计算
 */
public class GravityUtil {

    /**
     * 计算水印在原图上的绘制坐标
     *
     * @param src     原图
     * @param water   水印图
     * @param gravity 0左下 1左上 2右上 3右下
     * @param space   距离边缘的间距
     * @return {x, y}
     */
    public static float[] getPicWaterData(Bitmap src, Bitmap water, int gravity, int space) {
        float left = space;
        float top = space;
        float right = src.getWidth() - water.getWidth() - space;
        float bottom = src.getHeight() - water.getHeight() - space;
        switch (gravity) {
            case 1:
                return new float[]{left, top};
            case 2:
                return new float[]{right, top};
            case 3:
                return new float[]{right, bottom};
            default:
                return new float[]{left, bottom};
        }
    }
}
