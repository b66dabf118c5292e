/*
 * Shows a pull-to-refresh list of review records, one page at a time, fetched from
 * QUERY_CHECK_REECORD_PAGE with check_type 1 for the user id stored in SPUtils under "id".
 * lazyLoad sets up the refresh layout and the adapter, then requests page 1. Refresh and load-more
 * gestures both go through getPersonReview, whose type argument decides whether a response
 * replaces mData or is appended to it. pageNum is state shared by the gestures and the callbacks:
 * it is advanced before a load-more request and moved back when that request adds nothing.
 * stopLoad empties the list and cancels requests tagged with this fragment.
 */
package com.cloud.mediation.ui.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.PersonReviewAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseLazyFragment;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PartyHasReviewFragment extends BaseLazyFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list owned by this fragment and shared with the adapter, so every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<PersonReviewbean.RowsBean> mData = new ArrayList<>();
    private PersonReviewAdapter adapter;
    /**
     * Page number sent as pageNo, starting at 1; a load-more request that adds no rows moves it
     * back.
     */
    private int pageNum;

    public static PartyHasReviewFragment newInstance() {
        PartyHasReviewFragment fragment = new PartyHasReviewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.common_recyclerview_no_fb;
    }

    @Override
    protected void lazyLoad() {
        // Auto load-more and load-more on a short list are both off, so the next page is requested
        // only when the user pulls up past a list that fills the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1000 ms, set before the request starts, so it
                // does not wait for the response.
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                getPersonReview(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Incremented before the request so getPersonReview sends the next page; e.g.
                // after page 2 has loaded, pulling up asks for page 3.
                pageNum++;
                getPersonReview(2);
            }
        });

        adapter = new PersonReviewAdapter(getContext(), mData, R.layout.item_person_review);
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
                // position indexes mData directly, which matches the rows on screen because the
                // adapter shows this same list; only the row id and type "1" are passed on.
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("type", "1");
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
     * type 1 replaces the list (first load or refresh) and type 2 appends the next page. The
     * request is tagged with this fragment so stopLoad can cancel it.
     */
    private void getPersonReview(final int type) {
        OkGo.<String>post(Api.getInstance().QUERY_CHECK_REECORD_PAGE)
                .tag(this)
                .params("pageNo", pageNum)
                .params("pageSize", 10)
                .params("id", SPUtils.get("id", "").toString())
                .params("check_type", 1)
                .params("search", "")
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        PersonReviewbean personReviewbean = new Gson().fromJson(jsonObject.toString(), PersonReviewbean.class);
                        if (personReviewbean.getReturnCode() == 1) {
                            List<PersonReviewbean.RowsBean> rows = personReviewbean.getRows();
                            // On refresh the old rows are cleared before the new ones are added,
                            // so a refresh that returns an empty page leaves an empty list.
                            if (type == 1) {
                                mData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (rows.size() > 0) {
                                mData.addAll(personReviewbean.getRows());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty load-more page undoes the earlier pageNum++. For
                                // example, pageNum goes from 3 to 4, no rows come back, and it
                                // returns to 3, so the next pull asks for page 4 again; a "no more
                                // data" toast is shown.
                                if (type == 2) {
                                    pageNum--;
                                    ToastUtils.showShortToast("没有更多数据");
                                }
                            }
                        } else {
                            // A returnCode other than 1 also rolls back a load-more. A failed
                            // refresh keeps the current rows and leaves pageNum at 1, and the
                            // server's returnMsg is shown.
                            if (type == 2) {
                                pageNum--;
                            }
                            ToastUtils.showShortToast(personReviewbean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request error gets the same rollback, followed by a fixed timeout
                        // toast whatever the actual cause.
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
        // Emptying the list here means the next lazyLoad starts from nothing; cancelTag stops any
        // request still in flight under this fragment's tag.
        mData.clear();
        adapter.notifyDataSetChanged();
        OkGo.getInstance().cancelTag(this);
    }
}
