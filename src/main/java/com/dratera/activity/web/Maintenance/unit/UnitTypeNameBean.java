/*
 * Models a payload of code, msg and a single Data object, which holds an int total and a list of
 * Lists entries. Each of the three levels prints its public fields by reflection in toString.
 * Printing the outer object therefore descends through Data into every Lists entry, nesting one
 * bracketed block inside another.
 */
package com.dratera.activity.web.Maintenance.unit;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class UnitTypeNameBean implements Serializable {


    public int code;
    public String msg;
    public Data data;

    // 重写toString方法

    @Override
    public String toString() {


        Field[] fields = this.getClass().getFields();
        String result = "";

        for (Field field : fields) {
            try {
                // A read that throws is swallowed, so that field is left out of the text.
                result += field.getName() + "=" + field.get(this) + "\n" + ",";

            } catch (Exception e) {
            }
        }
        // With no public fields the empty result is used as is. Otherwise the last character, the
        // trailing comma, is dropped, leaving a newline before the closing bracket.
        return this.getClass().getSimpleName() + "["
                + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        public int total;
        public List<Lists> list;
        // 重写toString方法

        @Override
        public String toString() {


            Field[] fields = this.getClass().getFields();
            String result = "";

            for (Field field : fields) {
                // The list field prints through the list's toString, which reaches Lists.toString
                // for each element.
                try {
                    result += field.getName() + "=" + field.get(this) + "\n" + ",";

                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName() + "["
                    + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        }

        public class Lists implements Serializable {

            public int id;
            /**
             * createTime and updateTime are boxed Long values and read null when unset, while the
             * int fields read 0.
             */
            public Long createTime;
            public int creator;
            public Long updateTime;
            public int updater;
            public int uniStatus;
            public String company_name;
            public int uniConfigId;
            // 重写toString方法

            @Override
            public String toString() {


                Field[] fields = this.getClass().getFields();
                String result = "";

                for (Field field : fields) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n" + ",";

                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName() + "["
                        + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
            }
        }
    }
}
