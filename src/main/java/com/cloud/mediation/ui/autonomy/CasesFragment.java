/*
 * Shows the case library as a web page. initView configures the WebView, its progress bar and the
 * back-to-top button, and initData loads serverUrl + CASES_PAGE. The fragment's resume, pause and
 * view destruction are passed on to the WebView. The views come from ButterKnife, bound in
 * onCreateView and released in onDestroyView, so everything else must run between those two
 * points.
 */
package com.cloud.mediation.ui.autonomy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.config.Api;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 案例库：在 WebView 中打开服务器上的案例库页面，进度条随加载进度变化，浮动按钮回到页面顶部。
 */
public class CasesFragment extends BaseFragment {
    /** 案例库页面，相对服务器地址 */
    public static final String CASES_PAGE = "huiming/html/cases.html";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Unbinder unbinder;

    public CasesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cases, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled, and the page is laid out at its viewport width
        // and then scaled to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接仍在本 WebView 中打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress callbacks can still arrive after unbind has cleared progressBar, so
                // they are ignored then.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any later load that reports less than
                // 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        fab.setOnClickListener(v -> mWebView.scrollTo(0, 0));
    }

    @Override
    public void initData() {
        mWebView.loadUrl(Api.getInstance().getServerUrl() + CASES_PAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind() clears the field that refers to it.
        mWebView.destroy();
        unbinder.unbind();
    }
}
