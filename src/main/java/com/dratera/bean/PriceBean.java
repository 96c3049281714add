/*
 * Response envelope of code, msg and a Data with discount price, original price and discount
 * value, each printed by the reflective public-field toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PriceBean implements Serializable {

    public int code;
    public String msg;
    public Data data;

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
        // With code 0, msg null and data holding three nulls, the data part prints as Data[...]
        // with each price shown as null.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        /**
         * All three amounts are boxed Integer, so an absent amount is null rather than 0, and
         * arithmetic on it would need a null check first.
         */
        public Integer discountPrice;
        public Integer originalPrice;
        public Integer discountValue;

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
