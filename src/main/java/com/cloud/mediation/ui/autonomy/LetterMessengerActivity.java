/*
 * Menu screen that routes to the report form and to two modes of LetterListActivity: the "my
 * reports" entries add a "state" extra so the list queries by reporter, and the "info verify"
 * entries add none so it queries by handler. The clickable views are all routed into onClick,
 * which picks the target by view id.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

/**
 * @ Description: 自览指派页面
 */
public class LetterMessengerActivity extends BaseActivity implements View.OnClickListener {

    private Button BtnMyReport;
    private Button BtnInfoVerify;
    private ImageButton ibBack;

    @Override
    public void initView() {
        setContentView(R.layout.letter_main_messenger);

        TextView title = findViewById(R.id.tv_title);
        title.setText("自览指派");
        //绑定
        BtnMyReport = findViewById(R.id.ll_1_1);
        BtnInfoVerify = findViewById(R.id.ll_1_2);
        ibBack = findViewById(R.id.ib_back);

        //点击返回
        ImageView ivBack = findViewById(R.id.ib_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LetterMessengerActivity.this.finish();
            }
        });

        //监听
        BtnMyReport.setOnClickListener(this);
        BtnInfoVerify.setOnClickListener(this);
        // This replaces the anonymous finish listener set on the same view above, so back presses
        // go through the ib_back case in onClick; both paths end in finish.
        ibBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button1 to button3 ids are handled next to ll_1_1 and ll_1_2; in this class only
            // the ll_ views and ib_back are given this listener.
            case R.id.button1://上报
                Intent intent = new Intent(this, LetterReportActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_1_1:
            case R.id.button2://我的上报
                Intent intent2 = new Intent(this, LetterListActivity.class);
                // LetterListActivity only checks that "state" exists, so the int value 0 is never
                // read there.
                intent2.putExtra("state", 0);
                startActivity(intent2);
                break;
            case R.id.ll_1_2:
            case R.id.button3://信息核实
                Intent intent3 = new Intent(this, LetterListActivity.class);
                startActivity(intent3);
                break;
            case R.id.ib_back://返回点击事件
                finish();
                break;
        }

    }
}
