/*
 * Models a payload of code, msg and a single Data object describing a package: name, code,
 * version, description, price, discount, term, time bounds and status flags. Both levels print
 * their public fields by reflection in toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CustomPackageBean implements Serializable {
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
        public String packageVersion;
        /**
         * Every numeric field in Data is a boxed Integer or Long, so each reads and prints as null
         * when unset. A missing value can therefore be told apart from zero.
         */
        public Integer discountValue;
        public Integer packagePrice;
        public String packageCode;
        public Integer packageTerm;
        public Integer discountType;
        /**
         * endTime and startTime are Long values, unlike the Integer fields beside them.
         */
        public Long endTime;
        public String packageDescription;
        public Integer accountNum;
        public Long startTime;
        public Integer payOrderStatus;
        public Integer autoRenew;
        public Integer packageType;
        public String packageName;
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
