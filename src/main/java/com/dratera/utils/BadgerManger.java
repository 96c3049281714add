/*
 * Sets or clears the app icon badge count by choosing one vendor-specific method from BadgerUtils,
 * based on the ROM that BadgerRomUtils detects. Vendors are tested in a fixed order and only the
 * first match is used; Xiaomi and Oppo share the notification-based method. On a device that
 * matches none of the checks, both methods do nothing.
 */
package com.dratera.utils;

import android.content.Context;

public class BadgerManger {


    /**
     * 小红点 角标
     * */
    public static void addBadgerNum(Context c, int num){
        if (BadgerRomUtils.isHuawei()){
            BadgerUtils.setHuaweiBadge(c,num);
        }else if (BadgerRomUtils.isVivo()){
            BadgerUtils.setVivoBadge(c,num);
        } else if(BadgerRomUtils.isXiaomi() || BadgerRomUtils.isOppo()){
            BadgerUtils.setNotificationBadge(c,num);
        } else if (BadgerRomUtils.isSamsung()){
            BadgerUtils.setSamsungBadge(c,num);
        } else if (BadgerRomUtils.isLenovo()){
            BadgerUtils.setZukBadge(c,num);
        }else if (BadgerRomUtils.isHtc()){
            BadgerUtils.setHTCBadge(c,num);
        } else if(BadgerRomUtils.isSony()){
            BadgerUtils.setSonyBadge(c,num);
        }
    }

    /**
     * Clearing uses the same dispatch as addBadgerNum with a count of zero, so any new vendor
     * branch must be added to both methods.
     */
    public static void badgerRemoveAll(Context c){
        if (BadgerRomUtils.isHuawei()){
            BadgerUtils.setHuaweiBadge(c,0);
        }else if (BadgerRomUtils.isVivo()){
            BadgerUtils.setVivoBadge(c,0);
        } else if(BadgerRomUtils.isXiaomi() || BadgerRomUtils.isOppo()){
            BadgerUtils.setNotificationBadge(c,0);
        } else if (BadgerRomUtils.isSamsung()){
            BadgerUtils.setSamsungBadge(c,0);
        } else if (BadgerRomUtils.isLenovo()){
            BadgerUtils.setZukBadge(c,0);
        }else if (BadgerRomUtils.isHtc()){
            BadgerUtils.setHTCBadge(c,0);
        } else if(BadgerRomUtils.isSony()){
            BadgerUtils.setSonyBadge(c,0);
        }

    }

}
