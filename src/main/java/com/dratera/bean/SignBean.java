/*
 * Response envelope of code, msg and a Data that describes a stored signature file: creator and
 * member user ids, a sign file id and path, a company id and name, a numeric id and a creation
 * time. Both levels print through the reflective public-field toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class SignBean implements Serializable {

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
        // When fields exist, the trailing comma after the last entry is removed, and the newline
        // before the closing bracket remains.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    public class Data implements Serializable {

        public String creatorId;
        public String signFileId;
        public Long createTime;
        /**
         * id is a primitive int that reads 0 when absent, while createTime is Long and stays null.
         */
        public int id;
        public String signFilePath;
        public String jyjcCompanyId;
        public String jyjcCompanyName;
        public String memberUserId;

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
