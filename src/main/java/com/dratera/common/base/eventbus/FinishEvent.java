/*
 * Empty event type; only its class carries meaning, with no payload.
 */
package com.dratera.common.base.eventbus;

public class FinishEvent {

    public FinishEvent() {
    }
}
