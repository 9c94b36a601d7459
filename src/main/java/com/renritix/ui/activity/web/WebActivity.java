/*
 * Loads a web page whose address arrives as the "url" intent extra, after first fetching an access
 * token from Constants.TokenUrl and appending it to that address. onCreate only finds the WebView
 * and reads the extra. Each onResume publishes this activity and its WebView through WebUtil for
 * the page's AndroidJs bridge, shows a loading dialog, configures the WebView and starts the token
 * request; onPause clears WebUtil and dismisses the dialog. An empty extra or a failed token step
 * ends the screen. Back walks the page history before leaving, and onDestroy detaches and destroys
 * the WebView.
 */
package com.renritix.ui.activity.web;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.renritix.R;
import com.renritix.ui.activity.web.bean.AndroidJs;
import com.renritix.utils.Constants;
import com.renritix.utils.ToastUtils;
import com.renritix.view.LoadingDialog;

import org.json.JSONObject;

/**
 * 获取 token 后拼接到 url 上并加载网页
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Found in onCreate and used until onDestroy destroys it.
     */
    private WebView webView;
    /**
     * May be null or empty, in which case onResume shows a dialog instead of loading.
     */
    private String url;
    /**
     * Recreated on each onResume; the page client shows it when a page starts and hides it after a
     * page finishes.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.web);
        // setWebContentsDebuggingEnabled exists only from API 19 (KitKat), hence the version
        // check. Only a debuggable build lets tools inspect the pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AndroidJs acts on these when the page calls finish or reload. onPause nulls both, so
        // bridge calls do nothing while this screen is paused.
        WebUtil.webView = webView;
        WebUtil.activity = this;

        progressDialog = new LoadingDialog(this);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        Window window = progressDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Zero dim leaves the page behind the loading dialog undarkened.
                attributes.dimAmount = 0.0f;
                window.setAttributes(attributes);
            }
        }

        WebSettings webSettings = webView.getSettings();
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Page script reaches AndroidJs as the global object "android", so android.finish() closes
        // this screen.
        webView.addJavascriptInterface(new AndroidJs(), "android");

        webView.setWebViewClient(new WebViewClient() {
            // Every new page, including links followed inside the page, shows the loading dialog
            // again.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("ljb", "onPageStarted: " + url);
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("ljb", "onPageFinished: " + url);
                // Runs script in the loaded page that logs its location object to the console.
                webView.loadUrl("javascript:console.log(location)");
                if (progressDialog.isShowing()) {
                    // The dialog closes half a second after the page finishes, not at once.
                    new Handler().postDelayed(() -> progressDialog.dismiss(), 500);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // On a certificate error the load is cancelled, not continued.
                sslErrorHandler.cancel();
            }
        });
        // This runs on every resume, so coming back to this screen fetches a new token and reloads
        // the page.
        if (!TextUtils.isEmpty(url)) {
            OkGo.get(Constants.TokenUrl)
                    .execute(new StringCallback() {

                        // Set once a load with the token has begun. onFinish, which follows both
                        // success and error, finishes the screen if this is still false, for
                        // example after a network error.
                        boolean loadStarted = false;

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("ljb", "onSuccess");
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The token is joined with '&', so the passed url must already
                                // have a query string. For example, "a?b=1" is loaded as
                                // "a?b=1&token=xyz"; url itself stays as passed.
                                webView.loadUrl(url + "&token=" + jsonObject.get("access_token"));
                                loadStarted = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showString("操作失败:" + e);
                                finish();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (!loadStarted) {
                                ToastUtils.showString("token 获取失败->操作失败!");
                                finish();
                            }
                        }
                    });

        } else {
            //弹窗  url 为空
            new AlertDialog.Builder(this)
                    .setMessage("URL为空,将为您返回上一级!")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    }).show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        WebUtil.activity = null;
        WebUtil.webView = null;
        // onResume makes and shows a new one.
        progressDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //改写物理按键--返回的逻辑
        // 监听浏览网页的返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 返回网页上一页
            webView.goBack();
            // Consumed, so the activity stays open while the page still has history.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is taken out of its layout before it is stopped, cleared and destroyed.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
    }


}
