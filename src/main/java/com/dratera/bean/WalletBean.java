/*
 * Response envelope of code, msg and a Data with total expense, balance and total recharge, each
 * printed by the reflective public-field toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class WalletBean implements Serializable {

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
        // With data null the output ends with data=null; otherwise data's own toString text is
        // inserted.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        /**
         * All three amounts are boxed Integer and may be null, so unboxing one without a check
         * would throw.
         */
        public Integer totalExpense;
        public Integer balance;
        public Integer totalRecharge;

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
