package com.dratera.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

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
        ComponentName componentName;
        // On API 29 and above this checks the top activity of the task. Below that it checks the
        // task's base activity, so there a match means the class started the task, not that it is
        // showing.
        if(Build.VERSION.SDK_INT >= 29){
            componentName = runningTaskInfo.topActivity;
        }else{
            componentName = runningTaskInfo.baseActivity;
        }
        if(componentName !=null &&componentName.getClassName().equals(topActivityClassName)){
            return true;
        }
        return false;
    }
}
