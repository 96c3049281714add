/*
 * Holds one project row as a plain mutable bean with a getter and setter per field and no logic.
 * ProjectNameFragment fills it when a row is tapped, copying every field from the tapped
 * ProjectTypeNameBean.Data.Lists entry except prjConfigName, which comes from the fragment's
 * arguments. It then wraps the bean in a one-element list inside a ProjectTypeEvent posted on
 * EventBus.
 */
package com.dratera.activity.web.Maintenance.project;

public class ProjectBean {

    /**
     * Copied unchanged from the list row's field of the same name; nothing here validates or trims
     * it.
     */
    private String construction_permit_number;
    /**
     * Primitive int, so it reads 0 if never set; the same holds for prjStatus, updater and id.
     */
    private int creator;
    /**
     * Each *_str_ field sits beside a same-named field without the suffix, and both are set
     * separately from the row, so nothing here keeps a pair consistent.
     */
    private String investment_unit_str_;
    private String main_contractor_unit_str_;
    private String supervising_unit_str_;
    private String monitoring_unit_str_;
    private String construction_unit_str_;
    private int prjStatus;
    private String project_address;
    private String construction_unit;
    /**
     * Boxed Long, so it stays null until set, and unboxing a null value into a long throws
     * NullPointerException; createTime behaves the same way.
     */
    private Long updateTime;
    private String investment_unit;
    private String monitoring_unit;
    private String project_name;
    private String supervising_unit;
    private int updater;
    private Long createTime;
    /**
     * Taken from the tapped row, while prjConfigName is taken from the fragment's arguments, so
     * the id and name come from different sources.
     */
    private String prjConfigId;
    private String prjConfigName;
    /**
     * The row's id as an int; 0 is indistinguishable from an id that was never set.
     */
    private int id;
    private String main_contractor_unit;

    public String getInvestment_unit_str_() {
        return investment_unit_str_;
    }

    public void setInvestment_unit_str_(String investment_unit_str_) {
        this.investment_unit_str_ = investment_unit_str_;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getInvestment_unit() {
        return investment_unit;
    }

    public void setInvestment_unit(String investment_unit) {
        this.investment_unit = investment_unit;
    }

    public String getProject_address() {
        return project_address;
    }

    public void setProject_address(String project_address) {
        this.project_address = project_address;
    }

    public String getMonitoring_unit_str_() {
        return monitoring_unit_str_;
    }

    public void setMonitoring_unit_str_(String monitoring_unit_str_) {
        this.monitoring_unit_str_ = monitoring_unit_str_;
    }

    public int getPrjStatus() {
        return prjStatus;
    }

    public void setPrjStatus(int prjStatus) {
        this.prjStatus = prjStatus;
    }

    public String getConstruction_unit() {
        return construction_unit;
    }

    public void setConstruction_unit(String construction_unit) {
        this.construction_unit = construction_unit;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMonitoring_unit() {
        return monitoring_unit;
    }

    public void setMonitoring_unit(String monitoring_unit) {
        this.monitoring_unit = monitoring_unit;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getMain_contractor_unit_str_() {
        return main_contractor_unit_str_;
    }

    public void setMain_contractor_unit_str_(String main_contractor_unit_str_) {
        this.main_contractor_unit_str_ = main_contractor_unit_str_;
    }

    public String getSupervising_unit() {
        return supervising_unit;
    }

    public void setSupervising_unit(String supervising_unit) {
        this.supervising_unit = supervising_unit;
    }

    public int getUpdater() {
        return updater;
    }

    public void setUpdater(int updater) {
        this.updater = updater;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getPrjConfigId() {
        return prjConfigId;
    }

    public void setPrjConfigId(String prjConfigId) {
        this.prjConfigId = prjConfigId;
    }

    public String getPrjConfigName() {
        return prjConfigName;
    }

    public void setPrjConfigName(String prjConfigName) {
        this.prjConfigName = prjConfigName;
    }

    public String getConstruction_permit_number() {
        return construction_permit_number;
    }

    public void setConstruction_permit_number(String construction_permit_number) {
        this.construction_permit_number = construction_permit_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMain_contractor_unit() {
        return main_contractor_unit;
    }

    public void setMain_contractor_unit(String main_contractor_unit) {
        this.main_contractor_unit = main_contractor_unit;
    }

    public String getConstruction_unit_str_() {
        return construction_unit_str_;
    }

    public void setConstruction_unit_str_(String construction_unit_str_) {
        this.construction_unit_str_ = construction_unit_str_;
    }

    public String getSupervising_unit_str_() {
        return supervising_unit_str_;
    }

    public void setSupervising_unit_str_(String supervising_unit_str_) {
        this.supervising_unit_str_ = supervising_unit_str_;
    }
}
