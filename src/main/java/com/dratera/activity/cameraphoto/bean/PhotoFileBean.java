/*
 * Pairs a file id with its url for one chosen photo, filled through its two setters.
 */
package com.dratera.activity.cameraphoto.bean;

/**
 * 选中照片交给 H5 的文件信息
 */
public class PhotoFileBean {
    private String fileId;
    private String url;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
