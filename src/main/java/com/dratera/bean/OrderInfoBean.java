/*
 * Models a payload of code, msg and a single Data object carrying payOrderId, id and its own msg
 * string. Both levels print their public fields by reflection in toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OrderInfoBean implements Serializable {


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
                result += field.getName() + "=" + field.get(this) + "\n" + ",";

            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "["
                + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        public String payOrderId;
        public String id;
        /**
         * Data's msg is separate from the outer msg. Both appear in the printed text, one inside
         * Data[...].
         */
        public String msg;
        // 重写toString方法

        @Override
        public String toString() {


            // Only the three String fields are listed; unset ones print as null.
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
