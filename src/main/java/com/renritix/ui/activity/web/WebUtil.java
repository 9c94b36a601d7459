/*
 * Static slots holding the resumed web activity and its WebView, set by WebActivity and read by
 * AndroidJs.
 */
package com.renritix.ui.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

/**
 * WebUtil
 * <p>
 * 网页相关后续处理
 */

public class WebUtil {

    @SuppressLint("StaticFieldLeak")
    public static WebView webView;
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

}
