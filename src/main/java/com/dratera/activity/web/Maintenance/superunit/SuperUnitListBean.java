/*
 * Holds one chosen supervising unit as eight String fields, set through setters and read back only
 * by serializing the fields by name.
 */
package com.dratera.activity.web.Maintenance.superunit;

/**
 * 选中的监管单位，通过 SuperUnitEvent 交给 H5（Gson 按字段名转成 JSON）
 */
public class SuperUnitListBean {

    private String uniConfigId;
    /**
     * The underscore in company_name is kept because the field name is the JSON key; renaming it
     * to camel case would change the key.
     */
    private String company_name;
    /**
     * Times and status are kept as text here, unlike UnitBean, which stores them as Long and int.
     */
    private String createTime;
    private String id;
    private String updateTime;
    private String creator;
    private String uniStatus;
    private String updater;

    public void setUniConfigId(String uniConfigId) {
        this.uniConfigId = uniConfigId;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setUniStatus(String uniStatus) {
        this.uniStatus = uniStatus;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }
}
