/*
 * Base for form screens: initTitleBar fills the title bar and routes its back and operation
 * buttons to onClick. Back finishes the page, while the operation button calls submit, throttled
 * by fastClick. On destroy, OkGo cancels the requests tagged with this activity.
 */
package com.cloud.mediation.base.ui;

import android.view.View;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.lzy.okgo.OkGo;

/**
 * 表单页：标题栏返回键关闭本页，操作键（防重复点击）提交表单；本页关闭时取消它发出的请求。
 */
public abstract class FormActivity extends BaseActivity implements View.OnClickListener {

    /** 设置标题和操作键的文字，并监听返回键和操作键 */
    protected void initTitleBar(String title, String operation) {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvOperation = findViewById(R.id.tv_operation);
        tvTitle.setText(title);
        tvOperation.setText(operation);
        // The layout must contain tv_title, tv_operation and ib_back, or these lookups return null
        // and the calls throw.
        findViewById(R.id.ib_back).setOnClickListener(this);
        tvOperation.setOnClickListener(this);
    }

    /** 操作键：校验后提交表单 */
    protected abstract void submit();

    /**
     * Empty by default, so a form that needs no loading does not have to override it.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                // A click within 500 ms of the last accepted one is dropped, so a quick double tap
                // submits only once.
                if (fastClick()) {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests sent with this activity as their tag are cancelled, so submit must tag its
        // requests that way.
        OkGo.getInstance().cancelTag(this);
    }
}
