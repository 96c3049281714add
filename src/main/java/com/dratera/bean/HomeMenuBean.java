/*
 * Models a payload of code, msg and a list of Data menu entries, each of which may hold child
 * entries of type Childrens. Childrens holds a list of its own type, so menus nest to any depth.
 * Every level prints its public fields by reflection in toString, and printing the top object
 * walks the whole tree through the childrens lists.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class HomeMenuBean implements Serializable {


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
        public int id;
        public int type;
        public String name;
        public String icon;
        public int sort;
        public int number;
        public int parentId;
        /**
         * Top-level entries keep their first level of children here; deeper levels live in
         * Childrens.childrens.
         */
        public List<Childrens> childrens;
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

        /**
         * Childrens is an inner class of Data, so every Childrens instance, at any depth, needs an
         * enclosing Data instance rather than a parent Childrens.
         */
        public class Childrens implements Serializable {
            public int id;
            public int type;
            public String name;
            public int sort;
            public int parentId;
            public int number;
            public String icon;
            public String equTypeId;
            public String equConfigId;
            /**
             * A null childrens list prints as null and an empty one as [], and either ends the
             * recursion at that node.
             */
            public List<Childrens> childrens;
            // 重写toString方法

            @Override
            public String toString() {


                // Printing recurses through childrens, so the output grows with the size and depth
                // of the tree.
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
