/*
 * Shows a paged list of documents fetched by POST, ten per page, in a RecyclerView inside a
 * SmartRefreshLayout. Pulling down resets to page 1 and clears the list; pulling up asks for the
 * next page, and each reply's rows are appended to mData. A tap on an item opens
 * DocumentWebViewActivity with that row's details string, which it renders as HTML.
 */
package com.cloud.mediation.ui.filelook;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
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

public class documentDisplayActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<Document_Bean.RowsBean> mData = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Static, so it is shared across instances; it is created only in initData, yet every request
     * callback closes it.
     */
    private static AlertDialog dialog;

    /**
     * A page number starting at 1, sent as pageNo.
     */
    private int pageNum = 1;
    private documentlistAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_document_display);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        tv_title.setText("文件列表");
        recyclerView = findViewById(R.id.recycler_view);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // With auto load-more off, a new page is requested only when the user pulls up, and never
        // when the content is shorter than the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after a 1000 ms delay, whatever the request's outcome.
                refreshlayout.finishRefresh(1000);
                pageNum = 1;
                // The list is emptied before page 1 is fetched, so refreshed rows replace the old
                // ones instead of being appended after them.
                mData.clear();
                adapter.notifyDataSetChanged();
                getNoticeList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                // The page is advanced before the request is sent; onError steps it back. Example:
                // after page 3 loads, a pull sends 4, a failure restores 3, and the next pull
                // sends 4 again.
                pageNum++;
                getNoticeList();
            }
        });


        //添加数据
        adapter = new documentlistAdapter(this, mData, R.layout.rv_item_discussion);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent=new Intent(documentDisplayActivity.this,DocumentWebViewActivity.class);
                // position indexes mData; only "key" is sent, so the viewer takes its default HTML
                // branch.
                intent.putExtra("key",mData.get(position).getDetails());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }

    @Override
    public void initData() {
        // The loading dialog is made only for the first load; later refreshes only call
        // closeDialog on this same one.
        dialog = AlertDialogUtils.loadingDialog(this, "加载中...");
        pageNum = 1;
        getNoticeList();
    }

    /**
     * Requests page pageNum and appends every returned row to mData without de-duplicating.
     */
    private void getNoticeList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNo", pageNum);
        httpParams.put("pageSize", 10);

        Log.e("测试传参", httpParams.toString());
        OkGo.<JSONObject>post(Api.getInstance().URL_FILE_SHOW_LIST)
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        try {
                            // Each row needs all five keys, since getString throws JSONException
                            // on a missing one. Rows parsed before a bad row stay added and the
                            // rest of the reply is dropped. An empty array adds nothing.
                            JSONArray jsonArray = response.body().getJSONArray("rows");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Document_Bean.RowsBean rowsBean = new Document_Bean.RowsBean();
                                rowsBean.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                rowsBean.setTime(jsonArray.getJSONObject(i).getString("time"));
                                rowsBean.setUrl(jsonArray.getJSONObject(i).getString("url"));
                                rowsBean.setIssueUnit(jsonArray.getJSONObject(i).getString("issueUnit"));
                                rowsBean.setDetails(jsonArray.getJSONObject(i).getString("details"));
                                mData.add(rowsBean);
                            }
                            // Both the success path and the parse-failure path close the dialog
                            // and redraw, so neither leaves the spinner up.
                            AlertDialogUtils.closeDialog(dialog);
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
                        // A refresh stays at 1; only a failed load-more is rolled back.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        AlertDialogUtils.closeDialog(dialog);
                        // The toast shows the message of the exception carried on the response.
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
