/*
 * Registers and unregisters subscribers on the default EventBus, swallowing any Throwable so
 * callers never see a failure.
 */
package com.dratera.common.base.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusDelegate {

    private static final String TAG = "EventBusDelegate";

    public static void register(Object subscrobers) {
        try {
            EventBus.getDefault().register(subscrobers);
        } catch (Throwable ignored) {
        }
    }

    public static void unregister(Object subscrobers) {
        try {
            EventBus.getDefault().unregister(subscrobers);
        } catch (Throwable ignored) {
        }
    }
}
