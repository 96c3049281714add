/*
 * Response wrapper for buying a package: a status code and message, plus a page holding a total
 * count and its PackageDataBean entries. It builds its text with the same reflective toString as
 * PackageDataBean.
 */
package com.dratera.activity.packagepurchase.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 购买套餐
 */
public class PackagePurchaseBean implements Serializable {
    public int code;
    public String msg;
    public Data data;

    /**
     * Declared as an inner class, not a static one, so each Data instance belongs to an enclosing
     * PackagePurchaseBean.
     */
    public class Data implements Serializable{
        public Long total;
        public List<PackageDataBean> list;
    }

    @Override
    public String toString() {
        // Prints code, msg and data; data appears through Data's own toString, which Data does not
        // override.
        Field[] fields = getClass().getFields();
        String tmp = "";
        for (Field field : fields) {
            try {
                tmp = tmp + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {}
        }
        tmp = (fields.length == 0) ? tmp : tmp.substring(0, tmp.length() - 1);
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append("[").append(tmp).append("]");
        return sb.toString();
    }
}
