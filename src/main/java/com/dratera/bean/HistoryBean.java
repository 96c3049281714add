/*
 * Models a payload of code, msg and a list of Data records, each holding creator and updater
 * details, a result, a step type, and ids and URLs for signatures and face photos. Both levels
 * print their public fields by reflection in toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class HistoryBean implements Serializable{
    public int code;
    public String msg;
    public List<Data> data;

    public class Data implements Serializable{
        public int id;
        /**
         * createTime and updateTime are boxed Long values and read null when unset.
         */
        public Long createTime;
        public String jyjcInfoId;
        public String creator;
        public Long updateTime;
        public String updater;
        /**
         * deleted is a boxed Boolean, so an unset value reads and prints as null rather than
         * false.
         */
        public Boolean deleted;
        public String companyName;
        public String roleName;
        public String roleId;
        public String synMemName;
        public String nextHandleId;
        public String infoResultNote;
        public String signatureId;
        public String signatureUrl;
        public String signatureSynId;
        public String signatureSynUrl;
        public String facePhotoId;
        public String facePhotoUrl;
        public String facePhotoSynId;
        public String facePhotoSynUrl;
        public String nextHandleName;
        public String infoResult;
        public String handleStepType;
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

    // 重写toString方法

    @Override
    public String toString() {


        // data prints through the list's toString, so each record appears as its own Data[...]
        // block, one line per field.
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
