/*
 * Lists house-keep records fetched from GET_HOUSE_KEEP_LIST with flag 0, ten per page, and opens
 * HouseKeepDetailActivity with type "0" when a row is tapped. lazyLoad wires pull-to-refresh and
 * load-more to getPersonReview: argument 1 restarts at page 1 and replaces the list, and argument
 * 2 appends the next page and rolls pageNum back when nothing arrives. The fragment is also
 * subscribed to HouseKeepEvent on the default EventBus from setContentView until stopLoad, and it
 * reloads page 1 when an event with what 100 arrives. mData is the list handed to
 * HouseKeepAdapter, so each change is followed by an adapter notify.
 */
package com.cloud.mediation.ui.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.HouseKeepAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseLazyFragment;
import com.cloud.mediation.bean.event.HouseKeepEvent;
import com.cloud.mediation.bean.response.HouseKeepBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.HouseKeepDetailActivity;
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

/**
 * 待审核
 */
public class HouseKeepNotReviewFragment extends BaseLazyFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HouseKeepAdapter adapter;
    /**
     * Passed to the adapter at construction. The network callbacks and stopLoad change it in place
     * and then notify the adapter.
     */
    private List<HouseKeepBean.ContentBean> mData = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo. Refreshes and events reset it to 1, and load-more
     * increments it before the request.
     */
    private int pageNum;

    public static HouseKeepNotReviewFragment newInstance() {
        HouseKeepNotReviewFragment fragment = new HouseKeepNotReviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        // Registration happens when the layout id is requested and is undone only in stopLoad.
        // EventBus throws if the same subscriber registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        return R.layout.common_recyclerview_no_fb;
    }

    @Override
    protected void lazyLoad() {
        refreshLayout.setFooterHeight(50.0F);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after a fixed 1000 ms delay, whenever the request itself
                // finishes.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                getPersonReview(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The counter moves forward before the request, and getPersonReview moves it back
                // if the page comes back empty or the call fails.
                pageNum++;
                getPersonReview(2);
            }
        });


        adapter = new HouseKeepAdapter(getContext(), mData, R.layout.item_person_review);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int pos) {
                Intent intent = new Intent(getActivity(), HouseKeepDetailActivity.class);
                // pos is used as an index into mData to pick the record whose id is passed to the
                // detail screen.
                intent.putExtra("id", mData.get(pos).getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int pos) {

            }
        });

        // 初始化数据
        pageNum = 1;
        getPersonReview(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterHouseKeepAdd(HouseKeepEvent event) {
        // Only events whose what equals 100 restart the list; other events are ignored. The reload
        // uses mode 1, so page 1 replaces the current rows.
        if (event.what == 100) {
            // 重新获取数据
            pageNum = 1;
            getPersonReview(1);
        }
    }

    /**
     * whick selects the mode. 1 clears the list before adding the returned rows. 2 appends them
     * and undoes the pageNum increment on failure or an empty page. For example, from page 2 a
     * load-more sends pageNo 3; an error response puts pageNum back to 2 so the next load-more
     * asks for page 3 again.
     */
    private void getPersonReview(final int whick) {
        Api api = Api.getInstance();

        OkGo.<String>post(api.GET_HOUSE_KEEP_LIST)
                .tag(this)
                .params("pageNo", pageNum)
                .params("size", 10)
                .params("flag", 0)
                .params("value", "")
                .params("name", "")
                .params("phoneNumber", "")
                .execute(new VerifyTokenStringCallBack() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);

                        HouseKeepBean houseKeepBean = new Gson().fromJson(jsonObject.toString(), HouseKeepBean.class);
                        // Only returnCode 1 counts as success. Any other code shows the server's
                        // returnMsg.
                        if (houseKeepBean.returnCode == 1) {
                            List<HouseKeepBean.ContentBean> data = houseKeepBean.getRows();
                            if (whick == 1) {
                                mData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page during a refresh leaves the list empty with no toast;
                            // only in append mode is it reported as the end of the data.
                            if (data.size() > 0) {
                                mData.addAll(houseKeepBean.getRows());
                                adapter.notifyDataSetChanged();
                            } else {
                                if (whick == 2) {
                                    pageNum--;
                                    ToastUtils.showShortToast("没有更多数据");
                                }
                            }
                        } else {
                            if (whick == 2) {
                                pageNum--;
                            }
                            ToastUtils.showShortToast(houseKeepBean.returnMsg);
                        }
                    }

                    // Transport failures get the same page rollback as a rejected response,
                    // followed by a fixed timeout message.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (whick == 2) {
                            pageNum--;
                        }
                        ToastUtils.showShortToast("网络连接超时，请重试！");
                    }
                });
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        mData.clear();
        adapter.notifyDataSetChanged();
        // Cancels pending OkGo requests tagged with this fragment in getPersonReview.
        OkGo.getInstance().cancelTag(this);

        // Pairs with the register in setContentView, so no HouseKeepEvent is delivered to this
        // fragment after stopLoad.
        EventBus.getDefault().unregister(this);
    }
}
