package com.cloud.mediation.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.bo.NoticePage;
import com.cloud.mediation.bean.response.Notice;
import com.cloud.mediation.bean.response.UpDataBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.download.DownloadApk;
import com.cloud.mediation.download.VersionUtils;
import com.cloud.mediation.ui.LfLkModel.JointListActivity;
import com.cloud.mediation.ui.NewMedModel.MedListModelActivity;
import com.cloud.mediation.ui.autonomy.LetterMessengerActivity;
import com.cloud.mediation.ui.autonomy.LetterReportActivity;
import com.cloud.mediation.ui.autonomy.NoticeAddActivity;
import com.cloud.mediation.ui.autonomy.TalkOrVideoActivity;
import com.cloud.mediation.ui.filelook.DocumentWebViewActivity;
import com.cloud.mediation.ui.filelook.documentDisplayActivity;
import com.cloud.mediation.ui.guardpatrol.PatrolActivity;
import com.cloud.mediation.ui.help.HelpEachOtherAcivity;
import com.cloud.mediation.ui.points.IntegralActivity;
import com.cloud.mediation.ui.neighbour.NeighborOtherAcivity;
import com.cloud.mediation.ui.setting.MeActivity;
import com.cloud.mediation.ui.web.BusinessActivity;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StaticMethodUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.model.LzyResponse;
import com.cloud.mediation.weight.MarqueeTextView;
import com.cloud.mediation.weight.RoundImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import ezy.ui.view.NoticeView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private MaterialDialog dialog;
    @BindView(R.id.iv_grid_img)
    RoundImageView roundImageView;
    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.notice)
    NoticeView noticeView;
    @BindView(R.id.marquee)
    MarqueeTextView marquee;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    /*安卓版本下载地址*/
    private String destfiledir = Environment.getExternalStorageDirectory().getPath() + "/HZFQ/update";
    private String destfilename = "hangzhoufengqiao.apk";
    /*更新信息*/
    private AppBean appBean;

    private ArrayList<String> list;
    private long firstTime = 0;
    private static Handler handler = new Handler();

    @Override
    protected void onStart() {
        super.onStart();
        list = new ArrayList<>();
        list.add("恭喜杭州大同镇云上调解上线啦！");
        list.add("大同镇：春游踏青幸福行 垃圾分类记于心");
        list.add("大同镇加快推进集置点建设");
        list.add("大同镇：上门宣传入人心，垃圾分类全民行");
        list.add("大同镇：探索垃圾分类新举措 助力人居环境整治提升");

        SoftReference<ArrayList<String>> reference = new SoftReference<>(list);
        noticeView.start(reference.get());
    }

    private void getNotice() {
        HttpParams params = new HttpParams();
        params.put("pageNo", 1);
        params.put("pageSize", 1);
        params.put("dept_id", SPUtils.get("ssjg", "1").toString());
        OkGo.<NoticePage<Notice>>post(Api.getInstance().NOTICE_PAGE_LIST)
                .params(params)
                .execute(new JsonCallback<NoticePage<Notice>>() {
                    @Override
                    public void onSuccess(Response<NoticePage<Notice>> response) {
                        if (response.body().returnCode == 1) {
                            List<Notice> noticeList = response.body().rows;
                            if (noticeList.size() > 0) {
                                marquee.setText(noticeList.get(0).getTitle());
                            }
                        } else if (response.body().returnCode == 3) {
                            AppUtil.toLogin(response.body().returnMsg);
                        }
                    }

                });
    }

    @Override
    public void initView() {
        setContentView(R.layout.fragment_main);
        ButterKnife.bind(this);

        gridview.setAdapter(new MyGridViewAdapter(getList()));

        gridview.setOnItemClickListener(this);
        marquee.startScroll();
        updateApiCheck();
    }

    private void updateApiCheck() {
        OkGo.<JSONObject>post("https://www.pgyer.com/apiv2/app/check?_api_key=YOUR_PGYER_API_KEY&appKey=YOUR_PGYER_APP_KEY").execute(new JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                Log.e("数据", response.toString());
                try {
                    JSONObject object = response.body().getJSONObject("data");
                    String buildVersionNo = object.getString("buildVersionNo");
                    String downloadURL = object.getString("downloadURL");
                    String buildUpdateDescription = object.getString("buildUpdateDescription");
                    if (Integer.parseInt(buildVersionNo) > StaticMethodUtils.getLocalVersion(getContext())) {
                        showUpdateDialogs(downloadURL, buildUpdateDescription);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void showUpdateDialogs(String downloadURL, String buildUpdateDescription) {
        new MaterialDialog.Builder(this)
                .title("发现新版本！")
                .content(buildUpdateDescription)
                .positiveText("立即更新").negativeText("稍后更新")
                .positiveColor(getResources().getColor(R.color.colorStatus)).negativeColor(getResources().getColor(R.color.black_text))
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        AndPermission.with(MainActivity.this).
                                permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        DownloadApk.downloadApk(getContext(), downloadURL, "云上调解", VersionUtils.getVersionName(getContext()));
                                    }
                                }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        }).start();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    //蒲公英
    private void updateCheck() {
        PgyUpdateManager.register(this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(String result) {
                // 将新版本信息封装到AppBean中
                appBean = getAppBeanFromString(result);
                if (Integer.parseInt(appBean.getVersionCode()) > StaticMethodUtils.getLocalVersion(getContext()))
                    new SweetAlertDialog(MainActivity.this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("版本更新")
                            .setContentText(appBean.getReleaseNote())
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    if (StaticMethodUtils.isAvilible(getContext(), "com.tencent.android.qqdownloader")) {
                                        //腾讯
                                        StaticMethodUtils.launchAppDetail(getContext(), getContext().getApplicationInfo().packageName, "com.tencent.android.qqdownloader");
                                    } else {
                                        //蒲公英
                                        startDownloadTask(
                                                getActivity(), appBean.getDownloadURL());
                                    }
                                }
                            }).show();

            }

            @Override
            public void onNoUpdateAvailable() {

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnReadMessage();
        getNotice();
    }

    private void getUnReadMessage() {
        OkGo.<LzyResponse<Integer>>post(Api.getInstance().URL_GET_UNREAD_COUNT).execute(new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                //未读消息红点显示
                if (response.body().code == 3) {
                    //loginout code=3
                    AppUtil.toLogin(response.body().msg);
                } else if (response.body().code == 200) {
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


    @Override
    public void initData() {

    }

    public List<View> getList() {
        List<View> viewList = new ArrayList<>();
        String perm = SPUtils.get("perm", "").toString();
        if (perm.contains("$$,$$pxfxc$$,$$")) {
            viewList.add(getButtonItem(R.mipmap.icon_grid, "巡防巡查", PatrolActivity.class));
        }
        if (perm.contains("$$,$$pxfxs$$,$$")) {
            viewList.add(getButtonItem(R.mipmap.xfxs, "信访信使", LetterReportActivity.class));
        }
        if (perm.contains("$$,$$plflk$$,$$")) {
            viewList.add(getButtonItem(R.mipmap.news_xinlflk, "联防联控", JointListActivity.class));
        }
        if (perm.contains("$$,$$pzlzp$$,$$")) {
            viewList.add(getButtonItem(R.mipmap.new_lflk, "自览指派", LetterMessengerActivity.class));
        }

        if (perm.contains("$$,$$ptjth$$,$$")) {
            viewList.add(getButtonItem(R.mipmap.tjth, "调解调和", MedListModelActivity.class));
        }
        viewList.add(getButtonItem(R.mipmap.ywkb, "业务看板", BusinessActivity.class));
        if (perm.contains("$$,$$pjfjx$$,$$")) {
            viewList.add(getButtonItem(R.mipmap.icon_integral, "积分绩效", IntegralActivity.class));
        }
        viewList.add(getButtonItem(R.mipmap.ic_launcher_hz, "邻里邻居", NeighborOtherAcivity.class));
        viewList.add(getButtonItem(R.mipmap.icon_help, "互帮互助", HelpEachOtherAcivity.class));
        viewList.add(getButtonItem(R.mipmap.icon_file_list, "文件列表", documentDisplayActivity.class));
        viewList.add(getButtonItem(R.mipmap.icon_talk_video, "视频调解", TalkOrVideoActivity.class));
        return viewList;
    }

    public View getButtonItem(int buttonIcon, String str, Class<? extends Activity> activity) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.gridview_item, null);
        ImageView img = (ImageView) view
                .findViewById(R.id.img_icon);
        img.setImageResource(buttonIcon);
        TextView txt_title = (TextView) view
                .findViewById(R.id.txt_title);
        txt_title.setText(str);
        view.setTag(activity);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), (Class<?>) view.getTag());
        startActivity(intent);
    }

    @OnClick({R.id.marquee, R.id.notice, R.id.ib_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.marquee:
                Intent intent = new Intent(this, DocumentWebViewActivity.class);
                intent.putExtra("key", "http://www.town.example/notice/202103/1e1acb42fe5042b1b14140b26b6dedb3.shtml");
                intent.putExtra("isMain", "0");
                startActivity(intent);
                break;
            case R.id.ib_me:
                startActivity(MeActivity.class);
                break;
            case R.id.notice:
                startActivity(NoticeAddActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        marquee.stopScroll();
        if (list != null) {
            list.clear();
            list = null;
        }
    }

    private class MyGridViewAdapter extends BaseAdapter {
        private List<View> buttonList;

        public MyGridViewAdapter(List<View> buttonList) {
            this.buttonList = buttonList;
        }

        @Override
        public int getCount() {
            return buttonList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = buttonList.get(position);
            return view;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showShortToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void checkUpdate(int versionCode) {
        OkGo.<String>post(Api.getInstance().CHEK_UPDATE)
                .tag(this)
                .params("boxVersion", AppUtil.getVersionCode(getContext()))
                .params("id", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            //解析
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                Gson gson = new Gson();
                                UpDataBean upDataBean = gson.fromJson(response.body(), UpDataBean.class);
                                if (upDataBean.getAppApplicationData().get(0).getVersionCode() > versionCode) {
                                    //检测权限
                                    showUpdateDialog(upDataBean.getAppApplicationData().get(0).getFilePath(), upDataBean.getAppApplicationData().get(0).getUpdateDescription());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showUpdateDialog(String url, String updateDescription) {
        new MaterialDialog.Builder(this)
                .title("发现新版本！")
                .content(updateDescription)
                .positiveText("立即更新").negativeText("稍后更新")
                .positiveColor(getResources().getColor(R.color.colorStatus)).negativeColor(getResources().getColor(R.color.black_text))
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        AndPermission.with(MainActivity.this).
                                permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        downApk(Api.getInstance().getServerUrl() + url);
                                    }
                                }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        }).start();

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }


    public void downApk(String url) {
        /*下载文件*/
        L.i("update url =" + url);
        File file = new File(destfiledir);
        if (!file.exists()) {
            file.mkdirs();
        }
        OkGo.<File>get(url).tag("download_apk").execute(new FileCallback(destfiledir, destfilename) {
            @Override
            public void onSuccess(Response<File> response) {
                dialog.dismiss();
                //适配android8.0后必须添加权限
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
                dialog = new MaterialDialog.Builder(MainActivity.this)
                        .title("正在下载中...")
                        .content("请耐心等待，请勿关闭手机")
                        .progress(false, 100, true)
                        .canceledOnTouchOutside(false)
                        .show();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // 更新下载进度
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

    //处理安卓8.0权限
    private void checkIsAndroidO(String dir, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI),
                        10012);
            } else {
                install(dir, fileName);
            }
        } else {
            install(dir, fileName);
        }
    }

    /**
     * 安装应用
     *
     * @param dir      APK存放的路径
     * @param fileName APK的名字
     */
    private void install(String dir, String fileName) {
        File file = new File(dir, fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        getApplicationContext().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10012) {
            checkIsAndroidO(destfiledir, destfilename);
        }
    }
}
