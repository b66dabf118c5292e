/*
 * Shows a web page inside a WebViewLoading view, taking the URL from the "key" intent extra.
 * initView inflates and binds the views, and initData loads the URL and adjusts the underlying
 * WebView settings. The back button finishes the screen. Resume, pause and destroy are passed on
 * to WebViewLoading so the page follows the activity's lifecycle.
 */
package com.cloud.mediation.ui.main;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

import com.tobey.webviewlibrary.WebViewLoading;

public class RecordWebActivity extends BaseActivity {

    @BindView(R.id.webLoading)
    WebViewLoading webViewLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_record_web);
        ButterKnife.bind(this);
        tvTitle.setText("详情");

    }

    @Override
    public void initData() {
        Log.e("网址", getIntent().getStringExtra("key"));
        webViewLoading.setUrl(getIntent().getStringExtra("key"));
        webViewLoading.setSettings(this);
        // A wide viewport lets the page use the width its own viewport tag asks for rather than
        // the screen width.
        webViewLoading.getWebView().getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, so older devices skip it; compatibility
        // mode lets an HTTPS page load some plain HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            webViewLoading.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webViewLoading.getWebView().getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewLoading.setResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webViewLoading.setPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViewLoading.setDestory();
    }
}
