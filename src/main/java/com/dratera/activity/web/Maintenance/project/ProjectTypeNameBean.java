/*
 * Models a reply listing projects: a status code, a message, and a data block with a total and a
 * list of projects. Each project pairs coded unit fields with matching _str_ fields that hold
 * their display names, along with its type code, status and creation and update fields. Every
 * level prints itself with the same reflective toString.
 */
package com.dratera.activity.web.Maintenance.project;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ProjectTypeNameBean implements Serializable {

    public int   code;
    public Data  data;
    public String msg;//提示信息

    @Override
    public String toString() {
        // Reads each public field by reflection, skipping those that fail, and drops the last
        // comma while keeping the trailing newline. With fields returned as code 0, data null and
        // msg "ok", the result is ProjectTypeNameBean[code=0\n,data=null\n,msg=ok\n].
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

    public class Data implements Serializable {
        /**
         * total is taken from the server as is and is not derived from list.
         */
        public int total;//总数
        public List<Lists> list;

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

        /**
         * Inner (non-static) class, so each instance needs an enclosing Data.
         */
        public class Lists implements Serializable {
            public String construction_permit_number;//施工许可证号
            public String construction_unit;//建设单位
            public String construction_unit_str_;//建设单位中文名称
            public String prjConfigId;//工程类型编码
            /**
             * createTime and updateTime are boxed Long, so an absent value stays null instead of
             * reading 0 as the int fields would.
             */
            public Long   createTime;//创建时间
            public int    creator;//创建人id
            public int    id;//id
            public String investment_unit;//投资人
            public String investment_unit_str_;//投资人中文名称
            public String main_contractor_unit;//工程总包
            public String main_contractor_unit_str_;//工程总包中文名称
            public String monitoring_unit;//监理单位
            public String monitoring_unit_str_;//监理单位中文名称
            public int    prjStatus;//状态
            public String project_address;//工程地址
            public String project_name;//工程名称
            public String supervising_unit;//第三方检测单位单位
            public String supervising_unit_str_;//第三方检测单位单位中文名称
            public Long   updateTime;//最后更新时间
            public int    updater;//最后更新人id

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
