/*
 * Holds a response whose data is a list of id/label pairs, printed by the same reflection scheme
 * as the other beans: every public field becomes a "name=value" entry, entries are separated by a
 * newline and a comma, and the trailing comma is cut before the closing bracket.
 */
package com.dratera.activity.online;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 公共属性
 */

public class OnlineLearnLabelBean implements Serializable {

    public String msg;
    public List<Data> data;
    public int code;

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String allFieldAndValue = "";
        for (Field field : fields) {
            try {
                allFieldAndValue += (field.getName() + "=" + field.get(OnlineLearnLabelBean.this) + "\n" + ",");
            } catch (Exception e) {

            }
        }
        // An empty data list prints as "data=[]"; otherwise List.toString calls each Data.toString
        // in turn, nesting their brackets inside.
        return getClass().getSimpleName() + "[" + ((fields.length == 0) ? allFieldAndValue : allFieldAndValue.substring(0, allFieldAndValue.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        public String id;
        public String label;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            String allFieldAndValue = "";
            for (Field field : fields) {
                try {
                    allFieldAndValue += (field.getName() + "=" + field.get(Data.this) + "\n" + ",");
                } catch (Exception e) {

                }
            }
            return getClass().getSimpleName() + "[" + ((fields.length == 0) ? allFieldAndValue : allFieldAndValue.substring(0, allFieldAndValue.length() - 1)) + "]";
        }
    }

}
