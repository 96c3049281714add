/*
 * Models a payload of code, msg and a list of Data entries. Each entry holds equTypeId,
 * equTypeName and id strings plus two column lists, one of BaseColumnList and one of
 * DynamicColumnList. Every level prints its public fields by reflection in toString, so printing
 * the top object reaches every column of every entry. All nested classes are inner, not static, so
 * each instance needs an enclosing instance to be created.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PZequTypeBean implements Serializable {
    public int code;
    public String msg;
    public List<Data> data;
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

    public class Data implements Serializable {
        public String equTypeId;
        public String equTypeName;
        public String id;
        /**
         * baseColumnList and dynamicColumnList are independent lists; nothing in this class ties
         * their lengths or order together.
         */
        public List<BaseColumnList> baseColumnList;
        public List<DynamicColumnList> dynamicColumnList;
        // 重写toString方法

        @Override
        public String toString() {


            // Data prints both column lists through the list's toString, which calls the matching
            // inner class's toString for each element.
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

        /**
         * Shares vmodel, tag, label and placeholder with BaseColumnList. The two are separate
         * classes, not related by inheritance, so neither can stand in for the other.
         */
        public class DynamicColumnList implements Serializable {

            public String vmodel;
            public String tag;
            public String label;
            public String placeholder;
            /**
             * readonly is a boxed Boolean and reads null when unset; BaseColumnList has no such
             * field.
             */
            public Boolean readonly;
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

        /**
         * Adds method, url, selectBindValue and selectBindLabel strings to the fields it shares
         * with DynamicColumnList. All its fields are Strings, so any unset one prints as null.
         */
        public class BaseColumnList implements Serializable {

            public String vmodel;
            public String tag;
            public String label;
            public String placeholder;
            public String method;
            public String url;
            public String selectBindValue;
            public String selectBindLabel;
            // 重写toString方法

            @Override
            public String toString() {


                // The field list comes from this class alone, so only BaseColumnList's eight
                // fields appear in its text.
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
