/*
 * Keeps the web wrapper and host activity in protected fields for subclasses. Its two bridge
 * methods only log the raw message under the tag AndroidInterface and do nothing else.
 */
package com.dratera.common;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

/**
 * H5 页面通过 "$App" 调用的桥。子类（MsgFragment）先调 super，再在校验页面来源之后
 * 回传 token 或打开页面，所以这里只记录调用，不重复去做。
 */
public class AndroidInterface {
    protected final AgentWeb agentWeb;
    protected final AppCompatActivity activity;

    public AndroidInterface(AgentWeb agentWeb, AppCompatActivity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
    }

    //H5获取token和租户id
    public void openAndroidToken(String message) {
        Log.d("AndroidInterface", "openAndroidToken: " + message);
    }

    //H5打开新页面，参数 {"url":...}
    public void openActivity(String message) {
        Log.d("AndroidInterface", "openActivity: " + message);
    }
}
