/*
 * Holds the supervision unit response: a status code, a message, and a list of unit records. Both
 * toString methods build their text by reflection over public fields, so new public fields show up
 * without edits.
 */
package com.dratera.activity.web.Maintenance.superunit;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 监管单位接口返回数据
 */
public class SuperUnitBean implements Serializable {


    public int code;
    public String msg;
    public List<Data> data;

    /**
     * Each record is one unit; the picker shows company_name and copies every field into the
     * selected bean on a tap.
     */
    public class Data implements Serializable{

        public String uniConfigId;
        public String company_name;
        public Long createTime;
        public String id;
        public Long updateTime;
        public String creator;
        public String uniStatus;
        public String updater;

        @Override
        public String toString() {
            // getFields returns only public fields, including inherited public ones, so private
            // fields would not appear.
            Field[] fields = this.getClass().getFields();
            String re = "";
            for (Field field : fields) {
                try {
                    Object val = field.get(this); //得到此属性的值
                    String key = field.getName();
                    // Each entry ends in a newline then a comma; a field whose read throws is
                    // skipped.
                    re += key + "=" + val + '\n' + ',';
                } catch (Exception e) {
                }
            }
            // Drops the last comma: with code 0, msg ok and data null the text is
            // SuperUnitBean[code=0\n,msg=ok\n,data=null\n]. With no fields the empty string is
            // used as is.
            return this.getClass().getSimpleName() + "[" + (fields.length != 0 ? re.substring(0, re.length() - 1) : re) + "]";
        }
    }

    @Override
    public String toString() {
        // Reads the same public fields as Data.toString and formats them the same way.
        Field[] fields = this.getClass().getFields();
        String re = "";
        for (Field field : fields) {
            try {
                Object val = field.get(this); //得到此属性的值
                String key = field.getName();
                re += key + "=" + val + '\n' + ',';
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + (fields.length != 0 ? re.substring(0, re.length() - 1) : re) + "]";
    }
}
