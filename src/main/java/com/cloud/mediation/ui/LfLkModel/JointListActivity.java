/*
 * Shows a menu screen with a title, a back button that closes the screen, and two buttons that
 * each open a list screen: button_weihuajie opens NoInfoListActivity and button_zhongdian opens
 * ImportPersonInfoListActivity.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

public class JointListActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView() {
        setContentView(R.layout.activity_joint_list);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("联防联控");
        ImageButton imageButton = findViewById(R.id.ib_back);
        imageButton.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // These lookups find the buttons only once the layout from initView is in place, so
        // initView has to run before initData.
        View button = findViewById(R.id.button_weihuajie);
        button.setOnClickListener(this);
        View button1 = findViewById(R.id.button_zhongdian);
        button1.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.button_weihuajie:
               startActivity(NoInfoListActivity.class);
               break;
           case R.id.button_zhongdian:
                startActivity(ImportPersonInfoListActivity.class);
               break;
       }

    }
}
