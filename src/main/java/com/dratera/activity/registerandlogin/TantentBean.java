/*
 * Response shape for the tenant-list request: a status code, a message and a list of tenant rows
 * with id and name. TantentActivity treats code 0 as success and reads data only then. Both
 * toString methods print every public field by reflection.
 */
package com.dratera.activity.registerandlogin;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class TantentBean implements Serializable {

    /**
     * 返回状态
     */
    public int code;
    /**
     * 返回信息
     */
    public String msg;
    /**
     * 返回数据
     */
    public List<Data> data;

    /**
     * Inner, non-static class, so each Data instance belongs to an enclosing TantentBean.
     */
    public class Data implements Serializable{
        public String id;
        public String name;//租户名称

        @Override
        public String toString() {
            // Each public field becomes "name=value\n," and the final comma is cut off. With id
            // "7" and name "A", the result is Data[id=7\n,name=A\n], with fields in whatever order
            // reflection returns them. Fields whose read throws are skipped.
            Field[] fields = getClass().getFields();
            String str = "";
            for (Field field : fields) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n" + ",";
                } catch (Exception ex) {
                }
            }
            // With no public fields nothing is cut, which gives Data[].
            return getClass().getSimpleName() + "[" + ((fields.length != 0) ? str.substring(0, str.length() - 1) : str) + "]";
        }
    }


    @Override
    public String toString() {
        // Same format as Data.toString. The data list prints through its own toString, which calls
        // Data.toString for each row.
        Field[] fields = getClass().getFields();
        String str = "";
        for (Field field : fields) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception ex) {
            }
        }
        return getClass().getSimpleName() + "[" + ((fields.length != 0) ? str.substring(0, str.length() - 1) : str) + "]";
    }
}
