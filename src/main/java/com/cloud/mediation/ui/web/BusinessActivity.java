/*
 * Hosts the server's business board page. initView sets up a WebView with JavaScript, DOM storage
 * and fit-to-screen viewport, and ties its loading progress to a progress bar. initData then loads
 * the page from the configured server address. The activity passes resume and pause on to the
 * WebView and destroys it on exit, and the back key walks the page history before leaving.
 */
package com.cloud.mediation.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;

/**
 * 业务看板（主页宫格进入，无 extra）：在 WebView 中打开服务器上的业务看板页面。返回键先在页面内后退。
 */
public class BusinessActivity extends BaseActivity implements View.OnClickListener {
    /** 业务看板页面，相对服务器地址 */
    public static final String BUSINESS_PAGE = "huiming/html/business.html";

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_business);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("业务看板");
        findViewById(R.id.ib_back).setOnClickListener(this);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again at any lower value, so it reappears
                // whenever a new page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(Api.getInstance().getServerUrl() + BUSINESS_PAGE);
    }

    @Override
    public void onBackPressed() {
        // Only the system back key goes through page history; the title bar's back button calls
        // finish directly.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
