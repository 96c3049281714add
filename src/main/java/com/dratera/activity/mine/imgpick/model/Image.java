/*
 * Wraps one image path in a Parcelable so that lists of images can travel between activities in
 * intent extras. The parcel holds only the path string, so writeToParcel and the Parcel
 * constructor must write and read that one field in the same way.
 */
package com.dratera.activity.mine.imgpick.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片（本地路径或已上传的url）
 */
public class Image implements Parcelable {

    private String path;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this creator so that getParcelableArrayListExtra can rebuild Image objects.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
