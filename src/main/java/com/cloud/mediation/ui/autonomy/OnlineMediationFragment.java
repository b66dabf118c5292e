/*
 * Shows the user's mediation applications page by page. initView sets up the refresh layout and
 * the list over mDate, and onResume reloads page 1 each time the fragment returns. getData posts
 * to queryContradictionPage.action with the saved user id and turns each JSON row into a
 * MatterBean. mDate and pageNo are shared by the list, the click handler and the request
 * callbacks, and pageNo holds the last page that loaded. appaly(), rowsKey() and found() are
 * protected hooks that choose the saved value, the JSON key and the success test, so a subclass
 * can reuse the same flow. The views live from onCreateView to onDestroyView, and callbacks that
 * arrive once unbinder is null are dropped.
 */
package com.cloud.mediation.ui.autonomy;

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
import com.cloud.mediation.adapter.main.OnlineAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.MatterBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上调解：我的申请（调解员为“申请列表”）。与 NewMedModel/MyAplayActivity 同一接口，读取
 * result.data.myRows；下拉刷新第 1 页，上拉加载下一页，每次回到页面重新加载。
 */
public class OnlineMediationFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    private OnlineAdapter adapter;
    /** 适配器持有同一个列表，只在原处修改 */
    private List<MatterBean> mDate = new ArrayList<>();
    /**
     * The last page that loaded; it is updated only after a successful parse, so a failed page is
     * requested again on the next pull.
     */
    private int pageNo = 1;

    public OnlineMediationFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recyclerview_no_fb, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Load-more runs only on a manual pull: auto load at the bottom is off, and pulling up
        // does nothing while the list does not fill the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The indicator closes after 1000 ms, whatever state the request is in.
            refreshlayout.finishRefresh(1000);
            getData(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1000);
            // Example: with pages 1 and 2 shown, pageNo is 2 and this asks for page 3.
            getData(pageNo + 1);
        });
        adapter = new OnlineAdapter(getContext(), mDate, R.layout.recyc_item_online_mediation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent;
                // 与 MyAplayActivity 相同："1" 申请详情，"2"/"5" 调解终止，其余进入调解详情
                switch (mDate.get(position).getContext()) {
                    case "1":
                        intent = new Intent(getContext(), DetailsOfMediationApplicationActivity.class);
                        break;
                    case "2":
                    case "5":
                        ToastUtils.showShortToast("调解终止");
                        return;
                    default:
                        intent = new Intent(getContext(), DetailsOfMediationActivity.class);
                        // Stored in preferences under "appaly" before the detail screen starts;
                        // the value comes from the overridable appaly().
                        SPUtils.put("appaly", appaly());
                        intent.putExtra("state", String.valueOf(mDate.get(position).getContext()));
                        break;
                }
                // Both branches that reach here send the order id as string extra "id", which
                // DetailsOfMediationActivity passes to its tabs.
                intent.putExtra("id", String.valueOf(mDate.get(position).getOrderId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }

    @Override
    public void initData() {

    }

    /** 进入调解详情时保存的 "appaly"：0 我的申请 */
    protected String appaly() {
        return "0";
    }

    /** 列表在 result.data 中的键 */
    protected String rowsKey() {
        return "myRows";
    }

    protected boolean found(JSONObject result) {
        // Success is judged by the returnMsg text alone; when it differs, the response is ignored
        // without a message and the list stays as it was.
        return "查询成功".equals(result.optString("returnMsg"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume replaces the list, so returning from a detail screen
        // shows fresh rows and resets paging to page 1.
        getData(1);
    }

    /**
     * 第 1 页替换列表，之后的页追加。
     */
    private void getData(int page) {
        OkGo.<String>post(Api.getInstance().getServerUrl() + "huiming/html/queryContradictionPage.action")
                .tag(this)
                .params("pageNo", page)
                .params("pageSize", 10)
                .params("pid", SPUtils.get("id", "").toString())
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        // onDestroyView sets unbinder to null, so a response that arrives after
                        // the view is gone stops here instead of touching the adapter.
                        if (unbinder == null) {
                            return;
                        }
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (!found(result)) {
                            return;
                        }
                        // Rows are read from result.data.<key>.<key>, with rowsKey() used at both
                        // levels; any missing level throws JSONException, so nothing below runs
                        // and pageNo is unchanged.
                        JSONArray jsonArray = result.getJSONObject("data").getJSONObject(rowsKey()).getJSONArray(rowsKey());
                        // pageNo is set only once the array was found, and page 1 clears the old
                        // rows before the new ones are added.
                        pageNo = page;
                        if (page == 1) {
                            mDate.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // content, ceateDate, relationshipFlag and id are required, and
                            // getString throws if any is missing; applicationItems and
                            // happeningPlace use optString and fall back to an empty string.
                            MatterBean bean = new MatterBean(object.getString("content"), object.getString("ceateDate"),
                                    2, object.getString("relationshipFlag"), object.getString("id"));
                            bean.setDetails(object.optString("applicationItems"));
                            bean.setAddress(object.optString("happeningPlace"));
                            mDate.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the exception message only when there is one; otherwise the
                        // failure passes without a message here.
                        if (response.getException() != null) {
                            ToastUtils.showShortToast(response.getException().getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment before the views are released.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        // Nulling unbinder marks the views as gone for the check in onSuccess.
        unbinder = null;
    }
}
