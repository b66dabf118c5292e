/*
 * Lists reports page by page with pull-to-refresh, load-more and a filter spinner, and opens a
 * details screen for a tapped entry. Every load goes through getDate, which records the requested
 * page in curpage and posts it with the current adopt filter. The response handler reads curpage
 * again to decide whether to replace mDate (page 1) or append to it, and keeps load-more on while
 * the last page number exceeds curpage. Refresh, spinner changes, initData and onResume with the
 * refresh flag all restart at page 1, while load-more asks for curpage plus one.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ContradictionAdapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.ContradictionReportBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.Utils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContradictionReportFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Backing list given to the adapter; item clicks index into it, so it must stay in step with
     * what the adapter shows.
     */
    private List<ContradictionReportBean.ReportBean> mDate = new ArrayList<>();
    private ContradictionAdapter adapter;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Filter sent as the adopt parameter: empty for the first spinner item, and "1" or "2" for the
     * next two. It stays null until the spinner reports a selection.
     */
    private String adopt;
    /**
     * Last requested page. It is static, so every instance of this fragment shares it. The
     * response handler reads it when the reply arrives, not when the request was sent.
     */
    private static int curpage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contradicaton, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        // With these two settings, load-more fires only on an explicit pull-up, and never while
        // the list is shorter than the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                ContradictionReportFragment.this.getDate(1);
                // The refresh indicator closes after a fixed 1000 ms, whenever the response
                // arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Requests the page after the last one asked for; for example, page 2 after a
                // first load or a refresh.
                ContradictionReportFragment.this.getDate(curpage+1);
            }
        });
        adapter = new ContradictionAdapter(getContext(), mDate, R.layout.recyc_item_contradiction);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getContext(), ContradictionReportDetailsActivity.class);
                // The report id is sent as text under "id", which
                // ContradictionReportDetailsActivity reads as a string extra.
                intent.putExtra("id",String.valueOf(mDate.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {
                // A long click opens the event details screen without passing any extra.
                Intent intent = new Intent(getContext(), ContradictionEventDetailsActivity.class);
                startActivity(intent);
            }
        });
        // Spinner items come from the adopt string array. The switch below maps only positions 0
        // to 2, so any further item keeps the previous filter.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, Utils.getStringArray(R.array.adopt));
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                            adopt = "";
                        break;
                    case 1:
                        adopt = "1";
                        break;
                    case 2:
                        adopt = "2";
                        break;
                }
                // Every reported selection reloads from page 1 with the new filter.
                ContradictionReportFragment.this.getDate(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getDate(int pageNo) {
        // Set before the request so that the response handler and the next load-more see this page
        // number.
        this.curpage=pageNo;
        OkGo.<String>post(Api.getInstance().REPORTLIST)
                .tag(this)
                .params("pageNo", curpage)
                .params("pageSize", 10)
                .params("adopt", this.adopt)
                .params("type",1)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        // The whole response is parsed into ContradictionReportBean, whose
                        // returnCode is then compared as an integer.
                        ContradictionReportBean bean = new Gson().fromJson(object.toString(), ContradictionReportBean.class);

                        if (bean.returnCode == 1) {
                            // Page 1 replaces the list. mDate is cleared even when rlist is null;
                            // in that case the list ends up empty and a toast is shown. Later
                            // pages only append.
                            if(curpage==1){
                                mDate.clear();
                                if(bean.getRlist()!=null){
                                    mDate.addAll(bean.getRlist());
                                }else {
                                    ToastUtils.showShortToast("暂无数据");
                                }
                            }else {
                                if(bean!=null){
                                    if(bean.getRlist()!=null){
                                        mDate.addAll(bean.getRlist());
                                    }
                                }
                            }
                            if(bean.getPb()!=null){
                                // Example: lastPageNo 3 with curpage 2 keeps load-more on; at
                                // curpage 3 it is switched off. When pb is absent, the current
                                // setting is left as it was.
                                if(bean.getPb().getLastPageNo()>curpage){
                                    refreshLayout.setEnableLoadMore(true);
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            // Redraws after both the replace path and the append path.
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showShortToast(bean.returnMsg);
                        }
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
        // refreshtype works as a one-shot flag: a value of "contradiction" set elsewhere triggers
        // a page-1 reload and is then cleared, so the next resume does not reload again.
        if("contradiction".equals(AppApplication.refreshtype)){
            getDate(1);
            AppApplication.refreshtype="";
        }
    }

    @OnClick({R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // fromtype 1 opens the information report as a contradiction report, which
                // reloads this list on return. The long click opens the event screen.
                Intent it=new Intent(getContext(),InfoReportActivity.class);
                it.putExtra("fromtype",1);
                startActivity(it);
                break;
        }
    }
}
