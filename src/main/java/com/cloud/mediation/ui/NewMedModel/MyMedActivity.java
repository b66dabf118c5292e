/*
 * Shows a paged, pull-to-refresh list of matters read from the mediatorRows part of the
 * queryContradictionPage response, filtered by the pid stored in SPUtils. initView sets the layout
 * and title, initData wires the search box and the refresh and load-more handlers, and onResume
 * reloads page 1 behind a loading dialog. getDate and searchData parse rows into MatterBean
 * objects in mDate and rebuild the adapter through setAdapter. A tapped row opens one of two
 * detail screens chosen by its getContext() value. The flow matches MyAplayActivity; the
 * differences are the response keys, the numeric success check, the value stored under appaly and
 * the toast class used for errors.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.OnlineAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.MatterBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.autonomy.DetailsOfMediationActivity;
import com.cloud.mediation.ui.autonomy.DetailsOfMediationApplicationActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tobey.dialogloading.AlertDialogUtils;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMedActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built again by setAdapter for each parsed row, and null until the first row arrives.
     */
    OnlineAdapter adapter;

    Unbinder unbinder;

    /**
     * getDate and searchData put a new list here before each request. Each adapter's click handler
     * keeps the list it was built with (see setAdapter).
     */
    List<MatterBean> mDate = new ArrayList<>();
    /**
     * Page number sent to the server, counted from 1. onResume, refresh and search set it to 1,
     * and load more adds one.
     */
    private int pageNo=1;
    /**
     * Loading dialog of this screen. onResume replaces it with a new loading dialog, and both
     * request callbacks close whichever one it holds.
     */
    private AlertDialog dialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_med);
        ButterKnife.bind(this);
        tvTitle.setText("我的调解");
    }

    @Override
    public void initData() {
        // One search fragment is created here and shown again each time the search text is tapped.
        SearchFragment searchFragment = SearchFragment.newInstance();
        tvSearch.setText("搜索");
        tvSearch.setOnClickListener(v -> searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment"));
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // A search starts at page 1 and empties the shown rows before searchData sends its
                // request.
                pageNo = 1;
                mDate.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                searchData(keyword);

            }
        });
        refreshLayout.setFooterHeight(50);
        // Load more starts only on a pull-up, and the next line blocks it while the rows do not
        // fill the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//在内容不满一页的时候，是否可以上拉加载
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Ends the refresh animation after one second, whenever the request returns.
            refreshlayout.finishRefresh(1000);
            pageNo=1;
            mDate.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getDate();
        });
        // Moves to the next 10-row page, which getDate adds after the rows already shown.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            ToastUtils.showShortToast("1秒后结束加载");
            refreshlayout.finishLoadMore(1000);
            // Example: with pages 1 and 2 loaded (20 rows), pageNo becomes 3, and getDate keeps
            // those 20 rows and adds page 3 after them.
            pageNo++;
            getDate();
        });

    }

    /**
     * Searches by keyword, sent as content, for up to 100 rows of page pageNo. Results replace the
     * shown rows because mDate starts as a fresh list.
     */
    private void searchData(String msg) {
        mDate = new ArrayList<>();
        PostRequest request = OkGo.post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionPage.action").tag(this);
        request.params("pageNo", (pageNo));
        request.params("pageSize", 100);
        request.params("content", msg);
        request.params("pid", SPUtils.get("id", "").toString());
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                AlertDialogUtils.closeDialog(dialog);
                // Rows are read from result.data.mediatorRows.mediatorRows, where MyAplayActivity
                // reads myRows. A missing level makes getJSONObject throw.
                JSONObject rows = jsonObject.getJSONObject("result").getJSONObject("data").getJSONObject("mediatorRows");
                // Success here is a resultCode of 200, not a message text. Any other code adds no
                // rows.
                int resultCode = jsonObject.getJSONObject("result").getInt("resultCode");
                if (resultCode == 200) {
                    // total is the count the server reports. When it is 0, the notify below is
                    // skipped, so a response with no rows never touches the adapter, even if none
                    // has been built yet.
                    int count = rows.getInt("total");
                    JSONArray jsonArray = rows.getJSONArray("mediatorRows");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MatterBean bean = new MatterBean(object.getString("content"), object.getString("ceateDate"),
                                2, object.getString("relationshipFlag"), object.getString("id"));
                        bean.setDetails(object.getString("applicationItems"));
                        bean.setAddress(object.getString("happeningPlace"));
                        mDate.add(bean);
                        // Runs after every added row, so the adapter left on the RecyclerView is
                        // the one built after the last row.
                        setAdapter();
                    }
                    if (count != 0) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                // Errors are shown with the com.hjq.toast ToastUtils, not the app's own ToastUtils
                // used by the click handler.
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    private void setAdapter() {
        // The click handler reads rows from this captured list. A position therefore indexes the
        // rows this adapter was built with, even after getDate or searchData puts a new list in
        // mDate.
        final List<MatterBean> shown = mDate;
        adapter = new OnlineAdapter(getContext(), mDate, R.layout.recyc_item_online_mediation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent ;
                // A value of 1 opens the application details screen, 2 and 5 show a toast and open
                // nothing, and any other value opens the mediation details screen with the value
                // passed as state.
                switch (shown.get(position).getContext()){
                    case "1":
                        intent = new Intent(getContext(), DetailsOfMediationApplicationActivity.class);
                        break;
                    case "2":
                    case "5":
                        ToastUtils.showShortToast("调解终止");
                        return ;
                    default:
                        intent = new Intent(getContext(), DetailsOfMediationActivity.class);
                        // Stores 1 under appaly, where MyAplayActivity stores 0 before opening the
                        // same screen.
                        SPUtils.put("appaly","1");
                        intent.putExtra("state",String.valueOf(shown.get(position).getContext()));//当前状态
                        break;
                }
                // Both detail screens get the row's order id as a string extra named id.
                intent.putExtra("id",String.valueOf(shown.get(position).getOrderId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }

    /**
     * Loads page pageNo with 10 rows per page. Page 1 starts a new mDate; later pages are added to
     * a copy of the rows already loaded. The returned list has no new rows yet, because rows
     * arrive asynchronously.
     */
    private List<MatterBean> getDate() {
        // Example: pageNo 1 gives an empty list. pageNo 2 with 10 rows shown gives a new list
        // holding those 10, and page 2 is added after them.
        mDate = pageNo == 1 ? new ArrayList<>() : new ArrayList<>(mDate);
        PostRequest request = OkGo.post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionPage.action").tag(this);
        request.params("pageNo", (pageNo));
        // 10 rows per page here, while searchData asks for 100.
        request.params("pageSize", 10);
        request.params("pid", SPUtils.get("id", "").toString());
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                AlertDialogUtils.closeDialog(dialog);
                // Same response keys, success test and row parsing as in searchData.
                JSONObject rows = jsonObject.getJSONObject("result").getJSONObject("data").getJSONObject("mediatorRows");
                int resultCode = jsonObject.getJSONObject("result").getInt("resultCode");
                if (resultCode == 200) {
                    int count = rows.getInt("total");
                    JSONArray jsonArray = rows.getJSONArray("mediatorRows");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MatterBean bean = new MatterBean(object.getString("content"), object.getString("ceateDate"),
                                2, object.getString("relationshipFlag"), object.getString("id"));
                        bean.setDetails(object.getString("applicationItems"));
                        bean.setAddress(object.getString("happeningPlace"));
                        mDate.add(bean);
                        setAdapter();
                    }
                    if (count != 0) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });
        return mDate;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen. It reloads the list from page 1.
        pageNo = 1;
        dialog = AlertDialogUtils.loadingDialog(this, "加载中...");
        getDate();
    }


    /**
     * Through the generated binding, taps on ib_back arrive here and finish the activity.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
