package com.dratera.utils;

/**
 * 短信验证码场景（请求参数 scene）
 */
public class SmsVerificationUtils {
    //会员注册
    public static final int MEMBER_REGISTER = 1;
    //忘记密码
    public static final int MEMBER_FORGET_PASSWORD = 2;
    //实名认证
    public static final int MEMBER_CERTIFY = 3;
}
