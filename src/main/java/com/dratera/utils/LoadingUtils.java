/*
 * Shows a modal progress dialog with a fixed message for each task and hides it. Every show
 * variant replaces the shared ld with a new dialog without dismissing the old one, so hide
 * dismisses only the most recent.
 */
package com.dratera.utils;

import android.content.Context;

import com.dratera.view.LoadingDialog;

public class LoadingUtils {
    private static LoadingDialog ld;
    public static void show(Context context){
        ld=new LoadingDialog(context);
        ld.setProgressTitle("正在加载中…")
                .setInterceptBack(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void showLocating(Context context){
        ld=new LoadingDialog(context);
        // Unlike the other variants, this one calls setInterceptBack(true).
        ld.setProgressTitle("获取定位中…")
                .setInterceptBack(true)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void showFile(Context context,int i){
        ld=new LoadingDialog(context);
        // i is placed into the title as an ordinal, so i=3 names the third image.
        ld.setProgressTitle("第"+i+"张上传中... ")
                .setInterceptBack(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void showVideo(Context context,int i){
        ld=new LoadingDialog(context);
        ld.setProgressTitle("视频正在上传中... ")
                .setInterceptBack(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void showMoreVideo(Context context,int i){
        ld=new LoadingDialog(context);
        ld.setProgressTitle("第"+i+"个视频上传中... ")
                .setInterceptBack(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void hide(){
        if(ld!=null){
            ld.dismiss();
        }
    }
}
