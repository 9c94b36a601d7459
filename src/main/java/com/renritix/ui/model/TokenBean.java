/*
 * Holds one access token string, which is null until set and read or written unchanged by its
 * accessors.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 平台登录（oauth/token）返回的令牌。
 */
public class TokenBean implements Serializable {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
