/*
 * Shows a pull-to-refresh list of review records, one page at a time, fetched from
 * QUERY_CHECK_PAGE with check_type 1 and filtered by a bmid read from SPUtils key "ssjg". lazyLoad
 * sets up the refresh layout and the adapter and requests page 1. getPersonReview's type argument
 * decides whether a response replaces mData or extends it, and pageNum is advanced before a
 * load-more and moved back when nothing is added. The fragment also listens on the default
 * EventBus: it registers when the layout id is requested, reloads page 1 on a PartyEvent whose
 * what is 100, and unregisters in stopLoad, which also cancels tagged requests. Tapping a row
 * opens ReviewPartyDetailsActivity with that row's fields and type "0".
 */
package com.cloud.mediation.ui.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.PartyReviewAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseLazyFragment;
import com.cloud.mediation.bean.event.PartyEvent;
import com.cloud.mediation.bean.response.PersonReviewbean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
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

public class PartyNotReviewFragment extends BaseLazyFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list owned by this fragment and shared with the adapter; every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<PersonReviewbean.RowsBean> mData = new ArrayList<>();
    private PartyReviewAdapter adapter;
    /**
     * Page number sent as pageNo, starting at 1; it is moved back when a load-more adds no rows.
     */
    private int pageNum;

    public static PartyNotReviewFragment newInstance() {
        PartyNotReviewFragment fragment = new PartyNotReviewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int setContentView() {
        // Registration is undone in stopLoad. EventBus throws if the same object registers twice,
        // so each call here has to be matched by one there.
        EventBus.getDefault().register(this);
        return R.layout.common_recyclerview_no_fb;
    }

    @Override
    protected void lazyLoad() {
        // With auto load-more and load-more on a short list both off, the next page is requested
        // only by an explicit pull-up on a list that fills the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1000 ms, independent of when the response
                // arrives.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                getPersonReview(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Advanced before the request so the next page is sent; the callbacks roll it back
                // if nothing is added.
                pageNum++;
                getPersonReview(2);
            }
        });

        // PartyReviewAdapter shares mData with this fragment, so list changes made here become
        // visible after notifyDataSetChanged.
        adapter = new PartyReviewAdapter(getContext(), mData, R.layout.item_person_review);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                //详情
                Intent intent = new Intent(getActivity(), ReviewPartyDetailsActivity.class);
                // The detail screen receives this row's id, name, phone, a rebuilt address,
                // details_address and type "0".
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("name", mData.get(position).getName());
                intent.putExtra("phone", mData.get(position).getPhoneNumber());
                // The comma-separated segments of bmmcc are joined in reverse order with no
                // separator: "a,b,c" becomes "cba". A value with no comma is used as it is, and
                // null or empty gives "".
                String bmmcc = mData.get(position).getBmmcc();
                String addressStr = "";
                if (!StringUtils.isEmpty(bmmcc)) {
                    if (bmmcc.contains(",")) {
                        // split drops trailing empty strings, so "a,b," yields ["a","b"] and the
                        // address becomes "ba".
                        String[] addressArr = bmmcc.split(",");
                        for (int i = addressArr.length - 1; i >= 0; i--) {
                            addressStr += addressArr[i];
                        }
                    } else {
                        addressStr = bmmcc;
                    }
                }
                intent.putExtra("address", addressStr);
                intent.putExtra("details_address", mData.get(position).getXxdz());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {
            }
        });
        pageNum = 1;
        getPersonReview(1);

    }

    /**
     * Delivered on the main thread, so the list and adapter can be touched directly. Events whose
     * what is anything other than 100 are ignored; a match reloads from page 1 and replaces the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterHouseKeepAdd(PartyEvent mEvents) {
        if (mEvents.what == 100) {
            pageNum = 1;
            getPersonReview(1);
        }
    }

    /**
     * type 1 replaces the list and type 2 appends the next page. The request carries this
     * fragment's tag so stopLoad can cancel it.
     */
    private void getPersonReview(final int type) {
        OkGo.<String>post(Api.getInstance().QUERY_CHECK_PAGE)
                .tag(this)
                .params("pageNo", pageNum)
                .params("pageSize", 10)
                .params("bmid", SPUtils.get("ssjg", "").toString())
                .params("check_type", 1)
                .params("search", "")
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        PersonReviewbean personReviewbean = new Gson().fromJson(jsonObject.toString(), PersonReviewbean.class);
                        if (personReviewbean.getReturnCode() == 1) {
                            List<PersonReviewbean.RowsBean> rows = personReviewbean.getRows();
                            // On refresh the old rows are cleared first, so an empty first page
                            // leaves an empty list.
                            if (type == 1) {
                                mData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (rows.size() > 0) {
                                mData.addAll(personReviewbean.getRows());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty load-more page moves pageNum back, e.g. from 4 to 3, so
                                // the next pull requests page 4 again, and a "no more data" toast
                                // is shown.
                                if (type == 2) {
                                    pageNum--;
                                    ToastUtils.showShortToast("没有更多数据");
                                }
                            }
                        } else {
                            // When returnCode is not 1, a load-more also rolls back. A failed
                            // refresh keeps the current rows, and the server's returnMsg is shown.
                            if (type == 2) {
                                pageNum--;
                            }
                            ToastUtils.showShortToast(personReviewbean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Request errors roll back a load-more in the same way, then show a fixed
                        // timeout toast.
                        if (type == 2) {
                            pageNum--;
                        }
                        ToastUtils.showShortToast("网络连接超时，请重试！");
                    }
                });
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        // Clears the list, cancels tagged requests and leaves the EventBus. After this, a
        // PartyEvent no longer triggers a reload until registration happens again.
        mData.clear();
        adapter.notifyDataSetChanged();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
