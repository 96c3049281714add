/*
 * Response envelope of code, msg and a Data describing an app version: package name, major, minor
 * and revision numbers, a forced flag, update content, type fields, an id, a download url and a
 * creation time. Both levels print through the reflective public-field toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UpdateVersionBean implements Serializable {

    public int code;
    public String msg;
    public Data data;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields(); //获取多有的 public 字段
        String retString = "";
        for (Field s : fields) {
            try {
                retString += s.getName() + "=" + s.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        public String packageName;
        /**
         * The version is split across majorNo, minorNo and revisionNo, and each of these ints
         * reads 0 when absent.
         */
        public int majorNo;
        public Long createTime;
        /**
         * isForced is an int, not a boolean; nothing here interprets its values.
         */
        public int isForced;
        public String updateContent;
        public int minorNo;
        public int types;
        public int appType;
        public int id;
        public int revisionNo;
        public String url;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields(); //获取多有的 public 字段
            String retString = "";
            for (Field s : fields) {
                try {
                    retString += s.getName() + "=" + s.get(this) + "\n" + ",";
                } catch (Exception e) {
                }
            }
            // The reflection order of the fields is not fixed, so the printed version parts may
            // not appear as major, minor, revision.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

        }
    }
}
