/*
 * Lists items in a paged RecyclerView and opens PresentDetailActivity for a tapped row or
 * PresentAddActivity from the fab. getDate posts pageNo, size 10 and the host
 * HelpEachOtherAcivity's mine value to URL_GET_MATTER_LIST. Page 1 replaces the list and later
 * pages append to it. Pull-to-refresh, initData and onResume each reload page 1, and load-more
 * asks for the next page. page and mDate are shared by the listeners and the network callbacks.
 * The host must be a HelpEachOtherAcivity, or the cast in getDate throws.
 */
package com.cloud.mediation.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MatterAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.MatterListV2Bean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 赠送管理
 */
public class PresentsFragment extends BaseFragment {
    private static final String TAG = "PresentsFragment";
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Holds the last page requested. Load-more raises it before the request, and it is lowered
     * again if that later page fails.
     */
    private int page = 1;
    private MatterAdapter adapter;
    /**
     * The adapter is built on this same list, so it is changed in place and then
     * notifyDataSetChanged is called. Assigning a new list would break the link to the adapter.
     */
    private List<MatterListV2Bean.ContentBean> mDate = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // With auto load-more off and load-more blocked when content is not full, the page only
        // advances on an explicit pull-up.
        refreshLayout.setFooterHeight(50f);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //刷新回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends after a fixed second, whatever the request returns.
                refreshlayout.finishRefresh(1000);//1秒后结束刷新
                page = 1;
                getDate();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);//1秒后结束加载
                // The increment comes before the request, so getDate sends the new page number.
                // The callbacks undo it on failure.
                page++;
                getDate();
            }
        });
        adapter = new MatterAdapter(getContext(), mDate, R.layout.recyc_item_matter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getContext(), PresentDetailActivity.class);
                // The id is sent as a String because PresentDetailActivity reads it with
                // getStringExtra.
                intent.putExtra("id", String.valueOf(mDate.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        getDate();
    }

    private void getDate() {
        // The page number is copied when the request starts, so the callbacks act on the page this
        // request asked for even if page changes meanwhile. For example, if a request for page 3
        // fails, page drops to 2 and the next load-more asks for 3 again.
        final int[] currPage = {page};
        HttpParams httpParams = new HttpParams();
        httpParams.put("mine", ((HelpEachOtherAcivity) Objects.requireNonNull(getActivity())).mine);
        httpParams.put("pageNo", currPage[0]);
        httpParams.put("size", 10);
        PostRequest<MatterListV2Bean> callInQueryPro = OkGo.<MatterListV2Bean>post(Api.getInstance().URL_GET_MATTER_LIST).params(httpParams);
        callInQueryPro.execute(new JsonCallback<MatterListV2Bean>() {
            @Override
            public void onSuccess(Response<MatterListV2Bean> response) {
                MatterListV2Bean body = response.body();
                if (body.getReturnCode() == 1) {
                    // Clearing only on page 1 makes a refresh replace the rows while later pages
                    // are appended.
                    if (currPage[0] == 1) {
                        mDate.clear();
                    }
                    mDate.addAll(body.getContent());
                    adapter.notifyDataSetChanged();
                } else if (currPage[0] > 1) {
                    page--;
                }

            }

            @Override
            public void onError(Response<MatterListV2Bean> response) {
                super.onError(response);
                if (currPage[0] > 1) {
                    page--;
                }
            }
        });
    }

    @OnClick(R.id.fab)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                Intent intent = new Intent(getContext(), PresentAddActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Each time the fragment resumes, for example after returning from PresentAddActivity, the
     * list is reset to the first ten rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references and the fab listener taken in onCreateView.
        unbinder.unbind();
    }
}
