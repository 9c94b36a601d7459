package com.renritix.ui.activity.web.bean;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renritix.ui.activity.web.WebUtil;

/**
 * 给H5添加的调用接口
 */

public class AndroidJs {

    /**
     * Exposed to page script as "android". Each call does nothing while WebUtil holds no screen.
     */
    @JavascriptInterface
    public void finish() {
        Activity activity = WebUtil.activity;
        if (activity != null) activity.finish();
    }

    @JavascriptInterface
    public void reload() {
        WebView webView = WebUtil.webView;
        if (webView != null) webView.reload();
    }

}
