/*
 * Static app-wide values: a controller operation timestamp and the login id kept in SpUtils
 * storage under "loginId", read as empty when unset.
 */
package com.renritix.utils;

import com.renritix.MyApplication;

public class Data {

    public static long operationControlTime;    // 操作控制器的时间

    /**
     * 读取登录id
     */
    public static String LoginId() {
        return (String) SpUtils.get(MyApplication.instance, "loginId", "");
    }

    /**
     * 保存登录id
     */
    public static void LoginId(String id) {
        SpUtils.put(MyApplication.instance, "loginId", id);
    }

}
