/*
 * Pay outcome delivered to the cashier; errCode 0 means success.
 */
package com.dratera.activity.recharge;

public class PayEvent {
    public int errCode;
    public String srt;
}
