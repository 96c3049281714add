package com.dratera.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ActivityStackHelper {

    public static boolean isLoginTaskTop(Context context,String topActivityClassName){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested. An empty list yields false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if(runningTaskInfos.isEmpty()){
            return false;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        // The top activity of the task is checked on every API level (topActivity is there below
        // API 29 too), so a match means the class is showing.
        ComponentName componentName = runningTaskInfo.topActivity;
        if(componentName !=null &&componentName.getClassName().equals(topActivityClassName)){
            return true;
        }
        return false;
    }
}
