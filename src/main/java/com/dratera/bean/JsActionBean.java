/*
 * Holds a single url string as a public field, with no other behavior.
 */
package com.dratera.bean;

public class JsActionBean {
    public String url;
}
