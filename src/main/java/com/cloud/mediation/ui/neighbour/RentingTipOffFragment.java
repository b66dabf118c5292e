/*
 * Lists tip-off reports ten per page and loads every page through getDate(page): initData,
 * pull-to-refresh and a matching RentingEvent ask for page 1, and load-more asks for curpage + 1.
 * Views are looked up by hand in onCreateView, and refreshLayout doubles as the alive flag:
 * onDestroyView nulls it and late responses return early. Success here means returnCode 200, and
 * whether more pages exist is worked out from total instead of a nextPage field.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.bo.RentingTipOffBo;
import com.cloud.mediation.bean.event.RentingEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.neighbour.adapter.RentingTipOffAdapter;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邻里邻居的“群租房上报”页签：自己的上报（审批人看全部），RentingTipOffAdapter 显示地址、描述、时间和审核状态。
 * 浮动按钮进入 RentingTipOffAddActivity 上报；点一条以 flag 1、status、id 打开它查看或审批。
 * 上报或审批成功后 RentingTipOffAddActivity 发出 waht 为 200 的 RentingEvent，本页从第 1 页重新加载。
 */
public class RentingTipOffFragment extends BaseFragment {
    /** 上报列表，参数 pageNo、pageSize；返回 RentingTipOffBo（returnCode 200 为成功） */
    public static final String LIST_PATH = "huiming/html/queryAccommodation.action";

    private RecyclerView recyclerView;
    /**
     * Nulled in onDestroyView; getDate's callback checks it before using any view.
     */
    private SmartRefreshLayout refreshLayout;

    private RentingTipOffAdapter adapter;
    /**
     * The last page accepted with returnCode 200; load-more always asks for the page after it.
     */
    private int curpage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, null);
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The fab opens the add screen with no extras, unlike the item click below, which passes
        // flag 1.
        view.findViewById(R.id.fab).setOnClickListener(v ->
                startActivity(new Intent(getContext(), RentingTipOffAddActivity.class)));
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getDate(1);
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1000);
            getDate(curpage + 1);
        });
        adapter = new RentingTipOffAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, tipOff) -> {
            Intent intent = new Intent(getContext(), RentingTipOffAddActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("status", tipOff.getStatus());
            // The id and status are put with whatever types the item getters return, so the add
            // screen has to read them with matching getters.
            intent.putExtra("id", tipOff.getId());
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        getDate(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTipOffList(RentingEvent event) {
        // RentingFragment reacts only to waht 100 on the same event type, so a 200 event reloads
        // only this list.
        if (event.waht == 200) {
            getDate(1);
        }
    }

    private void getDate(int page) {
        OkGo.<String>post(Api.getInstance().getServerUrl() + LIST_PATH)
                .tag(this)
                .params("pageNo", page)
                .params("pageSize", 10)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        // A null refreshLayout means the view was destroyed after this request
                        // started.
                        if (refreshLayout == null) {
                            return;
                        }
                        // The whole response is parsed at once, so returnCode, returnMsg, rows and
                        // total are all read from the top level.
                        RentingTipOffBo bo = new Gson().fromJson(jsonObject.toString(), RentingTipOffBo.class);
                        if (bo.returnCode != 200) {
                            ToastUtils.showShortToast(bo.returnMsg);
                            return;
                        }
                        curpage = page;
                        if (page == 1) {
                            // Page 1 replaces the list and clears it when rows is missing; a later
                            // page with no rows leaves the list as it is.
                            adapter.refreshData(bo.rows == null ? new ArrayList<>() : bo.rows);
                        } else if (bo.rows != null) {
                            adapter.addData(bo.rows);
                        }
                        // With ten per page, total 25 on page 2 gives 25 > 20, so load-more stays
                        // on; on page 3, 25 > 30 is false and it turns off.
                        refreshLayout.setEnableLoadMore(bo.total > curpage * 10);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling by tag stops pending page requests, and the null below covers any response
        // that still reaches onSuccess.
        OkGo.getInstance().cancelTag(this);
        refreshLayout = null;
    }
}
