/*
 * Entry screen for the mediation module. It inflates its layout, sets role-dependent labels from
 * AppApplication.isMed, embeds one ContradictionFragment and sends each tile tap to its screen.
 * All taps share one handler that checks fastClick first, and a tap for which it returns false is
 * dropped before any navigation.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.ui.autonomy.CasesActivity;
import com.cloud.mediation.ui.autonomy.ContradictionEventDetailsActivity;
import com.cloud.mediation.ui.autonomy.ContradictionFragment;
import com.cloud.mediation.ui.autonomy.DetailsOfMedListActivity;

/**
 * 调解调和（主页宫格进入，无 extra）：调解模块的入口。申请调解、线上调解、我的申请（调解员为“申请列表”）、
 * 我的调解（仅调解员）、案例库、法律法规库；其下是矛盾上报 / 线上调解 / 案例库三个页签（ContradictionFragment）。
 */
public class MedListModelActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_my_apply)
    TextView tvMyApply;
    @BindView(R.id.tv_my_med)
    TextView tvMyMed;

    @Override
    public void initView() {
        setContentView(R.layout.activity_med_list_model);
        ButterKnife.bind(this);
        tvTitle.setText("调解调和");
    }

    @Override
    public void initData() {
        // 与 MyAplayActivity 的标题一致；“我的调解”只对调解员开放
        tvMyApply.setText(AppApplication.isMed ? "申请列表" : "我的申请");
        // GONE rather than INVISIBLE, so the tile takes no space for users who are not mediators.
        tvMyMed.setVisibility(AppApplication.isMed ? View.VISIBLE : View.GONE);
        // After the activity is recreated, the framework restores the existing fragment, so adding
        // one unconditionally would stack a second ContradictionFragment in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ContradictionFragment()).commit();
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_apply, R.id.tv_online, R.id.tv_my_apply, R.id.tv_my_med, R.id.tv_cases, R.id.tv_laws})
    public void onViewClicked(View view) {
        if (!fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_apply:
                // 以上报方式打开矛盾事件页
                Intent intent = new Intent(getContext(), ContradictionEventDetailsActivity.class);
                // Keep this key and value in step with what ContradictionEventDetailsActivity
                // reads.
                intent.putExtra("fromtype", 1);
                startActivity(intent);
                break;
            case R.id.tv_online:
                // Opens the online mediation list with no extras.
                startActivity(DetailsOfMedListActivity.class);
                break;
            case R.id.tv_my_apply:
                startActivity(MyAplayActivity.class);
                break;
            case R.id.tv_my_med:
                // Reached only when the tile is visible, which initData limits to mediators.
                startActivity(MyMedActivity.class);
                break;
            case R.id.tv_cases:
                startActivity(CasesActivity.class);
                break;
            case R.id.tv_laws:
                // FailvActivity backs the laws and regulations library tile.
                startActivity(FailvActivity.class);
                break;
        }
    }
}
