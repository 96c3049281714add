/*
 * Holds one server photo record in public fields with matching setters: a numeric id, path, url,
 * photo time, main and sub type, project id and creator. It has no getters, so readers use the
 * fields directly.
 */
package com.dratera.activity.cameraphoto.bean;

/**
 * 服务器照片记录（getPhoto 的一行）
 */
public class ListBean {
    /**
     * A primitive int, so a record whose id was never set reads as 0, not null.
     */
    public int id;
    public String path;
    public String url;
    public String photoTime;
    public String mainType;
    public String sonType;
    public String projectId;
    public String creator;

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setSonType(String sonType) {
        this.sonType = sonType;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
