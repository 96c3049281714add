/*
 * Here data is a list rather than a single object. Each Data entry carries an id, a project type
 * id and name, and a list of column descriptors with a label, a placeholder, a readonly flag, a
 * tag and a vmodel. Printing the outer bean prints the list, which prints each Data, which in turn
 * prints its column list, all through the same reflective toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PZprojectNameBean implements Serializable {

    public String msg;
    public int code;
    /**
     * With data null the entry prints as data=null, and with an empty list it prints as data=[].
     */
    public List<Data> data;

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
        // The printed list text comes from the list's own toString, which calls toString on each
        // Data element.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        public String id;
        public String prjTypeId;
        public String prjTypeName;
        public List<ColumnList> columnList;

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
        public class ColumnList implements Serializable {

            public String label;
            public String placeholder;
            /**
             * readonly is a boxed Boolean, so besides true and false it can be null, which prints
             * as null.
             */
            public Boolean readonly;
            public String tag;
            public String vmodel;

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
        }
    }
}
