/*
 * Shows a paged, pull-to-refresh list of letter reports fetched from getXfxsList.action and opens
 * a detail screen chosen by each row's status. Whether a "state" intent extra is present switches
 * both the title and the query: with it the list is filtered by the current user as reporter
 * (sbrid), without it as handler (clrid). initView must run before initData because the refresh,
 * load-more and item-click handlers and the request callback all use the adapter it creates.
 * pageNum and mData are the shared paging state: refresh resets them, load-more advances the page,
 * and each successful response appends rows to mData and then notifies the adapter.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.letterListAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.LetterListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ Description: 我的列表
 */
public class LetterListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * 1-based page sent as pageNo; refresh sets it back to 1 and load-more increments it before
     * requesting, so the first pull-up asks for pageNo=2.
     */
    private int pageNum = 1;
    /**
     * Same list instance the adapter renders, so it is changed in place and every change must be
     * followed by notifyDataSetChanged.
     */
    private List<LetterListBean> mData = new ArrayList<>();
    /* 适配器 */
    private letterListAdapter adapter;


    @Override
    public void onClick(View v) {
        // The switch has no cases, so every click reaching this listener falls to default and does
        // nothing; back is handled by the listener set in initView.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_letter_list);
        final TextView title = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.ib_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LetterListActivity.this.finish();
            }
        });

        // Only the presence of the extra matters, not its value; LetterMessengerActivity adds it
        // for the "my reports" entry.
        if (getIntent().hasExtra("state")) {
            title.setText("我的上报");
        } else {
            title.setText("信息核实");
        }

        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setFooterHeight(50);
        // Loading more happens only on an explicit pull, and never while the list is shorter than
        // the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 1000 ms, independent of when the
                // request finishes.
                refreshlayout.finishRefresh(1000);
                pageNum = 1;
                // Clearing before the request is needed because onSuccess appends to mData;
                // without it the first page would appear twice.
                mData.clear();
                adapter.notifyDataSetChanged();
                getNoticeList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                refreshLayout.finishLoadMore(1000);
                // Advanced before the request so the response appends the next page after the
                // existing rows; after two pulls pageNum is 3.
                pageNum++;

                getNoticeList(2);
            }
        });

        // The adapter keeps mData itself, which is why the list is mutated and never replaced.
        adapter = new letterListAdapter(getContext(), mData, R.layout.recyc_item_letter_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int i) {

                //判断状态跳转到不同的页面
                switch (mData.get(i).getStatus()) {

                    case "0":
                        Intent intent3 = new Intent(getContext(), LetterInfoApprovalActivity.class);
                        intent3.putExtra("id", mData.get(i).getId());
                        startActivity(intent3);
                        break;

                    case "1":
                    case "2":
                        Intent intent1 = new Intent(getContext(), LetterInfoModifyActivity.class);
                        // In the handler list (no "state" extra) the modify screen receives
                        // "state"="0"; from the reporter list it gets no such extra.
                        if (!getIntent().hasExtra("state")) {
                            intent1.putExtra("state", "0");
                        }
                        intent1.putExtra("id", mData.get(i).getId());
                        startActivity(intent1);
                        break;
                    default:
                        Intent intent2 = new Intent(getContext(), LetterInfoActivity.class);
                        intent2.putExtra("id", mData.get(i).getId());
                        startActivity(intent2);
                        break;
                }

            }

            @Override
            public void itemLongClick(int i) {

            }
        });
    }

    @Override
    public void initData() {
        // Starts from the first page when the screen is created.
        pageNum = 1;
        getNoticeList(1);
    }

    /* 获取信息列表 */
    private void getNoticeList(final int loadtype) {
        // Query is the user id stored under "id" in SPUtils (empty string if absent), the current
        // pageNum and a fixed page size of 20.
        HttpParams params = new HttpParams();
        /* 有state时按上报人id查询，否则按处理人id查询 */
        if (getIntent().hasExtra("state")) {
            params.put("sbrid", SPUtils.get("id", "").toString());
        } else {
            params.put("clrid", SPUtils.get("id", "").toString());
        }
        // pageNum is read here, when the request is built, so callers must update it before
        // calling.
        params.put("pageNo", pageNum);
        params.put("pageSize", 20);

        Log.e("测试传参", params.toString());

        // Tagged with the activity so the request can be found or cancelled by that tag.
        OkGo.<JSONObject>post(Api.getInstance().getServerUrl() + "getXfxsList.action")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        Log.e("数据内容", response.toString());
                        JSONObject json = response.body();
                        try {

                            // Only resultCode "200" is treated as data; any other code shows the
                            // server's msg as a toast and leaves the list unchanged.
                            if (json.getString("resultCode").equals("200")) {
                                JSONArray array = json.getJSONArray("list");
                                // Each row maps sbxq, dz, sbsj, status and id onto a bean; a
                                // missing key or wrong type throws JSONException, which is caught
                                // below and only printed.
                                for (int i = 0; i < array.length(); i++) {
                                    LetterListBean bean = new LetterListBean();
                                    bean.setContext(array.getJSONObject(i).getString("sbxq"));//描述内容
                                    bean.setAddress(array.getJSONObject(i).getString("dz"));//地址
                                    bean.setDate(array.getJSONObject(i).getString("sbsj"));//时间
                                    bean.setStatus(array.getJSONObject(i).getString("status"));//状态
                                    bean.setId(array.getJSONObject(i).getInt("id"));//id
                                    mData.add(bean);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(json.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        super.onError(response);
                        // Shows the message of the exception carried by the failed response.
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
