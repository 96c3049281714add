/*
 * Plain mutable holder for one photo or video record: every field is a String with a matching
 * getter and setter, nothing is validated, and unset fields stay null. DoodleActivity fills one
 * after a choosePhoto save. It sets type, date, path and fileType itself and copies every other
 * field from its static edit* values. WebDoodleEvent and WebPhotoEvent carry lists of these
 * records.
 */
package cn.cb.watermarkcamera.bean;

/**
 * 一张照片/一段视频及其上传信息（字段名即交给 H5 的 JSON 键）
 */
public class CamearBean {
    /**
     * DoodleActivity sets "1" for a saved doodle image; this class defines no other values.
     */
    private String type;
    /**
     * Day only, formatted as yyyy-MM-dd when DoodleActivity fills it, so it carries no time of
     * day.
     */
    private String date;
    /**
     * File path as given by File.getPath() of the saved image, not a URL.
     */
    private String path;
    /**
     * Extension without a dot, such as "jpg" for doodle saves.
     */
    private String fileType;
    private String checkCode;
    private String corporateId;
    private String corporateName;
    private String deviceId;
    private String installLocation;
    /**
     * Coordinates are kept as text; nothing here parses or range-checks them, so any string the
     * source supplies passes through.
     */
    private String latitude;
    private String longitude;
    private String mainType;
    private String photoAdd;
    /**
     * Copied unchanged from the photo being edited, so it can differ from date, which is the day
     * of the doodle save.
     */
    private String photoTime;
    private String projectId;
    private String projectName;
    private String sonType;
    /**
     * Stored as text; no unit or format is enforced here.
     */
    private String temperature;
    private String weather;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCorporateId() {
        return corporateId;
    }

    public void setCorporateId(String corporateId) {
        this.corporateId = corporateId;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getPhotoAdd() {
        return photoAdd;
    }

    public void setPhotoAdd(String photoAdd) {
        this.photoAdd = photoAdd;
    }

    public String getPhotoTime() {
        return photoTime;
    }

    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSonType() {
        return sonType;
    }

    public void setSonType(String sonType) {
        this.sonType = sonType;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
