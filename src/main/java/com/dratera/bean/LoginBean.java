/*
 * Models a payload of code, msg and a single Data object with expiry time, role type, user id,
 * tenant name and the access and refresh tokens. Both levels print their public fields by
 * reflection in toString.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class LoginBean implements Serializable {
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
        return this.getClass().getSimpleName() + "["
                + (fields.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        /**
         * expiresTime is a boxed Long and reads null when unset.
         */
        public Long expiresTime;
        public String roleType;
        public String userId;
        public String refreshToken;
        public String tenantName;
        public String accessToken;
        // 重写toString方法

        @Override
        public String toString() {


            // toString prints accessToken and refreshToken in full along with the other fields.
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
