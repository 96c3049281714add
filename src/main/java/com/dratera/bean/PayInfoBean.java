/*
 * Response envelope of code, msg and a Data that holds a boxed status plus a display mode and
 * display content. Both levels print themselves through the reflective public-field toString, so
 * printing the outer object includes Data's text.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PayInfoBean implements Serializable {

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
        // For code 0, msg null and data null the result is PayInfoBean[code=0, newline, ,msg=null,
        // newline, ,data=null, newline] in reflection order.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        /**
         * status is Integer, so an absent status stays null and prints as status=null instead of
         * 0.
         */
        public Integer status;
        public String displayMode;
        public String displayContent;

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
