/*
 * Models a payload of code, msg and a list of Data entries, each pairing an equTypeId and
 * equTypeName with an int num and a string id. Both levels print their public fields by reflection
 * in toString, the outer one reaching each entry through the list's toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class DeviceTypeBean implements Serializable {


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
        public String id;
        /**
         * num is a primitive int, so an unset value reads 0.
         */
        public int num;
        /**
         * equTypeId is a String here, not a number.
         */
        public String equTypeId;
        public String equTypeName;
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
