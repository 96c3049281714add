/*
 * Models a payload of code, msg and a list of Data entries, each a banner record with status,
 * scope, validity bounds and picture and link strings. Both levels use the same reflection loop in
 * toString. The outer one prints data through the list's toString, which reaches each
 * Data.toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class BannerBean implements Serializable {

    public int code;
    public String msg;
    public List<Data> data;

    public class Data implements Serializable {
        public int type;
        public String gotoUrl;
        public int adScope;
        /**
         * validityPeriodStart, validityPeriodEnd and createTime are boxed Long values, so they
         * read null when unset, unlike the int fields that read 0.
         */
        public Long validityPeriodStart;
        public String name;
        public Long validityPeriodEnd;
        public String picUrl;
        public int status;
        public int adPosId;
        public int id;
        public Long createTime;
        // 重写toString方法

        @Override
        public String toString() {


            Field[] fields = this.getClass().getFields();
            String result = "";

            for (Field field : fields) {
                try {
                    // Each pair ends in a newline and a comma, so every field lands on its own
                    // line in log output.
                    result += field.getName() + "=" + field.get(this) + "\n" + ",";

                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName() + "["
                    + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        }
    }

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
