/*
 * Response wrapper pairing a status code and message with a list of package records.
 */
package com.dratera.activity.packagepurchase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐历史
 */
public class PackageHistoryBean implements Serializable {

    public int code;
    public String msg;
    public List<PackageDataBean> data;
}
