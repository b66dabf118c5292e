/*
 * Shows a paged list of the current person's redeemed-points records, fetched by POST ten rows at
 * a time. initView wires a SmartRefreshLayout: pull-to-refresh resets to page 1, and load-more
 * moves to the next page. initData makes the first page-1 request. Both paths set the shared
 * fields pageNum and getDataType, which getData reads when building the request and the callback
 * reads again when the reply arrives. Type 1 replaces the adapter's rows and type 2 appends them.
 * Empty or failed load-more replies step pageNum back, so the next attempt asks for the same page.
 */
package com.cloud.mediation.ui.points;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.RedeemPointsRecordAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.RedeemPointsRecord;
import com.cloud.mediation.bean.response.RedeempointsRecordsBO;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemPointsRecordsActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    private RedeemPointsRecordAdapter mRedeemPointsRecordAdapter;
    /**
     * 1-based page number sent as pageNo; it is raised before each load-more request and lowered
     * again if that page brings nothing.
     */
    private int pageNum;
    /**
     * 1 means refresh (replace rows), 2 means load-more (append rows); the callback reads this
     * field's value at the time the reply arrives.
     */
    private int getDataType;

    @Override
    public void initView() {
        setContentView(R.layout.activity_redeem_points_records);
        // Binding must come first, because recyclerView and refreshLayout stay null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The loading indicator is closed after 2000 ms whatever the reply, so the request
                // result does not control it.
                refreshLayout.finishLoadMore(2000);
                // Example: after page 1, load-more asks for pageNo 2; if page 2 comes back empty,
                // pageNum returns to 1 and the next load-more asks for 2 again.
                pageNum++;
                getDataType = 2;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                // Refresh always restarts from the first page, whatever page had been reached.
                pageNum = 1;
                getDataType = 1;
                getData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), 0, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(manager);
        mRedeemPointsRecordAdapter = new RedeemPointsRecordAdapter();
        recyclerView.setAdapter(mRedeemPointsRecordAdapter);
    }

    @Override
    public void initData() {
        // The first load runs in refresh mode, so its rows replace the adapter's empty contents.
        pageNum = 1;
        getDataType = 1;
        getData();
    }

    public void getData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("origin", "2");
        // personId comes from the stored "id" value, with an empty string as the default.
        httpParams.put("personId", SPUtils.get("id", "").toString());
        httpParams.put("pageNo", pageNum);
        httpParams.put("pageSize", 10);

        PostRequest<String> stringPostRequest = OkGo.<String>post(Api.getInstance().URL_REDEEM_POINTS_RECORD);
        stringPostRequest.params(httpParams);
        stringPostRequest.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                // A returnCode of 1 means success; getInt throws JSONException if the field is
                // absent, which onSuccess declares.
                int returnCode = jsonObject.getInt("returnCode");
                if (returnCode == 1) {
                    Gson mGson = new Gson();
                    // "content" holds a JSON string that Gson parses into RedeempointsRecordsBO;
                    // wbList is the page's rows.
                    RedeempointsRecordsBO mRedeempointsRecordsBO = mGson.fromJson(jsonObject.getString("content"), RedeempointsRecordsBO.class);
                    List<RedeemPointsRecord> wbList = mRedeempointsRecordsBO.getWbList();

                    if (getDataType == 1) { //下拉刷新逻辑
                        // On a refresh with no rows, the adapter keeps whatever it showed before
                        // and only a toast appears.
                        if (wbList.size() > 0) {
                            mRedeemPointsRecordAdapter.refreshData(wbList);
                        } else {
                            ToastUtils.showShortToast("暂无数据");
                        }
                    } else { //上拉加载逻辑
                        if (wbList.size() > 0) {
                            mRedeemPointsRecordAdapter.addData(wbList);
                        } else {
                            // Undoes the increment from onLoadMore so the empty page is requested
                            // again next time.
                            pageNum--;
                            ToastUtils.showShortToast("没有更多的数据");
                        }
                    }
                } else {
                    // Only load-more changed pageNum, so only load-more is rolled back here; the
                    // server's returnMsg is shown either way.
                    if (getDataType == 2) {
                        pageNum--;
                    }
                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure rolls back the page just as an error reply does.
                if (getDataType == 2) {
                    pageNum--;
                }
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the back button's listener that ButterKnife set up in
        // initView.
        unbinder.unbind();
    }
}
