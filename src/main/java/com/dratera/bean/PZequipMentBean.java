/*
 * Holds a response envelope of msg, code and data, where data carries a total count and a list of
 * equipment records with mostly string attributes plus ids, status codes and timestamps. All three
 * levels print themselves with the same reflective toString, so printing the outer object cascades
 * through Data into every list element. Data and ListName are non-static inner classes, so each
 * instance is bound to an enclosing instance and is created as outer.new Data().
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PZequipMentBean implements Serializable {

    public String msg;
    public int code;
    public Data data;

    @Override
    public String toString() {
        // getFields returns only public fields, including inherited ones, so the hidden reference
        // an inner class keeps to its enclosing object is never printed; the platform does not fix
        // the order of the array.
        Field[] fields = this.getClass().getFields(); //获取多有的 public 字段
        String retString = "";
        for (Field s : fields) {
            // A field whose read throws is skipped silently, so it drops out of the text and the
            // call still succeeds.
            try {
                // Each entry ends with a newline and a comma; a null value prints as null, and
                // data prints through its own toString.
                retString += s.getName() + "=" + s.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        // Only the trailing comma is cut, so msg ok and code 0 give PZequipMentBean[msg=ok,
        // newline, ,code=0, newline, ...].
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
            // With no public fields the text stays empty and the result is just Data[].
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

        }
        public class ListName implements Serializable {

            public String id;
            public int equConfigId;
            public int equStatus;
            public String installation_position;
            public String installation_height;
            public String rated_lifting_moment;
            public String minimum_operating_range;
            public String maximum_operating_range;
            public String maximum_lifting_moment;
            public String attached_maximum_lift_height;
            public String Independent_height;
            public String free_end_height;
            public String project_name;
            public String product_model;
            public String product_number;
            public String durable_years;
            public String manufacture_date;
            public String manufacturing_license_number;
            public String record_number;
            public String survey_date;
            public String driver_license_number;
            public String product_data;
            /**
             * updateTime and createTime are boxed Long, so an absent value stays null, while the
             * int fields default to 0.
             */
            public Long updateTime;
            public int creator;
            public int updater;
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
