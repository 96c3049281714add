/*
 * Sets the launcher icon badge count through several channels, each read only by particular
 * launchers. The channels are content-provider calls, broadcasts, and a posted notification whose
 * number some launchers show. The setters share only getLauncherClassName and keep no state. The
 * caller picks which one to use, for example by checking BadgerRomUtils first. Broadcasts are sent
 * without checking whether any receiver exists.
 */
package com.dratera.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 各厂商桌面角标：按厂商公开的广播 / provider 设置，小米、OPPO 用通知的角标数
 */
public class BadgerUtils {
    /**
     * The channel and the notification id are fixed. Each call therefore replaces the previous
     * badge notification, and a zero count cancels that same one.
     */
    private static final String CHANNEL_ID = "badge";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Reads the launcher activity class from the package's launch intent. When there is no launch
     * intent or component, it returns an empty string, which the callers pass on as is.
     */
    private static String getLauncherClassName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }

    public static void setHuaweiBadge(Context context, int count) {
        // ContentResolver.call throws when the provider authority is not installed on the device,
        // so the call is wrapped and the error is only printed.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", getLauncherClassName(context));
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setVivoBadge(Context context, int count) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", getLauncherClassName(context));
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }

    public static void setNotificationBadge(Context context, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A zero or negative count clears the badge by cancelling the notification rather than
        // posting one with count 0.
        if (count <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required on O and later. Creating a channel with an existing id keeps
            // that channel's user settings, so repeating this on every call is harmless.
            // setShowBadge allows launcher badges for this channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "角标", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setNumber carries the count the launcher shows, and the title repeats it: a count of 3
        // gives 您有3条未读消息. The app icon supplies the required small icon, and auto-cancel removes
        // the notification when it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("您有" + count + "条未读消息")
                .setNumber(count)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void setSamsungBadge(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(intent);
    }

    /**
     * Failures are handled as in setHuaweiBadge: any exception from the provider call is printed
     * and ignored.
     */
    public static void setZukBadge(Context context, int count) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setHTCBadge(Context context, int count) {
        Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        // The component is sent flattened in package/class form.
        intent.putExtra("com.htc.launcher.extra.COMPONENT", new ComponentName(context.getPackageName(), getLauncherClassName(context)).flattenToShortString());
        intent.putExtra("com.htc.launcher.extra.COUNT", count);
        context.sendBroadcast(intent);
    }

    public static void setSonyBadge(Context context, int count) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName(context));
        // SHOW_MESSAGE is false for a count of zero or below, which hides the badge; MESSAGE still
        // carries the count as text.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
