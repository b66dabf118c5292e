/*
 * Shows one rental listing fetched from the server by the id passed in the launching intent: its
 * title, end time, content, publisher name, a grid of images and a list of comments. initView
 * builds the views and adapters once. getData runs on every onResume and on pull-to-refresh, and
 * its success callback refills the shared imageList and mData lists that the adapters read, then
 * sets isSelf. isSelf and the role stored in SPUtils decide whether the group is shown, and isSelf
 * also gates the report action in onViewClicked. Taps on images, report, person and add-comment
 * open other screens and pass the same id along.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyuncs.utils.StringUtils;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.CommentAdapter;
import com.cloud.mediation.adapter.main.ImageAdapter;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.CallInLoveBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.PhotoAcivity;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 租房信息详情
 */
public class RentingDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_details_title)
    TextView detailTitle;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.recycler_image_view)
    RecyclerView recyclerImageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds one entry per file of the listing, in server order. The same list object is handed to
     * the photo viewer, so tap positions line up with it.
     */
    ArrayList<String> imageList = new ArrayList<>();

    private ImageAdapter mImageAdapter;

    private CommentAdapter adapter;
    private List<CallInLoveBean.ReViewBean> mData = new ArrayList<>();
    /**
     * False until a successful load shows that the logged-in user is the publisher, and the report
     * button relies on it.
     */
    private boolean isSelf = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_renting_details);
        ButterKnife.bind(this);
        tvTitle.setText("租房信息详情");
        // Images are laid out three to a row.
        recyclerImageView.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider api21ItemDivider = new Api21ItemDivider(0, 10, 10);
        recyclerImageView.addItemDecoration(api21ItemDivider);
        // Opens the photo viewer with the whole image list and the tapped position, so the viewer
        // sees whatever imageList holds at the moment of the tap.
        mImageAdapter = new ImageAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(RentingDetailsActivity.this, PhotoAcivity.class);
                intent.putStringArrayListExtra("infoList", imageList);
                intent.putExtra("index", i);
                startActivity(intent);
            }
        });
        recyclerImageView.setAdapter(mImageAdapter);

        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the data, but the spinner closes after a fixed one second,
                // whether or not the request has finished.
                getData();
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loading more fetches nothing: the footer just closes after one second, and
                // getData turns load-more off after each successful load.
                refreshlayout.finishLoadMore(1000);
            }
        });

        adapter = new CommentAdapter(getContext(), mData, R.layout.recyc_item_comment1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {

            }

            @Override
            public void itemLongClick(int position) {

            }
        });
    }


    /**
     * Asks the server whether the comment at position may be answered, sending its rptId and the
     * listing id. returnCode 1 opens the reply screen, and any other code shows returnMsg.
     * position must still be a valid index into mData when the call is made.
     */
    private void replayCheck(final int position) {
        CallInLoveBean.ReViewBean reViewBean = mData.get(position);
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().URL_PAN_DUAN).tag(this);
        request.params("rpId", reViewBean.getRptId());
        request.params("skillid", getIntent().getStringExtra("id"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String s = StringUtil.StringProcessing(response.body());
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("returnCode") == 1) {
                        gotoReplay(position);
                    } else {
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    }
                } catch (Throwable e) {
                }

            }
        });
    }

    private void gotoReplay(int position) {
        CallInLoveBean.ReViewBean reViewBean = mData.get(position);
        Intent intent = new Intent(RentingDetailsActivity.this, CommentAddActivity.class);
        intent.putExtra("rpId", reViewBean.getRptId());
        intent.putExtra("rid", reViewBean.getrId());
        // The listing id arrives as a string extra and is parsed here, so it must be a plain
        // decimal integer or parseInt throws NumberFormatException.
        intent.putExtra("skillid",Integer.parseInt(getIntent().getStringExtra("id")));
        intent.putExtra("type",reViewBean.getType());
        startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a comment added in CommentAddActivity show up when this
        // screen comes back to the front.
        getData();
    }

    private void getData() {
        // The dialog is closed in both onSuccess and onError.
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        PostRequest<CallInLoveBean> request = OkGo.<CallInLoveBean>post(Api.getInstance().GET_ONE_INTEREST).params(params);
        request.execute(new JsonCallback<CallInLoveBean>() {
            @Override
            public void onSuccess(Response<CallInLoveBean> response) {
                hideProgressDialog();
                // returnCode 3 sends the user to login with the server's message, 1 is a
                // successful load, and any other code is shown as a toast.
                if (response.body().returnCode == 3) {
                    AppUtil.toLogin(response.body().returnMsg);
                } else if (response.body().returnCode == 1) {
                    CallInLoveBean.ContentBean contentBean = response.body().getContent();
                    String string = SPUtils.get("role", "").toString();
                    String s = SPUtils.get("id", "").toString();
                    // isSelf is true only when a lover record exists and its pId equals the id
                    // saved in SPUtils.
                    isSelf = contentBean.getLover() != null && s.equals(contentBean.getLover().getpId());
                    // contains is a substring test, so a role value such as "10,20" also shows the
                    // group.
                    if (string.contains("20") || isSelf) {
                        group.setVisibility(View.VISIBLE);
                    } else {
                        group.setVisibility(View.GONE);
                    }
                    //详情数据
                    if (contentBean.getLover() != null) {
                        CallInLoveBean.LoverBean loverBean = contentBean.getLover();
                        detailTitle.setText(loverBean.getTitle());
                        endTime.setText("截止" + loverBean.getEndTime());
                        tvContent.setText(loverBean.getContent());
                        tvPname.setText(loverBean.getpName());
                    }
                    //图片
                    if (contentBean.getFileList() != null) {
                        imageList.clear();
                        for (int j = 0; j < contentBean.getFileList().size(); j++) {
                            CallInLoveBean.FileBean fileBean = contentBean.getFileList().get(j);
                            // A blank path still adds an empty entry, which keeps imageList
                            // positions aligned with fileList, so a tapped index points at the
                            // right file.
                            if (StringUtils.isEmpty(fileBean.getFilePath())) {
                                imageList.add("");
                            } else {
                                imageList.add(fileBean.getFilePath());
                            }
                        }
                        mImageAdapter.notifyDataSetChanged(imageList);
                    }

                    //评论
                    mData.clear();
                    if (contentBean.getReviews() != null) {
                        mData.addAll(contentBean.getReviews());
                    }
                    adapter.notifyDataSetChanged();
                    // The whole comment list comes in one response, so paging is turned off.
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    ToastUtils.showShortToast(response.body().returnMsg);
                }
            }

            @Override
            public void onError(Response<CallInLoveBean> response) {
                super.onError(response);
                hideProgressDialog();
            }
        });
    }


    @OnClick({R.id.tv_renting_report, R.id.tv_renting_person, R.id.ib_back, R.id.img_add_comment, R.id.comment_title_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_renting_report:
                // Before the first successful load isSelf is false, so even the publisher sees
                // this toast.
                if (isSelf) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", getIntent().getStringExtra("id"));
                    startActivity(RentingReportActivity.class, bundle);
                } else {
                    ToastUtils.showShortToast("您不是发布人，不能上报");
                }
                break;
            case R.id.tv_renting_person:
                // Opens the same report screen as above, but with flag 1 and without the isSelf
                // check.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putString("id", getIntent().getStringExtra("id"));
                startActivity(RentingReportActivity.class, bundle);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.img_add_comment:
            // Both the add icon and the comment title open CommentAddActivity with type 2 and the
            // listing id as an int.
            case R.id.comment_title_lay:
                Intent intent = new Intent(RentingDetailsActivity.this, CommentAddActivity.class);
                intent.putExtra("id", Integer.parseInt(getIntent().getStringExtra("id")));
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

        }
    }
}
