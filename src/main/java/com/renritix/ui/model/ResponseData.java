/*
 * Generic envelope for an API reply: an int status code, a server message and a typed payload.
 * Because an int defaults to 0, which is the success value, a reply whose code is never set reads
 * as success.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 接口返回的外层结构：code 为 0 表示成功，msg 是服务端的提示，data 是业务数据。
 */
public class ResponseData<T> implements Serializable {

    //    0 = 成功
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
