package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

/**
 * 案例库（线上调解标题栏“案例库”进入）：单独一页承载 CasesFragment。
 */
public class CasesActivity extends BaseActivity implements View.OnClickListener {
    private CasesFragment casesFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cases);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("案例库");
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        casesFragment = (CasesFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (casesFragment == null) {
            casesFragment = new CasesFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, casesFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (casesFragment != null && casesFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
