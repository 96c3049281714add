/*
 * Holds an int code, a msg string and a single string data, and prints them as name=value pairs
 * inside Avatarbean[...] through a reflection loop in toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Avatarbean implements Serializable {
    public int code;
    public String msg;
    public String data;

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
