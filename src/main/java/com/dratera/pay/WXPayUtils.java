/*
 * Builds a WeChat app-payment request from order values issued by the server and hands it to the
 * SDK. Callers fill a WXPayBuilder with the API handle and six order values, call build(), then
 * call toGetSign with the signature. The instance keeps a reference to the builder and does not
 * copy it. Values are therefore read when toGetSign runs, not when build is called.
 */
package com.dratera.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信 APP 支付：用服务端下单返回的参数拼 PayReq 发给微信，结果由 WXPayEntryActivity 回调
 */
public class WXPayUtils {
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 签名已由服务端生成，直接发起支付
     */
    public void toGetSign(String sign) {
        // No signing or checking happens here; any value left unset on the builder goes into the
        // request as null, and sign is passed through exactly as given.
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = sign;
        // The method returns right after the request is handed to the SDK; the payment outcome
        // arrives later and asynchronously, not as a return value.
        builder.api.sendReq(req);
    }

    /**
     * Each fluent setter returns this so calls can be chained; build() checks no field and
     * requires none.
     */
    public static class WXPayBuilder {
        /**
         * Must be set before toGetSign, which calls sendReq on it; if it is missing, that call
         * ends in a NullPointerException.
         */
        private IWXAPI api;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;

        public WXPayBuilder setApi(IWXAPI api) {
            this.api = api;
            return this;
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
