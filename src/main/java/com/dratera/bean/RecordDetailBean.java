/*
 * Models a response whose data is a list of record entries, each with ids, a company name, a
 * conclusion, a handling note, a problem name, a creator name and a creation time, plus three
 * lists of single-field wrappers for photos, files and videos. Printing cascades four levels: the
 * outer bean prints the list, each Data prints its fields and wrapper lists, and each wrapper
 * prints its one string. Data and the wrappers are non-static inner classes, so a wrapper needs a
 * Data instance and a Data needs an outer instance.
 */
package com.dratera.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class RecordDetailBean implements Serializable {

    public int code;
    public String msg;
    /**
     * data=null and data=[] print differently, so the printed text shows whether the list was
     * absent or empty.
     */
    public List<Data> data;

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
    public class Data implements Serializable {

        public String jyjcInfoProblemId;
        public String jyjcInfo;
        public String companyName;
        public String nowConclusion;
        public Long createTime;
        public String handleNote;
        public String problemName;
        public String creatorName;
        /**
         * setPhoto, setFile and setVideo are separate lists, so any of them may be null or empty
         * on its own.
         */
        public List<SetPhoto> setPhoto;
        public List<SetFile> setFile;
        public List<SetVideo> setVideo;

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
            // Wrapper lists print through List.toString, so each element's toString text shows up
            // inside square brackets.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

        }
        /**
         * Built from a Data instance as data.new SetPhoto(), because this is a non-static inner
         * class.
         */
        public class SetPhoto implements Serializable {

            public String photo;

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
                // With photo a.jpg the loop builds photo=a.jpg, a newline and a comma; substring
                // drops the comma, giving SetPhoto[photo=a.jpg, newline].
                return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? retString : retString.substring(0, retString.length() - 1)) + "]";

            }
        }
        /**
         * Same single-field pattern as SetPhoto, carrying a file string.
         */
        public class SetFile implements Serializable {

            public String file;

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
        /**
         * Same single-field pattern, carrying a video string.
         */
        public class SetVideo implements Serializable {

            public String video;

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
}
