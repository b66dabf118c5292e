/*
 * Lists completed mediation cases page by page. initView builds the list on top of mData, initData
 * wires pull-to-refresh and load-more and requests page 1, and getCases posts to
 * queryCaseList.action and merges the answer into mData. mData and pageNo are the shared state:
 * the adapter reads mData directly, and pageNo records the last page that loaded successfully, so
 * load-more always asks for pageNo + 1. Pending requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.NewMedModel.CaseDetialActivity;
import com.cloud.mediation.ui.NewMedModel.CaseListAdapter;
import com.cloud.mediation.ui.NewMedModel.CaseListBean;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例库（线上调解标题栏、调解调和“案例库”进入）：调解完成的案例列表（CaseListAdapter），
 * 下拉刷新第 1 页，上拉加载下一页；点击一行以 int "key" 打开 CaseDetialActivity。
 */
public class CasesActivity extends BaseActivity implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private CaseListAdapter adapter;
    /** 适配器持有同一个列表，只在原处修改 */
    private final List<CaseListBean.RowsBean> mData = new ArrayList<>();
    /**
     * The last page that loaded successfully; it changes only in onSuccess, so a failed request
     * leaves it as it was.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cases);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("案例库");
        findViewById(R.id.ib_back).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CaseListAdapter(this, mData, R.layout.rv_item_discussion);
        recyclerView.setAdapter(adapter);
        // position indexes mData directly, so it is valid only while the adapter and mData hold
        // the same rows.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(CasesActivity.this, CaseDetialActivity.class);
                intent.putExtra("key", mData.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }

    @Override
    public void initData() {
        // When the content is shorter than the screen, pulling up does not start load-more.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // The indicator closes after a fixed 1000 ms, whether or not the request has answered.
            layout.finishRefresh(1000);
            getCases(1);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            layout.finishLoadMore(1000);
            // Example: after pages 1 and 2 have loaded, pageNo is 2 and this asks for page 3; if
            // that fails, the next pull asks for 3 again.
            getCases(pageNo + 1);
        });
        getCases(1);
    }

    /**
     * 第 1 页替换列表，之后的页追加。
     */
    private void getCases(int page) {
        OkGo.<CaseListBean>post(Api.getInstance().getServerUrl() + "huiming/html/queryCaseList.action")
                .tag(this)
                .params("pageNo", page)
                .params("pageSize", 10)
                .execute(new JsonCallback<CaseListBean>() {
                    @Override
                    public void onSuccess(Response<CaseListBean> response) {
                        CaseListBean bean = response.body();
                        // A code other than 200 shows the server message and leaves mData and
                        // pageNo untouched.
                        if (bean.getCode() != 200) {
                            ToastUtils.showShortToast(bean.getMsg());
                            return;
                        }
                        pageNo = page;
                        // Page 1 comes from refresh or the first load, so old rows are dropped;
                        // later pages are appended after the existing rows.
                        if (page == 1) {
                            mData.clear();
                        }
                        // A missing rows list still counts as a loaded page: pageNo advances and
                        // the adapter is refreshed with whatever mData holds.
                        if (bean.getRows() != null) {
                            mData.addAll(bean.getRows());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<CaseListBean> response) {
                        super.onError(response);
                        // Falls back to a fixed message when the response carries no exception.
                        ToastUtils.showShortToast(response.getException() == null ? "加载失败" : response.getException().getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity so their callbacks do not update a
        // finished screen.
        OkGo.getInstance().cancelTag(this);
    }
}
