/*
 * Shows a paged list of important persons, lets the user search, refresh or page it, and opens a
 * person's detail screen on tap. initView wires the search box and the pull-to-refresh layout;
 * initData builds the adapter over the shared mData list, creates the loading dialog and requests
 * page 1. getData and searchData both post to the same list endpoint with isImportant set to 1 and
 * only append rows to mData before notifying the adapter, so callers clear mData first when they
 * want a fresh list. pageNum is shared by refresh, load-more and search and decides which page the
 * next request asks for.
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

public class ImportPersonInfoListActivity extends BaseActivity {
    private AlertDialog dialog;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as pageNo; reset to 1 by refresh, search and initData, and increased by load-more.
     */
    private int pageNum = 1;
    @BindView(R.id.tv_operation)
    TextView tvSearch;
    private ImprotPersonListAdapter adapter;

    /**
     * Backing list handed to the adapter in initData; the adapter is notified in place, so this
     * list object must not be replaced.
     */
    private List<ImportantPersonBean.RowsBean> mData = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_import_person_info);
        ButterKnife.bind(this);
        tvTitle.setText("重点人员信息管理");
        final SearchFragment fragment = SearchFragment.newInstance();
        tvSearch.setText("搜索");
        // Tapping the operation text opens the search fragment; its listener below runs the query.
        tvSearch.setOnClickListener(v -> fragment.showFragment(getSupportFragmentManager(), "SearchFragment"));
        // These callbacks use adapter, which is assigned in initData, so they rely on initData
        // having run before the user can trigger them.
        fragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Clearing before the request keeps rows from earlier pages or searches out of the
                // results, since searchData only appends.
                pageNum = 1;
                mData.clear();
                adapter.notifyDataSetChanged();
                // Search results are a single page, so load-more stays off until the next refresh.
                refreshLayout.setEnableLoadMore(false);
                searchData(keyword);
            }
        });

        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//列表未填满时不能上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The delay ends the spinner after 1000 ms whatever the request does; the list
                // fills later when getData answers.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                mData.clear();
                adapter.notifyDataSetChanged();
                // Load-more is turned back on here because a search turns it off.
                refreshLayout.setEnableLoadMore(true);
                getData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToastUtils.showShortToast("1秒后结束加载");
                refreshLayout.finishLoadMore(1000);
                // The next page is appended below the current rows, e.g. the first pull-up sends
                // pageNo 2 with pageSize 10 and adds those rows after the first ten.
                pageNum++;
                getData();

            }
        });
    }

    /**
     * Requests up to 100 rows matching keyword by name at the current pageNum, which OnSearchClick
     * has just set to 1.
     */
    private void searchData(String keyword) {
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNum);
        params.put("name", keyword);
        params.put("pageSize", 100);
        params.put("isImportant", 1);
        Log.e("测试传参", params.toString());
        OkGo.<JSONObject>post(Api.getInstance().IMPORTANT_PERSON_lIST).tag(this)
                .params(params)
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        try {
                            // Each row needs name, address, phoneNumber, sfzhm and id; a missing
                            // key or wrong type throws JSONException, which stops the loop, keeps
                            // the rows already added, and still falls through to closing the
                            // dialog and notifying the adapter.
                            JSONArray jsonArray = response.body().getJSONArray("rows");
                            int leng = jsonArray.length();
                            for (int i = 0; i < leng; i++) {
                                ImportantPersonBean.RowsBean bean = new ImportantPersonBean.RowsBean();
                                bean.setName(jsonArray.getJSONObject(i).getString("name"));
                                bean.setAddress(jsonArray.getJSONObject(i).getString("address"));
                                bean.setPhoneNumber(jsonArray.getJSONObject(i).getString("phoneNumber"));
                                bean.setSfzhm(jsonArray.getJSONObject(i).getString("sfzhm"));
                                bean.setId(jsonArray.getJSONObject(i).getInt("id"));

                                mData.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // closeDialog runs after every response, including refresh and load-more,
                        // although the dialog is created only once in initData.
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
     * Same request and parsing as searchData but without a name filter and with pageSize 10; used
     * for the first load, refresh and load-more.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNum);
        params.put("pageSize", 10);
        params.put("isImportant", 1);
        Log.e("测试传参", params.toString());
        OkGo.<JSONObject>post(Api.getInstance().IMPORTANT_PERSON_lIST).tag(this)
                .params(params)
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        try {
                            JSONArray jsonArray = response.body().getJSONArray("rows");
                            int leng = jsonArray.length();
                            for (int i = 0; i < leng; i++) {
                                ImportantPersonBean.RowsBean bean = new ImportantPersonBean.RowsBean();
                                bean.setName(jsonArray.getJSONObject(i).getString("name"));
                                bean.setAddress(jsonArray.getJSONObject(i).getString("address"));
                                bean.setPhoneNumber(jsonArray.getJSONObject(i).getString("phoneNumber"));
                                bean.setSfzhm(jsonArray.getJSONObject(i).getString("sfzhm"));
                                bean.setId(jsonArray.getJSONObject(i).getInt("id"));

                                mData.add(bean);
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

    @Override
    public void initData() {
        adapter = new ImprotPersonListAdapter(this, mData, R.layout.rv_item_discussion);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Passes the row to the detail screen as extras: the id under "key", plus phone,
                // sfzh and name with null turned into an empty string.
                Intent intent = new Intent(ImportPersonInfoListActivity.this, PersonDetialActivity.class);
                intent.putExtra("key", mData.get(position).getId());
                intent.putExtra("phone", mData.get(position).getPhoneNumber() == null ? "" : String.valueOf(mData.get(position).getPhoneNumber()));
                intent.putExtra("sfzh", mData.get(position).getSfzhm() == null ? "" : String.valueOf(mData.get(position).getSfzhm()));
                intent.putExtra("name", mData.get(position).getName() == null ? "" : mData.get(position).getName());
                intent.putExtra("address", String.valueOf(mData.get(position).getAddress()) == null ? "" : String.valueOf(mData.get(position).getAddress()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {
            }
        });
        // Created before the first request so that either of its callbacks can close it.
        dialog = AlertDialogUtils.loadingDialog(this, "加载中...");
        pageNum =1;
        getData();
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }
}
