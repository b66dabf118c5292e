/*
 * Shows which meeting or intercom session the caller entered, and lets the user invite the case's
 * parties or leave. Whether the "meetingId" extra is present is the only thing that decides the
 * mode, and initView, initData and onClick each test it the same way. Numeric ids read as 0 when
 * the extra is missing.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;

/**
 * 视频会议 / 对讲页（ChooseConatctActivity 创建成功后进入）。会议带 extra "meetingId"、"domainCode"、
 * "isHost"；对讲带 "talkId"、"domainCode"、"isSelf"；两者都带案件 "id"（无案件时为空）。显示当前会话；“邀请”以
 * ChooseConatctActivity 邀请该案件的当事人加入（会议 type 3 + meetingId，对讲 type 2 + talkId）；挂断即退出本页。
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled once in initData, so initView must have run first for it to be non-null.
     */
    private TextView tvInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);
        Button btnHangUp = findViewById(R.id.btn_hang_up);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_operation).setOnClickListener(this);
        btnHangUp.setOnClickListener(this);
        tvTitle.setText(getIntent().hasExtra("meetingId") ? "视频会议" : "视频对讲");
    }

    @Override
    public void initData() {
        String domainCode = getIntent().getStringExtra("domainCode");
        StringBuilder info = new StringBuilder();
        if (getIntent().hasExtra("meetingId")) {
            // Example: meetingId 12 with isHost true gives 会议号：12（主持人）, followed by a second line
            // holding the domain.
            info.append("会议号：").append(getIntent().getIntExtra("meetingId", 0));
            info.append(getIntent().getBooleanExtra("isHost", false) ? "（主持人）" : "");
        } else {
            info.append("对讲号：").append(getIntent().getIntExtra("talkId", 0));
            info.append(getIntent().getBooleanExtra("isSelf", false) ? "（发起人）" : "");
        }
        // A missing domainCode shows an empty value rather than the text null.
        info.append("\n域：").append(domainCode == null ? "" : domainCode);
        tvInfo.setText(info.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operation:
                Intent invite = new Intent(this, ChooseConatctActivity.class);
                // The case id is passed on unchanged, so a screen without a case forwards the same
                // possibly null value.
                invite.putExtra("id", getIntent().getStringExtra("id"));
                if (getIntent().hasExtra("meetingId")) {
                    invite.putExtra("type", 3);
                    invite.putExtra("meetingId", getIntent().getIntExtra("meetingId", 0));
                } else {
                    invite.putExtra("type", 2);
                    invite.putExtra("talkId", getIntent().getIntExtra("talkId", 0));
                }
                startActivity(invite);
                break;
            case R.id.ib_back:
            case R.id.btn_hang_up:
                // Back and hang-up both only call finish; nothing else is done on leaving.
                finish();
                break;
        }
    }
}
