/*
 * Models a three-level response of msg and code, then data with a total and a list of
 * dictionary-style entries carrying a label, a value, a type, a css class, a status, a sort order
 * and a colour type. Printing the outer object walks down through data into each list item by the
 * same reflective toString. Data and ListName are non-static inner classes, so each one needs an
 * enclosing instance.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PZmainTypeBean implements Serializable {

    public String msg;
    public int code;
    public Data data;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields(); //获取多有的 public 字段
        String retString = "";
        for (Field s : fields) {
            try {
                // Concatenating data runs its toString here, and the list inside it prints each
                // ListName by calling theirs in turn.
                retString += s.getName() + "=" + s.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        public int total;
        public List<ListName> list;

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
            // The length check keeps substring off an empty string, where an end index of -1 would
            // throw.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

        }
        public class ListName implements Serializable {

            public String id;
            public String label;
            public String value;
            public String dictType;
            public String cssClass;
            /**
             * status and sort are primitive ints, so a missing value reads as 0 rather than null,
             * while createTime is boxed and can stay null.
             */
            public int status;
            public int sort;
            public String colorType;
            public Long createTime;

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
