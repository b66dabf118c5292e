/*
 * Base for pages that show only a title and one block of text: initView() inflates
 * activity_text_page, writes title() and text() into tv_title and tv_content, and finishes the
 * activity when ib_back is tapped.
 */
package com.cloud.mediation.ui;

import android.view.View;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

/**
 * 只有标题和一段说明文字的页面，子类给出两者。
 */
public abstract class TextPageActivity extends BaseActivity implements View.OnClickListener {

    /** 标题栏文字 */
    protected abstract String title();

    /** 正文 */
    protected abstract String text();

    @Override
    public void initView() {
        // The content view must be set before the findViewById lookups below, which would
        // otherwise find nothing.
        setContentView(R.layout.activity_text_page);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title());
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(text());
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
