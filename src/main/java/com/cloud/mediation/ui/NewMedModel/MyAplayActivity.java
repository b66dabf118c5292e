/*
 * Shows a paged, pull-to-refresh list of the user's applications, read from the
 * queryContradictionPage endpoint and filtered by the pid stored in SPUtils. onResume resets
 * pageNo to 1, opens a loading dialog and calls getData. Pulling down reloads from page 1, pulling
 * up asks for the next page, and the search box runs searchData with the typed keyword instead.
 * Each successful response is parsed row by row into MatterBean objects in mDate, and setAdapter
 * rebuilds the OnlineAdapter over that list. Tapping a row opens one of two detail screens, chosen
 * by the row's getContext() value.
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
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.OnlineAdapter;
import com.cloud.mediation.application.AppApplication;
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

public class MyAplayActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built again by setAdapter for each parsed row. It stays null until the first response that
     * holds at least one row, which is why every notify call checks it first.
     */
    OnlineAdapter adapter;

    Unbinder unbinder;
    /**
     * Page number sent to the server, counted from 1. onResume, refresh and search set it back to
     * 1, and each load more adds one.
     */
    private int pageNo=1;

    /**
     * getData and searchData both put a new list object here before sending their request, so each
     * request fills a different list from the one any earlier adapter was built with.
     */
    List<MatterBean> mDate = new ArrayList<>();
    /**
     * Loading dialog of this screen. onResume replaces it with a new loading dialog, and both
     * request callbacks close whichever one it holds at that moment.
     */
    private AlertDialog dialog;


    @Override
    public void initView() {
        setContentView(R.layout.activity_my_aplay);
        // Binding must follow setContentView so the bound ids already exist in the inflated
        // layout.
        ButterKnife.bind(this);
        // The title text depends only on AppApplication.isMed.
        if (AppApplication.isMed){
            tvTitle.setText("申请列表");
        }else {
            tvTitle.setText("我的申请");
        }
        // One search fragment is created here and shown again, under the tag SearchFragment, each
        // time the search text is tapped.
        SearchFragment searchFragment = SearchFragment.newInstance();
        tvSearch.setText("搜索");
        tvSearch.setOnClickListener(v -> searchFragment.showFragment(getSupportFragmentManager(), "SearchFragment"));
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // A search starts again at page 1 and empties the shown rows before searchData
                // sends its request, so earlier rows are not mixed with the results.
                pageNo = 1;
                mDate.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                searchData(keyword);

            }
        });
        refreshLayout.setFooterHeight(50);
        // Load more starts only when the user pulls up, never by itself at the end of the list,
        // and the next line also blocks it while the rows do not fill the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//在内容不满一页的时候，是否可以上拉加载
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Ends the refresh animation after one second, whenever the request itself returns.
            // The reload is done by the reset and the getData call below.
            refreshlayout.finishRefresh(1000);
            pageNo=1;
            mDate.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getData();
        });
        // Asks for the next 10-row page. getData adds it after the rows already shown.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            ToastUtils.showShortToast("1秒后结束加载");
            refreshlayout.finishLoadMore(1000);
            // pageNo is raised before getData is called, so the request asks for the page after
            // the last one loaded.
            pageNo++;
            getData();
        });

    }

    /**
     * Searches by keyword, sent as content, and asks for up to 100 rows of page pageNo, which
     * OnSearchClick has set to 1. Results go into a fresh mDate, so they replace the shown rows
     * instead of adding to them.
     */
    private void searchData(String msg) {
        mDate = new ArrayList<>();
        // tag(this) marks the request with this activity, so OkGo can find or cancel it by that
        // tag.
        PostRequest request = OkGo.post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionPage.action").tag(this);
        request.params("pageNo", (pageNo));
        request.params("pageSize", 100);
        request.params("content", msg);
        // pid is the value stored under id in SPUtils, with an empty string given as the default.
        request.params("pid", SPUtils.get("id", "").toString());
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                Log.e("OnlineMediation", jsonObject.toString());
                // The dialog is closed before any parsing, so it also closes when returnMsg is not
                // the success message.
                AlertDialogUtils.closeDialog(dialog);
                // getJSONObject throws JSONException if result, data or either myRows level is
                // missing.
                JSONObject rows = jsonObject.getJSONObject("result").getJSONObject("data").getJSONObject("myRows");
                // Success is judged by the text of returnMsg, not by a numeric code. Any other
                // message adds no rows.
                String resultCode = jsonObject.getJSONObject("result").getString("returnMsg");
                if (resultCode.equals("查询成功")) {
                    JSONArray jsonArray = rows.getJSONArray("myRows");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each row becomes a MatterBean built from content, ceateDate, a fixed 2,
                        // relationshipFlag and id, plus details and address below. getString
                        // throws if any of these keys is missing.
                        MatterBean bean = new MatterBean(object.getString("content"), object.getString("ceateDate"),
                                2, object.getString("relationshipFlag"), object.getString("id"));
                        bean.setDetails(object.getString("applicationItems"));
                        bean.setAddress(object.getString("happeningPlace"));
                        mDate.add(bean);
                        // Runs after every added row. Example: a 3-row response builds three
                        // adapters in turn, and the last one, built over all 3 rows, stays on the
                        // RecyclerView.
                        setAdapter();
                    }
                    // The adapter is only created inside the loop. With zero rows on the first
                    // load it is still null, so notify only runs once an adapter exists.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                // The toast shows the message of the exception carried by the failed response.
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }


    /**
     * Builds a new OnlineAdapter over the current mDate, gives the RecyclerView a new vertical
     * LinearLayoutManager and adds the click handler. Each call replaces the adapter and the
     * layout manager set before.
     */
    private void setAdapter() {
        adapter = new OnlineAdapter(getContext(), mDate, R.layout.recyc_item_online_mediation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent ;
                // The row's getContext() value picks the target: 1 opens the application details
                // screen, 2 and 5 only show a toast and open nothing, and any other value opens
                // the mediation details screen. The row is read from the mDate field at click
                // time, so position indexes whatever list the field holds then.
                switch (mDate.get(position).getContext()){
                    case "1":
                        intent = new Intent(getContext(), DetailsOfMediationApplicationActivity.class);
                        break;
                    case "2":
                    case "5":
                        ToastUtils.showShortToast("调解终止");
                        return ;
                    default:
                        intent = new Intent(getContext(), DetailsOfMediationActivity.class);
                        // Stores 0 under appaly before the mediation details screen opens;
                        // MyMedActivity stores 1 there for the same screen.
                        SPUtils.put("appaly","0");
                        intent.putExtra("state",String.valueOf(mDate.get(position).getContext()));//当前状态
                        break;
                }
                // Both detail screens get the row's order id as a string extra named id.
                intent.putExtra("id",String.valueOf(mDate.get(position).getOrderId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }
    /**
     * Loads page pageNo with 10 rows per page. Page 1 starts a new mDate; later pages are added to
     * a copy of the rows already loaded.
     */
    private List<MatterBean> getData() {
        // Example: pageNo 1 gives an empty list. pageNo 3 with 20 rows already shown gives a new
        // list that holds those 20, and page 3's rows are then added after them.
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
                Log.e("OnlineMediation", jsonObject.toString());
                AlertDialogUtils.closeDialog(dialog);
                JSONObject rows = jsonObject.getJSONObject("result").getJSONObject("data").getJSONObject("myRows");
                // Same success test and row parsing as in searchData.
                String resultCode = jsonObject.getJSONObject("result").getString("returnMsg");
                if (resultCode.equals("查询成功")) {
                    JSONArray jsonArray = rows.getJSONArray("myRows");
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
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AlertDialogUtils.closeDialog(dialog);
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
        // The request is asynchronous, so this returns the new list before this page's rows are
        // in it. Rows are added to it later in onSuccess.
        return mDate;
    }

    /**
     * Left empty: the views are set up in initView and the first load happens in onResume.
     */
    @Override
    public void initData() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen. It reloads the list from page 1.
        pageNo = 1;
        dialog = AlertDialogUtils.loadingDialog(this, "加载中...");
        getData();
    }


    /**
     * MyAplayActivity_ViewBinding calls this for taps on ib_back. That id finishes the activity,
     * and any other id does nothing.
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
