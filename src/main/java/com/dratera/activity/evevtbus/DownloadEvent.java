/*
 * Bundles five strings for one download: url, position, type, proName and which. They are read
 * through accessors named after each field and changed through setters that return the same
 * instance, so calls can be chained.
 */
package com.dratera.activity.evevtbus;

public class DownloadEvent
{
    String url; //文件存储地址
    String type; //文件类型
    String proName; //项目名称
    String which;
    String position;

    /**
     * Arguments come in the order url, position, type, proName, which, with position second. For
     * example, new DownloadEvent(u, "3", t, p, w) gives position() "3".
     */
    public DownloadEvent(String url, String position, String type, String proName,String which) {
        this.url = url;
        this.position = position;
        this.type = type;
        this.proName = proName;
        this.which = which;
    }

    public String url() {
        return url;
    }

    public String position() {
        return position;
    }

    /**
     * Changes this object in place and returns it. Any code already holding the event sees the new
     * value.
     */
    public DownloadEvent setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadEvent setPosition(String position) {
        this.position = position;
        return this;
    }

    public DownloadEvent setType(String type) {
        this.type = type;
        return this;
    }

    public DownloadEvent setProName(String proName) {
        this.proName = proName;
        return this;
    }

    public DownloadEvent setWhich(String which) {
        this.which = which;
        return this;
    }

    public String type() {
        return type;
    }

    public String proName() {
        return proName;
    }

    public String which() {
        return which;
    }
}
