/*
 * Plain holder of a userIp string and an int payPrice; not Serializable.
 */
package com.dratera.bean;

public class CreateOrderArgBean {
    public String userIp;
    public int payPrice;
}
