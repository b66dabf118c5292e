/*
 * Shows one item fetched by the id in the intent extra "id" and lets its owner mark it as given.
 * initData calls getDetail, which posts the id to URL_GET_EX, parses "content" into bean, fills
 * the text views, loads the item image and avatar with Glide, and puts a CommentFragment into the
 * view pager. It also sets the updateExhi button's state from the stored user id and the item's
 * type. onViewClicked routes the back, image and button clicks. The button calls updateExhiAction,
 * which needs bean from a successful detail response and does nothing before one arrives.
 */
package com.cloud.mediation.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyuncs.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyFragmentAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.MatterListV2Bean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.CommentFragment;
import com.cloud.mediation.ui.main.PhotoAcivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.cloud.mediation.weight.AutoHeightViewPager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PresentDetailActivity extends BaseActivity {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.tv_matter_time)
    TextView tvMatterTime;
    @BindView(R.id.tv_matter_content)
    TextView tvMatterContent;
    @BindView(R.id.tv_matter_image)
    ImageView tvMatterImage;
    @BindView(R.id.persion_icon)
    ImageView persionIcon;
    @BindView(R.id.tv_matter_author)
    TextView tvMatterAuthor;
    @BindView(R.id.tv_matter_author_phone)
    TextView tvMatterAuthorPhone;
    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.updateExhi)
    Button updateExhi;
    /**
     * Null until getDetail gets a response with returnCode 1. updateExhiAction reads its id, and
     * the detail callback and that action share it.
     */
    private MatterListV2Bean.ContentBean bean;
    private static final String TAG = "PresentDetailActivity";
    /**
     * getDetail adds the item's raw filePath, not the full URL built for Glide, and only when that
     * path is non-empty. The whole list goes to PhotoAcivity.
     */
    ArrayList<String> imageList = new ArrayList<>();

    @Override
    public void initView() {
        // The layout must be set before bind, because bind looks up each required view by id in
        // the current content view.
        setContentView(R.layout.activity_present_detail);
        ButterKnife.bind(this);
        tvTitle.setText("赠送详情");
    }

    /**
     * The progress dialog is hidden in both the success and the error callback, so it does not
     * stay on screen after a failed request.
     */
    private void getDetail() {
        showProgressDialog("请稍后...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", getIntent().getStringExtra("id"));
        PostRequest<String> stringPostRequest = OkGo.<String>post(Api.getInstance().URL_GET_EX).params(httpParams);
        stringPostRequest.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                hideProgressDialog();
                // The response's returnCode is read as an int. Any value other than 1 shows
                // returnMsg and leaves the views empty.
                if (jsonObject.getInt("returnCode") == 1) {
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonObject.getString("content"), MatterListV2Bean.ContentBean.class);

                    // The pager holds exactly one page. That page is a CommentFragment that gets
                    // the whole bean as the Serializable argument "matter".
                    List<BaseFragment> baseFragments = new ArrayList<>();
                    CommentFragment commentFragment = CommentFragment.newInstance(viewPager);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("matter", bean);
                    commentFragment.setArguments(bundle);
                    baseFragments.add(commentFragment);
                    MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), baseFragments, null);
                    viewPager.setAdapter(myFragmentAdapter);
                    viewPager.setCurrentItem(0);
                    // With fill viewport on, the scroll content stretches to at least the visible
                    // height even when the comments are short.
                    nestedScrollView.setFillViewport(true);

                    tvMatterTitle.setText(bean.getTitle());
                    tvMatterTime.setText(bean.getCreateTime());
                    tvMatterContent.setText(bean.getCont());
                    // An empty filePath shows the placeholder, makes no Glide request and adds
                    // nothing to imageList.
                    if (StringUtils.isEmpty(bean.getFilePath())) {
                        tvMatterImage.setImageResource(R.mipmap.download_placeholder);
                    } else {
                        // The placeholder shows while loading and on failure.
                        // DiskCacheStrategy.RESOURCE caches the decoded, center-cropped result
                        // rather than the source data.
                        RequestOptions options1 = new RequestOptions()
                                .priority(Priority.NORMAL) // 优先级
                                .placeholder(R.mipmap.download_placeholder)
                                .error(R.mipmap.download_placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .centerCrop();
                        Glide.with(getContext()).load(Api.getInstance().getFullImageURL(bean.getFilePath())).apply(options1).into(tvMatterImage);
                        imageList.add(bean.getFilePath());
                    }
                    // The avatar uses the same pattern as the item image, with avatar_default as
                    // its fallback.
                    if (StringUtils.isEmpty(bean.getTouxiang())) {
                        persionIcon.setImageResource(R.mipmap.avatar_default);
                    } else {
                        RequestOptions options = new RequestOptions()
                                .priority(Priority.NORMAL) // 优先级
                                .placeholder(R.mipmap.avatar_default)
                                .error(R.mipmap.avatar_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .centerCrop();
                        Glide.with(getContext()).load(Api.getInstance().getFullImageURL(bean.getTouxiang())).apply(options).into(persionIcon);
                    }

                    tvMatterAuthor.setText(bean.getPersonName());
                    tvMatterAuthorPhone.setText(bean.getPhoneNumber());


                    // The stored "id" preference is parsed as an int and compared with the item's
                    // personId. For example, stored "42" and personId 42 show the button; personId
                    // 7 hides it. INVISIBLE keeps the button's layout space.
                    int id = Integer.parseInt(SPUtils.get("id", "").toString());
                    if (bean.getPersonId() != id) {
                        updateExhi.setVisibility(View.INVISIBLE);
                    } else {
                        // Type 1 shows the disabled "已赠送" label. Any other type shows an enabled
                        // "赠送" label, which is the only state in which updateExhiAction can be
                        // reached.
                        if (bean.getType() == 1) {
                            updateExhi.setText("已赠送");
                            updateExhi.setEnabled(false);
                        } else {
                            updateExhi.setText("赠送");
                            updateExhi.setEnabled(true);
                        }

                    }

                } else {
                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtils.showShortToast("网络异常，请重试");
            }
        });

    }


    @Override
    public void initData() {
        getDetail();
    }


    @OnClick({R.id.ib_back, R.id.tv_matter_image, R.id.updateExhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_matter_image:
                Intent intent = new Intent(PresentDetailActivity.this, PhotoAcivity.class);
                intent.putStringArrayListExtra("infoList", imageList);
                // Index 0 is the first entry of imageList, which getDetail fills with the item's
                // single file path.
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.updateExhi:
                updateExhiAction();
                break;
        }
    }

    /**
     * Posts the loaded item's id with type 1, tagged with this activity. No error callback is set,
     * so a network failure changes nothing on screen.
     */
    private void updateExhiAction() {
        if (bean == null) {
            return;
        }
        PostRequest<String> post = OkGo.<String>post(Api.getInstance().URL_UPDATE_MATTER)
                .tag(this)
                .params("id", bean.getId())
                .params("type", 1);
        post.execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                try {
                    // The body passes through StringUtil.StringProcessing before JSON parsing. Any
                    // parse or missing-key failure is caught and logged, and the button is left as
                    // it was.
                    String processing = StringUtil.StringProcessing(response.body());
                    JSONObject json = new JSONObject(processing);
                    ToastUtils.showShortToast(json.getString("returnMsg"));
                    // returnCode is compared as a string here. JSONObject.getString turns a
                    // numeric 1 into "1", so a numeric or a string code both match. On success the
                    // button takes the same disabled state that type 1 gives in getDetail.
                    if (json.getString("returnCode").equals("1")) {
                        updateExhi.setText("已赠送");
                        updateExhi.setEnabled(false);
                    }
                } catch (Throwable t) {
                    Log.e("CallInLoveDetail", "", t);
                }
            }

        });
    }
}
