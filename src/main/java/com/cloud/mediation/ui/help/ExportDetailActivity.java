/*
 * Loads one expert by the "id" extra and, once the reply arrives, fills the header and builds the
 * two tabs. initData posts the request tagged with this activity. The callback hides the progress
 * dialog on every path and passes a parsed person to showPerson. onDestroy cancels the tag, so no
 * reply reaches a closed screen. Until showPerson runs, only the title is filled.
 */
package com.cloud.mediation.ui.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyFragmentAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.ExpertListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.CommentFragment;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家（技能人员）详情：extra "id"（ExpertFragment 的行、消息列表 type 2）。取到人员后显示头像、姓名、
 * 部门，下面两个页签：基本信息（ExpertDetailFragment）和评价（CommentFragment），都以参数 "person" 传入。
 */
public class ExportDetailActivity extends BaseActivity implements View.OnClickListener {
    /** 按 id 取一位技能人员，content 为 ExpertListBean.ContentBean */
    public static final String DETAIL_PATH = "huiming/html/getExpertDetail.action";

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvDepartment;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_export_detail);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("专家详情");
        findViewById(R.id.ib_back).setOnClickListener(this);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvDepartment = findViewById(R.id.tv_department);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        showProgressDialog("请稍后...");
        OkGo.<String>post(Api.getInstance().getServerUrl() + DETAIL_PATH)
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        hideProgressDialog();
                        // Any returnCode other than 1 shows returnMsg and leaves the page empty; a
                        // missing key makes getInt or getString throw JSONException before
                        // anything is shown.
                        if (jsonObject.getInt("returnCode") != 1) {
                            ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                            return;
                        }
                        // content is a JSON string that Gson parses into the expert record; a null
                        // parse result leaves the page without a header or tabs.
                        ExpertListBean.ContentBean person = new Gson().fromJson(jsonObject.getString("content"), ExpertListBean.ContentBean.class);
                        if (person != null) {
                            showPerson(person);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures also hide the dialog, so it never stays up.
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接异常,请重试");
                    }
                });
    }

    private void showPerson(ExpertListBean.ContentBean person) {
        // CommentFragment.addComment reads the expert from this screen's intent
        getIntent().putExtra("person", person);
        tvName.setText(person.getName());
        // A null department shows as blank instead of the word null.
        tvDepartment.setText(person.getBmmc() == null ? "" : person.getBmmc());
        // An empty or missing avatar path uses the default picture. Otherwise Glide loads the full
        // URL cropped to a circle, showing the same default while loading or on error.
        if (person.getTouxiang() == null || person.getTouxiang().isEmpty()) {
            ivAvatar.setImageResource(R.mipmap.avatar_default);
        } else {
            Glide.with(this)
                    .load(Api.getInstance().getFullImageURL(person.getTouxiang()))
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default))
                    .into(ivAvatar);
        }
        List<BaseFragment> fragments = new ArrayList<>();
        ExpertDetailFragment detailFragment = new ExpertDetailFragment();
        detailFragment.setArguments(personArgs(person));
        fragments.add(detailFragment);
        // Both tabs read the same record under the key person; the arguments from
        // newInstance(null) are replaced right after by setArguments.
        CommentFragment commentFragment = CommentFragment.newInstance(null);
        commentFragment.setArguments(personArgs(person));
        fragments.add(commentFragment);
        List<String> titles = new ArrayList<>();
        titles.add("基本信息");
        titles.add("评价");
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setCurrentItem(0);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private Bundle personArgs(ExpertListBean.ContentBean person) {
        Bundle bundle = new Bundle();
        // putSerializable requires ExpertListBean.ContentBean to be Serializable, the same
        // requirement as the intent extra set in showPerson.
        bundle.putSerializable("person", person);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any request still tagged with this activity, so its callback does not touch the
        // views of a closed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
