/*
 * Response envelope of code, msg and a Data that describes one photo: weather and temperature,
 * device network identifiers, location, project and company names and ids, a photo address, a time
 * and main and sub types. Printing the outer bean prints data through its own reflective toString,
 * one field per line.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class PhotoDetailBean implements Serializable {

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
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

    }
    /**
     * All twenty Data fields are Strings, so any unset value prints as null, and the printed text
     * spans twenty lines.
     */
    public class Data implements Serializable {

        public String weather;
        public String temperature;
        public String ip;
        public String mac;
        public String sim;
        public String deviceId;
        /**
         * longitude and latitude are kept as text; nothing here parses them into numbers.
         */
        public String longitude;
        public String latitude;
        public String installLocation;
        public String url;
        public String corporateId;
        public String checkCode;
        public String photoAdd;
        public String mobile;
        public String projectId;
        public String corporateName;
        public String projectName;
        public String photoTime;
        public String mainType;
        public String sonType;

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
            // Only the final comma is removed, so the last field still ends with a newline before
            // the closing bracket.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

        }
    }
}
