/*
 * Mutable holder of text describing where a photo belongs. It covers project, major and minor
 * type, unit, equipment, problem name, a creation-time range, and a few UI switches. Every field
 * starts as null, and the accessors store and return values with no checks or conversion. Nothing
 * in the class ties related fields together, so callers must keep them consistent.
 */
package com.dratera.activity.cameraphoto.bean;

public class PhotoInfoBean {

    private String minTypeId;//小类Id
    private String minTypeName;//小类名称
    /**
     * Start of a creation-time range kept as raw text. Nothing checks its format or that it comes
     * before endCreateTime.
     */
    private String beginCreateTime;
    private String endCreateTime;
    //标记门类和问题
    private String dictType; //为1时的门类
    /**
     * prjId and projectId are independent fields, as are prjName and projectName. Setting one
     * never updates its partner.
     */
    private String prjId;//巡检系统项目id

    private String prjName;//项目名称
    private String projectName; //巡检系统的项目名称

    private String projectId;//巡检系统项目编号


    private String mainTypeName;//大类
    private String mainTypeId;//大类Id


    private String problemName;//问题取值名称


    private String equTypeName;//机组名称
    private String equTypeId;//机组id

    private String equipMentName;//设备名称
    /**
     * Separate from equipMentName; nothing here copies one into the other.
     */
    private String equipMentNameBZ;//设备名称(另外显示)
    private String equipMentId;//设备编号

    private String info;//设置设备名称控件的 提示信息

    /**
     * Held as free text rather than a boolean; this class gives no meaning to any particular
     * value.
     */
    private String onclick;//设置点击事件是否能用
    //1、控件名称，工号
    //2、区分点击是哪个按钮


    private String select;//设置选择器是否能用
    //1、id控件名称
    //2、加载选择人员列表
    private String whichSon;

    /**
     * Every accessor here is a plain read or write. A setter accepts null and empty strings as
     * they are, and a getter returns null until its setter has been called.
     */
    public String getBeginCreateTime() {
        return beginCreateTime;
    }

    public void setBeginCreateTime(String beginCreateTime) {
        this.beginCreateTime = beginCreateTime;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    /**
     * Returns whatever was last stored, with no default value when nothing was set.
     */
    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getPrjId() {
        return prjId;
    }

    public void setPrjId(String prjId) {
        this.prjId = prjId;
    }

    public String getPrjName() {
        return prjName;
    }

    public void setPrjName(String prjName) {
        this.prjName = prjName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMainTypeName() {
        return mainTypeName;
    }

    public void setMainTypeName(String mainTypeName) {
        this.mainTypeName = mainTypeName;
    }

    public String getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(String mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public String getMinTypeName() {
        return minTypeName;
    }

    public void setMinTypeName(String minTypeName) {
        this.minTypeName = minTypeName;
    }

    public String getMinTypeId() {
        return minTypeId;
    }

    public void setMinTypeId(String minTypeId) {
        this.minTypeId = minTypeId;
    }

    public String getEquTypeName() {
        return equTypeName;
    }

    public void setEquTypeName(String equTypeName) {
        this.equTypeName = equTypeName;
    }

    public String getEquTypeId() {
        return equTypeId;
    }

    public void setEquTypeId(String equTypeId) {
        this.equTypeId = equTypeId;
    }

    public String getEquipMentName() {
        return equipMentName;
    }

    public void setEquipMentName(String equipMentName) {
        this.equipMentName = equipMentName;
    }

    public String getEquipMentNameBZ() {
        return equipMentNameBZ;
    }

    public void setEquipMentNameBZ(String equipMentNameBZ) {
        this.equipMentNameBZ = equipMentNameBZ;
    }

    public String getEquipMentId() {
        return equipMentId;
    }

    public void setEquipMentId(String equipMentId) {
        this.equipMentId = equipMentId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public String getWhichSon() {
        return whichSon;
    }

    public void setWhichSon(String whichSon) {
        this.whichSon = whichSon;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }
}
