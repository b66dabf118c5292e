package com.cloud.mediation.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.PrivacyActivity;
import com.cloud.mediation.ui.main.HousekeepReviewActivity;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MySkillsAvtivity;
import com.cloud.mediation.ui.main.PersonReviewActivity;
import com.cloud.mediation.ui.partyaffairs.PartyMemberActivity;
import com.cloud.mediation.ui.partyaffairs.PartyReviewActivity;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.cloud.mediation.utils.callback.model.LzyResponse;
import com.cloud.mediation.weight.CircleImageView;
import com.syrino.sdk.HYClient;
import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._api.ApiAuth;
import com.syrino.sdk.sdpmsgs.auth.CUserUnRegisterRsp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * < Desp： 个人中心
 */
public class MeActivity extends BaseActivity {

    /**
     * These fields are assigned by MeActivity_ViewBinding when ButterKnife.bind runs in initView,
     * and they stay null until then.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_patrol)
    ImageView ivPatrol;
    @BindView(R.id.civ_head_portrait)
    CircleImageView civHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.line_zl) LinearLayout lineZl;
    @BindView(R.id.line_dy) LinearLayout lineDy;
    @BindView(R.id.line_jl) LinearLayout lineJl;
    @BindView(R.id.line_tz) LinearLayout lineTz;
    @BindView(R.id.line_rysh) LinearLayout lineRysh;
    @BindView(R.id.line_tcdl) LinearLayout lineTcdl;
    @BindView(R.id.line_dysh) LinearLayout lineDysh;
    @BindView(R.id.line_jzsh) LinearLayout lineJzsh;
    @BindView(R.id.iv_authentication_status)
    ImageView ivAuthenticationStatus;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.line_zc)
    LinearLayout layout_zc;

    @Override
    public void initView() {
        // ButterKnife.bind has to follow setContentView, because the bound views are looked up in
        // the inflated layout and a missing id throws.
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
        tvTitle.setText("个人中心");
    }

    @Override
    protected void onResume() {
        // The unread state is fetched on every resume, so the dot is refreshed each time this
        // screen comes back to the front.
        super.onResume();
        //获取消息未读状态
        getUnReadMessage();
    }

    @Override
    public void initData() {
        // The header is filled from values cached in SPUtils first, and getUserInfo below then
        // asks the server for the current score.
        tvName.setText(SPUtils.get("name", "").toString());
        tvScore.setText(SPUtils.get("score", "").toString() + "分");
        tvRoleName.setText(SPUtils.get("roleName","").toString());
        //角色包含20时保留审核栏，否则隐藏
        if (SPUtils.get("role","").toString().contains("20")){
            //判断是否支持巡查功能
            if (SPUtils.get("role","").toString().contains("22")){
                // Both role checks are substring tests on the stored role text. The patrol icon
                // needs 22 as well as 20.
                ivPatrol.setVisibility(View.VISIBLE);
            }
        }else {
            // A role without 20 hides all three review rows, and nothing in this class shows them
            // again.
            lineRysh.setVisibility(View.GONE);
            lineDysh.setVisibility(View.GONE);
            lineJzsh.setVisibility(View.GONE);
        }

        //如果是党员则显示党员信息栏
        if ((int) SPUtils.get("isdy",0) == 1){
            // isdy is cast to int, so it must be stored as an Integer. Only 1 shows the
            // party-member row.
            lineDy.setVisibility(View.VISIBLE);
        }else {
            lineDy.setVisibility(View.GONE);
        }

        //判断是否实名认证，1为已认证
        if ((int) SPUtils.get("rzzt",-1) == 1){
            // rzzt defaults to -1 when absent, so a missing value shows no verified badge.
            ivAuthenticationStatus.setVisibility(View.VISIBLE);
        }else {
            ivAuthenticationStatus.setVisibility(View.GONE);
        }

        //加载头像
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The avatar URL is the server URL followed by the stored txurl path. The default avatar
        // is used both while loading and on failure.
        Glide.with(this).load(Api.getInstance().getServerUrl() + SPUtils.get("txurl", ""))
                .apply(options).into(civHeadPortrait);

        //获取用户信息
        getUserInfo();

        //打开隐私政策页面
        layout_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener is set by hand rather than through @OnClick, so it does not go
                // through the binding's debouncing listener.
                Intent intent = new Intent(getActivity(),PrivacyActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Every id listed here must exist in the layout, since the binding class looks each one up as
     * required.
     */
    @OnClick({R.id.ib_back, R.id.civ_head_portrait, R.id.line_zl,
            R.id.line_jl, R.id.line_dy,
            R.id.line_tz,
            R.id.line_rysh, R.id.line_tcdl, R.id.line_dysh, R.id.line_jzsh, R.id.line_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_jl:
                //我的技能
                startActivity(MySkillsAvtivity.class);
                break;
            case R.id.line_dy:
                //党员报道
                startActivity(PartyMemberActivity.class);
                break;
            case R.id.line_zl:
                startActivity(BasicInfoActivity.class);
                break;
            case R.id.line_rysh:
                startActivity(PersonReviewActivity.class);
                break;
            case R.id.line_dysh:
                startActivity(PartyReviewActivity.class);
                break;
            case R.id.line_jzsh:
                startActivity(HousekeepReviewActivity.class);
                break;
            case R.id.line_tcdl:
                //跳转到登录页面
                SPUtils.put("isAutoLogin",false);
                // isAutoLogin is cleared before leaving. NEW_TASK lets the login screen start
                // while every activity held by AppManager is finished below.
                Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                //华业退出登录
                HYClient.getModule(ApiAuth.class).logout(new SdkCallback<CUserUnRegisterRsp>() {
                    @Override
                    public void onSuccess(CUserUnRegisterRsp info) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                });

                // The SDK logout result is ignored, and activities are finished right after the
                // call without waiting for it.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.line_message:
                startActivity(MessageActivity.class);
                break;
            case R.id.civ_head_portrait:
                //选择头像图片，最多可选1张
                Album.image(this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(1)
                        .selectCount(1)
                        .widget(
                                Widget.newDarkBuilder(this)
                                        .title("选择图片，最多可选1张")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(ArrayList<AlbumFile> result) {
                                // selectCount(1) limits the list to one entry. An empty list or an
                                // empty path leaves both the avatar and the server untouched.
                                if (result.size() > 0) {
                                    String path = result.get(0).getPath();
                                    if (!TextUtils.isEmpty(path)) {
                                        RequestOptions options = new RequestOptions()
                                                .priority(Priority.NORMAL)
                                                .placeholder(R.mipmap.download_placeholder)
                                                .error(R.mipmap.download_placeholder)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                                        // The local file is shown at once, before the upload
                                        // result is known. The cached txurl changes only when the
                                        // upload reply has returnCode 1.
                                        Glide.with(MeActivity.this).load(path)
                                                .apply(options).into(civHeadPortrait);

                                        //上传头像
                                        updateHeadPortrait(path);
                                    }
                                }
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(String result) {
                            }
                        })
                        .start();
                break;
        }
    }

    //上传头像
    private void updateHeadPortrait(String path) {
        // This is a multipart upload of the chosen file, sent together with the stored user id as
        // pid.
        HttpParams params = new HttpParams();
        params.put("pid", SPUtils.get("id", "").toString());
        File file = new File(path);
        params.put("file", file);

        OkGo.<String>post(Api.getInstance().URL_UPDATE_HEAD_PORTRAIT)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject resultJson) throws JSONException {
                        super.onSuccess(resultJson);

                        // returnCode is read as a number here. txurl is cached only when it is 1,
                        // while returnMsg is shown as a toast for every reply.
                        if (resultJson.getInt("returnCode") == 1) {
                            SPUtils.put("txurl", resultJson.getString("txurl"));
                        }
                        ToastUtils.showShortToast(resultJson.getString("returnMsg"));
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    //获取消息未读状态
    private void getUnReadMessage() {
        OkGo.<LzyResponse<Integer>>post(Api.getInstance().URL_GET_UNREAD_COUNT)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // Code 3 sends the user to login and stops. Only 200 updates the dot,
                        // shown for any non-zero count. Other codes leave the dot as it was.
                        if (response.body().code == 3) {
                            AppUtil.toLogin(response.body().msg);
                            return;
                        }
                        if (response.body().code == 200) {
                            if (response.body().data != 0) {
                                ivUnread.setVisibility(View.VISIBLE);
                            } else {
                                ivUnread.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Integer>> response) {
                        super.onError(response);
                    }
                });
    }

    //获取用户信息
    private void getUserInfo(){
        // Any reply whose returnCode is not the string "1" is treated as the account no longer
        // existing. The user is then logged out the same way as from the logout row.
        OkGo.<String>post(Api.getInstance().GET_USER_INFO)
                .params("personId", SPUtils.get("id","").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The raw body goes through StringUtil.StringProcessing before it is
                            // parsed as JSON.
                            String resultStr = StringUtil.StringProcessing(response.body());
                            JSONObject jsonObject = new JSONObject(resultStr);

                            if ("1".equals(jsonObject.getString("returnCode"))){
                                JSONObject CONTENT = jsonObject.getJSONObject("content");
                                JSONObject USER = CONTENT.getJSONObject("USER");

                                // This overwrites the cached score from initData with USER.jf as
                                // sent, without the 分 suffix.
                                tvScore.setText(USER.getString("jf"));
                            }else {
                                SPUtils.put("isAutoLogin",false);
                                com.hjq.toast.ToastUtils.show("当前用户不存在！");

                                startActivity(LoginOrRegisterActivity.class);
                                //华业退出登录
                                HYClient.getModule(ApiAuth.class).logout(new SdkCallback<CUserUnRegisterRsp>() {
                                    @Override
                                    public void onSuccess(CUserUnRegisterRsp info) {
                                    }

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {
                                    }
                                });
                                AppManager.getAppManager().finishAllActivity();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the screen keeps its cached
                            // values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
