/*
 * Shows one party member's detail screen. initView sets the layout, the title and the back button.
 * initData then fills the name, promise and service texts from the launching intent's string
 * extras, passing each through orEmpty.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.view.View;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

/**
 * 在线党员详情（党建党务列表点一行进入）：extra "name"、"promise"（我的承诺）、"service"（我的服务）、"pid"。
 */
public class PartyAffairsDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_party_affairs_details);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("党员详情");
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_name)).setText(orEmpty(getIntent().getStringExtra("name")));
        ((TextView) findViewById(R.id.tv_promise)).setText(orEmpty(getIntent().getStringExtra("promise")));
        ((TextView) findViewById(R.id.tv_service)).setText(orEmpty(getIntent().getStringExtra("service")));
    }

    /**
     * Null and empty both map to the fixed placeholder text, so no field is ever left blank. A
     * value of only spaces is not empty and is shown as it is.
     */
    private static String orEmpty(String s) {
        return s == null || s.isEmpty() ? "无" : s;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
