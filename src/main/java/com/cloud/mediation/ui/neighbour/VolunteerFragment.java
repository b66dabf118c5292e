/*
 * Shows a pull-to-refresh, paged list of volunteer entries and an add/edit button whose label
 * depends on the server reply. Refresh, load-more, first load and a flagged onResume all go
 * through getDate, which stores the requested page in the static curpage. getDate posts the
 * request and, on a "1" return code, replaces or extends mDate, sets the button label, and turns
 * load-more on or off. Rows open a detail screen by id, and the button opens the add screen with
 * its label and myVolid. Views are bound in onCreateView and unbound in onDestroy, so late
 * callbacks check the views for null.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.VolunteerAdapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.VolunteerBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerFragment extends BaseFragment{
    public static final String TAG = "VolunteerFragment";

    private VolunteerAdapter adapter;
    /**
     * Rows backing the adapter; getDate clears or appends to this list in place before notifying,
     * and item clicks index into it by position.
     */
    private  List<VolunteerBean.DataBean> mDate = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add_update)
    Button addUpdateButton;
    private Unbinder unbinder;
    private ImageView sumbitImage;

    /**
     * Page of the most recent request, shared by all instances because it is static; getDate sets
     * it and failed page loads roll it back by one.
     */
    private static int curpage;
    /**
     * Stays 0 unless a successful response reports isVol, and is then sent as "volId" when the
     * button is pressed.
     */
    private int myVolid=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.volunteer_recyclerview, null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initView() {

        // Load-more fires only on an explicit pull: no automatic load at the list end, and none
        // when the rows do not fill the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is closed after 1000 ms whether or not the request has
                // answered.
                getDate(1);
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                // Requests the page after the last one asked for; if it fails the counter is
                // decremented back, so the next pull asks again for that page.
                getDate(curpage + 1);
            }
        });
        adapter = new VolunteerAdapter(getContext(),  mDate, R.layout.recyc_item_volunteer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(),LinearLayoutManager.HORIZONTAL,1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent =  new Intent(getContext(), VolunteerDetailsActivity.class);
                // The detail screen receives the clicked row's id as "detail_id".
                intent.putExtra("detail_id", mDate.get(position).getId());
                startActivity(intent );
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

    @Override
    public void onResume() {
        super.onResume();
        // A flag in the shared application object asks for a reload of page 1; clearing it makes
        // the reload happen once per setting.
        if("volunteer".equals(AppApplication.refreshtype)){
            getDate(1);
            AppApplication.refreshtype="";
        }

    }

    private void getDate(final int curpage) {
        L.i(TAG,"curpage=" + curpage);
        // Assigns the static page counter, which the success callback reads to choose between
        // replacing and appending.
        this.curpage = curpage;
        // The page size is fixed at 50; nextPage in the reply decides whether another page can be
        // loaded.
        OkGo.<String>post(Api.getInstance().GET_VOLUNTEER)
                .tag(this)
                .params("type", 0)
                .params("pageNo", this.curpage)
                .params("pageSize", 50)
                .headers("Connection", "keep-alive")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String returnDate = StringUtil.StringProcessing(response.body());
                            L.i(TAG, "response=" + returnDate);

                            JSONObject jsonObject = new JSONObject(returnDate);
                            String code = jsonObject.getString("returnCode");
                            // Only returnCode "1" counts as success; any other code shows
                            // returnMsg and rolls back the page counter.
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                VolunteerBean volunteerBean = gson.fromJson(returnDate, VolunteerBean.class);
                                // The bound views are set to null by unbind in onDestroy, so a
                                // reply that arrives afterwards must not touch them.
                                if (addUpdateButton != null) {
                                    // The button reads "修改" when the server says this user already
                                    // has a volunteer record, and "新增" otherwise; that label is
                                    // later sent as "type".
                                    if(volunteerBean.getContent().isVol() ){
                                        addUpdateButton.setText("修改");
                                        myVolid=volunteerBean.getContent().getVolId();
                                    }else{
                                        addUpdateButton.setText("新增");
                                    }
                                }
                                // Page 1 replaces the list and shows "暂无数据" when the reply has no
                                // rows; later pages only append, so an empty later page changes
                                // nothing.
                                if (VolunteerFragment.curpage == 1) {
                                    mDate.clear();
                                    if (volunteerBean.getContent() != null&&volunteerBean.getContent().getPaginator() != null&&volunteerBean.getContent().getPaginator().getDatas() != null ) {
                                        mDate.addAll(volunteerBean.getContent().getPaginator().getDatas());
                                    } else {
                                        ToastUtils.showShortToast("暂无数据");
                                    }
                                } else {
                                    if (volunteerBean.getContent() != null&&volunteerBean.getContent().getPaginator() != null&&volunteerBean.getContent().getPaginator().getDatas() != null ) {
                                        mDate.addAll(volunteerBean.getContent().getPaginator().getDatas());
                                    }
                                }
                                L.i(TAG, "nextpage" + volunteerBean.getContent().getPaginator().getNextPage());
                                if (refreshLayout != null) {
                                    // Load-more stays on only while the server's next page is
                                    // beyond the page just requested; for example, a request for
                                    // page 2 with nextPage 3 enables it, and nextPage 2 disables
                                    // it.
                                    if (volunteerBean.getContent().getPaginator().getNextPage() > VolunteerFragment.this.curpage) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Here curpage is the method parameter, the page this request
                                // asked for, so only requests for pages above 1 roll the counter
                                // back.
                                if (curpage > 1) {
                                    VolunteerFragment.curpage--;
                                }
                                JSONObject json = new JSONObject(returnDate);
                                ToastUtils.showShortToast(json.getString("returnMsg"));
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged; the list, the button and the
                            // load-more state stay as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error on a page above 1 steps the counter back, so the next
                        // load-more asks again for the same page.
                        if (curpage > 1) {
                            VolunteerFragment.curpage--;
                        }
                    }
                });
    }


    /**
     * The add screen gets the button's current label as "type" and myVolid as "volId".
     */
    @OnClick(R.id.add_update)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_update:
                String buttonText=  addUpdateButton.getText().toString();
                Intent intent = new Intent(getContext(), VolunteerAddActivity.class);
                intent.putExtra("type", buttonText);
                intent.putExtra("volId", myVolid);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, which sets the bound fields to null; this is why the
        // response handler checks them.
        unbinder.unbind();
    }
}
