/*
 * Holds a server response: a code, a message, and a Data part carrying a total and a list of
 * ListBean photo records. Each of the three levels builds its toString by reflecting over its own
 * public fields, so a field added to any level shows up in the text automatically.
 */
package com.dratera.activity.cameraphoto.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class CameraBean implements Serializable
{

    public Data data;
    public int code;
    public String msg;

    /**
     * Builds "name=value\n," for each public field, then drops the final character. For example,
     * code 0 and msg "ok" end as "code=0\n,msg=ok\n", wrapped as CameraBean[...]. getFields gives
     * no fixed order.
     */
    @Override
    public String toString() {
        String s = "";
        //获取类的所有变量（属性）
        Field[] fields = this.getClass().getFields();
        //循环该次内部的变量
        for (Field e : fields) {
            try {
                // A field whose read throws is skipped without a trace. A null value prints as
                // "null" through string concatenation.
                s += e.getName() + "=" + e.get(this) + "\n,";
            } catch (Exception w) {

            }
        }
        // The length check keeps substring from being called with -1 when the class has no public
        // fields, since s is empty in that case.
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing CameraBean instance.
     */
    public class Data implements Serializable
    {

        public int total;
        /**
         * total is stored apart from the list and is never compared with the list's size here.
         */
        public List<ListBean> list;

        @Override
        public String toString() {
            String s = "";
            //获取类的所有变量（属性）
            Field[] fields = this.getClass().getFields();
            //循环该次内部的变量
            for (Field e : fields) {
                try {
                    s += e.getName() + "=" + e.get(this) + "\n,";
                } catch (Exception w) {

                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
        }

        /**
         * One photo record. Its id is numeric; every other field, the time included, is kept as
         * raw text.
         */
        public class ListBean implements Serializable
        {

            public int id;
            public String path;
            public String url;
            public String photoTime;
            public String mainType;
            public String sonType;
            public String projectId;
            public String creator;

            @Override
            public String toString() {
                String s = "";
                //获取类的所有变量（属性）
                Field[] fields = this.getClass().getFields();
                //循环该次内部的变量
                for (Field e : fields) {
                    try {
                        s += e.getName() + "=" + e.get(this) + "\n,";
                    } catch (Exception w) {

                    }
                }
                // Same joining rule as the outer classes: the trailing comma is cut, and the final
                // newline stays.
                return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
            }
        }
    }
}
