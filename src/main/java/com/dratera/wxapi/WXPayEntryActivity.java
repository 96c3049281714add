/*
 * Receives the payment SDK's result callback. onCreate and onNewIntent pass the launching intent
 * to the SDK, which calls onResp. A pay response is posted on the default EventBus as a PayEvent
 * carrying its code and text, and the activity finishes after any response.
 */
package com.dratera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratera.activity.recharge.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页（微信按 包名.wxapi.WXPayEntryActivity 调起），把结果以 PayEvent 发给收银台后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this newer intent rather than the one that
        // first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, but they still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 成功，-1 错误，-2 用户取消
            PayEvent event = new PayEvent();
            event.errCode = resp.errCode;
            // The error text is copied into the event's srt field.
            event.srt = resp.errStr;
            EventBus.getDefault().post(event);
        }
        // finish runs for every response, so this screen closes after each callback.
        finish();
    }
}
