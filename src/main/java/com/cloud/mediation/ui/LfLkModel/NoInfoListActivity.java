/*
 * Shows a paged list of records in three modes. A plain list is loaded by getData, a keyword
 * search by searchData, and both read from the same endpoint. pageNum, searchKey and mData are
 * shared by the refresh, load-more and search listeners and by the request callbacks. A refresh or
 * a new search resets to page 1 and clears mData. Load-more raises pageNum and repeats whichever
 * mode searchKey selects. Every reply appends its rows to mData, closes the loading dialog and
 * notifies the adapter. initData creates that adapter and dialog, then loads page 1. Tapping a row
 * opens NoInfoDetailActivity with the row's id.
 */
package com.cloud.mediation.ui.LfLkModel;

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
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tobey.dialogloading.AlertDialogUtils;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoInfoListActivity extends BaseActivity {
    /**
     * pageNum
     * 当前页
     */
    private int pageNum = 1;

    /**
     * Keyword of the current search, or null while the plain list is shown.
     */
    private String searchKey;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The title bar's operation text is bound here and used as the search button.
     */
    @BindView(R.id.tv_operation)
    TextView tvSearch;

    @Override
    public void initView() {
        setContentView(R.layout.activity_no_info);
        ButterKnife.bind(this);
        tvTitle.setText("未化解信息");
        // One fragment instance is reused for every search.
        SearchFragment fragment = SearchFragment.newInstance();
        tvSearch.setText("搜索");
        tvSearch.setOnClickListener(v -> fragment.showFragment(getSupportFragmentManager(), "SearchFragment"));
        fragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Each new search starts at page 1 and stores the keyword so load-more keeps
                // searching; the old rows are cleared first.
                pageNum = 1;
                searchKey = keyword;
                mData.clear();
                // Notifying right after clearing keeps the RecyclerView from showing rows that are
                // no longer in mData.
                adapter.notifyDataSetChanged();
                searchData(keyword);
            }
        });
        // Load-more is never automatic and is also off while the rows do not fill the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends after a fixed 1 s, whatever the request's outcome.
                refreshlayout.finishRefresh(1000);
                pageNum = 1;
                // Clearing the keyword returns load-more to the plain list.
                searchKey = null;
                mData.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ToastUtils.showShortToast("1秒后结束加载");

                // The footer also closes after a fixed 1 s.
                refreshlayout.finishLoadMore(1000);
                // The page is raised before the request, even if the last one failed; e.g. after
                // page 1, load-more sends pageNo 2.
                pageNum++;
                if (searchKey != null) {
                    searchData(searchKey);
                } else {
                    getData();
                }
            }
        });
    }

    /**
     * Same request as getData plus content=key, but with 100 rows per page; e.g. search page 2
     * covers rows 101–200.
     */
    private void searchData(String key) {
        HttpParams params = new HttpParams();
        params.put("terminateFlag", "1");
        params.put("dictType", "xfsb_type");
        params.put("content", key);
        params.put("pageNo", pageNum);
        params.put("pageSize", 100);
        Log.e("测试传参", params.toString());
        PostRequest<JSONObject> reuset = OkGo.<JSONObject>post(Api.getInstance().NO_INFO_lIST).tag(this).params(params);
        reuset.execute(new JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject  = response.body();
                JSONArray  body        = null;
                try {
                    // A missing "rows" throws; a bad row stops the loop, but rows added before it
                    // stay in mData.
                    int len = (body = jsonObject.getJSONArray("rows")).length();
                    for (int i = 0; i < len; i++) {
                        NoInfoBean.RowsBean rowsBean = new NoInfoBean.RowsBean();
                        // The row's "content" is stored as applicationItems, which the adapter
                        // shows as the item title.
                        rowsBean.setApplicationItems(body.getJSONObject(i).getString("content"));
                        rowsBean.setHappeningPlace(body.getJSONObject(i).getString("happeningPlace"));
                        rowsBean.setCeateDate(body.getJSONObject(i).getString("ceateDate"));
                        rowsBean.setId(body.getJSONObject(i).getInt("id"));
                        // relationshipFlag is kept as contradictionType; NoInfoListAdapter turns
                        // it into a status label.
                        rowsBean.setContradictionType(body.getJSONObject(i).getString("relationshipFlag"));
                        mData.add(rowsBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading dialog is closed on success and on error alike.
                AlertDialogUtils.closeDialog(dialog);
                // Runs even after a parse error, so any rows added before the failure are shown.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Loads one page of the plain list, 10 rows per page, and appends it to mData.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("terminateFlag", "1");
        params.put("dictType", "xfsb_type");
        // The page number comes from pageNum, so callers set or raise it before calling.
        params.put("pageNo", pageNum);
        params.put("pageSize", 10);
        Log.e("测试传参", params.toString());
        PostRequest<JSONObject> reuset = OkGo.<JSONObject>post(Api.getInstance().NO_INFO_lIST).tag(this).params(params);
        reuset.execute(new JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject  = response.body();
                JSONArray  body        = null;
                try {
                    int len = (body = jsonObject.getJSONArray("rows")).length();
                    for (int i = 0; i < len; i++) {
                        NoInfoBean.RowsBean rowsBean = new NoInfoBean.RowsBean();
                        rowsBean.setApplicationItems(body.getJSONObject(i).getString("content"));
                        rowsBean.setHappeningPlace(body.getJSONObject(i).getString("happeningPlace"));
                        rowsBean.setCeateDate(body.getJSONObject(i).getString("ceateDate"));
                        rowsBean.setId(body.getJSONObject(i).getInt("id"));
                        rowsBean.setContradictionType(body.getJSONObject(i).getString("relationshipFlag"));
                        mData.add(rowsBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AlertDialogUtils.closeDialog(dialog);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }

    /**
     * mData
     * 列表数据
     */
    private List<NoInfoBean.RowsBean> mData = new ArrayList<>();
    private  NoInfoListAdapter adapter;

    @Override
    public void initData() {
        // mData is passed in; the callbacks only change mData and then call notifyDataSetChanged.
        adapter = new NoInfoListAdapter(this, mData, R.layout.rv_item_discussion);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(NoInfoListActivity.this, NoInfoDetailActivity.class);
                // position indexes mData, so the row's id is sent under "key", which
                // NoInfoDetailActivity reads with a default of 0.
                intent.putExtra("key", mData.get(position).getId());
                intent.putExtra("dictType", "xfsb_type");
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
        // The callbacks close this dialog, so it has to exist before the first request is sent.
        dialog = AlertDialogUtils.loadingDialog(this, "加载中...");

        // First load: the plain list from page 1.
        pageNum = 1;
        getData();

    }


    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Loading dialog of this screen, created in initData.
     */
    private AlertDialog dialog;
}
