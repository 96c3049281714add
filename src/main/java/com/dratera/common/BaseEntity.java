/*
 * Has no setters or constructor, so code, msg and data are filled only by deserialization.
 */
package com.dratera.common;

/**
 * 接口统一返回格式 {code, msg, data}，code 为 0 表示成功
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
