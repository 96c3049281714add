/*
 * Models a payload of code, msg and a list of Data records. Each record carries name, serial,
 * validity strings, corporate and possessor details and file URLs. Both levels render their public
 * fields by reflection in toString, the outer one reaching each Data.toString through the list's
 * toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class CertifiBean implements Serializable {


    public int code;
    public String msg;
    public List<Data> data;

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

    public class Data implements Serializable {
        public int status;
        public String name;
        /**
         * id is a String here, whereas CertifiInfoBean.Data declares id as int, so records of the
         * two classes cannot be copied field for field.
         */
        public String id;
        public String serial;
        /**
         * createTime is a boxed Long and reads null when unset; validStart and validEnd are kept
         * as strings.
         */
        public Long createTime;
        public String validEnd;
        public String possessorName;
        public int corporateId;
        public String corporateName;
        public String validStart;
        public String fileUrls;
        public int possessor;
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
