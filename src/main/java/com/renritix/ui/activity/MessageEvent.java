/*
 * Holds a single string, set at construction and replaceable through the setter; the event carries
 * nothing else.
 */
package com.renritix.ui.activity;

/**
 * EventBus 消息：下载完成后的文件路径
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
