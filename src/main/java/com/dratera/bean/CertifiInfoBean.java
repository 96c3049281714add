/*
 * Carries the same record fields as CertifiBean.Data, but the payload holds one Data object
 * instead of a list, and id is an int. Both levels print their public fields by reflection in
 * toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class CertifiInfoBean implements Serializable {


    public int code;
    public String msg;
    public Data data;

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
        // data prints through Data.toString, so the result nests Data[...] inside
        // CertifiInfoBean[...].
        return this.getClass().getSimpleName() + "["
                + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        public int status;
        public String name;
        /**
         * Being a primitive int, id reads 0 when unset rather than null.
         */
        public int id;
        public String serial;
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
