/*
 * Shows a paged ranking list of score entries fetched from the server, ten rows per request, where
 * pull-to-refresh goes back to page 1 and pull-up asks for the next page. The listeners and the
 * response callback share pageNum and getDataType: the callback reads getDataType to decide
 * whether to replace or append rows, and whether to step pageNum back after an empty page or a
 * failed request. rankList is handed to the adapter once and from then on is only changed in
 * place, each change followed by notifyDataSetChanged. The fragment is registered on EventBus
 * between onCreateView and onDestroyView, and a RedeemPointsEvent with code 100 reloads the list
 * from page 1.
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
import com.cloud.mediation.adapter.main.PointRankAdapter;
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

public class PointsRankingFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind; onDestroyView releases it, which nulls the two bound
     * view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number sent as pageNo. It is raised before a load-more request and lowered
     * again when that page is empty or fails, so the next pull-up asks for the same page again.
     */
    private int pageNum;
    /**
     * The response callback reads this field when it runs; it is not copied per request.
     */
    private int getDataType;//1下拉刷新，2上拉加载更多
    private PointRankAdapter adapter;

    /**
     * Rows shown by the adapter: cleared only by a non-empty refresh response, appended by a
     * non-empty load-more response.
     */
    private List<ScoreBean.ContentBean.SCORERANKBean> rankList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_integral, null);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so ranking reloads from redeem events happen
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Delivered on the main thread, so initData may touch the adapter here. Code 100 is what
     * RedeemPointsActivity posts after a successful exchange; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redeemPointsCallBack(RedeemPointsEvent event) {
        if (event.code == 100){
            initData();
        }
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 1500 ms whatever the request does; the response never
                // ends it.
                refreshLayout.finishRefresh(1500);
                pageNum = 1;
                getDataType = 1;
                getPointsRanking();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // Example: after the first load pageNum is 1, so a pull-up makes it 2 and requests
                // pageNo=2.
                pageNum++;
                getDataType = 2;
                getPointsRanking();
            }
        });
        adapter = new PointRankAdapter(getContext(),rankList,R.layout.recyc_item_point_rank);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), 0, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Replace mode from the first page; used both for the first load and by
        // redeemPointsCallBack.
        pageNum = 1;
        getDataType = 1;
        getPointsRanking();
    }

    private void getPointsRanking() {
        OkGo.<String>post(Api.getInstance().USED_SCOEW)
                .tag(this)
                .params("pageNo", pageNum)
                .params("pageSize", 10)
                .params("tabItemType", "ALL")
                .execute(new VerifyTokenStringCallBack(){
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        // The whole reply is mapped onto ScoreBean by Gson; a returnCode other
                        // than 1 leaves the list unchanged with no message.
                        ScoreBean bean = new Gson().fromJson(jsonObject.toString(), ScoreBean.class);
                        if (bean.getReturnCode() == 1){
                            List<ScoreBean.ContentBean.SCORERANKBean> rankBeanList = bean.getContent().getSCORERANK();
                            // Non-empty page: replace on refresh, append on load-more. Empty page:
                            // a refresh only shows the no-data toast and keeps the old rows, while
                            // a load-more undoes its increment. Example: pageNum 3 comes back
                            // empty, drops to 2, and the next pull-up requests 3 again.
                            if (rankBeanList.size() > 0){
                                if (getDataType == 1){
                                    rankList.clear();
                                }
                                rankList.addAll(rankBeanList);
                                adapter.notifyDataSetChanged();
                            }else {
                                if (getDataType == 1){
                                    ToastUtils.showShortToast("暂无数据！");
                                }else {
                                    pageNum--;
                                    ToastUtils.showShortToast("没有更多数据了");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only load-more rolls back, because a refresh always sets pageNum to 1
                        // anyway.
                        if (getDataType == 2){
                            pageNum--;
                        }
                        ToastUtils.showShortToast("网络连接失败，请重试！");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind and unregister here mirror the bind and register done in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
