/*
 * Shows a paged list of messages filtered by a status taken from the fragment arguments, loaded
 * from the server ten rows at a time. Pull-to-refresh and initData reload page 1 and replace the
 * list, while load-more asks for the next page and appends to it. A request that fails or comes
 * back empty on load-more rolls pageNum back, so the same page is asked for again next time.
 * Tapping a row opens a detail screen chosen by the message type and passes the message's oid as
 * "id". When status is "1" the tap also posts a status update and then reloads page 1. Response
 * callbacks use messageAdapter, which initView creates, so initView must run before any response
 * arrives.
 */
package com.cloud.mediation.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.model.MessageInfo;
import com.cloud.mediation.callback.OnItemClickListener;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.autonomy.ContradictionReportDetailsActivity;
import com.cloud.mediation.ui.help.ExportDetailActivity;
import com.cloud.mediation.ui.help.PresentDetailActivity;
import com.cloud.mediation.ui.neighbour.InterestDetailsActivity;
import com.cloud.mediation.ui.neighbour.RentingDetailsActivity;
import com.cloud.mediation.ui.neighbour.RentingReportActivity;
import com.cloud.mediation.ui.setting.adapter.MessageAdapter;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.model.LzyResponse;
import com.cloud.mediation.utils.callback.model.Page;
import com.cloud.mediation.utils.callback.model.SimpleResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @description 消息模块
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageAdapter messageAdapter;
    /**
     * Sent unchanged as the "status" filter on every page query, and compared with "1" on each
     * tap; initData replaces it with the "status" argument when arguments exist.
     */
    private String status = ""; //消息状态
    /**
     * 1-based page number sent as pageNo. Refresh, initData and a successful status update reset
     * it to 1; load-more raises it before the request is sent.
     */
    private int pageNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Both callbacks close the header or footer after a fixed 1500 ms, whether or not the
        // request has finished by then.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 3 this sends pageNo 4; if page 4 comes back empty, getData puts
                // pageNum back to 3.
                pageNum++;
                getData(2); //请求数据
                refreshLayout.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getData(1); //请求数据
                refreshLayout.finishRefresh(1500);
            }
        });

        messageAdapter = new MessageAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnItemClickListener<MessageInfo>() {
            @Override
            public void onItemClick(int position, MessageInfo data) {
                // Only in the status "1" list does a tap post the update; the detail screen opens
                // at once, without waiting for that response.
                if ("1".equals(status)){
                    readMessage(data);
                }
                Intent intent = new Intent();
                intent.putExtra("id",String.valueOf(data.getOid()));
                // Types 1 and 8 share one screen, as do types 5 and 6, and type 7 also adds
                // flag=1. Any type outside 1 to 8 matches no case, so nothing opens.
                switch (data.getType()){
                    case 1:
                    case 8:
                        //矛盾纠纷详情
                        intent.setClass(getActivity(), ContradictionReportDetailsActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(getActivity(), ExportDetailActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(getActivity(), PresentDetailActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        //利益表达详情
                        intent.setClass(getActivity(), InterestDetailsActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                    case 6:
                        intent.setClass(getActivity(), RentingDetailsActivity.class);
                        startActivity(intent);
                        break;
                    case 7:
                        //邻里之间
                        intent.putExtra("flag",1);
                        intent.setClass(getActivity(), RentingReportActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    //设置消息状态已读
    public void readMessage(MessageInfo messageInfo){
        // Sends the message's id (not its oid) with status "2". Only a code of 200 triggers a
        // reload of page 1, which replaces the list; any other result is ignored.
        HttpParams params = new HttpParams();
        params.put("id",messageInfo.getId());
        params.put("status","2");
        OkGo.<SimpleResponse>post(Api.getInstance().URL_UPDATE_MESSAGE)
                .params(params)
                .execute(new JsonCallback<SimpleResponse>() {
                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        if (response.body().code == 200){
                            pageNum = 1;
                            getData(1); //请求数据
                        }

                    }
                });
    }

    @Override
    public void initData() {
        if (getArguments() != null){
            status = getArguments().getString("status");
        }

        pageNum = 1;
        getData(1); //请求数据
    }


    /**
     * flag 1 replaces the adapter contents and flag 2 appends to them. Code 3 hands the server
     * message to AppUtil.toLogin, and any other code besides 200 shows that message as a toast.
     */
    private void getData(int flag) {
        HttpParams params = new HttpParams();
        params.put("pageNo",pageNum);
        params.put("pageSize","10");
        params.put("status",status);
        OkGo.<LzyResponse<Page<MessageInfo>>>post(Api.getInstance().URL_QUERY_MESSAGE_PAGE)
                .params(params)
                .execute(new JsonCallback<LzyResponse<Page<MessageInfo>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Page<MessageInfo>>> response) {
                        if (response.body().code == 3){
                            AppUtil.toLogin(response.body().msg);
                        }else if (response.body().code == 200){
                            List<MessageInfo> result = response.body().data.rows;
                            if (flag == 2){
                                messageAdapter.addData(result);
                            }else {
                                // An empty page 1 still goes through refreshData, so the list is
                                // cleared before the "暂无数据" toast appears.
                                messageAdapter.refreshData(result);
                            }
                            if (result.size()<=0){
                                if (flag == 2){
                                    ToastUtils.showShortToast("没有更多数据");
                                    // Undoes the increment from onLoadMore, so the next load-more
                                    // asks for the same page again.
                                    pageNum--;
                                }else ToastUtils.showShortToast("暂无数据");
                            }
                        }else {
                            ToastUtils.showShortToast(response.body().msg);
                            if (flag == 2) pageNum--;
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Page<MessageInfo>>> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                        if (flag == 2) pageNum--;
                    }
                });
    }
}
