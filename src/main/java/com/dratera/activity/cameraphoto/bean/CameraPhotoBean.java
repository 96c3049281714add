/*
 * Holds one photo in the date-grouped list: an id, a date string, a path, a display name, a type,
 * a file id and a selection flag that a multi-select list can flip through setSelect. It only
 * stores values and does no checking.
 */
package com.dratera.activity.cameraphoto.bean;

/**
 * 照片列表中的一张照片（按日期分组后的子项）
 */
public class CameraPhotoBean {
    private Long id;
    private String date;
    private String path;
    private String pathName;
    private String type;
    private String fileId;
    /**
     * A primitive boolean, so a new bean starts unselected until setSelect(true) is called.
     */
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileId() {
        return fileId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
