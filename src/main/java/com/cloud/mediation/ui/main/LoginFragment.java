/*
 * Drives the login screen: it wires the clear and show-password icons on the two input fields,
 * restores the cached phone number, and, when an earlier login succeeded, refills the cached
 * password and logs in automatically. Login is a chain: getPublicKey fetches an RSA public key,
 * encrypts the password and Base64-encodes it, then userLogin posts the credentials with device
 * details. On a "200" code, userLogin replaces OkGo's common headers with pid and token, caches
 * the profile in SPUtils, logs into the video SDK and opens MainActivity. A separate path compares
 * a remote build number with the local version and offers a download once storage permissions are
 * granted.
 */
package com.cloud.mediation.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.LoginBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.download.DownloadApk;
import com.cloud.mediation.download.VersionUtils;
import com.cloud.mediation.ui.PrivacyActivity;
import com.cloud.mediation.ui.setting.UpdatePasswordActivity;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.RSAJS;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StaticMethodUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.Util;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syrino.sdk.HYClient;
import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._api.ApiAuth;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdpmsgs.auth.CUserRegisterRsp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.et_user_phone)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_clear_username)
    ImageView imgClearUsername;
    @BindView(R.id.img_clear_passwrod)
    ImageView imgClearPasswrod;
    @BindView(R.id.img_see_password)
    ImageView imgSeePassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_permission)
    TextView tvPermission;  //隐私政策
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate; //检测更新
    @BindView(R.id.img_choice_user)
    ImageView imgChoiceUser;
    @BindView(R.id.cb_show)
    CheckBox checkBox;
    /**
     * Set in onCreateView and released in onDestroy, so the bound views below are only valid
     * between those two calls.
     */
    private Unbinder unbinder;
    String userName;//保存上次登录成功的账号
    String pwd;//保存上次登录成功的密码
    /**
     * True while the password is shown as plain text; flipped only by the eye icon in
     * onViewClicked, which also swaps the icon image.
     */
    private boolean seeType = false;

    /**
     * Kept equal to the checkbox's checked state by the listener set in initView; it starts true.
     */
    private boolean flag = true;//复选框状态

    /**
     * Filled by the update listener in updateCheck and read again by that dialog's confirm button
     * for the download URL.
     */
    private AppBean appBean;
    /**
     * Created in the download's onStart and then used by downloadProgress, onSuccess and onError,
     * so those callbacks rely on onStart having run first.
     */
    private MaterialDialog dialog;
    /**
     * Directory and file name are used as a pair: downApk writes the APK there, and
     * checkIsAndroidO and install rebuild the same path from them.
     */
    private String destfiledir = Environment.getExternalStorageDirectory().getPath() + "/EXAMPLEAPP/update";
    private String destfilename = "exampleapp.apk";

    /**
     * Inflates with a null parent, so the root is not attached to the container here, then binds
     * the ButterKnife fields and keeps the Unbinder for onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建视图
        View view = inflater.inflate(R.layout.fragment_login, null);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Uses the views bound in onCreateView, so it depends on running after that binding.
     */
    @Override
    public void initView() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // `after` is the length of the text that replaces `count` characters. Typing one
                // character into an empty field gives 0 < 1, so the clear icon appears; deleting
                // gives after 0, so it does not. For the username, the icon is shown only while
                // the field has focus.
                if (etUsername.length() < after) {
                    if (etUsername.hasFocus()) {
                        imgClearUsername.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon once the field is emptied, for example after the last
                // character is deleted with backspace.
                if (etUsername.length() == 0) {
                    imgClearUsername.setVisibility(View.INVISIBLE);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same rule as for the username, but without the focus check, so text pasted or
                // set in code can show this icon.
                if (etPassword.length() < after) {
                    imgClearPasswrod.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPassword.length() == 0) {
                    imgClearPasswrod.setVisibility(View.INVISIBLE);
                }
            }
        });
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() { //监听是否有焦点
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keeps the icon tied to focus: it is hidden on blur and shown again on focus only
                // if there is text to clear.
                if (!hasFocus) {
                    imgClearUsername.setVisibility(View.INVISIBLE);  //失去焦点则将✖去掉
                } else {
                    if (etUsername.length() > 0) {//如果有文字 获取焦点则显示✖
                        imgClearUsername.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() { //监听是否有焦点
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    imgClearPasswrod.setVisibility(View.INVISIBLE);  //失去焦点则将✖去掉
                } else {
                    if (etPassword.length() > 0) {//如果有文字 获取焦点则显示✖
                        imgClearPasswrod.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //隐私政策
        tvPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the privacy page from the host activity, leaving this screen on the back
                // stack.
                Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                getActivity().startActivity(intent);
            }
        });
        //复选框
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Copies the new checked state into flag.
                if (b) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        });
    }

    /**
     * Fills the fields from SPUtils. The "phoneNumber" key is written by saveInfo after a
     * successful login, so on first run the field stays empty.
     */
    @Override
    public void initData() {
        //显示当前版本号
        tvVersion.setText("V" + AppUtil.getVersionName(getContext()));
        //获取缓存的用户名密码
        userName = SPUtils.get("phoneNumber", "").toString();
        etUsername.setText(userName);
        // The key defaults to false, so no automatic login happens until userLogin has stored true
        // after a "200" response.
        boolean isAutoLogin = (boolean) SPUtils.get("isAutoLogin", false);//获取本地最新登录免登状态
        if (isAutoLogin) { //免登状态为真时进行自动登录
            pwd = SPUtils.get("pwd", "").toString();
            etPassword.setText(pwd);
            // Automatic login goes through the same chain as the button, including the progress
            // dialog, but skips the empty and format checks done in onViewClicked.
            getPublicKey(userName, pwd);
        }
    }

    //跳转主页面
    private void goToMain() {
        // Opens MainActivity and then calls AppManager's no-argument finishActivity.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishActivity();
    }

    //登录视频服务器
    private void loginUmpServser(int type, String userId, String userName) {//赋值id为登录id
        HYClient.getModule(ApiAuth.class).login(SdkParamsCenter.Auth.Login().setUserId(userId)
                .setAutoKickout(true).setUserName(userName)
                .setAddress("203.0.113.10",9001), new SdkCallback<CUserRegisterRsp>() {
            @Override
            public void onSuccess(CUserRegisterRsp cUserRegisterRsp) {
                ToastUtils.showShortToast("视频服务器登录成功");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showShortToast("视频初始化失败,请联系管理员");

            }
        });
    }

    @OnClick({R.id.img_clear_username, R.id.img_clear_passwrod, R.id.img_choice_user, R.id.img_see_password, R.id.btn_login, R.id.tv_forget_passwrod, R.id.tv_check_update})
    public void onViewClicked(View view) {
        // One handler for all bound clickable views, chosen by view id.
        switch (view.getId()) {
            //清除用户名
            case R.id.img_clear_username:
                // Clearing the account also clears the password, so a cached password is never
                // left paired with a different user name.
                etUsername.setText("");
                imgClearUsername.setVisibility(View.INVISIBLE);
                etPassword.setText("");
                break;
            //清除密码
            case R.id.img_clear_passwrod:
                etPassword.setText("");
                // The password text is cleared on every tap, but the icon is hidden only when
                // BaseFragment's fastClick returns true.
                if (fastClick()) {
                    imgClearPasswrod.setVisibility(View.INVISIBLE);
                }
                break;
            //显示密码
            case R.id.img_see_password:
                // Switches between plain and masked password display and swaps the eye icon to
                // match.
                if (!seeType) {
                    seeType = true;
                    imgSeePassword.setImageResource(R.mipmap.icon_login_passw_open);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    seeType = false;
                    imgSeePassword.setImageResource(R.mipmap.icon_login_passw_close);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            //登录
            case R.id.btn_login:
                // fastClick guards against repeated taps starting several login requests at once.
                if (fastClick()) {
                    String username = etUsername.getText().toString();
                    String password = etPassword.getText().toString();
                    // The empty checks come first, so the format check in Util.checkLoginPwd only
                    // sees non-empty passwords.
                    if (!username.equals("") && !password.equals("")) {
                        if (Util.checkLoginPwd(password)) {
                            getPublicKey(username, password);
                        } else {
                            ToastUtils.showShortToast("密码格式错误！");
                        }
                    } else {
                        ToastUtils.showShortToast("账户或密码为空！");
                    }
                }
                break;
            //忘记密码
            case R.id.tv_forget_passwrod:
                Intent intent = new Intent(getActivity(), UpdatePasswordActivity.class);
                // The extra "flag" = 1 is passed to UpdatePasswordActivity, which opens it for the
                // forgotten-password route.
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.tv_check_update:
                updateApiCheck();
                break;
        }
    }

    /**
     * Posts to the update-check endpoint. JsonCallback hands back a JSONObject whose "data" object
     * supplies the build number, download URL and release notes.
     */
    private void updateApiCheck() {
        OkGo.<JSONObject>post("https://www.pgyer.com/apiv2/app/check?_api_key=YOUR_PGYER_API_KEY&appKey=YOUR_PGYER_APP_KEY")
                .execute(new JsonCallback<JSONObject>() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        Log.e("数据", response.toString());

                        try {
                            JSONObject jsonObject = response.body().getJSONObject("data");
                            String buildVersionNo = jsonObject.getString("buildVersionNo");//版本号
                            String downloadURL = jsonObject.getString("downloadURL");//下载地址
                            String buildUpdateDescription = jsonObject.getString("buildUpdateDescription");//版本更新提示
                            // The build number is compared as an integer with the local version.
                            // For example, a remote "12" against a local 11 opens the dialog,
                            // while 11 against 11 shows the already-latest toast.
                            if (Integer.parseInt(buildVersionNo) > StaticMethodUtils.getLocalVersion(getContext())) {
                                showUpdateDialog(downloadURL, buildUpdateDescription);
                            } else {
                                com.hjq.toast.ToastUtils.show("当前已是最新版！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * The dialog cannot be dismissed by touching outside, so the user must choose now or later.
     * "Now" first dismisses the dialog and asks for storage read and write permission; the
     * download starts only if both are granted, otherwise a toast explains why.
     */
    private void showUpdateDialog(String downloadURL, String buildUpdateDescription) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title("发现新版本！")
                .content(buildUpdateDescription)
                .positiveText("立即更新")
                .negativeText("稍后更新")
                .positiveColor(getResources().getColor(R.color.colorStatus))
                .negativeColor(getResources().getColor(R.color.black_text))
                .canceledOnTouchOutside(false)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        AndPermission.with(getActivity()).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Hands the download to DownloadApk with the download URL, a
                                // display title and the current version name.
                                DownloadApk.downloadApk(getContext(), downloadURL, "云上调解", VersionUtils.getVersionName(getContext()));
                            }
                        }).onDenied(new com.yanzhenjie.permission.Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        }).start();
                    }
                })
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Ensures the target directory exists, then downloads the APK to the fixed
     * destfiledir/destfilename path. The "download_apk" tag lets OkGo cancel this request by tag.
     */
    public void downApk(String url) {
        L.i("update url =" + url);
        File file = new File(destfiledir);
        if (!file.exists()) {
            file.mkdirs();
        }

        OkGo.<File>get(url)
                .tag("download_apk")
                .execute(new FileCallback(destfiledir, destfilename) {

                    @Override
                    public void onSuccess(Response<File> response) {
                        // On success the progress dialog closes before the install step, which may
                        // open a settings screen instead of the installer.
                        dialog.dismiss();
                        checkIsAndroidO(destfiledir, destfilename);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        dialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog shows a determinate bar from 0 to 100 with a percentage, and
                        // stays open on outside touches until onSuccess or onError dismisses it.
                        dialog = new MaterialDialog.Builder(getActivity())
                                .title("正在下载中...")
                                .content("请耐心等待，请勿关闭手机")
                                .progress(false, 100, true)
                                .canceledOnTouchOutside(false)
                                .show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1, so 0.457 becomes 45. Updates stop once the
                        // bar has reached its maximum.
                        if (dialog.getCurrentProgress() != dialog.getMaxProgress()) {
                            dialog.setProgress((int) (progress.fraction * 100));
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                });
    }

    /**
     * From Android O on, installing an APK needs the "install unknown apps" permission for this
     * package. Without it, the matching settings page opens with request code 10012; otherwise
     * install runs at once, as it does on older releases.
     */
    private void checkIsAndroidO(String oldDir, String newDir) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {

                Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());

                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);

                startActivityForResult(intent, 10012);
            } else {
                install(oldDir, newDir);
            }
        } else {

            install(oldDir, newDir);
        }
    }

    /**
     * Builds the path from the same directory and file name pair used by downApk, then opens the
     * system installer with the APK MIME type.
     */
    private void install(String oldDir, String newDir) {

        File file = new File(oldDir, newDir);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        Uri authority = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 24) {
            authority = FileProvider.getUriForFile(getActivity(), "com.cloud.mediation.provider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            authority = Uri.fromFile(file);
        }
        intent.setDataAndType(authority, "application/vnd.android.package-archive");
        getActivity().startActivity(intent);

    }


    /**
     * Registers an update listener. A newer version code than the local one opens a confirm
     * dialog; otherwise it shows the already-latest toast, and a report of no update does nothing.
     */
    private void updateCheck() {
        PgyUpdateManager.register(getActivity(), new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String result) {
                // 将新版本信息封装到AppBean中
                appBean = getAppBeanFromString(result);
                // The version code arrives as a string and is parsed before the integer comparison
                // with the local version.
                int versionCode = Integer.parseInt(appBean.getVersionCode());
                if (versionCode > StaticMethodUtils.getLocalVersion(getContext())) {//本地最高版本
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("版本更新")//主标题
                            .setContentText(appBean.getReleaseNote())//副标题
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    // If the named app-store package is installed, its detail page
                                    // for this app's package opens; otherwise the listener's own
                                    // download task fetches appBean's URL.
                                    if (StaticMethodUtils.isAvilible(getContext(), "com.tencent.android.qqdownloader")) { //如果存安装应用宝应该方式更新
                                        StaticMethodUtils.launchAppDetail(getContext(), getContext().getApplicationInfo().packageName, "com.tencent.android.qqdownloader");
                                    } else {
                                        UpdateManagerListener.startDownloadTask(getActivity(), appBean.getDownloadURL());//使用内部下载
                                    }

                                }
                            })
                            .show();

                } else {
                    com.hjq.toast.ToastUtils.show("当前已是最新版！");
                }
            }

            @Override
            public void onNoUpdateAvailable() {

            }
        });
    }

    /**
     * First link of the login chain. The progress dialog opened here stays up when encryption
     * succeeds; userLogin then hides it. Every failure path hides it here.
     */
    private void getPublicKey(String username, String passwrod) {
        showProgressDialog("登录中...");
        OkGo.<String>post(Api.getInstance().GET_PUBLIC_KEY)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String password = "";
                        try {//清理返回的KEY中的转义符和引号
                            // Strips the two-character sequences backslash-r and backslash-n, then
                            // every backslash and double quote. This turns a JSON-quoted, escaped
                            // key string into the bare key text that RSAJS expects.
                            String s = response.body().replace("\\r", "").replace("\\n", "").replace("\\", "").replace("\"", "");
                            Log.e("数据流", s);
                            //加密
                            byte[] by = RSAJS.encryptByPublicKey(passwrod, s);//登录需要用base64加密处理
                            String passw = RSAJS.encryptBASE64(by);
                            password = passw;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(password)) {
                            userLogin(username, password);
                        } else {
                            hideProgressDialog();
                            ToastUtils.showShortToast("密码加密失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接失败,请重试！");
                    }
                });
    }

    /**
     * Second link of the chain. It sends the encrypted password together with the device serial, a
     * fixed deviceType of 4 and "model,version" as deviceInfo. Tagging with this fragment lets
     * OkGo cancel the request by that tag.
     */
    private void userLogin(String username, String password) {
        HttpParams params = new HttpParams();
        params.put("username", username);
        params.put("password", password);
        params.put("deviceId", AppUtil.getSn(getContext()));
        params.put("deviceType", 4);
        params.put("deviceInfo", AppUtil.getSysModel() + "," + AppUtil.getSysVersion());
        OkGo.<String>post(Api.getInstance().LOGIN)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog from getPublicKey is hidden before parsing, so it closes on
                        // every success path.
                        hideProgressDialog();
                        try {
                            LoginBean loginBean = new Gson().fromJson(response.body(), LoginBean.class);
                            // The response code is compared as the string "200"; any other code
                            // shows the server's msg and stays on this screen.
                            if (loginBean.getCode().equals("200")) {
                                HttpHeaders headers = new HttpHeaders();
                                headers.put("pid", loginBean.getToken().getPid());
                                headers.put("token", loginBean.getToken().getToken());
                                // Clears the previous session's common headers before adding the
                                // new pid and token, so every later OkGo request carries only the
                                // current session.
                                if (OkGo.getInstance().getCommonHeaders() != null) {
                                    OkGo.getInstance().getCommonHeaders().clear();
                                }
                                OkGo.getInstance().addCommonHeaders(headers);
                                SPUtils.put("isAutoLogin", true);
                                // The trimmed text still in the password field is cached, not the
                                // encrypted value; together with isAutoLogin true, this lets
                                // initData refill it and log in again on the next start.
                                SPUtils.put("pwd", etPassword.getText().toString().trim());//缓存最新密码
                                //保存基本信息
                                saveInfo(loginBean.getLoginUser());
                                ///登录视频服务器
                                loginUmpServser2(String.valueOf(loginBean.getLoginUser().getId()), loginBean.getLoginUser().getName());
                                // saveInfo runs before the screen changes, so MainActivity can
                                // read the profile keys. The video login is asynchronous and may
                                // still be running when MainActivity opens.
                                goToMain();
                            } else {
                                com.hjq.toast.ToastUtils.show(loginBean.getMsg());
                            }
                        } catch (JsonSyntaxException e) {
                            com.hjq.toast.ToastUtils.show("数据解析失败，请重试！");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接出错，请重试！");
                    }
                });
    }

    /**
     * Writes the logged-in user's profile into AppApplication and SPUtils for other screens. Null
     * strings are stored as "", so readers never get null back for those keys.
     */
    private void saveInfo(LoginBean.LoginUserBean loginUser) {
        // isMed is true only when ismediator is exactly 1; any other value, 0 included, gives
        // false.
        if (loginUser.getIsmediator() == 1) {
            AppApplication.isMed = true;
        } else {
            AppApplication.isMed = false;
        }
        // A verification state of 0 is stored as -1, and any other value as it is. For example, 0
        // gives -1 and 2 stays 2.
        SPUtils.put("rzzt", loginUser.getRzzt() == 0 ? -1 : loginUser.getRzzt());//认证状态
        SPUtils.put("id", loginUser.getId() == null ? "" : loginUser.getId());
        SPUtils.put("nickName", loginUser.getNc() == null ? "" : loginUser.getNc());
        SPUtils.put("name", loginUser.getName() == null ? "" : loginUser.getName());
        SPUtils.put("ismediator", loginUser.getIsmediator() == 0 ? 0 : loginUser.getIsmediator());
        SPUtils.put("score", loginUser.getJf() == null ? "" : loginUser.getJf());
        SPUtils.put("phoneNumber", loginUser.getPhoneNumber() == null ? "" : loginUser.getPhoneNumber());
        SPUtils.put("roleId", loginUser.getRoleId() == null ? "" : loginUser.getRoleId());
        SPUtils.put("role", loginUser.getRole() == null ? "" : loginUser.getRole());
        SPUtils.put("roleName", loginUser.getRoleName() == null ? "" : loginUser.getRoleName());
        SPUtils.put("smStatus", loginUser.getIsshr() == null ? "" : loginUser.getIsshr());
        SPUtils.put("ssjg", loginUser.getSsjg() == null ? "" : loginUser.getSsjg());
        SPUtils.put("address", loginUser.getXxdz() == null ? "" : loginUser.getXxdz());
        // isWork is stored as a string, with 0 written as "0" and other values converted by
        // String.valueOf.
        SPUtils.put("isWork", loginUser.getIsWork() == 0 ? "0" : String.valueOf(loginUser.getIsWork()));
        SPUtils.put("perm", loginUser.getPerm() == null ? "" : loginUser.getPerm());
        SPUtils.put("isdy", loginUser.getIsdy());
        SPUtils.put("bmmcc", loginUser.getBmmcc() == null ? "" : loginUser.getBmmcc());
        SPUtils.put("txurl", loginUser.getTxurl() == null ? "" : loginUser.getTxurl());
    }

    //登录视频服务器
    private void loginUmpServser2(String userId, String userName) {//赋值id为登录id

        Log.e("tag", "id==" + userId + "name ==" + userName);
        Log.e("tag", "ip==" + "203.0.113.10" + "    port===" + 9001);
        HYClient.getModule(ApiAuth.class).login(SdkParamsCenter.Auth.Login().setUserId(userId)
                .setAutoKickout(true).setUserName(userName)
                .setAddress("203.0.113.10",9001), new SdkCallback<CUserRegisterRsp>() {
            @Override
            public void onSuccess(CUserRegisterRsp cUserRegisterRsp) {
                SPUtils.put(getContext(), "dominCode", cUserRegisterRsp.strUserDomainCode);
                ToastUtils.showLongToast("视频服务登录成功");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showLongToast("视频服务登录失败" + errorInfo.toString());
            }
        });
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
