/*
 * Parcelable bundle of doodle-page settings, written into the Intent by
 * DoodleActivity.startActivityForResult and read back in its onCreate.
 */
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 涂鸦页面的参数
 */
public class DoodleParams implements Parcelable {
    /**
     * 是否全屏
     */
    public boolean mIsFullScreen;
    /**
     * 图片路径
     */
    public String mImagePath;
    /**
     * 初始画笔大小
     */
    public float mPaintUnitSize;
    /**
     * 画笔颜色
     */
    public int mPaintColor;
    /**
     * 是否支持缩放item
     */
    public boolean mSupportScaleItem;

    public DoodleParams() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: fullscreen, path, size, color, scale flag.
     * Booleans travel as ints, with 1 meaning true.
     */
    protected DoodleParams(Parcel in) {
        mIsFullScreen = in.readInt() == 1;
        mImagePath = in.readString();
        mPaintUnitSize = in.readFloat();
        mPaintColor = in.readInt();
        mSupportScaleItem = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsFullScreen ? 1 : 0);
        dest.writeString(mImagePath);
        dest.writeFloat(mPaintUnitSize);
        dest.writeInt(mPaintColor);
        dest.writeInt(mSupportScaleItem ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through this field, which Parcelable requires to be public,
     * static and named CREATOR.
     */
    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
