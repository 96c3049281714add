/*
 * Runs an Alipay payment off the main thread and reports the outcome through a callback. startPay
 * keeps the callback in a static field, calls PayTask.payV2 on a new thread, and posts the result
 * map to mHandler. handleMessage treats status "9000" as success and passes any other status
 * through getPayError to onPayFailed. Only one callback is held at a time, so a second startPay
 * before the first result arrives routes both results to the newer callback.
 */
package com.dratera.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtils {
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "AliPay";

    public interface PayCallback {
        void onPaySuccess();
        void onPayFailed(String error);
    }

    private static PayCallback mPayCallback;

    // 创建Handler来接收支付结果
    private static Handler mHandler = new Handler() {
        // The Handler is built with no Looper argument, so it uses the Looper of the thread that
        // first loads this class. Callbacks run on that thread, which must have a Looper, normally
        // the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    Log.i(TAG, "支付结果：" + payResult.toString());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        Log.i(TAG, "支付成功");
                        if (mPayCallback != null) {
                            mPayCallback.onPaySuccess();
                        }
                    } else {
                        // 支付失败
                        Log.i(TAG, "支付失败");
                        if (mPayCallback != null) {
                            mPayCallback.onPayFailed(getPayError(resultStatus));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static void startPay(final Activity activity, final String orderInfo, PayCallback callback) {
        mPayCallback = callback;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the pay flow ends, so it runs on this worker thread rather
                // than on the caller's thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 获取错误信息
     */
    private static String getPayError(String resultStatus) {
        String errorMsg = "";
        // Unlisted codes such as "6003" fall to the default text, and "6004" and "8000" share the
        // pending-status text.
        switch (resultStatus) {
            case "4000":
                errorMsg = "订单支付失败";
                break;
            case "5000":
                errorMsg = "重复请求";
                break;
            case "6001":
                errorMsg = "支付取消";
                break;
            case "6002":
                errorMsg = "网络连接出错";
                break;
            case "6004":
            case "8000":
                errorMsg = "正在处理中，请查询商户订单列表中订单的支付状态";
                break;
            default:
                errorMsg = "其它错误";
                break;
        }
        return errorMsg;
    }
}
