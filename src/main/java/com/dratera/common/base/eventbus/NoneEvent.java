/*
 * Empty event type with no fields; posting it carries no data.
 */
package com.dratera.common.base.eventbus;

public class NoneEvent {

    public NoneEvent() {
    }
}
