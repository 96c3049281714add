/*
 * Models a three-level payload: an int code and msg string over a list of Data entries, each
 * holding a list of ColumnList entries. Every level overrides toString with the same reflection
 * loop over its public fields. A List field prints through the list's own toString, which in
 * standard List implementations calls each element's toString, so printing the top object walks
 * down into Data and ColumnList. Data and ColumnList are inner, not static, classes, so each
 * instance needs an enclosing instance to be created.
 */
package com.dratera.activity.web.Maintenance.unit;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class UnitTypeBean implements Serializable {


    public int code;
    public String msg;
    public List<Data> data;

    // 重写toString方法

    @Override
    public String toString() {


        // Only public fields are listed, in no guaranteed order.
        Field[] fields = this.getClass().getFields();
        // Each field adds name=value, a newline and a comma; the return cuts the final comma.
        String result = "";

        for (Field field : fields) {
            // A field whose read throws is swallowed and simply left out of the text.
            try {
                result += field.getName() + "=" + field.get(this) + "\n" + ",";

            } catch (Exception e) {
            }
        }
        // With code=200, msg=ok and data=null, the built text is code=200\n,msg=ok\n,data=null\n,
        // (newlines shown as \n). Dropping the last comma gives
        // UnitTypeBean[code=200\n,msg=ok\n,data=null\n].
        return this.getClass().getSimpleName() + "["
                + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        public String id;
        public String uniTypeName;
        public List<ColumnList> columnList;
        public int uniTypeId;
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

        public class ColumnList implements Serializable {

            public String vmodel;
            public String tag;
            public String label;
            public int sort;
            public String placeholder;
            /**
             * The Boolean fields are boxed, so an unset one reads and prints as null, while the
             * int fields read 0.
             */
            public Boolean readonly;
            public Boolean uploadFile;
            public Boolean require;
            public int uploadMax;
            public int uploadMin;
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
}
