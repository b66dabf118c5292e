/*
 * Shows a paged, pull-to-refresh list titled "法律法规库" and opens a tapped entry in
 * DocumentWebViewActivity. initData wires the refresh and load-more gestures, the adapter and the
 * click handler, then loads page 1. getNoticeList posts pageNo and pageSize, turns each returned
 * row into a Fafv_Bean.RowsBean from four JSON fields, and appends it to mData. The refresh
 * listener, the load-more listener and the network callback all share pageNum and mData. A refresh
 * resets both to the first page; a load-more moves one page forward.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.filelook.DocumentWebViewActivity;
import com.cloud.mediation.ui.filelook.Fafv_Bean;
import com.cloud.mediation.ui.filelook.FafvlistAdapter;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tobey.dialogloading.AlertDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FailvActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * 1-based page counter, reset to 1 by refresh and incremented by load-more before each
     * request.
     */
    private int pageNum = 1;
    private FafvlistAdapter adapter;
    /**
     * The same instance is handed to the adapter, so rows must be added or cleared in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<Fafv_Bean.RowsBean> mData = new ArrayList<>();
    private AlertDialog dialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view.
        setContentView(R.layout.activity_failv);
        ButterKnife.bind(this);
        tvTitle.setText("法律法规库");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setFooterHeight(50f);
        // With auto load-more off and disabled for a short list, the next page is requested only
        // when the user explicitly pulls up past the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed 1000 ms delay, not when the request completes.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                // The list is cleared and the adapter notified before the request, so stale rows
                // vanish at once and the response appends to an empty list.
                mData.clear();
                adapter.notifyDataSetChanged();
                getNoticeList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                pageNum++;
                getNoticeList();
            }
        });
        // The listeners above read adapter only when a gesture fires, which happens after this
        // assignment.
        adapter = new FafvlistAdapter(this,mData,R.layout.rv_item_discussion);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent;
                intent = new Intent(FailvActivity.this, DocumentWebViewActivity.class);
                // position indexes mData directly, which works because the adapter displays that
                // same list in the same order.
                intent.putExtra("key", mData.get(position).getHref());
                intent.putExtra("flag", "0");
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
        // Each instance has its own dialog. It is closed in both callbacks.
        dialog = AlertDialogUtils.loadingDialog(this,"加载中...");
        pageNum = 1;
        getNoticeList();
    }

    /**
     * 获取法律法规列表
     */
    private void getNoticeList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNo", pageNum);
        httpParams.put("pageSize", 10);

        Log.e("测试传参",httpParams.toString());

        // Tagging with the activity lets OkGo requests be cancelled by that tag.
        OkGo.<JSONObject>post(Api.getInstance().URL_FALV_SHOW_LIST)
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<JSONObject>() {

                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONArray jsonArray = null;
                        try {
                            // A missing "rows" key throws before the loop. A row missing one of
                            // the four keys stops the loop part-way, so rows parsed before it stay
                            // in mData and the catch block still shows them.
                            jsonArray = response.body().getJSONArray("rows");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                Fafv_Bean.RowsBean mBean = new Fafv_Bean.RowsBean();
                                mBean.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                mBean.setPub_time(jsonArray.getJSONObject(i).getString("pub_time"));
                                // The content_html value is stored as the href, which the click
                                // handler later passes as the "key" extra.
                                mBean.setHref(jsonArray.getJSONObject(i).getString("content_html"));
                                mBean.setPub_dep(jsonArray.getJSONObject(i).getString("pub_dep"));

                                mData.add(mBean);

                            }
                            //加载框消失
                            AlertDialogUtils.closeDialog(dialog);
                            // The adapter is notified once per page, after every row has been
                            // appended.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AlertDialogUtils.closeDialog(dialog);
                            adapter.notifyDataSetChanged();
                        }

                    }
                    @Override
                    public void onError(Response<JSONObject> response) {
                        super.onError(response);
                        AlertDialogUtils.closeDialog(dialog);
                        // Shows the exception message carried by the failed response as a short
                        // toast.
                        ToastUtils.showShortToast(response.getException().getMessage());


                    }

                });
    }




    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // Only ib_back is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
