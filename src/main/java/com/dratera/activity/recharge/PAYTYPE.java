/*
 * Maps each cashier pay channel to the channelCode string sent in pay requests.
 */
package com.dratera.activity.recharge;

enum PAYTYPE {
    ALIPAY_APP("alipay_app"), WECHAT_APP("wx_app"), UNIONPAY("unionpay");


    private final String value;

    PAYTYPE(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
