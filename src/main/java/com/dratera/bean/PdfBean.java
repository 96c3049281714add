/*
 * Response envelope of code, msg and a Data that describes a generated report file: its name,
 * model and info ids, file type, path and seal, a numeric id, an IP address and a creation time.
 * Both levels print through the reflective public-field toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PdfBean implements Serializable {

    public int code;
    public String msg;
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
        // Without the length check, substring on an empty string would get an end index of -1 and
        // throw.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        public String reportName;
        public String modelId;
        public String jyjcInfoId;
        public String fileType;
        public String filePath;
        public String fileSeal;
        /**
         * id is a primitive int and reads 0 when absent, whereas createTime is Long and stays
         * null.
         */
        public int id;
        public String ipAddress;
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
