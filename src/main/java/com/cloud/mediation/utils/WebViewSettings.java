/*
 * Applies the shared WebView settings: JavaScript and DOM storage, wide viewport with overview
 * zoom, pinch zoom without the on-screen controls, file access, UTF-8 and default caching. It also
 * tears a WebView down in the order that releases it.
 */
package com.cloud.mediation.utils;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 的通用设置与释放。
 */
public class WebViewSettings {

    private WebViewSettings() {
    }

    public static void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 服务器为 https，页面中的资源可能是 http：图片、音视频照常加载，http 脚本不予加载
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** 停止加载、从父布局移除并销毁 */
    public static void onDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // Loading an empty page replaces whatever is showing before the history is cleared and the
        // view destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        // A WebView must be detached from the view hierarchy before destroy() is called, so it is
        // removed from its parent first.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
