// Stand-in for utilspro (not served by any registry here): only the members this app calls.
package com.leo.utilspro.utils;

import android.app.Application;

public final class UIUtils {

    private UIUtils() {
    }

    /** The running application. Nothing in the app initialises this library, so it is looked up. */
    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getScreenWidth() {
        return getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
