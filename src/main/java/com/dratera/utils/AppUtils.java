/*
 * Holds independent static helpers that keep no state. They cover string emptiness, the device's
 * local IPv4 address, timestamp and date conversion, dotted version comparison, and opening the
 * app's notification settings. The date helpers create a new SimpleDateFormat on each call.
 */
package com.dratera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class AppUtils {

    /**
     * Only null and length zero count as empty; a whitespace string such as " " does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 本机 IP：WiFi 下取 WiFi 地址，否则取第一个非回环的 IPv4 地址
     */
    public static String getLocalIPAddress(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Wi-Fi is tried first because WifiManager reports the address of the active Wi-Fi
            // link; any other network type falls through to the interface scan.
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ip = wifiManager.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    // getIpAddress packs the address with the first octet in the low byte, so
                    // 0x0100A8C0 becomes 192.168.0.1. A value of 0 means there is no address, and
                    // the scan below runs instead.
                    return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
                }
            }
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback IPv4 address in enumeration order wins, and IPv6
                    // addresses are skipped. If none is found, or an exception is thrown, the
                    // method returns null.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 时间戳（毫秒）转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // s must be a decimal millisecond count, and a non-numeric value throws
        // NumberFormatException. The default time zone applies, so "0" gives 1970-01-01 08:00:00
        // on a UTC+8 device.
        return simpleDateFormat.format(new Date(Long.parseLong(s)));
    }

    /**
     * yyyy-MM-dd 转 Date
     */
    public static Date stringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads from the start of the string and ignores any text after the date; a
            // string that doesn't begin with a valid date is caught and gives null.
            return formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本比较：remote 比 local 新时返回 true，如 "2.0.22" 与 "2.0.23"
     */
    public static boolean checkVersion(String local, String remote) {
        String[] l = local.split("\\.");
        String[] r = remote.split("\\.");
        // Missing segments count as 0, so "2.0" equals "2.0.0", and the first segment that differs
        // decides. For "2.0.9" against "2.0.10", 9 != 10 and 10 > 9, so the result is true, unlike
        // a plain string comparison. Equal versions return false.
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int a = i < l.length ? Integer.parseInt(l[i]) : 0;
            int b = i < r.length ? Integer.parseInt(r[i]) : 0;
            if (a != b) {
                return b > a;
            }
        }
        return false;
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets the call work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
