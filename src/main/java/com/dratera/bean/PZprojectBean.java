/*
 * Models a response whose data holds a total and a list of project records: a name, an address,
 * several participating unit names, a config id, a status, creator and updater ids, and update and
 * create timestamps. Each level renders itself as ClassName[name=value, ...] by reading its own
 * public fields through reflection. Printing the outer bean therefore prints data, whose list
 * prints every record.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PZprojectBean implements Serializable {

    public String msg;
    public int code;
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
        // When fields exist, substring removes the last comma; for code 200 and msg ok with data
        // null, the output lists three lines, with data=null last in whatever order reflection
        // gives.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    /**
     * Non-static inner class, so a Data exists only together with an enclosing PZprojectBean.
     */
    public class Data implements Serializable {

        public int total;
        public List<ListName> list;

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
        public class ListName implements Serializable {

            public String id;
            /**
             * prjConfigId, prjStatus, creator and updater are ints that default to 0, while
             * updateTime and createTime are Long and may be null.
             */
            public int prjConfigId;
            public int prjStatus;
            public String project_name;
            public String project_address;
            public String construction_unit;
            public String supervising_unit;
            public String investment_unit;
            public String delegate_unit;
            public String monitoring_unit;
            public String main_contractor_unit;
            public Long updateTime;
            public int creator;
            public int updater;
            public Long createTime;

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
}
