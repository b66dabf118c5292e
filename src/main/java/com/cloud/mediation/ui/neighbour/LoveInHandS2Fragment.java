/*
 * Shows a paged list of LoveInHand records from the server, with pull-to-refresh and manual
 * load-more. pageNum holds the page to request: refresh resets it to 1, load-more increments it
 * before calling getData, and getData always sends pageNum with a page size of 10. The type
 * argument decides how rows are applied, with 1 replacing the adapter's data and 2 appending to
 * it. When a type 2 request brings no rows, a non-200 code or an error, pageNum is decremented so
 * the next pull asks for the same page. Tapping a row opens the detail screen with the record as
 * an extra.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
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
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.model.LoveInHand;
import com.cloud.mediation.callback.OnItemClickListener;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.neighbour.adapter.LoveInHandAdapter;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.model.LzyResponse;
import com.cloud.mediation.utils.callback.model.Page;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class LoveInHandS2Fragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private LoveInHandAdapter loveInHandAdapter;
    /**
     * The 1-based page sent as pageNo; it is changed only by the listeners, initData and the type
     * 2 rollbacks.
     */
    private int pageNum;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.common_recyclerview_no_fb, null);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void initView() {
        //下拉刷新设置
        refreshLayout.setFooterHeight(50);
        // Loading more only happens when the user pulls, and never while the rows do not fill the
        // screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request is sent, for example from 1 to 2; getData
                // undoes this if page 2 brings nothing.
                pageNum += 1;
                getData(2);
                // The footer closes after 1.5 seconds whatever the state of the request.
                refreshLayout.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging so that the refresh fetches the first page and replaces the rows.
                pageNum = 1;

                getData(1);
                refreshLayout.finishRefresh(1500);
            }

        });
        loveInHandAdapter = new LoveInHandAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerViewDivider divider = new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loveInHandAdapter);
        loveInHandAdapter.setOnItemClickListener(new OnItemClickListener<LoveInHand>() {
            @Override
            public void onItemClick(int position, LoveInHand data) {
                Intent intent = new Intent(getActivity(), LoveInHandDetailActivity.class);
                // The record goes in as an extra under "loveInHand", which the detail screen reads
                // back with getSerializableExtra.
                intent.putExtra("loveInHand",data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The first load is a replace (type 1) of page 1.
        pageNum = 1;
        getData(1);
    }

    /**
     * type 2 means append and roll back on failure; any other value replaces the rows and never
     * touches pageNum.
     */
    public void getData(int type) {
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNum);
        params.put("pageSize", 10);
        PostRequest<LzyResponse<Page<LoveInHand>>> post = OkGo.<LzyResponse<Page<LoveInHand>>>post(Api.getInstance().URL_GET_LOVE);
        post.params(params).
                execute(new JsonCallback<LzyResponse<Page<LoveInHand>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Page<LoveInHand>>> response) {
                        // Only code 200 counts as success; the list is read from data.rows of the
                        // page wrapper.
                        if (response.body().code == 200) {
                            List<LoveInHand> loveInHands = response.body().data.rows;
                            // For example, if load-more asks for page 3 and gets no rows, a toast
                            // says there is no more data and pageNum goes back to 2.
                            if (loveInHands.size() > 0) {
                                if (type == 2) {
                                    loveInHandAdapter.addData(loveInHands);
                                } else {
                                    loveInHandAdapter.refreshData(loveInHands);
                                }
                            } else {
                                if (type == 2) {
                                    ToastUtils.showShortToast("没有更多数据");
                                    pageNum--;
                                } else {
                                    ToastUtils.showShortToast("暂无数据");
                                }
                            }
                        } else {
                            ToastUtils.showShortToast(response.body().msg);
                            // A rejected load-more rolls the page back, while a rejected refresh
                            // leaves pageNum at 1.
                            if (type == 2) {
                                pageNum--;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Page<LoveInHand>>> response) {
                        super.onError(response);
                        // The toast shows the message of the exception carried by the failed
                        // response.
                        ToastUtils.showShortToast(response.getException().getMessage());
                        if (type == 2) {
                            pageNum--;
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views once the fragment's view is gone.
        unbinder.unbind();
    }
}
