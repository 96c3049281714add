/*
 * Creates a WeChat SDK handle for the given app id with signature checking turned on. It registers
 * the app with the WeChat client before returning the handle.
 */
package com.dratera.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtil {

    /**
     * 创建并注册微信 API
     */
    public static IWXAPI getWxApi(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }
}
