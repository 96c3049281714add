/*
 * Each value key is the one written on serialization; the alternate lowercase keys are accepted
 * only when parsing. packageValue maps to the key package, which cannot be a Java field name. sign
 * has no annotation, so its key is its field name.
 */
package com.dratera.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 APP 支付参数（orderPay 返回的 displayContent JSON，也认微信原始的小写字段名）
 */
public class PayContentBean {
    @SerializedName(value = "partnerId", alternate = "partnerid")
    public String partnerId;
    @SerializedName(value = "prepayId", alternate = "prepayid")
    public String prepayId;
    @SerializedName(value = "packageValue", alternate = "package")
    public String packageValue;
    @SerializedName(value = "nonceStr", alternate = "noncestr")
    public String nonceStr;
    @SerializedName(value = "timeStamp", alternate = "timestamp")
    public String timeStamp;
    public String sign;
}
