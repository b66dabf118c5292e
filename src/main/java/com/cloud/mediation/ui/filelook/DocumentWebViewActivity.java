/*
 * Shows one document in a WebViewLoading view, treating the required "key" extra either as a URL
 * to load or as an HTML string to render, depending on which other extras the intent carries. The
 * activity lifecycle callbacks are forwarded to the view, and the back button is handed to the
 * view's goback.
 */
package com.cloud.mediation.ui.filelook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.tobey.webviewlibrary.WebViewLoading;

public class DocumentWebViewActivity extends BaseActivity implements View.OnClickListener {
    private  WebViewLoading webViewLoading;
    /**
     * Static, so every instance of this activity shares it and it holds the value from the most
     * recently created one.
     */
    private static String url;
    @Override
    public void initView() {
        setContentView(R.layout.activity_document_web_view);
        TextView tv_title=findViewById(R.id.tv_title);
        ImageView ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        tv_title.setText("文件详情");
        // The "key" extra must be present, because toString is called on the result straight away.
        url=getIntent().getStringExtra("key").toString();
        webViewLoading=findViewById(R.id.webViews);
        // The view is configured with this activity before any of the branches below load content
        // into it.
        webViewLoading.setSettings(this);

        // Only the presence of an extra is checked, not its value, and "isMain" wins over "flag"
        // when both are set.
        if (getIntent().hasExtra("isMain")){
            tv_title.setText("");
            webViewLoading.setUrl(url);
        }else if (getIntent().hasExtra("flag")){
            tv_title.setText("法律法规");
            // With no base URL, the string is rendered as inline HTML markup rather than fetched.
            webViewLoading.getWebView().loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            // A text zoom of 350 draws the text at 3.5 times its normal size.
            webViewLoading.getWebView().getSettings().setTextZoom(350);
        }else {
            webViewLoading.getWebView().loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            webViewLoading.getWebView().getSettings().setTextZoom(350);
        }


    }

    @Override
    public void initData() {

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
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Back goes through the view's goback with this activity, not a plain finish as on
                // the other screens.
                webViewLoading.goback(this);
                break;
        }
    }
}
