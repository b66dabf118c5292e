/*
 * Shows the details of one reported item, fetched by the id string in the launching intent.
 * initView sets the layout, a three-column image grid and its adapter. Each onResume calls
 * getData, which shows a progress dialog, posts the id to GET_ONE_INTEREST and parses the reply
 * into CallInLoveBean through JsonCallback. It then fills the text fields, the avatar and the
 * image list. initData is empty, so all loading happens in getData. Of the three bound clicks,
 * only ib_back does anything: it closes the screen.
 */
package com.cloud.mediation.ui.main;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyuncs.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ImageAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.CallInLoveBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 矛盾上报详情
 */
public class ContradictionDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_details_title)
    TextView detailTitle;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.recycler_image_view)
    RecyclerView recyclerImageView;

    private int id;
    private ImageAdapter mImageAdapter;

    List<String> imageList = new ArrayList<>();


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view and
        // fails on a missing required one.
        setContentView(R.layout.activity_renting_details);
        ButterKnife.bind(this);
        tvTitle.setText("矛盾上报详情");

        // 1.必须。设置RecyclerView显示的布局。
        recyclerImageView.setLayoutManager(new GridLayoutManager(this, 3));
        // A transparent divider of 10 in each direction spaces the grid cells without drawing a
        // visible line.
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImageView.addItemDecoration(divider);
        // 3.必须。绑定Adapter并实现OnItemClickListener接口，监听点击事件。
        mImageAdapter = new ImageAdapter(this, new OnItemClickListener() {
            // Image taps are received but have no effect.
            @Override
            public void onItemClick(View view, int position) {
            }
        });


        recyclerImageView.setAdapter(mImageAdapter);

    }


    private void getData() {
        // The dialog is hidden at the start of onSuccess and in onError.
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        // The id arrives as a string extra and is posted unchanged.
        params.put("id", getIntent().getStringExtra("id"), new boolean[0]);
        OkGo.<CallInLoveBean>post(Api.getInstance().GET_ONE_INTEREST).params(params)
                .execute(new JsonCallback<CallInLoveBean>() {
                    @Override
                    public void onSuccess(Response<CallInLoveBean> response) {
                        hideProgressDialog();
                        // Only returnCode 1 updates the screen; otherwise returnMsg is shown in a
                        // toast and the earlier contents stay.
                        if (response.body().returnCode == 1) {
                            CallInLoveBean.ContentBean contentBean = response.body().getContent();
                            // Text fields and the avatar are filled only when a lover block is
                            // present; without one they keep their earlier values.
                            if (contentBean.getLover() != null) {
                                CallInLoveBean.LoverBean loverBean = contentBean.getLover();
                                detailTitle.setText(loverBean.getTitle());
                                endTime.setText("截止" + loverBean.getEndTime());
                                tvContent.setText(loverBean.getContent());
                                tvPname.setText(loverBean.getpName());
                                // Starting from an empty string keeps the label from showing null
                                // when no phone is set.
                                String contact = "";
                                if (!StringUtils.isEmpty(loverBean.getpPhone())) {
                                    contact = loverBean.getpPhone();
                                }
                                tvContact.setText("联系方式：" + contact);
                                if (!StringUtils.isEmpty(loverBean.getTxurl())) {
                                    RequestOptions options = new RequestOptions()
                                            .priority(Priority.NORMAL) //优先级从高→低
                                            .placeholder(R.mipmap.avatar_default)
                                            .error(R.mipmap.avatar_default)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //仅仅缓存最终的图像，即-降低分辨率后的
                                            .centerCrop();
                                    // txurl is a relative path appended to the server URL; the
                                    // default avatar shows while loading and on failure, only the
                                    // transformed image is cached on disk, and the result is
                                    // center-cropped.
                                    Glide.with(getContext())
                                            .load(Api.getInstance().getServerUrl() + loverBean.getTxurl())
                                            .apply(options)
                                            .into(imgPhoto);
                                } else {
                                    // No path means the default avatar, which also replaces any
                                    // image left over from an earlier load.
                                    imgPhoto.setImageResource(R.mipmap.avatar_default);
                                }
                            }

                            // A null file list leaves the grid showing the images from the
                            // previous load.
                            if (contentBean.getFileList() != null) {
                                // Cleared before refilling, so each resume rebuilds the grid
                                // instead of adding duplicates.
                                imageList.clear();
                                for (int i = 0; i < contentBean.getFileList().size(); i++) {
                                    CallInLoveBean.FileBean fb = (CallInLoveBean.FileBean) contentBean.getFileList().get(i);
                                    // An empty path is kept as an empty string so indices stay
                                    // aligned with the file list; files with paths a, none and c
                                    // give the list a, empty, c.
                                    if (StringUtils.isEmpty(fb.getFilePath())) {
                                        imageList.add("");
                                    } else {
                                        imageList.add(fb.getFilePath());
                                    }
                                }
                                // Passes the rebuilt list to the adapter's notifyDataSetChanged
                                // overload.
                                mImageAdapter.notifyDataSetChanged(imageList);
                            }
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


    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the details on every return to this screen.
        getData();
    }


    @OnClick({R.id.ib_back, R.id.img_add_comment, R.id.comment_title_lay})
    public void onViewClicked(View view) {
        // Only ib_back has an effect, finishing the activity; img_add_comment and
        // comment_title_lay are bound, but their cases do nothing.
        switch (view.getId()) {
            case R.id.img_add_comment:
                break;
            case R.id.comment_title_lay:
                break;
            case R.id.ib_back:
                this.finish();
                break;
            default:
                break;
        }
    }

}
