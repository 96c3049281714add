/*
 * Holds one row of the FILE_MODEL table as a plain object that FileModelDao fills from a cursor
 * and binds into statements. Every column but the Long id is text, and a null id means the row has
 * not been inserted yet.
 */
package com.dratera.greenDao;

/**
 * greenDAO 实体（表 FILE_MODEL）。
 */
public class FileModel {

    private Long id;
    private String name;
    private String type;
    private String path;
    private String num;
    private String loaction;

    /**
     * Argument order is the column order 0 to 5 that FileModelDao.readEntity passes positionally,
     * so reordering the fields needs the same change there.
     */
    public FileModel(Long id, String name, String type, String path, String num, String loaction) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.path = path;
        this.num = num;
        this.loaction = loaction;
    }

    public FileModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNum() {
        return this.num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLoaction() {
        return this.loaction;
    }

    public void setLoaction(String loaction) {
        this.loaction = loaction;
    }
}
