// Stand-in for Huawei ML Kit liveness detection (not served by any registry here): only the members this app calls.
package com.huawei.hms.mlsdk.livenessdetection;

public class MLLivenessCaptureConfig {

    private final int options;

    private MLLivenessCaptureConfig(int options) {
        this.options = options;
    }

    public static class Builder {

        private int options;

        public Builder setOptions(int options) {
            this.options = options;
            return this;
        }

        public MLLivenessCaptureConfig build() {
            return new MLLivenessCaptureConfig(options);
        }
    }
}
