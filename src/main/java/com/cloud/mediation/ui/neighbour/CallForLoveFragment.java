/*
 * Shows a paged, filterable list of entries fetched from GET_RENTING, with pull-to-refresh,
 * pull-up paging and four tabs that pick the search filter. Tab clicks, initData and a flagged
 * onResume all go through changeBottomTab, which recolours the tabs, empties the list and asks
 * getDate for page 1, while pull-up asks getDate for curpage + 1. getDate numbers each request in
 * requestSeq. On a successful answer it replaces mDate for page 1 or appends to it otherwise, then
 * uses nextPage to decide whether paging stays enabled. Item taps and the floating button open the
 * detail and add screens.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.CallInLoveAdapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.CallInLoveListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.AddCallInLoveActivity;
import com.cloud.mediation.ui.main.CallInLoveDetailsActivity;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallForLoveFragment extends BaseFragment {

    public static final String TAG = "CallForLoveFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_all)
    TextView tabAll;
    @BindView(R.id.tab_find)
    TextView tabFind;
    @BindView(R.id.tab_not_find)
    TextView tabNotFind;
    @BindView(R.id.tab_my)
    TextView tabMy;
    private CallInLoveAdapter adapter;
    /**
     * Handed to the adapter when it is built and afterwards changed only in place; each change is
     * followed by adapter.notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<CallInLoveListBean.DataBean> mDate = new ArrayList<>();
    private Unbinder unbinder;
    private ImageView sumbitImage;
    /**
     * Holds the page last received, not the last one requested. It is static, so every instance of
     * this fragment shares one counter.
     */
    private static int
            curpage;// 当前页面
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Filter sent with every request: empty for tab_all, and "0", "1" and "2" for tab_find,
     * tab_not_find and tab_my; changeBottomTab also reads it to pick the highlighted tab.
     */
    private String search = "";
    // Numbers each request so that only the answer to the latest one is applied.
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callinlove, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initView() {
        //刷新
        refreshLayout.setFooterHeight(50);
        // Loading more starts only when the user pulls up, and is not offered while the list is
        // shorter than the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDate(1);
                // The spinner closes after 1000 ms whether or not the response has arrived; the
                // list itself changes only when getDate's callback runs.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is one past the last received one: after page 2, this asks for
                // page 3.
                refreshLayout.finishLoadMore(1000);
                getDate(curpage + 1);
            }
        });

        adapter = new CallInLoveAdapter(getContext(), mDate, R.layout.recyc_item_call_in_love);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {

                Intent intent = new Intent(getContext(), CallInLoveDetailsActivity.class);
                // The id of the tapped row in mDate is passed on as "detail_id".
                intent.putExtra("detail_id", mDate.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });

    }

    @Override
    public void initData() {
        changeBottomTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshtype works as a one-shot flag: when it is "callforlove" the list reloads from
        // page 1, and the flag is reset so later resumes do not reload again.
        if ("callforlove".equals(AppApplication.refreshtype)) {
            changeBottomTab();
            AppApplication.refreshtype = "";
        }
    }

    /**
     * 获取数据
     */
    private void getDate(int pageNo) {
        // Stored once the latest request succeeds, so the callback treats page 1 as a replace and
        // later pages as appends.
        final int seq = ++requestSeq;
        // Each call posts type 0, the page, a page size of 50 and the current search.
        OkGo.<String>post(Api.getInstance().GET_RENTING).tag(this)
                .params("type", 0)
                .params("pageNo", pageNo)
                .params("pageSize", 50)
                .params("search", search)
                .headers("Connection", "keep-alive")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A newer request has been made since this one, so this answer is dropped.
                        // For example, switching tabs while page 1 of the old tab is loading
                        // raises requestSeq to 2, so the old answer, with seq 1, leaves curpage,
                        // mDate and the footer untouched.
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            String result = response.body();
                            // The body goes through StringUtil.StringProcessing before it is
                            // logged and parsed, both as a JSONObject and with Gson.
                            String stringProcessing = StringUtil.StringProcessing(result);
                            L.i(TAG, "response=" + stringProcessing);
                            JSONObject jsonObject = new JSONObject(stringProcessing);
                            String returnCode = jsonObject.getString("returnCode");
                            if (returnCode.equals("1")) {
                                // curpage moves only here, on success, so a failed load-more asks
                                // for the same page again next time.
                                curpage = pageNo;
                                //json解析
                                Gson gson = new Gson();
                                CallInLoveListBean callInLoveListBean = gson.fromJson(stringProcessing, CallInLoveListBean.class);
                                // Page 1 (refresh or tab change) replaces the list, and any other
                                // page appends to it. A page 1 without content or datas leaves the
                                // list empty and shows a toast; a later page without them adds
                                // nothing.
                                if (curpage == 1) {
                                    mDate.clear();
                                    if (null != callInLoveListBean.getContent() && null != callInLoveListBean.getContent().getDatas()) {
                                        mDate.addAll(callInLoveListBean.getContent().getDatas());
                                    } else {
                                        ToastUtils.showShortToast("暂无数据");
                                    }


                                } else {
                                    if (null != callInLoveListBean.getContent() && null != callInLoveListBean.getContent().getDatas()) {
                                        mDate.addAll(callInLoveListBean.getContent().getDatas());
                                    }
                                }
                                // refreshLayout can be null once the bindings are cleared, because
                                // unbind sets that field to null.
                                if (refreshLayout != null) {
                                    // Paging stays on only when nextPage is past the page just
                                    // loaded: with curpage 2, nextPage 3 enables it, while
                                    // nextPage 2 or missing content disables it.
                                    if (null != callInLoveListBean.getContent() && callInLoveListBean.getContent().getNextPage() > curpage) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                // Any returnCode other than "1" keeps the list and curpage as they
                                // were and shows returnMsg.
                                String returnMsg = jsonObject.getString("returnMsg");

                                ToastUtils.showShortToast(returnMsg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, and the list and curpage keep their
                            // previous values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Each tab sets search and reloads from page 1 through changeBottomTab; tapping the current
     * tab again still reloads.
     */
    @OnClick({R.id.tab_all, R.id.tab_find, R.id.tab_not_find, R.id.tab_my, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_all:
                search = "";
                changeBottomTab();
                break;
            case R.id.tab_find:
                search = "0";
                changeBottomTab();
                break;
            case R.id.tab_not_find:
                search = "1";
                changeBottomTab();
                break;
            case R.id.tab_my:
                search = "2";
                changeBottomTab();
                break;
            case R.id.fab:
                startActivity(new Intent(getContext(), AddCallInLoveActivity.class));
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * All four tabs turn gray before the one that matches search turns orange, so exactly one of
     * the four known values is highlighted. Clearing mDate before getDate(1) empties the screen at
     * once instead of showing the old filter's rows until the answer arrives. Because this uses
     * adapter, it can only run after initView.
     */
    private void changeBottomTab() {

        tabAll.setTextColor(getResources().getColor(R.color.gray));
        tabFind.setTextColor(getResources().getColor(R.color.gray));
        tabNotFind.setTextColor(getResources().getColor(R.color.gray));
        tabMy.setTextColor(getResources().getColor(R.color.gray));
        if ("".equals(search)) {
            tabAll.setTextColor(getResources().getColor(R.color.orange));
        } else if ("0".equals(search)) {
            tabFind.setTextColor(getResources().getColor(R.color.orange));
        } else if ("1".equals(search)) {
            tabNotFind.setTextColor(getResources().getColor(R.color.orange));
        } else if ("2".equals(search)) {
            tabMy.setTextColor(getResources().getColor(R.color.orange));
        }
        mDate.clear();
        adapter.notifyDataSetChanged();
        getDate(1);
    }
}
