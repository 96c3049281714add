/*
 * Groups the photos of one date: a date string and the CameraPhotoBean items that share it.
 */
package com.dratera.activity.cameraphoto.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的照片（日期 + 当天照片）
 */
public class PhotosBean {
    private String date;
    /**
     * Starts as an empty list, so getItemList returns null only after setItemList(null).
     */
    private List<CameraPhotoBean> itemList = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<CameraPhotoBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<CameraPhotoBean> itemList) {
        this.itemList = itemList;
    }
}
