/*
 * Persists per-user settings and session values as key/value pairs through the static get and put
 * methods inherited from Remember, with each getter and setter pair bound to one constant key.
 * getInstance creates the shared Remember on first use by calling init with the application object
 * and the store name. It holds a lock, so concurrent first calls run init only once. The accessors
 * never call getInstance themselves, so any setup Remember needs must already have happened
 * through that call or elsewhere. String getters fall back to an empty string and boolean getters
 * to false, except the two first-run flags, which default to true.
 */
package com.dratera.utils;

import com.dratera.MyApplication;

public class FastDataUtils extends Remember {
    /**
     * Store name passed to init in getInstance; changing it points every accessor at a different
     * store, so values saved earlier are no longer found.
     */
    private static final String SHARED_PREFS_NAME = "dratera";

    // 第一次进入APP
    private static final String FIRST_IN_APP = "first::in::app";

    // 登录状态
    private static final String IS_LOGIN = "IS::LOGIN";

    /**
     * Each key string is the stored identity of its value: editing one, even just its ':' or '::'
     * separators, makes the matching getter return its default for data saved under the old
     * string. Every key constant in this class holds a different string, so no two accessors share
     * a slot.
     */
    private static final String USER_LOGIN_NAME = "user::login::name";
    private static final String USER_LOGIN_PASSWORD = "user::login::password";

    // 是否巡查
    private static final String IS_INSPECTION = "is::inspection";

    // 是否是悬浮窗
    private static final String IS_FLOATWINDOW = "is::floatwindow";

    // 是否是第一次进入程序
    private static final String IS_FIRST_LOAD = "is::first::load";

    private static final String UPDATE_APP = "update::app";

    //用户登录后的token
    private static final String TOKEN = "user::token";

    /**
     * Tenant id and tenant name are independent keys; writing one leaves the other as it was, so
     * switching tenant takes both setters.
     */
    private static final String TENANT_ID = "user::tenant::id";

    private static final String TENANT_NAME = "user::tenant::name";

    //登录的单位名称
    private static final String CORPORATENAME = "corporate::name";

    //登录的单位id
    private static final String CORPORATEID = "corporate::id";

    //任务巡查人员角色
    private static final String INSPECTIONROLE = "inspection::role";

    //设备类型名称
    private static final String EQUTYPENAME = "equType::name";

    private static final String EQUTYPEID = "equType::id";

    //推送消息图片
    private static final String PHOTOINFO = "photo::info";

    //搜索弹出的详情
    private static final String SEARCHPHOTOINFO = "search::photo::info";

    //推送消息图片
    private static final String WEBPHOTOINFO = "web::photo::info";

    //纬度
    private static final String LAT = "LAT";

    //经度
    private static final String LNT = "LNT";

    //地址
    private static final String ADDRESS = "ADDRESS";

    //用户姓名
    private static final String USER_NAME = "user::name";

    //用户手机号
    private static final String USER_PHONE = "user::phone";

    private static final String ORDER_ID = "ORDER::ID";

    //用户头像
    private static final String IMAGE_HEAD = "image::head";

    //用户id
    private static final String USER_ID = "user::user::id";

    /**
     * Written by setXXX and read by getXxx; the methods differ in case, but both use this one key.
     */
    private static final String XXX = "XXX";

    private static final String YYY = "YYY";

    private static final String MAINTYPE = "mainType";

    private static final String SONTYPE = "sonType";

    //拍照高清
    private static final String TAKE_PHOTO_HD = "take:photo:hd";

    /**
     * The three wallet figures are stored as text, not numbers, and read back as an empty string
     * until set; getFormattedAmount in MoneyTextUtils turns such an empty value into "0.00".
     */
    private static final String PAY_WALLET_TOTALRECHARGE = "pay:wallet:totalRecharge";

    private static final String PAY_WALLET_BALANCE = "pay:wallet:balance";

    private static final String PAY_WALLET_TOTALEXPENSE = "pay:wallet:totalExpense";

    /**
     * Kept as a string, so status values are compared as text, and the empty default means nothing
     * was stored rather than any particular status.
     */
    private static final String REAL_AUTH_STATUS = "real::auth::status";

    private static final String USER_ROLE_TYPE = "user::role::type";

    private static final String PACKAGE_CODE = "package::code";
    /**
     * Stays null until getInstance runs; being protected, it is reachable from subclasses and from
     * classes in this package.
     */
    protected static Remember remember;

    public static synchronized Remember getInstance() {
        if (remember == null) {
            // Runs only on the first call; the result is cached here and returned to every later
            // caller.
            remember = init(MyApplication.getInstanse(), SHARED_PREFS_NAME);
        }
        return remember;
    }

    /**
     * An empty result can mean either that nothing was ever saved or that an empty string was
     * saved; this getter cannot tell the two apart.
     */
    public static String getUserLoginName() {
        return getString(USER_LOGIN_NAME, "");
    }

    public static void setUserLoginName(String userLoginName) {
        putString(USER_LOGIN_NAME, userLoginName);
    }

    public static String getUserLoginPassword() {
        return getString(USER_LOGIN_PASSWORD, "");
    }

    public static void setUserLoginPassword(String userLoginPassowrd) {
        putString(USER_LOGIN_PASSWORD, userLoginPassowrd);
    }

    /**
     * Reads the store on every call, with no caching in this class, so the next getToken sees a
     * token written by setToken.
     */
    public static String getToken() {
        return getString(TOKEN, "");
    }

    public static void setToken(String mToken) {
        putString(TOKEN, mToken);
    }

    public static String getTenantId() {
        return getString(TENANT_ID, "");
    }

    public static void setTenantId(String tenantid) {
        putString(TENANT_ID, tenantid);
    }

    public static String getTenantName() {
        return getString(TENANT_NAME, "");
    }

    public static void setTenantName(String tenantname) {
        putString(TENANT_NAME, tenantname);
    }

    // =============================================为是否第一次进入APP===================================
    public static void setFirstInApp(boolean firstInApp) {
        // Writing false is what ends the first-run state: getFirstInApp defaults to true, so a
        // fresh store reads as first run until this is called with false.
        Remember.putBoolean(FIRST_IN_APP, firstInApp);
    }

    public static boolean getFirstInApp() {
        return Remember.getBoolean(FIRST_IN_APP, true);
    }
    // =============================================为是否巡查===================================

    /**
     * true:巡查
     */
    public static void setIsInspection(boolean isInspection) {
        Remember.putBoolean(IS_INSPECTION, isInspection);
    }

    public static boolean getIsInspection() {
        return Remember.getBoolean(IS_INSPECTION, false);
    }
    // =============================================是否悬浮窗===================================

    public static void setIsFloatwindow(boolean bisFloatwindow) {
        Remember.putBoolean(IS_FLOATWINDOW, bisFloatwindow);
    }

    public static boolean getIsFloatwindow() {
        return Remember.getBoolean(IS_FLOATWINDOW, false);
    }
    // =============================================是否第一次进入程序===================================

    public static void setIsFirstLoad(boolean isFirstLoad) {
        // IS_FIRST_LOAD is a separate key from FIRST_IN_APP with the same true default; setting
        // one does not change the other.
        Remember.putBoolean(IS_FIRST_LOAD, isFirstLoad);
    }

    public static boolean getIsFirstLoad() {
        return Remember.getBoolean(IS_FIRST_LOAD, true);
    }
// =============================================是否进行APP更新===================================

    public static void setUpdateApp(boolean updateApp) {
        Remember.putBoolean(UPDATE_APP, updateApp);
    }

    public static boolean getUpdateApp() {
        return Remember.getBoolean(UPDATE_APP, false);
    }
    //============================= 存储登录的单位名称============================================

    public static String getCorporateName() {
        return getString(CORPORATENAME, "");
    }

    public static void setCorporateName(String corporatename) {
        putString(CORPORATENAME, corporatename);
    }
    //================================存储单位id======================================

    public static String getCorporateId() {
        return getString(CORPORATEID, "");
    }

    public static void setCorporateId(String corporateid) {
        putString(CORPORATEID, corporateid);
    }

    //================================任务巡查人员角色======================================

    public static boolean getInspectionrole() {
        // Despite the role wording, the stored value is a true/false flag, false until set.
        return Remember.getBoolean(INSPECTIONROLE, false);
    }

    public static void setInspectionrole(boolean role) {
        Remember.putBoolean(INSPECTIONROLE, role);
    }

    //============================= 存储设备类型名称============================================

    public static String getEqutypename() {
        return getString(EQUTYPENAME, "");
    }

    public static void setEqutypename(String equtypename) {
        putString(EQUTYPENAME, equtypename);
    }

    //================================存储设备类型id======================================

    public static String getEqutypeId() {
        return getString(EQUTYPEID, "");
    }

    public static void setEqutypeId(String equtypeid) {
        putString(EQUTYPEID, equtypeid);
    }

    //============================= 点击推送消息图片============================================

    public static String getPhotoinfo() {
        return getString(PHOTOINFO, "");
    }

    public static void setPhotoinfo(String photoinfo) {
        putString(PHOTOINFO, photoinfo);
    }

    //============================= 存储搜索弹出的详情============================================

    public static String getSearchPhotoinfo() {
        return getString(SEARCHPHOTOINFO, "");
    }

    public static void setSearchPhotoinfo(String searchPhotoinfo) {
        putString(SEARCHPHOTOINFO, searchPhotoinfo);
    }


    //============================= 点击推送消息图片============================================

    public static String getWebphotoinfo() {
        // Uses its own key, separate from PHOTOINFO, so the two stored strings never overwrite
        // each other.
        return getString(WEBPHOTOINFO, "");
    }

    public static void setWebphotoinfo(String web_photoinfo) {
        putString(WEBPHOTOINFO, web_photoinfo);
    }


    public static void setAddress(String address) {
        Remember.putString(ADDRESS, address);
    }

    public static String getAddress() {
        return Remember.getString(ADDRESS, "");
    }
    // ==============================存储纬度信息==================================

    public static void setLat(String lat) {
        // Address, latitude and longitude are three separate writes, so a read between calls can
        // pair a new latitude with an old longitude or address.
        Remember.putString(LAT, lat);
    }

    public static String getLat() {
        // Coordinates are kept as text; before any location is saved the result is empty, and
        // Double.parseDouble on it throws NumberFormatException.
        return Remember.getString(LAT, "");
    }

    public static void setLnt(String lnt) {
        Remember.putString(LNT, lnt);
    }

    public static String getLnt() {
        return Remember.getString(LNT, "");
    }

    //============================= 存储用户名============================================

    public static String getUserName() {
        return getString(USER_NAME, "");
    }

    public static void setUserName(String user_name) {
        putString(USER_NAME, user_name);
    }

    //============================= 存储用户手机号============================================

    public static String getUserPhone() {
        return getString(USER_PHONE, "");
    }

    public static void setUserPhone(String user_phone) {
        putString(USER_PHONE, user_phone);
    }

    public static void setHead_image(String head_image) {
        Remember.putString(IMAGE_HEAD, head_image);
    }

    public static String getHead_image() {
        return Remember.getString(IMAGE_HEAD, "");
    }

    // =============================================登录状态===================================

    /**
     * true:已登录
     */
    public static void setIsLogin(boolean isLogin) {
        // Only the flag is written; token, user id and the other session keys keep their values,
        // so setIsLogin(false) leaves them stored unless they are reset separately.
        Remember.putBoolean(IS_LOGIN, isLogin);
    }

    public static boolean getIsLogin() {
        return Remember.getBoolean(IS_LOGIN, false);
    }

    // 存储用户id
    public static void setUserId(String user_id) {
        Remember.putString(USER_ID, user_id);
    }

    public static String getUserId() {
        return Remember.getString(USER_ID, "");
    }


    public static void setOrderId(String orderId) {
        Remember.putString(ORDER_ID, orderId);
    }

    public static String getOrderId() {
        return Remember.getString(ORDER_ID, "");
    }

    public static void setXXX(String xxx) {
        Remember.putString(XXX, xxx);
    }

    public static String getXxx() {
        return Remember.getString(XXX, "");
    }

    public static void setYYY(String yyy) {
        Remember.putString(YYY, yyy);
    }

    public static String getYyy() {
        return Remember.getString(YYY, "");
    }

    //bTypes主要事项
    public static void setMaintype(String main_type) {
        Remember.putString(MAINTYPE, main_type);
    }

    public static String getMaintype() {
        return Remember.getString(MAINTYPE, "");
    }

    //bTypes从属事项
    public static void setSontype(String son_type) {
        Remember.putString(SONTYPE, son_type);
    }

    public static String getSontype() {
        return Remember.getString(SONTYPE, "");
    }

    public static void setTakePhotoHd(boolean takephotoHd) {
        Remember.putBoolean(TAKE_PHOTO_HD, takephotoHd);
    }

    public static boolean getTakePhotoHd() {
        return Remember.getBoolean(TAKE_PHOTO_HD, false);
    }

    public static void setPayWalletTotalRecharge(String payWalletTotalRecharge) {
        Remember.putString(PAY_WALLET_TOTALRECHARGE, payWalletTotalRecharge);
    }

    public static String getPayWalletTotalRecharge() {
        return Remember.getString(PAY_WALLET_TOTALRECHARGE, "");
    }

    public static void setPayWalletBalance(String payWalletBalance) {
        Remember.putString(PAY_WALLET_BALANCE, payWalletBalance);
    }

    public static String getPayWalletBalance() {
        return Remember.getString(PAY_WALLET_BALANCE, "");
    }

    public static void setPayWalletTotalExpense(String payWalletTotalExpense) {
        Remember.putString(PAY_WALLET_TOTALEXPENSE, payWalletTotalExpense);
    }

    public static String getPayWalletTotalExpense() {
        return Remember.getString(PAY_WALLET_TOTALEXPENSE, "");
    }

    public static void setRealAuthStatus(String realAuthStatus) {
        Remember.putString(REAL_AUTH_STATUS, realAuthStatus);
    }

    public static String getRealAuthStatus() {
        return Remember.getString(REAL_AUTH_STATUS, "");
    }

    public static void setUserRoleType(String userRoleType) {
        Remember.putString(USER_ROLE_TYPE, userRoleType);
    }

    public static String getUserRoleType() {
        return Remember.getString(USER_ROLE_TYPE, "");
    }

    public static void setPackageCode(String packageCode) {
        Remember.putString(PACKAGE_CODE, packageCode);
    }

    public static String getPackageCode() {
        return Remember.getString(PACKAGE_CODE, "");
    }
}
