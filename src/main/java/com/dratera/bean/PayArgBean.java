/*
 * Holds id, channel code, display mode and return URL as public strings, without a toString.
 */
package com.dratera.bean;

public class PayArgBean {
    public String id ;
    public String channelCode ;
    public String displayMode ;
    public String returnUrl ;
}
