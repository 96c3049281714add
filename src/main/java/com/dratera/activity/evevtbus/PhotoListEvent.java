/*
 * Carries the picked photos in one object: a single string of image addresses and a list of
 * PhotoFileBean id and url pairs. Only the string has a getter.
 */
package com.dratera.activity.evevtbus;

import com.dratera.activity.cameraphoto.bean.PhotoFileBean;

import java.util.List;

/**
 * 选择照片页面选好的照片（地址的 JSON 数组 + 文件信息），交给 H5 页面
 */
public class PhotoListEvent {
    private String imageList;
    private List<PhotoFileBean> fileList;

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public void setFileList(List<PhotoFileBean> fileList) {
        this.fileList = fileList;
    }
}
