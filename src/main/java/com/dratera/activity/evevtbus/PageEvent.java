/*
 * Carries no data: an instance signals only through its type.
 */
package com.dratera.activity.evevtbus;

public class PageEvent {

    public PageEvent() {

    }
}
