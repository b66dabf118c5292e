/*
 * Lazily shows a paged list of person-review rows with check_type 0 for the department id stored
 * under "ssjg", with pull-to-refresh and pull-up load-more. Refresh sets pageNum to 1 and calls
 * getPersonReview(1), which replaces the list. Load-more raises pageNum first and calls
 * getPersonReview(2), which appends and lowers pageNum again when the page is empty or the request
 * fails. mData is handed to the adapter, and every change to it is followed by
 * notifyDataSetChanged. stopLoad empties the list and cancels requests tagged with this fragment.
 */
package com.cloud.mediation.ui.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyuncs.utils.StringUtils;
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

public class PersonNotReviewFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows currently shown, handed to the adapter once at construction; the code only mutates this
     * list and never reassigns it.
     */
    private List<PersonReviewbean.RowsBean> mData = new ArrayList<>();
    private PersonReviewAdapter adapter;
    /**
     * Page number sent as pageNo. After refresh it is 1; a load-more that returns nothing or fails
     * steps it back, so if page 4 is empty it returns to 3 and the next pull asks for 4 again.
     */
    private int pageNum;


    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static PersonNotReviewFragment newInstance() {
        PersonNotReviewFragment fragment = new PersonNotReviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets up the refresh and load-more handlers and the list, then fetches page 1 as a replacing
     * load.
     */
    @Override
    protected void lazyLoad() {
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a fixed 1000 ms delay, whether or not the request has
                // returned by then.
                refreshlayout.finishRefresh(1000);
                pageNum = 1;
                getPersonReview(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                // Raised before the request so it asks for the next page; the callback undoes this
                // when nothing new comes back.
                pageNum++;
                getPersonReview(2);
            }
        });

        adapter = new PersonReviewAdapter(getContext(), mData, R.layout.item_person_review);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getActivity(), ReviewPersonDetailsActivity.class);
                // position indexes mData directly, so the list order must match what the adapter
                // shows.
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("name", mData.get(position).getName());
                intent.putExtra("phone", mData.get(position).getPhoneNumber());
                String bmmcc = mData.get(position).getBmmcc();
                if (!StringUtils.isEmpty(bmmcc) && bmmcc.contains(",")) {
                    String[] ad = bmmcc.split(",");
                    String address = "";
                    for (int i = ad.length - 1; i >= 0; i--) {
                        address = address + ad[i];
                    }
                }
                intent.putExtra("address", bmmcc);
                intent.putExtra("details_address", mData.get(position).getXxdz());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
        // First load uses type 1, so any rows still in mData are cleared before page 1 is added.
        pageNum = 1;
        getPersonReview(1);
    }

    /**
     * type 1 replaces mData with the returned page and type 2 appends to it. Sends pageSize 10,
     * check_type 0 and an empty search. The request is tagged with this fragment so stopLoad can
     * cancel it.
     */
    private void getPersonReview(int type) {
        OkGo.<String>post(Api.getInstance().QUERY_CHECK_PAGE)
                .tag(this)
                .params("pageNo", pageNum)
                .params("pageSize", 10)
                .params("bmid", SPUtils.get("ssjg", "").toString())
                .params("check_type", 0)
                .params("search", "")
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        // The already parsed JSONObject is turned back into a string and read
                        // again into PersonReviewbean; returnCode 1 means success.
                        PersonReviewbean reviewbean = new Gson().fromJson(object.toString(), PersonReviewbean.class);
                        if (reviewbean.getReturnCode() == 1) {
                            List<PersonReviewbean.RowsBean> rowsBeanList = reviewbean.getRows();
                            // Refresh clears the list before adding, so it ends up holding only
                            // the new page, or nothing if that page is empty.
                            if (type == 1) {
                                mData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page after a refresh leaves the list empty without a
                            // message; only load-more steps back and reports that there is no more
                            // data.
                            if (rowsBeanList.size() > 0) {
                                mData.addAll(reviewbean.getRows());
                                adapter.notifyDataSetChanged();
                            } else {
                                if (type == 2) {
                                    pageNum--;
                                    ToastUtils.showShortToast("没有更多数据");
                                }
                            }
                        } else {
                            // On a server-side failure, load-more undoes its increment while
                            // refresh stays on page 1; both show the server's message.
                            if (type == 2) {
                                pageNum--;
                            }
                            ToastUtils.showShortToast(reviewbean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failure is handled the same way: only load-more steps pageNum
                        // back, and every case shows the timeout toast.
                        if (type == 2) {
                            pageNum--;
                        }
                        ToastUtils.showShortToast("网络连接超时，请重试！");
                    }
                });
    }

    /**
     * 停止加载
     */
    @Override
    protected void stopLoad() {
        // Empties the list and cancels any tagged request still in flight, so a late response
        // cannot refill it while the fragment is stopped.
        super.stopLoad();
        mData.clear();
        adapter.notifyDataSetChanged();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int setContentView() {
        // Uses the shared recycler-view layout that holds recycler_view and refreshLayout, which
        // the ViewBinding looks up.
        return R.layout.common_recyclerview_no_fb;
    }
}
