/*
 * Shows a paged, filterable list of information reports and opens a report's details when an item
 * is tapped. Every load goes through getData, which posts the current search text, type filter and
 * mine flag with a page number. The response then either replaces the list (page 1) or appends to
 * it. Pull-to-refresh, the spinner, the search button and the operation toggle all restart at page
 * 1, while pulling up asks for the page after pageNum. The shared mDate list backs the adapter, so
 * each change to it is followed by notifyDataSetChanged.
 */
package com.cloud.mediation.ui.guardpatrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.ContradictionReportBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.guardpatrol.adapter.InfoReportRecordAdapter;
import com.cloud.mediation.ui.autonomy.ContradictionReportDetailsActivity;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.Utils;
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

public class InfoReportRecordActivity extends BaseActivity {
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    private InfoReportRecordAdapter contradictionAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so the
     * adapter keeps reading the same instance.
     */
    private List<ContradictionReportBean.ReportBean> mDate = new ArrayList<>();
    /**
     * The last requested page. It is set when the request is sent, not when its response arrives,
     * and steps back when a later page fails to load.
     */
    private int pageNum;
    /**
     * Sent as reportType: empty means no type filter, otherwise the spinner position minus one.
     */
    private String reportType = "";
    /**
     * Sent as the mine parameter: "1" after the toggle is pressed from its initial label, empty
     * otherwise.
     */
    private String mine = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_info_report_record);
        ButterKnife.bind(this);
        tvTitle.setText("信息上报");
        tvOperation.setText("只看自己");
        tvOperation.setVisibility(View.GONE);
        refreshLayout.setFooterHeight(50.0F);
        // With auto load-more off, the next page is fetched only when the user pulls up, and
        // pulling up is disabled while the list does not fill the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
                // The refresh indicator closes after a fixed 1000 ms delay, whether or not the
                // request has answered by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer after 1000 ms and asks for the page after the last one
                // requested; with pageNum at 2, this loads page 3.
                refreshLayout.finishLoadMore(1000);
                getData(pageNum + 1);
            }
        });
        contradictionAdapter = new InfoReportRecordAdapter(getContext(), mDate, R.layout.recyc_item_contradiction);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(contradictionAdapter);
        contradictionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(getContext(), ContradictionReportDetailsActivity.class);
                // The detail screen receives the report id as a string extra under the key "id".
                intent.putExtra("id", String.valueOf(mDate.get(position).getId()));
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<>(InfoReportRecordActivity.this,
                android.R.layout.simple_list_item_1, Utils.getStringArray(R.array.info_report_type_arr));
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry means no type filter; the rest map to type codes starting at 0
                if (position == 0) {
                    reportType = "";
                } else {
                    // Example: position 3 sends reportType "2"; any change reloads from page 1 so
                    // rows fetched under another filter are dropped.
                    reportType = String.valueOf(position - 1);
                }

                getData(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(1);
            }
        });

    }

    @Override
    public void initData() {
        getData(1);
    }

    private void getData(int pageNum) {
        // The field is updated before sending, so the success handler's page-1 test and load-more
        // check use whichever page was requested last.
        this.pageNum = pageNum;
        // Page size is fixed at 10 and type at 0. The search text is read from the box on every
        // call, so load-more and filter changes also apply whatever is currently typed.
        OkGo.<String>post(Api.getInstance().REPORTLIST)
                .tag(this)
                .params("pageNo", this.pageNum)
                .params("pageSize", 10)
                .params("type", 0)
                .params("search", etSearch.getText().toString())
                .params("reportType", reportType)
                .params("mine", mine)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        ContradictionReportBean bean = new Gson().fromJson(object.toString(),
                                ContradictionReportBean.class);
                        if (bean.returnCode == 1) {
                            // Page 1 clears the list first, so a refresh or new filter replaces
                            // the rows; a null list on page 1 leaves it empty and shows a no-data
                            // toast.
                            if (InfoReportRecordActivity.this.pageNum == 1) {
                                mDate.clear();
                                if (bean.getRlist() != null) {
                                    mDate.addAll(bean.getRlist());
                                } else {
                                    ToastUtils.showShortToast("暂无数据");
                                }
                            } else {
                                // Later pages only append; a null list adds nothing.
                                if (bean.getRlist() != null) {
                                    mDate.addAll(bean.getRlist());
                                }
                            }
                            if (bean.getPb() != null) {
                                // Load-more stays on only while pages remain: with lastPageNo 3,
                                // page 2 enables it and page 3 disables it. A null pb keeps the
                                // previous setting.
                                if (bean.getPb().getLastPageNo() > InfoReportRecordActivity.this.pageNum) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            contradictionAdapter.notifyDataSetChanged();
                        } else {
                            // Here pageNum is the parameter this request was sent with, so a
                            // failure on page 2 or later steps the field back by one and the next
                            // pull-up retries that page; a page-1 failure leaves it at 1.
                            if (pageNum > 1) {
                                InfoReportRecordActivity.this.pageNum--;
                            }
                            ToastUtils.showShortToast(bean.returnMsg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback on transport errors, so a failed load-more can be retried.
                        if (pageNum > 1) {
                            InfoReportRecordActivity.this.pageNum--;
                        }
                    }
                });
    }

    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        // Returns early, ignoring the click, when fastClick() reports false.
        if (!fastClick()) return;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                // The toggle's state is its label: the first press shows "全部" and sets mine to
                // "1", the next restores the label and clears mine, and both reload from page 1.
                if ("只看自己".contentEquals(tvOperation.getText())) {
                    tvOperation.setText("全部");
                    mine = "1";
                } else {
                    tvOperation.setText("只看自己");
                    mine = "";
                }
                getData(1);
                break;
        }
    }
}
