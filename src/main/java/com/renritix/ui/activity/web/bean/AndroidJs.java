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
        // Page script calls come on the bridge's thread; the WebView is used on its UI thread.
        if (webView != null) webView.post(webView::reload);
    }

}
