/*
 * Holds a server reply for work-content entries: a status code, a message and a list of entries,
 * which the activity reads only when code is 0. Both classes print their public fields by
 * reflection in toString, each as name=value followed by a newline and a comma, with the last
 * comma cut off.
 */
package com.dratera.activity.web.Maintenance.job;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class JobContentBean implements Serializable {
    public List<Data> data;

    public int code;

    public String msg;

    public String toString() {
        Field[] fields = getClass().getFields();
        String line = "";
        for (Field field : fields) {
            try {
                line += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception E) {
            }
        }
        // With no public fields, line is empty and cutting a character would fail, so it is used
        // as is; for example, fields a=1 and b=2 give "JobContentBean[a=1\n,b=2\n]".
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? line.substring(0, line.length() - 1) : line) + "]";
    }

    public class Data implements Serializable {
        public String deviceType;

        public String appShowName;

        public String companyName;
        //工作内容id
        public int id;

        public String ruleId;

        public String activityId;

        public String companyId;
        public Long createTime;

        public Long endTime;

        //提醒
        public String notify;
        public String ruleName;
        //是否有效
        public String isUsed;
        //评价规则id
        public String evaRuleId;
        public Long startTime;

        public String toString() {
            Field[] fields = getClass().getFields();
            String line = "";
            for (Field field : fields) {
                try {
                    line += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception E) {
                }
            }
            return getClass().getSimpleName() + "[" + (fields.length != 0 ? line.substring(0, line.length() - 1) : line) + "]";
        }
    }
}
