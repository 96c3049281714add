/*
 * Detects the phone maker from Build.MANUFACTURER so callers can choose a launcher badge method.
 * Each isXxx passes its accepted maker names to is().
 */
package com.dratera.utils;

import android.os.Build;

/**
 * 按手机厂商判断桌面角标的设置方式
 */
public class BadgerRomUtils {

    private static boolean is(String... names) {
        for (String name : names) {
            // The comparison is case-insensitive but covers the whole string, so a maker value
            // with extra words would not match.
            if (name.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isLenovo() {
        return is("lenovo", "zuk");
    }

    public static boolean isHtc() {
        return is("htc");
    }

    public static boolean isSony() {
        return is("sony");
    }
}
