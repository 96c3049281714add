/*
 * Models the server reply for project types: a status code, a message and a list of types, each
 * carrying its form column definitions. The activity treats code 0 as success and reads
 * prjTypeName for tab titles and id for each page's arguments. Each level prints itself with the
 * same reflective toString for logging.
 */
package com.dratera.activity.web.Maintenance.project;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ProjectTypeBean implements Serializable {

    public String msg;//提示信息
    public int code;//状态码
    public List<Data> data;

    @Override
    public String toString() {
        // Lists the public fields through reflection and joins them as name=value entries,
        // skipping any that cannot be read. The final substring drops only the last comma, so with
        // fields returned as msg "ok", code 0 and data null the result is
        // ProjectTypeBean[msg=ok\n,code=0\n,data=null\n].
        Field[] fields = this.getClass().getFields();
        String fieldsString = "";
        for (Field field : fields) {
            try {
                fieldsString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }
        }
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
    }

    /**
     * One project type; declared as an inner class, so each instance is tied to an enclosing bean.
     */
    public class Data implements Serializable {
        public int prjTypeId;//id,
        public List<ColumnList> columnList;
        public String prjTypeName;//名称
        public String id;//编码

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            String fieldsString = "";
            for (Field field : fields) {
                try {
                    fieldsString += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }
            }
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
        }

        public class ColumnList implements Serializable {
            public String  placeholder;//描述信息
            public String  tag;//类型名称  单选框等
            /**
             * The boxed Boolean fields can hold null when unset, unlike the int fields, which read
             * 0.
             */
            public Boolean readonly;//是否只读
            public String  label;//显示标签
            public Boolean require;//是否必填
            public int     sort;//排序
            public Boolean uploadFile;//是否需要上传图片
            public int     uploadMin;//图片数量最小值
            public int     uploadMax;//图片数量最大值
            public String  vmodel;//字段名


            @Override
            public String toString() {
                Field[] fields = this.getClass().getFields();
                String fieldsString = "";
                for (Field field : fields) {
                    try {
                        fieldsString += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {

                    }
                }
                return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? fieldsString : fieldsString.substring(0, fieldsString.length() - 1)) + "]";
            }
        }
    }
}
