/*
 * Holds one row of the CAMER_MODEL table as a plain object that CamerModelDao fills from a cursor
 * and reads back when it binds insert or update statements. Every column except the Long key is
 * kept as a String, so latitude, longitude, temperature and the date and time values are stored
 * and returned as text, with no parsing or checking here. A null id marks an object that has not
 * been inserted yet, and CamerModelDao writes the new row id back into it after an insert.
 */
package com.dratera.greenDao;

/**
 * greenDAO 实体（表 CAMER_MODEL）。
 */
public class CamerModel {

    /**
     * Primary key mapped to the _id column. It stays null until the row is inserted, and
     * CamerModelDao.hasKey tests exactly this null to decide whether the object has a key.
     */
    private Long id;
    private String type;
    private String date;
    private String path;
    private String fileType;
    private String checkCode;
    private String corporateId;
    private String corporateName;
    private String deviceId;
    private String installLocation;
    /**
     * Latitude and longitude are kept as text rather than numbers, so a value like "116.40" is
     * stored and returned exactly as given. SQL comparisons and sorting on these TEXT columns are
     * by string, not by numeric value.
     */
    private String latitude;
    private String longitude;
    private String mainType;
    private String photoAdd;
    private String photoTime;
    private String projectId;
    private String projectName;
    private String sonType;
    private String temperature;
    private String weather;
    private String tenantId;

    /**
     * Parameter order is the column order 0 to 20 that CamerModelDao.readEntity passes
     * positionally. Adding or reordering a field means changing both places together, because
     * every argument after the id is a String and a swap would still compile.
     */
    public CamerModel(Long id, String type, String date, String path, String fileType, String checkCode, String corporateId, String corporateName, String deviceId, String installLocation, String latitude, String longitude, String mainType, String photoAdd, String photoTime, String projectId, String projectName, String sonType, String temperature, String weather, String tenantId) {
        this.id = id;
        this.type = type;
        this.date = date;
        this.path = path;
        this.fileType = fileType;
        this.checkCode = checkCode;
        this.corporateId = corporateId;
        this.corporateName = corporateName;
        this.deviceId = deviceId;
        this.installLocation = installLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mainType = mainType;
        this.photoAdd = photoAdd;
        this.photoTime = photoTime;
        this.projectId = projectId;
        this.projectName = projectName;
        this.sonType = sonType;
        this.temperature = temperature;
        this.weather = weather;
        this.tenantId = tenantId;
    }

    /**
     * Leaves every field null so callers can fill the object through the setters. CamerModelDao's
     * readEntity(Cursor, CamerModel, int) works the same way on an existing object.
     */
    public CamerModel() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Also called by CamerModelDao.updateKeyAfterInsert with the row id SQLite assigned, so an
     * inserted object carries its key without being reloaded.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCheckCode() {
        return this.checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCorporateId() {
        return this.corporateId;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public String getCorporateName() {
        return this.corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInstallLocation() {
        return this.installLocation;
    }

    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMainType() {
        return this.mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getPhotoAdd() {
        return this.photoAdd;
    }

    public void setPhotoAdd(String photoAdd) {
        this.photoAdd = photoAdd;
    }

    public String getPhotoTime() {
        return this.photoTime;
    }

    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSonType() {
        return this.sonType;
    }

    public void setSonType(String sonType) {
        this.sonType = sonType;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return this.weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
