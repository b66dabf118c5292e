/*
 * Shows the renting list page by page, and every load goes through getDate(page). initData asks
 * for page 1; pull-to-refresh and a matching RentingEvent also restart at page 1, while load-more
 * asks for curpage + 1. curpage only advances when a response is accepted, so a failed load-more
 * asks for the same page again on the next try. The unbinder doubles as an alive flag:
 * onDestroyView nulls it and late responses check it before touching views. onDestroyView also
 * releases the EventBus registration and any pending OkGo requests.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.bo.RentingBo;
import com.cloud.mediation.bean.event.RentingEvent;
import com.cloud.mediation.bean.model.Renting;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.neighbour.adapter.RentingAdapter;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邻里邻居的“租房信息”页签：出租 / 求租信息分页列表（GET_RENTING，type 2，每页 10 条，mine 取自
 * NeighborOtherAcivity）。下拉刷新、上拉加载下一页；收到 waht 为 100 的 RentingEvent（切换“只看自己”或
 * 发布成功）时从第 1 页重新加载。点一条进入 RentingDetailsActivity，浮动按钮进入 RentingAddActivity。
 */
public class RentingFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Set by ButterKnife.bind in onCreateView and nulled in onDestroyView; getDate's callback
     * treats null as a sign that the view is gone and drops the response.
     */
    private Unbinder unbinder;

    private RentingAdapter adapter;
    /**
     * The last page accepted from the server; only getDate's success path writes it.
     */
    private int curpage = 1;

    public RentingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, null);
        // 与 onDestroyView 中的注销成对
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The header closes after a fixed 1000 ms delay, not when the response arrives.
            getDate(1);
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The footer is told to finish before the request starts, so it closes after 1000 ms
            // whether or not the page curpage + 1 arrives.
            refreshlayout.finishLoadMore(1000);
            getDate(curpage + 1);
        });
        adapter = new RentingAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, renting) -> {
            Intent intent = new Intent(getContext(), RentingDetailsActivity.class);
            // The id is passed as a String extra, so the receiving screen has to read it as a
            // string.
            intent.putExtra("id", String.valueOf(renting.getId()));
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        getDate(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRentingList(RentingEvent event) {
        // Other waht values are ignored; RentingTipOffFragment listens to the same event type and
        // reacts only to 200.
        if (event.waht == 100) {
            getDate(1);
        }
    }

    /**
     * 第 1 页替换列表，之后的页追加；服务器的 nextPage 大于当前页时才允许继续加载。
     */
    private void getDate(int page) {
        HttpParams params = new HttpParams();
        // mine is read from the host activity on every call, so a change there takes effect on the
        // next reload. The cast fails unless the host is NeighborOtherAcivity, and requireNonNull
        // throws if the fragment has no activity.
        params.put("mine", ((NeighborOtherAcivity) Objects.requireNonNull(getActivity())).mine);
        params.put("type", 2);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        OkGo.<String>post(Api.getInstance().GET_RENTING)
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        // A response that lands after onDestroyView finds unbinder null and is
                        // dropped before any view is used.
                        if (unbinder == null) {
                            return;
                        }
                        if (jsonObject.getInt("returnCode") != 1) {
                            ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                            return;
                        }
                        // The page number is recorded only after returnCode 1: a successful page 3
                        // sets curpage to 3, and the next load-more asks for 4.
                        curpage = page;
                        JSONObject content = jsonObject.optJSONObject("content");
                        RentingBo<Renting> bo = content == null ? null : new Gson().fromJson(content.toString(),
                                new TypeToken<RentingBo<Renting>>() {
                                }.getType());
                        // A missing content object or datas list becomes an empty list, so page 1
                        // then clears the adapter and later pages append nothing.
                        List<Renting> list = bo == null || bo.datas == null ? new ArrayList<>() : bo.datas;
                        if (page == 1) {
                            adapter.refreshData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Load-more stays on only while nextPage is ahead of the current page: on
                        // page 2, nextPage 3 keeps it on, while nextPage 2 turns it off, as does a
                        // missing value, which optInt reads as 0.
                        refreshLayout.setEnableLoadMore(content != null && content.optInt("nextPage") > curpage);
                    }
                });
    }

    @OnClick(R.id.fab)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fab) {
            startActivity(new Intent(getContext(), RentingAddActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        // The binding's unbind throws IllegalStateException on a second call; setting the field to
        // null afterwards is also what tells in-flight callbacks that the view is gone.
        unbinder.unbind();
        unbinder = null;
    }
}
