/*
 * A plain holder for one certificate name, read and written through its getter and setter.
 */
package com.dratera.bean;

/**
 * 证书（注册时添加的资格证书）
 */
public class CertificateBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
