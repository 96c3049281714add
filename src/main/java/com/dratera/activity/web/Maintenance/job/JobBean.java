/*
 * Carries one selected work-content record as a write-only bean: values go in through setters and
 * come out only through field-name serialization, since there are no getters.
 */
package com.dratera.activity.web.Maintenance.job;

/**
 * 选中的工作内容，通过 JobEvent 交给 H5（Gson 按字段名转成 JSON）
 */
public class JobBean {

    /**
     * Field names double as JSON keys, so renaming any field changes what the page receives.
     */
    private String deviceType;
    private String appShowName;
    private String companyName;
    //工作内容id
    private int id;
    private String ruleId;
    private String activityId;
    private String companyId;
    /**
     * The three time fields are boxed Long, so they stay null when not set, unlike the int id,
     * which defaults to 0.
     */
    private Long createTime;
    private Long startTime;
    private Long endTime;
    //提醒
    private String notify;
    //是否有效
    private String isUsed;
    //评价规则id
    private String evaRuleId;

    /**
     * Each setter simply overwrites its field with no checks, so null and empty strings pass
     * through as given.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setAppShowName(String appShowName) {
        this.appShowName = appShowName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public void setEvaRuleId(String evaRuleId) {
        this.evaRuleId = evaRuleId;
    }
}
