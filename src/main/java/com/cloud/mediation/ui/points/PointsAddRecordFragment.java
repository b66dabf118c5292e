/*
 * Shows the user's points records as a paged list with pull-to-refresh and pull-up load-more,
 * fetching ten records per page from the points endpoint. Two fields steer each request: pageNum
 * is the page to ask for, and getDataType says whether the response replaces the list (1) or is
 * appended to it (2). The success and error callbacks read both fields back and step pageNum back
 * when a load-more brings nothing. The list also reloads from page 1 when a RedeemPointsEvent with
 * code 100 arrives. The EventBus registration and view bindings made in onCreateView are released
 * in onDestroyView.
 */
package com.cloud.mediation.ui.points;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyIntegraAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.ScoreBean;
import com.cloud.mediation.bean.event.RedeemPointsEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsAddRecordFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    private int pageNum, getDataType;
    private List<ScoreBean.ContentBean.SCORELISTBean> recordList = new ArrayList<>();
    private MyIntegraAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_integral, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the refresh header to close after 1500 ms, however long the request
                // takes and whether or not it succeeds.
                refreshLayout.finishRefresh(1500);
                pageNum = 1;
                getDataType = 1;
                getPointsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // The page is advanced before the request. If that page comes back empty or the
                // request fails, the callbacks step it back: after page 3, an empty page 4 leaves
                // pageNum at 3 for the next attempt.
                pageNum = pageNum + 1;
                getDataType = 2;
                getPointsList();
            }
        });

        adapter = new MyIntegraAdapter(getContext(), recordList, R.layout.recyc_item_my_integra);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redeemPointsCallBack(RedeemPointsEvent event) {
        if (event.code == 100) {
            // Restarts from page 1, replacing the current records rather than appending to them.
            initData();
        }
    }

    @Override
    public void initData() {
        pageNum = 1;
        getDataType = 1;
        getPointsList();
    }

    private void getPointsList() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(Api.getInstance().USED_SCOEW)
                .tag(this)
                .params("pageNo", pageNum)
                .params("pageSize", 10)
                .params("tabItemType", "ALL");
        stringPostRequest.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                ScoreBean bean = new Gson().fromJson(jsonObject.toString(), ScoreBean.class);
                // Only returnCode 1 is handled; any other code leaves the list and the page number
                // as they are.
                if (bean.getReturnCode() == 1) {
                    List<ScoreBean.ContentBean.SCORELISTBean> list = bean.getContent().getSCORELIST();
                    if (list.size() > 0) {
                        // On refresh, the old records are cleared only once new ones have arrived,
                        // so an empty first page keeps whatever was already shown.
                        if (getDataType == 1) {
                            recordList.clear();
                        }
                        recordList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getDataType == 1) {
                            ToastUtils.showShortToast("暂无数据！");
                        } else {
                            // Undoes the increment made in onLoadMore, since the requested page
                            // held nothing.
                            pageNum--;
                            ToastUtils.showShortToast("没有更多数据了");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only load-more advanced the page, so only that type is rolled back; a failed
                // refresh keeps pageNum at 1.
                if (getDataType == 2) {
                    pageNum--;
                }
                ToastUtils.showShortToast("网络连接失败，请重试！");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
