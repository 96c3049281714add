// Stand-in for yzq zxing (not served by any registry here): only the members this app calls.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Scanner options passed as the "zxingConfig" extra. */
public class ZxingConfig implements Serializable {

    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
