/*
 * Shows one interest-group post, loading it by the "id" intent extra on every resume and every
 * pull-to-refresh. One response fills the title, deadline, status, body text, sign-up avatars,
 * image grid and comment list. The sign-up button starts gray and disabled. getData keeps it
 * closed when the deadline has passed; otherwise whetherExist asks the server whether the user may
 * still join. add posts the sign-up and then calls whetherExist again to repaint the button.
 * isLover is set when the stored user id matches the post's pId, and it gates opening the
 * participant list.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.CommentAdapter;
import com.cloud.mediation.adapter.main.IconAdapter;
import com.cloud.mediation.adapter.main.ImageAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.CallInLoveBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.JoinListActivity;
import com.cloud.mediation.ui.main.PhotoAcivity;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣部落详情
 */
public class InterestDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_details_title)
    TextView detailTitle;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;
    @BindView(R.id.recycler_image_view)
    RecyclerView recyclerImageView;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_add_comment)
    ImageView addComment;
    @BindView(R.id.addButon)
    Button addButton;

    /**
     * These lists are shared with the adapters: each fetch clears and refills them in place and
     * then notifies the adapter. iconList keeps one entry per participant in joinList, in the same
     * order.
     */
    List<String> iconList = new ArrayList<>();
    ArrayList<CallInLoveBean.JoinBean> joinList = new ArrayList<>();
    ArrayList<String> imageList = new ArrayList<>();
    private IconAdapter iconAdapter;
    private ImageAdapter mImageAdapter;
    private CommentAdapter adapter;
    /**
     * Only ever set to true, in getData, so once the current user is found to own the post it
     * stays true for this activity instance.
     */
    private boolean isLover;
    private List<CallInLoveBean.ReViewBean> mDate = new ArrayList<>();
    /**
     * endTime must match this pattern exactly. A string that fails to parse throws, the error is
     * caught in getData, and the status stays "未知".
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initView() {
        setContentView(R.layout.activity_interest_details);
        ButterKnife.bind(this);
        tvTitle.setText("兴趣部落详情");
        // Keeps the button unusable until getData and whetherExist have decided the sign-up state.
        addButton.setEnabled(false);
        addButton.setText("数据获取中");
        addButton.setBackgroundColor(getResources().getColor(R.color.gray));
        //报名人头像
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerImage.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Tapping any avatar ignores the position and opens the full participant list, but only
        // for the post owner and only when there is at least one participant.
        iconAdapter = new IconAdapter(getContext(), iconList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isLover) {
                    if (joinList != null && joinList.size() > 0) {
                        Intent intent = new Intent(InterestDetailsActivity.this, JoinListActivity.class);
                        intent.putParcelableArrayListExtra("list", joinList);
                        startActivity(intent);
                    }
                }
            }
        });
        recyclerImage.setAdapter(iconAdapter);

        //图片
        recyclerImageView.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds transparent spacing between the cells of the three-column image grid.
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImageView.addItemDecoration(divider);
        // Passes the whole image list plus the tapped position as "index", so the photo screen can
        // open on the chosen image.
        mImageAdapter = new ImageAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(InterestDetailsActivity.this, PhotoAcivity.class);
                intent.putStringArrayListExtra("infoList", imageList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        recyclerImageView.setAdapter(mImageAdapter);
        //刷新设置
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The refresh refetches everything through getData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();

                // The header closes after a fixed 1000 ms delay, whether or not the asynchronous
                // request has returned by then.
                refreshlayout.finishRefresh(1000);
            }
        });
        // Load-more fetches nothing and only closes the footer after 1000 ms; getData also turns
        // load-more off after each successful fetch.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
            }
        });

        adapter = new CommentAdapter(getContext(), mDate, R.layout.recyc_item_comment1);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        // A one-pixel light-gray divider between comment rows.
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray))
        );
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation means coming back from the comment or
        // participant screens reloads the comments, participants and button state.
        getData();
    }

    @Override
    public void initData() {

    }

    private void getData() {
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"), new boolean[0]);
        // type is always sent as 1 from this screen.
        params.put("type", 1, new boolean[0]);
        OkGo.<CallInLoveBean>post(Api.getInstance().GET_ONE_INTEREST)
                .params(params).execute(new JsonCallback<CallInLoveBean>() {
            @Override
            public void onSuccess(Response<CallInLoveBean> response) {
                hideProgressDialog();
                // returnCode 3 sends the user to login with the server message, 1 is success, and
                // any other code only shows returnMsg as a toast.
                if (response.body().returnCode == 3) {
                    AppUtil.toLogin(response.body().returnMsg);
                } else if (response.body().returnCode == 1) {
                    CallInLoveBean.ContentBean contentBean = response.body().getContent();
                    if (contentBean.getLover() != null) {
                        CallInLoveBean.LoverBean loverBean = contentBean.getLover();
                        // Compares the id stored in SPUtils (default "") with the post's pId; a
                        // match marks the current user as the post's owner.
                        if (SPUtils.get("id", "").toString().equals(loverBean.getpId())) {
                            isLover = true;
                        }
                        detailTitle.setText(loverBean.getTitle());
                        String timeDate = loverBean.getEndTime();
                        endTime.setText("截止时间" + timeDate);
                        String status = "未知";
                        // An empty endTime leaves the status at "未知" and closes the button. An
                        // unparsable one also leaves "未知" but leaves the button in whatever state
                        // it already had, which at first is the gray "数据获取中".
                        if (!StringUtils.isEmpty(timeDate)) {
                            try {
                                Date date = format.parse(timeDate);
                                Date now = new Date();
                                // Example: if the deadline is one minute in the past, now is
                                // greater, so the status becomes "已结束" and the button closes. If
                                // the times are exactly equal, the post still counts as "进行中".
                                if (now.getTime() > date.getTime()) {
                                    status = "已结束";
                                    addButton.setEnabled(false);
                                    addButton.setText("已结束");
                                    addButton.setBackgroundColor(getResources().getColor(R.color.gray));
                                } else {
                                    status = "进行中";
                                    //获取是否报名
                                    whetherExist();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            addButton.setEnabled(false);
                            addButton.setText("已结束");
                            addButton.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                        tvStatus.setText(status);
                        tvContent.setText(loverBean.getContent());
                    }
                    //报名人
                    if (contentBean.getJoinVol() != null) {
                        joinList.clear();
                        joinList.addAll(contentBean.getJoinVol());
                        iconList.clear();
                        for (int i = 0; i < contentBean.getJoinVol().size(); i++) {
                            CallInLoveBean.JoinBean moreBean = contentBean.getJoinVol().get(i);
                            // A missing avatar is stored as "" so that positions in iconList still
                            // line up with joinList.
                            if (StringUtils.isEmpty(moreBean.getTxurl())) {
                                iconList.add("");
                            } else {
                                iconList.add(moreBean.getTxurl());
                            }
                        }
                        iconAdapter.notifyDataSetChanged();
                    }
                    //图片
                    if (contentBean.getFileList() != null) {
                        imageList.clear();
                        for (int i = 0; i < contentBean.getFileList().size(); i++) {
                            CallInLoveBean.FileBean moreBean = contentBean.getFileList().get(i);
                            if (StringUtils.isEmpty(moreBean.getFilePath())) {
                                imageList.add("");
                            } else {
                                imageList.add(moreBean.getFilePath());
                            }
                        }
                        // ImageAdapter receives the refreshed list through its
                        // notifyDataSetChanged(list) overload.
                        mImageAdapter.notifyDataSetChanged(imageList);
                    }

                    // 评论列表
                    mDate.clear();

                    if (contentBean.getReviews() != null) {
                        mDate.addAll(contentBean.getReviews());
                    }

                    adapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    ToastUtils.showShortToast(response.body().returnMsg);
                }
            }

            @Override
            public void onError(Response<CallInLoveBean> response) {
                super.onError(response);
                // On a network error only the dialog is hidden; the texts and the button keep
                // their previous state.
                hideProgressDialog();
            }
        });
    }

    /**
     * Sets the sign-up button from the server. content "1" means the user can still join (red and
     * enabled); any other content means already joined (gray and disabled). With no id it returns
     * and changes nothing.
     */
    private void whetherExist() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) return;
        OkGo.<String>post(Api.getInstance().WHETHER_EXIST)
                .tag(this)
                .params("lid", getIntent().getStringExtra("id"), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body goes through StringUtil.StringProcessing before it is
                            // parsed as JSON.
                            String jsonString = StringUtil.StringProcessing(response.body());
                            L.i("InterestDetailsActivity", jsonString);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.getString("returnCode").equals("1")) {
                                String content = new JSONObject(jsonString).getString("content");
                                if ("1".equals(content)) {
                                    addButton.setEnabled(true);
                                    addButton.setText("报名参加");
                                    addButton.setBackgroundColor(getResources().getColor(R.color.red));
                                } else {
                                    addButton.setEnabled(false);
                                    addButton.setText("已经报名");
                                    addButton.setBackgroundColor(getResources().getColor(R.color.gray));
                                }
                            } else {
                                ToastUtils.showShortToast(new JSONObject(jsonString).getString("returnMsg"));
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

    /**
     * Posts the sign-up for this post, then calls whetherExist on both success and server failure,
     * so the button reflects what the server now reports. On a JSON error or a network error, the
     * button stays disabled from the click.
     */
    private void add() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) return;
        OkGo.<String>post(Api.getInstance().ADD_MATCHER)
                .tag(this)
                .params("lId", getIntent().getStringExtra("id"), new boolean[0])
                .params("code", getIntent().getStringExtra("id"), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonString = StringUtil.StringProcessing(response.body());
                            L.i("InterestDetailsActivity", jsonString);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.getString("returnCode").equals("1")) {
                                whetherExist();
                            } else {
                                ToastUtils.showShortToast(new JSONObject(jsonString).getString("returnMsg"));
                                whetherExist();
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

    /**
     * These five ids are wired to this method by InterestDetailsActivity_ViewBinding; addComment
     * and addButton are also bound as fields there.
     */
    @OnClick({R.id.ib_back, R.id.img_add_comment, R.id.addButon, R.id.comment_title_lay,R.id.join_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.addButon:
                // Disabling the button before the request prevents a second sign-up while the
                // first is still in flight.
                addButton.setEnabled(false);
                add();
                break;

            case R.id.join_lay:
                // The same owner-and-non-empty check as the avatar click, so both ways into the
                // participant list follow the same rule.
                if (isLover) {//当前操作的是这条帖子的用户
                    if (joinList != null && joinList.size() > 0) {
                        Intent intent = new Intent(InterestDetailsActivity.this, JoinListActivity.class);
                        intent.putParcelableArrayListExtra("list", joinList);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.img_add_comment:
            case R.id.comment_title_lay:
                Intent intent = new Intent(this, CommentAddActivity.class);
                // The "id" extra must be a decimal integer string here, because Integer.parseInt
                // throws NumberFormatException otherwise. It is sent on as an int with type 2.
                intent.putExtra("id", Integer.parseInt(getIntent().getStringExtra("id")));
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }
}
