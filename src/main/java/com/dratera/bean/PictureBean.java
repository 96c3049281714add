/*
 * Plain carousel item with three properties, each read and written through a getter and setter
 * pair; viewType defaults to 0 when unset.
 */
package com.dratera.bean;

/**
 * 轮播图条目：图片地址、点击后打开的地址和类型（0 图片、1 视频、2 网页）。
 */
public class PictureBean {
    private String imageUrl;
    private String webUrl;
    private int viewType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
