/*
 * Shows a paged list of comments with their replies for either an expert or a matter, and lets the
 * user add a comment or a reply. initData reads a "person" or "matter" bean from the fragment
 * arguments, sets type (0 or 1) and commentID from it, and calls getComment. getComment posts id,
 * type, pageNo and size, then flattens each returned comment and its replies into the shared
 * comments list that the adapter shows. Pull-to-refresh resets page to 1 and load-more advances
 * it. A row tap first runs the server check in replayCheck and opens the reply screen only on
 * returnCode 1.
 */
package com.cloud.mediation.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ExpertCommentAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.ExpertCommentListBean;
import com.cloud.mediation.bean.response.ExpertListBean;
import com.cloud.mediation.bean.response.MatterListV2Bean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.neighbour.CommentAddActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.weight.AutoHeightViewPager;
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

import org.json.JSONObject;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set only by the one-argument constructor, so an instance made through the no-argument
     * constructor (as the framework does when it recreates fragments) leaves it null and
     * onCreateView skips it.
     */
    private AutoHeightViewPager viewPager;
    /**
     * Flat list shared with the adapter: each top-level comment is followed directly by its
     * replies, so an adapter position indexes this list and not the server's comment list; two
     * comments with 2 and 0 replies give four entries, with the second comment at position 3.
     */
    private List<ExpertCommentListBean.CommentBean> comments = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo; a page-1 response replaces the list, while higher pages
     * append to it.
     */
    private int page;
    /**
     * Id of the expert or matter whose comments are listed; it is sent as id when listing or
     * adding, and as skillid when replying.
     */
    private int commentID;
    /**
     * 0 when loaded from a "person" argument, 1 from a "matter" argument; sent with every list,
     * add and reply request.
     */
    private int type;
    private ExpertCommentAdapter adapter = null;
    private static final String TAG = "CommentFragment";
    private Unbinder unbinder;


    public CommentFragment() {
        page = 1;
        type = 0;
    }

    public CommentFragment(AutoHeightViewPager viewPager) {
        this.viewPager = viewPager;
        page = 1;
        type = 0;
    }

    public static CommentFragment newInstance(AutoHeightViewPager viewPager) {
        CommentFragment fragment = new CommentFragment(viewPager);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        View rootView = inflater.inflate(R.layout.fragment_expert_comment, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        if (viewPager != null) {
            // Hands this root view to the pager as the view for position 0.
            viewPager.setObjectForPosition(rootView, 0);
        }
        return rootView;
    }


    @Override
    public void initView() {
        refreshLayout.setFooterHeight(50);
        // Load-more fires only on an explicit pull, and only when the content fills the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after 1000 ms, whether or not the request has returned by
                // then.
                refreshlayout.finishRefresh(1000);
                page = 1;
                getComment(commentID, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                // The page is advanced before the request is sent, so each pull asks for the next
                // page.
                page++;
                getComment(commentID, page);
            }
        });
        //适配器
        adapter = new ExpertCommentAdapter(getContext(), comments, R.layout.recyc_item_comment);
        //1、给recyclerView设置layoutManger
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //2、给recyclerView设置适配器
        recyclerView.setAdapter(adapter);

        //添加监听
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Row taps go through the server check in replayCheck before any reply screen
                // opens.
                replayCheck(position);
            }

            @Override
            public void itemLongClick(int position) {
            }
        });
    }

    @Override
    public void initData() {
        // Resetting to page 1 means every call, including the one from each onResume, replaces the
        // list instead of appending to it.
        page = 1;
        if (this.getArguments() != null) {
            ExpertListBean.ContentBean person = (ExpertListBean.ContentBean) this.getArguments().getSerializable("person");
            if (person != null) {
                type = 0;
                commentID = person.getId();
                getComment(commentID, page);
            }

            // Checked after person, so if both arguments are present two requests go out (type 0,
            // then type 1), and the fields end up holding the matter's values.
            MatterListV2Bean.ContentBean matter = (MatterListV2Bean.ContentBean) this.getArguments().getSerializable("matter");
            if (matter != null) {
                type = 1;
                commentID = matter.getId();
                getComment(commentID, page);
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    /**
     * The page parameter shadows the field, and the callback tests this captured value, so the
     * list is cleared only for the response to a page-1 request.
     */
    private void getComment(int id, int page) {

        PostRequest postRequest = OkGo.post(Api.getInstance().URL_GET_ALL_REVIEW).tag(this);
        postRequest.params("id", id, new boolean[0]);
        postRequest.params("type", type, new boolean[0]);
        postRequest.params("pageNo", page, new boolean[0]);
        // Page size is sent as the string "10".
        postRequest.params("size", "10", new boolean[0]);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();

                    // The raw body passes through StringUtil.StringProcessing before Gson parses
                    // it.
                    result = StringUtil.StringProcessing(result);
                    Log.e(TAG, "" + result);
                    ExpertCommentListBean comment = new Gson().fromJson(result, ExpertCommentListBean.class);
                    // Only returnCode 1 touches the list; any other code shows returnMsg as a
                    // toast and leaves the list as it was.
                    if (comment.getReturnCode() == 1) {
                        // A null content leaves the current list untouched, even for page 1.
                        if (comment.getContent() != null) {
                            if (page == 1) {
                                comments.clear();
                            }

                            // 每条评论后面紧跟它的回复
                            for (int i = 0; i < comment.getContent().size(); i++) {
                                ExpertCommentListBean.ContentBean contentBean = comment.getContent().get(i);
                                comments.add(contentBean);
                                if (contentBean.getReply() != null) {
                                    comments.addAll(contentBean.getReply());
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShortToast(comment.getReturnMsg());
                    }
                } catch (Throwable t) {
                    // Parse errors and any other failure in the handler are logged and swallowed,
                    // so the list stays unchanged.
                    Log.e(TAG, "", t);
                }

            }
        });
    }

    @OnClick({R.id.btn_comment})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_comment) {
            addComment();
        }
    }

    private void addComment() {
        // Reads "person" from the host activity's intent, not from the fragment arguments, and
        // compares its personId with the id stored through SPUtils; on a match a toast blocks
        // commenting on oneself.
        ExpertListBean.ContentBean person = (ExpertListBean.ContentBean) getActivity().getIntent().getSerializableExtra("person");
        if (person != null) {
            int personId = Integer.parseInt(SPUtils.get("id", "").toString());
            if (person.getPersonId() == personId) {
                ToastUtils.showShortToast("不能给自己留言");
                return;
            }
        }


        // For a matter, or for another person, opens CommentAddActivity with the subject id and
        // type.
        Intent intent = new Intent(getActivity(), CommentAddActivity.class);

        intent.putExtra("id", commentID);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }


    // 回复
    private void replayCheck(final int position) {
        // The position indexes the flattened list, so the row may be a top-level comment or a
        // reply; its commentID is sent as rpId and the subject id as skillid.
        ExpertCommentListBean.CommentBean comment = comments.get(position);
        PostRequest postRequest1 = OkGo.post(Api.getInstance().URL_PAN_DUAN).tag(this);
        postRequest1
                .params("rpId", comment.getCommentID(), new boolean[0]);
        postRequest1.params("skillid", commentID, new boolean[0]);

        postRequest1.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    result = StringUtil.StringProcessing(result);

                    JSONObject json = new JSONObject(result);
                    // Only returnCode 1 goes on to gotoReplay; otherwise returnMsg is shown.
                    if (json.getInt("returnCode") == 1) {
                        gotoReplay(position);
                    } else {
                        ToastUtils.showShortToast(json.getString("returnMsg"));
                    }
                } catch (Throwable t) {
                    // JSON errors, including a missing returnCode, are only logged.
                    Log.e(TAG, "", t);
                }
            }
        });
    }

    private void gotoReplay(final int position) {
        ExpertCommentListBean.CommentBean comment = comments.get(position);


        Intent intent = new Intent(getActivity(), CommentAddActivity.class);
        // rpId is the author of the entry being answered, rid the comment it goes under, and skillid the subject.
        intent.putExtra("rpId", comment.getCommentID());
        intent.putExtra("rid", comment.getCommentPID());
        intent.putExtra("skillid", commentID);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so the list is rebuilt from the server
        // after returning from CommentAddActivity.
        initData();
    }

}
