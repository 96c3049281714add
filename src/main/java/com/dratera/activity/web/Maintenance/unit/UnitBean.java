/*
 * Holds the unit picked in UnitTypeActivity. There, choose copies each list item's fields into it
 * one by one, adds the name of the selected type tab, and sends the bean out in a one-element
 * list.
 */
package com.dratera.activity.web.Maintenance.unit;

/**
 * 选中的单位，通过 UnitTypeEvent 交给 H5（Gson 按字段名转成 JSON）。uniConfigName 为所在单位类型的名称
 */
public class UnitBean {

    /**
     * Numeric ids and status are primitive ints that default to 0 when unset, while the two
     * timestamps are boxed Long and may stay null.
     */
    private int id;
    private Long createTime;
    private int creator;
    private Long updateTime;
    private int updater;
    private int uniStatus;
    private String company_name;
    private int uniConfigId;
    private String uniConfigName;

    public void setId(int id) {
        this.id = id;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(int updater) {
        this.updater = updater;
    }

    public void setUniStatus(int uniStatus) {
        this.uniStatus = uniStatus;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setUniConfigId(int uniConfigId) {
        this.uniConfigId = uniConfigId;
    }

    public void setUniConfigName(String uniConfigName) {
        this.uniConfigName = uniConfigName;
    }
}
