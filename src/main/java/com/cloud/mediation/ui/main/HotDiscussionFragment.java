/*
 * Loads a list of discussion items from the server into a RecyclerView and offers a button that
 * sends one submit request per view. initData calls getDate, which posts to QUESTION_LIST and
 * parses the body after StringUtil.StringProcessing. When returnCode is "1", getDate clears and
 * refills mDate, the list the adapter was built with, and then notifies the adapter.
 * Pull-to-refresh and load-more only close their indicators after a delay and send no request. The
 * ButterKnife binding made in onCreateView is released in onDestroy.
 */
package com.cloud.mediation.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.HotDiscussionAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.HotDiscussionBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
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

public class HotDiscussionFragment extends BaseFragment {


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; unbinding nulls the
     * three bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    private HotDiscussionAdapter adapter;
    /**
     * The adapter is constructed with this exact list object, so getDate updates it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<HotDiscussionBean.ContentBean> mDate = new ArrayList<>();
    private ImageView sumbitImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_discussion, null);
        // Fills the @BindView fields from the inflated layout, so recyclerView, refreshLayout and
        // btnSubmit are set only after this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

        // Footer height is 50, automatic load-more is off, and load-more is not offered while the
        // list does not fill the screen.
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 1000 ms without calling getDate, so the list
                // contents stay the same.
                refreshLayout.finishRefresh(1000);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer after 1000 ms without requesting another page; mDate is not
                // changed.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // The adapter renders mDate with the recyc_item_hot_discussion row layout, so anything
        // getDate puts into mDate appears after notifyDataSetChanged.
        adapter = new HotDiscussionAdapter(getContext(),
                mDate, R.layout.recyc_item_hot_discussion);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and greyed after the first tap, so this submits once
                // per view.
                submit();
                // Neither callback in submit re-enables the button, so it stays disabled and grey
                // whether the request succeeds or fails.
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.drawable.button_grey);
            }
        });
    }

    @Override
    public void initData() {
        // The only place the list is loaded; refresh and load-more do not call getDate again.
        getDate();
    }


    private void getDate() {
        // Tagging with the fragment lets OkGo cancel requests by that tag; this request sends no
        // parameters.
        final PostRequest<String> request = OkGo.<String>post(Api.getInstance().QUESTION_LIST)
                .tag(this);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The processed string feeds both the JSONObject check and the Gson parse, so
                    // both read the same text.
                    String res_cotent = StringUtil.StringProcessing(response.body());
                    JSONObject jsonObject = new JSONObject(res_cotent);

                    String responseOne = jsonObject.getString("returnCode");
                    // A returnCode of "1" replaces the whole list. Any other code shows returnMsg
                    // as a toast and leaves the list as it was. If a key is missing, getString
                    // throws JSONException, the catch prints it, and the list is not changed.
                    if (responseOne.equals("1")) {
                        HotDiscussionBean res = new Gson().fromJson(res_cotent, HotDiscussionBean.class);
                        // Clearing before addAll makes each successful response replace the list
                        // instead of appending to it.
                        mDate.clear();
                        mDate.addAll(res.getContent());
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Only the default handling runs; the user gets no toast and the list is not
                // changed.
                super.onError(response);
            }
        });
    }

    private void submit() {
        // Posts to ADD_QUESTION_LIST without parameters and is tagged with the fragment like
        // getDate.
        final PostRequest<String> request = OkGo.<String>post(Api.getInstance().ADD_QUESTION_LIST)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res_cotent = StringUtil.StringProcessing(response.body());
                    JSONObject jsonObject = new JSONObject(res_cotent);

                    String responseOne = jsonObject.getString("returnCode");
                    // Both branches toast returnMsg, so success and failure differ only in the
                    // server's message.
                    if (responseOne.equals("1")) {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    } else {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind throws IllegalStateException, because the
        // binding forgets its target after the first call.
        unbinder.unbind();
    }
}
