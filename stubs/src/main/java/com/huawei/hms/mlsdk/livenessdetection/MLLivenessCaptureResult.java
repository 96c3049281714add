// Stand-in for Huawei ML Kit liveness detection (not served by any registry here): only the members this app calls.
package com.huawei.hms.mlsdk.livenessdetection;

import android.graphics.Bitmap;

/** The outcome of one detection: whether the face was live, and the captured picture. */
public class MLLivenessCaptureResult {

    private final boolean live;
    private final Bitmap bitmap;

    MLLivenessCaptureResult(boolean live, Bitmap bitmap) {
        this.live = live;
        this.bitmap = bitmap;
    }

    public boolean isLive() {
        return live;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
