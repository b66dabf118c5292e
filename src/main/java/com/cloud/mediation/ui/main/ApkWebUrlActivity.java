/*
 * Shows a fixed download page in a WebViewLoading view under a title bar, and forwards the
 * activity's resume, pause and destroy events to that view.
 */
package com.cloud.mediation.ui.main;

import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.tobey.webviewlibrary.WebViewLoading;

public class ApkWebUrlActivity extends BaseActivity {

    WebViewLoading webViewLoading;

    @Override
    public void initView() {
        setContentView(R.layout.activity_apk_web_url);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("云上调解下载页");

        webViewLoading = findViewById(R.id.web_Views);
        webViewLoading.setSettings(this);
        webViewLoading.setUrl("https://a.app.qq.com/o/simple.jsp?pkgname=com.cloud.mediation.hz&fromcase=40003#opened");
    }

    @Override
    public void initData() {

    }

    /**
     * Each lifecycle callback calls the base method first and then the matching WebViewLoading
     * method, so the web view follows the activity's state.
     */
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
