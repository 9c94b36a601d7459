/*
 * Result of a switch request: an int status and a message string. Because status defaults to 0,
 * the success value, an unset status reads as success.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 开关类请求的执行结果：status 为 0 表示成功，否则 message 说明原因。
 */
public class SuccessModel implements Serializable {

    //    0 = 成功
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
