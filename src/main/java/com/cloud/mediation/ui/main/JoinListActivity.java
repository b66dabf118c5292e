/*
 * Lists the participants handed over by the caller in a vertical RecyclerView with a divider, and
 * closes on the back button. initView inflates the layout and finds the list, and initData must
 * run after it, because it reads the extra and attaches the adapter to that list.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.JoinListAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.CallInLoveBean;

import java.util.ArrayList;

/**
 * 参与人员列表：extra "list" 为 CallInLoveBean.JoinBean 的 Parcelable 列表（发布人从详情页进入）。
 */
public class JoinListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_join_list);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("参与人员");
        findViewById(R.id.ib_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        // A missing extra becomes an empty list, so the adapter always receives a list it can
        // count and the screen shows no rows instead of failing.
        ArrayList<CallInLoveBean.JoinBean> list = getIntent().getParcelableArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setAdapter(new JoinListAdapter(getContext(), list, R.layout.activity_join_list_item));
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }
}
