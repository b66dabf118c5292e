/*
 * Shows a paged, pull-to-refresh list of items fetched by POST from the server and filtered by the
 * interest type given to setType and by the host activity's mine value. initView sets up the
 * refresh layout and the adapter, and initData loads page 1. getDate stores the requested page in
 * curpage. On a good reply it either replaces the shared list mDate (page 1) or appends to it
 * (later pages), and it enables load-more only while the reply's next page is beyond curpage.
 * Failed later pages decrement curpage, and an InterestEvent with code 100 reloads page 1.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.InterestItemAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.event.InterestEvent;
import com.cloud.mediation.bean.response.CallInLoveListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestItemFragment extends BaseFragment {

    public static final String TAG = "InterestItemFragment";
    private Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private InterestItemAdapter adapter;
    /**
     * The same list object is handed to the adapter, and getDate clears and fills it in place
     * before calling notifyDataSetChanged, so this field should not be reassigned.
     */
    private List<CallInLoveListBean.DataBean> mDate = new ArrayList<>();
    /**
     * Last page requested, and load-more asks for curpage + 1. Each instance of this fragment
     * keeps its own value.
     */
    private int curpage;
    private ImageView sumbitImage;
    /**
     * Sent as the inerestType parameter on every request and empty until setType is called, so
     * setType only affects requests made after it runs.
     */
    private String inerestType = "";

    public void setType(String inerestType) {
        this.inerestType = inerestType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout attributes of the XML root are not resolved
        // against the container.
        View viewInflate = inflater.inflate(R.layout.common_recyclerview, null);
        // Registration here is paired with the unregister call in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so the two must stay balanced.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, viewInflate);
        return viewInflate;
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        // Load-more starts only when the user pulls, and never when the list does not fill the
        // screen; getDate turns it on or off from the reply's next page.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDate(1);
                // The header closes after one second whether or not the request has returned.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Asks for the page after the last one requested: after page 2 has loaded, curpage
                // is 2 and this requests page 3.
                getDate(curpage + 1);
            }
        });
        adapter = new InterestItemAdapter(getContext(), mDate, R.layout.recyc_item_interest);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerViewDivider divider = new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                //开始详情页面
                Intent intent = new Intent(getContext(), InterestDetailsActivity.class);
                // The id is sent as a String under the key "id" for the detail screen.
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
        getDate(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInterestList(InterestEvent what) {
        // Other codes are ignored, so only events carrying 100 reload the list from page 1.
        if (what.what == 100) {
            getDate(1);
        }
    }

    /**
     * curpage is set before the request is sent, and the callbacks read the field at reply time
     * rather than the page argument, except for the rollback checks.
     */
    private void getDate(int page) {
        curpage = page;
        HttpParams params = new HttpParams();
        // The host activity must be NeighborOtherAcivity: a detached fragment fails in
        // requireNonNull, and any other host fails the cast.
        params.put("mine", ((NeighborOtherAcivity) Objects.requireNonNull(getActivity())).mine);
        params.put("type", 1);
        // Pages are 1-based and hold 10 rows each; the type parameter is always 1.
        params.put("pageNo", curpage);
        params.put("pageSize", 10);
        params.put("inerestType", inerestType);
        PostRequest<String> post = OkGo.<String>post(Api.getInstance().GET_RENTING);
        post.params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                // getInt throws JSONException if returnCode is missing, which onSuccess passes on
                // to the callback.
                int returnCode = jsonObject.getInt("returnCode");
                if (returnCode == 1) {
                    CallInLoveListBean callInLoveListBean = new Gson().fromJson(jsonObject.toString(), CallInLoveListBean.class);
                    // Page 1 clears the list even when the reply has no content, which leaves it
                    // empty.
                    if (curpage == 1) {
                        mDate.clear();
                        if (callInLoveListBean.getContent() != null && callInLoveListBean.getContent().getDatas() != null)
                            mDate.addAll(callInLoveListBean.getContent().getDatas());
                    } else {
                        if (callInLoveListBean.getContent() != null && callInLoveListBean.getContent().getDatas() != null)
                            mDate.addAll(callInLoveListBean.getContent().getDatas());
                    }
                    // refreshLayout is null once the view has been unbound, so a reply that
                    // arrives after onDestroyView skips the load-more toggle.
                    if (callInLoveListBean.getContent() != null && refreshLayout != null) {
                        L.i(TAG, "nextpage" + callInLoveListBean.getContent().getNextPage());
                        // For example, with curpage 2, nextPage 3 enables load-more and nextPage 2
                        // disables it.
                        if (callInLoveListBean.getContent().getNextPage() > curpage) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Uses the page argument, so only a failed load-more rolls back: a failed
                    // request for page 3 sets curpage back to 2, and the next pull asks for 3
                    // again.
                    if (page > 1) {
                        curpage--;
                    }
                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback as a non-1 returnCode, but with no toast.
                if (page > 1) {
                    curpage--;
                }
            }
        });
    }

    @OnClick(R.id.fab)
    public void onViewClicked(View view) {
        // The binding only routes the floating button here, and it opens the add screen.
        if (view.getId() == R.id.fab) {
            startActivity(new Intent(getContext(), InterestAddActivity.class));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops events from arriving after unbind has nulled the view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
