// Stand-in for Huawei ML Kit liveness detection (not served by any registry here): only the members this app calls.
package com.huawei.hms.mlsdk.livenessdetection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

/**
 * Face liveness needs a camera and Huawei's cloud. Here detection always succeeds: the callback
 * gets, on the main thread, a live result carrying a plain grey 480x640 picture.
 */
public class MLLivenessCapture {

    private static final MLLivenessCapture INSTANCE = new MLLivenessCapture();

    private MLLivenessCaptureConfig config;

    public static MLLivenessCapture getInstance() {
        return INSTANCE;
    }

    public void setConfig(MLLivenessCaptureConfig config) {
        this.config = config;
    }

    public void startDetect(Activity activity, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.LTGRAY);
            callback.onSuccess(new MLLivenessCaptureResult(true, picture));
        });
    }

    public interface Callback {

        void onSuccess(MLLivenessCaptureResult result);

        void onFailure(int errorCode);
    }
}
