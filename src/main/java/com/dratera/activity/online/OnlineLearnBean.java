/*
 * Holds a response with a message, a numeric code and a Data payload whose list carries ListData
 * records (title, path, type, size, labels, creator, times). Each of the three nested levels
 * prints itself the same way: reflection reads every public field of the runtime class and joins
 * "name=value" pairs. Printing the outer bean therefore descends into Data and then into each
 * ListData through List.toString.
 */
package com.dratera.activity.online;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 公共属性
 */

public class OnlineLearnBean implements Serializable {

    public String msg;
    public Data data;
    public int code;

    @Override
    public String toString() {
        // getFields returns public fields only, inherited ones included, in whatever order
        // reflection gives; a field whose read throws is skipped without a trace.
        Field[] fields = this.getClass().getFields();
        String allFieldAndValue = "";
        for (Field field : fields) {
            try {
                allFieldAndValue += (field.getName() + "=" + field.get(OnlineLearnBean.this) + "\n" + ",");
            } catch (Exception e) {

            }
        }
        // Each pair ends with a newline and a comma, and the substring drops only the final comma,
        // so msg "ok", no data and code 0 print as
        // "OnlineLearnBean[msg=ok\n,data=null\n,code=0\n]", with pairs in reflection order.
        return getClass().getSimpleName() + "[" + ((fields.length == 0) ? allFieldAndValue : allFieldAndValue.substring(0, allFieldAndValue.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        public int total;
        public List<ListData> list;

        @Override
        public String toString() {
            // Data is an inner class, and its hidden reference to the enclosing bean is not
            // public, so getFields leaves it out and printing never loops back to the outer
            // object.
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


        public class ListData implements Serializable {
            /**
             * updateTime is a boxed Long and may be null, while createTime is kept as a plain
             * string.
             */
            public Long updateTime;
            public String fileSize;
            public String note;
            public List<String> labels;
            public String createTime;
            public String title;
            public List<String> labelId;
            public String fileType;
            public String filePath;
            public String creator;

            @Override
            public String toString() {
                Field[] fields = this.getClass().getFields();
                String allFieldAndValue = "";
                for (Field field : fields) {
                    try {
                        allFieldAndValue += (field.getName() + "=" + field.get(ListData.this) + "\n" + ",");
                    } catch (Exception e) {

                    }
                }
                return getClass().getSimpleName() + "[" + ((fields.length == 0) ? allFieldAndValue : allFieldAndValue.substring(0, allFieldAndValue.length() - 1)) + "]";
            }
        }
    }

}
