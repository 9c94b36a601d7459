/*
 * Logs in to the platform and stores the bearer token that later requests send.
 */
package com.renritix.utils;

import android.util.Base64;

import com.renritix.MyApplication;
import com.renritix.api.WanService;
import com.renritix.ui.model.TokenBean;

import io.reactivex.schedulers.Schedulers;

/**
 * 获取平台 token：通过 WanService.login 登录平台，把 "Bearer " + access_token 存到 MyApplication.token，
 * 之后每个平台请求都带着它作为 Authorization 头。
 * <p>
 * 平台请求在创建时就读取 MyApplication.token，所以这里等登录返回后才结束（请求本身在 io 线程上发）；
 * 创建本类时就会取一次。
 */
public class GetTokenUtils {

    private static final String TAG = "GetTokenUtils";

    /**
     * 登录接口的客户端认证（client_id:client_secret）
     */
    private static final String CLIENT_AUTHORIZATION = "Basic "
            + Base64.encodeToString("app:app".getBytes(), Base64.NO_WRAP);

    public GetTokenUtils() {
        // Constructing the object performs the login at once and blocks the calling thread until
        // it ends.
        getToken();
    }

    /**
     * 登录平台并保存 token；失败时只记日志，token 保持原值。
     */
    public void getToken() {
        try {
            // The request runs on the io scheduler. blockingFirst makes the calling thread wait
            // for the first result.
            TokenBean tokenBean = WanService.login(CLIENT_AUTHORIZATION)
                    .subscribeOn(Schedulers.io())
                    .blockingFirst();
            MyApplication.token = "Bearer " + tokenBean.getAccess_token();
        } catch (Exception e) {
            // Any failure is swallowed here, including a stream that ends with no result.
            // MyApplication.token keeps its old value.
            AppLog.e(TAG, "getToken==error==" + e.getMessage());
        }
    }
}
