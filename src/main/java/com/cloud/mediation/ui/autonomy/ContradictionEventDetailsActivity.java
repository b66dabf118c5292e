/*
 * Builds a dispute report from a form and posts it to the server, with optional sound, photo and
 * video attachments. Attachments come back through onActivityResult from the recorder, camera,
 * album, video recorder and video list screens. Each one becomes a row in llSound, llPhoto or
 * llVideo, and its local file is kept in soundList, photoList or videoList. A successful upload to
 * upload.action adds the returned server address to soundAddrList, photoAddrList or videoAddrList.
 * submitCount later joins those address lists with commas and sends them with the form fields to
 * addContradiction.action, while addMdiators fills mediatorId from a list fetched from
 * queryMediator.action.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ImageCompress;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every registered view by switching on its id. The base class supplies the
 * initView and initData hooks.
 */
public class ContradictionEventDetailsActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = ContradictionEventDetailsActivity.class.getSimpleName();

    private ImageView ivSoundAdd;
    private ImageView ivPhotoAdd;
    private ImageView ivVideoAdd;
    private LinearLayout llSound;
    private LinearLayout llPhoto;
    private LinearLayout llVideo;
    /**
     * Formats the current time as a 14-digit stamp that names each camera photo, so every capture
     * gets its own .jpg under savePhotoDir.
     */
    private SimpleDateFormat sdf;
    private TextView tvName;
    private TextView tvContradictionsType;
    private TextView tvMediators;
    private TextView tvMediatorsMed;
    private EditText etApplyContent;
    private EditText etContent;
    private EditText etAddress;
    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * writes the full image to this path rather than returning it in the result Intent.
     */
    private String photoPath;
    private Button btSubmit;
    private String savePhotoDir;
    /**
     * One player shared by every sound row. soundPlay resets it before each track, onPause stops
     * it and onDestroy releases it.
     */
    private MediaPlayer mPlayer;
    /**
     * Local files behind the rows on screen. Their sizes enforce the limit of 4 sounds and 4
     * videos. soundList and photoList are also sent as file parts on submit.
     */
    private ArrayList<File> soundList = new ArrayList<>();
    private ArrayList<File> photoList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();
    /**
     * Server addresses returned by upload.action, in upload order. A delete removes an entry by
     * value, and submitCount joins each list with commas.
     */
    private ArrayList<String> soundAddrList = new ArrayList<>();
    private ArrayList<String> photoAddrList = new ArrayList<>();
    private ArrayList<String> videoAddrList = new ArrayList<>();
    /**
     * Request codes that route each returned result in onActivityResult. They only need to differ
     * from one another.
     */
    public static final int REQUEST_AUDIO = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2; //打开相册
    private static final int REQUEST_VIDEO = 3; // 打开视频
    private static final int REQUEST_FILE_MANAGER = 4; // 打开文件管理器
    /**
     * Stays null until a mediator is picked, and becomes "" when the first, system-assigned entry
     * is chosen. submitCount sends whatever it holds.
     */
    String mediatorId;
    /**
     * Mediator ids in server order, one slot behind the dialog labels, because label 0 is the
     * system-assigned entry.
     */
    String[] itemNum;
    private static final int PERMISSON_REQUESTCODE = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_contradiction_event_details);
        ivSoundAdd = (ImageView) findViewById(R.id.iv_sound_add);
        ivPhotoAdd = (ImageView) findViewById(R.id.iv_photo_add);
        ivVideoAdd = (ImageView) findViewById(R.id.iv_video_add);
        llSound = (LinearLayout) findViewById(R.id.ll_sound);
        llPhoto = (LinearLayout) findViewById(R.id.ll_photo);
        llVideo = (LinearLayout) findViewById(R.id.ll_video);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        tvName = (TextView) findViewById(R.id.tv_user_name);
        // Shows the user name stored under the "name" key, or empty text if no name is stored.
        tvName.setText(SPUtils.get("name", "").toString());
        etAddress = (EditText) findViewById(R.id.et_address);
        tvContradictionsType = (TextView) findViewById(R.id.tv_contradictions_type);
        tvMediators = (TextView) findViewById(R.id.tv_mediators);
        tvMediatorsMed = (TextView) findViewById(R.id.tv_mediators_method);
        etApplyContent = (EditText) findViewById(R.id.et_apply_content);
        etContent = (EditText) findViewById(R.id.et_content);
        btSubmit = (Button) findViewById(R.id.btn_submit);
        ivSoundAdd.setOnClickListener(this);
        ivPhotoAdd.setOnClickListener(this);
        ivVideoAdd.setOnClickListener(this);
        tvContradictionsType.setOnClickListener(this);
        tvMediatorsMed.setOnClickListener(this);
        tvMediators.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        // Camera photos are written to this folder on external storage, and the camera branch of
        // onClick creates it on demand.
        savePhotoDir = Environment.getExternalStorageDirectory() + "/" + "hzPatrol_Photos";
        mPlayer = new MediaPlayer();
        initPhotoError();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_contradictions_type:// 矛盾纠纷类型
                // The chosen label is copied into the TextView, and submitCount maps it to a
                // numeric code.
                showListDialog(new String[]{"动态", "隐患", "线索", "警情"}, tvContradictionsType, "矛盾类型");
                break;
            case R.id.tv_mediators:// 调解人
                // Fetches mediators from the server on every tap; the dialog only appears once the
                // response arrives.
                addMdiators();
                break;
            case R.id.tv_mediators_method:
                showListDialog(new String[]{"线上调解", "线下调解"}, tvMediatorsMed, "调解方式");
                break;
            case R.id.iv_sound_add:
                // The limit counts rows already added, whether or not they were uploaded. The
                // fifth tap shows a toast and starts nothing.
                if (soundList != null && soundList.size() >= 4) {
                    ToastUtils.showShortToast("添加最多4个音频。");
                    return;
                }
                // requestPermissions returns at once without waiting for the user, so the recorder
                // below is launched whatever the answer turns out to be.
                if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 444);
                }
                // 录音
                Intent audioIntent = new Intent(this, SoundRecordActivity.class);
                startActivityForResult(audioIntent, REQUEST_AUDIO);
                break;
            case R.id.iv_photo_add:
                // 图片来源
                Dialog dialog = ContradictionEventDetailsActivity.createChooseDialog(this, "提示", "请选择图片来源", "打开相册", "相机拍照",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// 打开相册
                                // Picks from the shared image store. The returned content Uri is
                                // resolved to a file path in onActivityResult.
                                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(albumIntent, REQUEST_ALBUM);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {// 打开相机
                                // Without camera permission, this tap only asks for it and closes
                                // the dialog. The user has to tap again to take a photo.
                                if (!checkPermission(Manifest.permission.CAMERA)) {
                                    ActivityCompat.requestPermissions(ContradictionEventDetailsActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
                                    dialog.dismiss();
                                    return;
                                }
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                String time = sdf.format(new Date());
                                // The folder must exist before the camera can write into it;
                                // mkdirs does nothing if the folder is already there.
                                new File(savePhotoDir).mkdirs();
                                photoPath = savePhotoDir + "/" + time + ".jpg";
                                // Passing an output Uri makes the camera save the full-size image
                                // at photoPath. onActivityResult then reads that file instead of
                                // the result data.
                                intent.putExtra("output", Uri.fromFile(new File(photoPath)));
                                startActivityForResult(intent, REQUEST_CAMERA);
                                dialog.dismiss();
                            }
                        });
                dialog.show(); // 显示
                break;
            case R.id.iv_video_add:
                // Recorded and local videos share one list, so together they are capped at 4.
                if (videoList != null && videoList.size() >= 4) {
                    ToastUtils.showShortToast("添加最多4个视频。");
                    return;
                }
                // 视频来源
                Dialog dialog2 = ContradictionEventDetailsActivity.createChooseDialog(this, "提示", "请选择视频来源", "相机摄像", "本地视频",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog2, int which) {// 相机
                                // 开始录制视频
                                String[] PERMISSIONS_STORAGE = {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA};
                                // Either asks for whichever of the three permissions are missing,
                                // or, when none are missing, starts VideoRecorderActivity
                                // directly.
                                checkPermissions(PERMISSIONS_STORAGE);

                                dialog2.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog2, int which) {// 本地视频
                                // The request is made only when both storage permissions are
                                // missing. If either one is granted, the video list opens.
                                if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2222);
                                    dialog2.dismiss();
                                    return;
                                }
                                // VideoListActivity is expected to return the chosen file under
                                // the "path" extra, handled in the REQUEST_FILE_MANAGER case.
                                Intent intent = new Intent(ContradictionEventDetailsActivity.this, VideoListActivity.class);
                                startActivityForResult(intent, REQUEST_FILE_MANAGER);
                                dialog2.dismiss();
                            }
                        });
                dialog2.show(); // 显示
                break;
            case R.id.btn_submit:
                submitCount();
                break;
        }
    }

    /**
     * Returns true only when the permission is currently granted to this app.
     */
    @Override
    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows a simple choice list and writes the chosen label into the given TextView. Cancelling
     * leaves the previous text in place.
     */
    private void showListDialog(final String[] items, final TextView textView, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        //设置点击列表外事件，默认是可以点击的，false表示不可点击
        builder.setCancelable(true);
        //设置列表
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(items[which]);
            }
        });
        builder.show();
    }

    /**
     * Variant for the mediator list: items[0] is the system-assigned entry and items[i] pairs with
     * itemNum[i - 1]. For example, choosing which = 2 stores itemNum[1], the second mediator's id.
     */
    private void showListDialog(final String[] items, final String[] itemNum, final TextView textView, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        //设置点击列表外事件，默认是可以点击的，false表示不可点击
        builder.setCancelable(true);
        //设置列表
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(ContradictionEventDetailsActivity.this, "你点击了" + items[which], Toast.LENGTH_SHORT).show();
                if (which != 0) {
                    mediatorId = itemNum[which - 1];
                } else {
                    mediatorId = "";
                }
                textView.setText(items[which]);
            }
        });
        builder.show();
    }

    /**
     * Builds a custom two-button dialog from dialog_confirm. A null title, message or button text
     * keeps the layout's own text. Each listener gets the dialog and the tapped button's view id
     * as "which", and the dialog is dismissed after the listener runs.
     */
    public static Dialog createChooseDialog(Context context, String title, String message, String cancelText, String okText, DialogInterface.OnClickListener onCancelListener,
                                            DialogInterface.OnClickListener onOkListener) {
        // 自定义一个弹出框格式
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

        // 判断是否设置标题文字
        if (title != null) {
            ((TextView) layout.findViewById(R.id.dialog_confirm_title)).setText(title);
        }

        // 判断是否设置提示文字
        if (message != null) {
            ((TextView) layout.findViewById(R.id.dialog_confirm_message)).setText(message);
        }

        // 判断是否设置确认按钮文字
        if (okText != null) {
            ((Button) layout.findViewById(R.id.dialog_confirm_ok)).setText(okText);
        }

        // 判断是否设置取消按钮文字
        if (cancelText != null) {
            ((Button) layout.findViewById(R.id.dialog_confirm_cancel)).setText(cancelText);
        }

        // 点击取消的监听事件
        layout.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelListener != null) {
                    onCancelListener.onClick(dialog, view.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // 点击确认的监听事件
        layout.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkListener != null) {
                    onOkListener.onClick(dialog, view.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // A tap outside or the back key closes the dialog without calling either listener.
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        return dialog;
    }


    /**
     * 提交数据
     */
    public void submitCount() {
        // The contradiction type is the only field checked here; content, address, mediator and
        // method may be sent empty.
        if (TextUtils.isEmpty(tvContradictionsType.getText().toString())) {
            ToastUtils.showShortToast("请选择矛盾类型");
            return;
        }
        // The chosen label is mapped to a code: 动态→0, 隐患→1, 线索→2, 警情→3. Any other text is sent
        // as it is.
        String contradictionType = "1";
        switch (tvContradictionsType.getText().toString()) {
            case "动态":
                contradictionType = "0";
                break;
            case "隐患":
                contradictionType = "1";
                break;
            case "线索":
                contradictionType = "2";
                break;
            case "警情":
                contradictionType = "3";
                break;
            default:
                contradictionType = tvContradictionsType.getText().toString();
        }

        // Same mapping scheme for the method: 线上调解→0 and 线下调解→1, while any other text, including
        // empty text, is sent unchanged.
        String mediatorType = "1";
        switch (tvMediatorsMed.getText().toString()) {
            case "线上调解":
                mediatorType = "0";
                break;
            case "线下调解":
                mediatorType = "1";
                break;
            default:
                mediatorType = tvMediatorsMed.getText().toString();
        }
        HttpParams params = new HttpParams();
        // Both the uploader and the party are the same stored user "id".
        params.put("uploaderId", SPUtils.get("id", "").toString().trim());
        params.put("partyId", SPUtils.get("id", "").toString().trim());
        params.put("contradictionType", contradictionType);
        params.put("content", etContent.getText().toString());
        params.put("applicationItems", etApplyContent.getText().toString());
        params.put("address", etAddress.getText().toString());
        params.put("mediatorId", mediatorId);
        params.put("mediatorType", mediatorType);
        // picAddrs first collects the video addresses; for example, ["a", "b"] becomes "a,b" with
        // no trailing comma. It is then reset and reused for the photo addresses below.
        String picAddrs = "";
        if (videoAddrList.size() > 0) {
            for (int i = 0; i < videoAddrList.size(); i++) {
                picAddrs += videoAddrList.get(i);
                if (i != videoAddrList.size() - 1) {
                    picAddrs += ",";
                }
            }
            // Added only when at least one video upload succeeded; the key name is sent exactly as
            // written.
            params.put("vieoFile", picAddrs);
        }
        if (soundAddrList.size() > 0) {
            // The key "voiceFile" carries both parts: the local recordings as file parts and the
            // comma-joined server addresses as a text field.
            params.putFileParams("voiceFile", soundList);
            String soundAddrs = "";
            for (int i = 0; i < soundAddrList.size(); i++) {
                soundAddrs += soundAddrList.get(i);
                if (i != soundAddrList.size() - 1) {
                    soundAddrs += ",";
                }
            }
            params.put("voiceFile", soundAddrs);
        }
        if (photoAddrList.size() > 0) {
            // The file parts are the compressed copies made in addFileLayout, while the addresses
            // come from uploads of the originals.
            params.putFileParams("picFile", photoList);
            picAddrs = "";
            for (int i = 0; i < photoAddrList.size(); i++) {
                picAddrs += photoAddrList.get(i);
                if (i != photoAddrList.size() - 1) {
                    picAddrs += ",";
                }
            }
            params.put("picFile", picAddrs);
        }
        // The request is tagged with this activity, and network or HTTP failures surface only as a
        // toast of the exception message.
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/addContradiction.action")
                .tag(this).params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        JSONObject resultObj = object.getJSONObject("result");
                        int resultCode = resultObj.getInt("resultCode");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    /**
     * 动态申请权限
     */
    private void checkPermissions(String[] permissions) {
        // Every Throwable is swallowed, so a failed reflective call leaves the screen unchanged
        // with no message.
        try {
            if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                // Missing permissions are requested through reflection using
                // PERMISSON_REQUESTCODE. The recorder is not started on that pass, so the user
                // must choose the option again.
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                } else {
                    // Reached only when every permission is already granted; the recorder's result
                    // comes back as REQUEST_VIDEO.
                    Intent intent = new Intent();
                    intent.setClass(ContradictionEventDetailsActivity.this.getContext(), VideoRecorderActivity.class);
                    startActivityForResult(intent, REQUEST_VIDEO);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // Looks up checkSelfPermission and shouldShowRequestPermissionRationale by reflection. A
        // permission is listed if it is not granted or if a rationale should be shown. A
        // reflection failure returns whatever was collected before it.
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Installs a freshly built VM policy for the whole process. This replaces any StrictMode VM
     * checks set earlier.
     */
    private void initPhotoError() {
        // 重置 VmPolicy，允许拍照时使用 file:// Uri
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Asks the server for mediators on each call. A resultCode other than 200, or an empty list,
     * shows no dialog and leaves mediatorId as it was.
     */
    private void addMdiators() {
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryMediator.action")
                .tag(this)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        JSONObject resultObj = object.getJSONObject("result");
                        int resultCode = resultObj.getInt("resultCode");
                        if (resultCode == 200) {
                            JSONArray list = resultObj.getJSONArray("mediatorList");
                            int count = list.length();
                            if (count == 0) {
                                return;
                            }
                            // One extra slot holds the system-assigned entry, so three mediators
                            // give four labels and three ids.
                            String[] items = new String[count + 1];
                            itemNum = new String[count];

                            items[0] = "系统分配";
                            for (int i = 0; i < count; i++) {
                                JSONObject mediatorObj = list.getJSONObject(i);

                                items[i + 1] = mediatorObj.getString("name");
                                itemNum[i] = mediatorObj.getString("id");
                            }
                            showListDialog(items, itemNum, tvMediators, "调解人员");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    /**
     * Uploads one file and files the returned address by type: 0 for sound, 1 for photo, 2 for
     * video, and any other value only shows a toast. No row on screen is changed.
     */
    private void upLoadFile(File file, int type) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload.action")
                .tag(this).params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        JSONObject resultObj = object.getJSONObject("result");
                        int resultCode = resultObj.getInt("resultCode");
                        if (resultCode == 200) {
                            String address = resultObj.getString("data");
                            switch (type) {
                                case 0:
                                    soundAddrList.add(address);
                                    ToastUtils.showShortToast("上传音频成功");
                                    break;
                                case 1:
                                    photoAddrList.add(address);
                                    ToastUtils.showShortToast("上传图片成功");
                                    break;
                                case 2:
                                    videoAddrList.add(address);
                                    ToastUtils.showShortToast("上传视频成功");
                                    break;
                                default:
                                    ToastUtils.showShortToast("未知源");

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AUDIO:
                    // The recorder must return a non-empty "soundPath" extra; addSoundItem reads
                    // the extras again from the same Intent.
                    String path = data.getStringExtra("soundPath");
                    if (!path.equals(""))
                        addSoundItem(data);
                    break;

                case REQUEST_CAMERA:
                    // The camera was given photoPath as its output, so the file is read from there
                    // and not from data.
                    File file = new File(photoPath);
                    addFileLayout(1, file);
                    break;
                case REQUEST_ALBUM:
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Resolves the picked content Uri to a file path through the DATA column. A
                    // null cursor adds nothing.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // 根据列索引获取图片路径
                        String imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();
                        File albumFile = new File(imgPath);
                        addFileLayout(1, albumFile);
                    }
                    break;
                case REQUEST_VIDEO:
                    // The video recorder returns the saved file under the "path" extra.
                    File video = new File(data.getStringExtra("path"));
                    addFileLayout(2, video);
                    break;
                case REQUEST_FILE_MANAGER:
                    if (data != null) {
                        File video2 = new File(data.getStringExtra("path"));
                        addFileLayout(2, video2);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Adds one attachment row: type 1 is a photo in llPhoto and type 2 is a video in llVideo. The
     * upload starts at once, the upload icon stays as a retry until one succeeds, the delete icon
     * undoes the row, and tapping the thumbnail or name previews the file.
     */
    private void addFileLayout(int type, File file) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_extra_files, null);
        ImageView ivExample = (ImageView) view.findViewById(R.id.iv_example);
        TextView tvFileName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivUpload = (ImageView) view.findViewById(R.id.iv_upload);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

        tvFileName.setText(file.getName());
        // A one-element array lets the callbacks below store the server address after this method
        // returns. It holds "" until an upload succeeds, and the delete handler uses it to find
        // the address.
        String[] address = new String[1];
        address[0] = "";

        HttpParams params = new HttpParams();
        params.put("file", file);
        // Uploads the original file, not the compressed copy. Hiding ivUpload only on success
        // leaves it visible as a retry after a failure.
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload.action")
                .tag(this).params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        JSONObject resultObj = object.getJSONObject("result");
                        int resultCode = resultObj.getInt("resultCode");
                        if (resultCode == 200) {
                            address[0] = resultObj.getString("data");
                            if (type == 2) {
                                videoAddrList.add(address[0]);
                                ToastUtils.showShortToast("上传视频成功");
                            } else {
                                photoAddrList.add(address[0]);
                                ToastUtils.showShortToast("上传图片成功");
                            }
                            ivUpload.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });

        // For photos, the compressed copy is what goes into photoList and later into the picFile
        // file parts. If compression throws, nothing is added and the delete handler gets null.
        File filePath = null;
        if (type == 1) {
            try {
                filePath = ImageCompress.imageCompress(file.getAbsolutePath(), 2, 50);
                photoList.add(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            videoList.add(file);
        }
        // Manual re-upload. Both branches send the original file, and on success each adds the
        // address to its own list and hides the icon.
        ivUpload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 1:
                        HttpParams params = new HttpParams();
                        params.put("file", file);
                        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload.action")
                                .tag(this).params(params)
                                .execute(new VerifyTokenStringCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject object) throws JSONException {
                                        super.onSuccess(object);
                                        JSONObject resultObj = object.getJSONObject("result");
                                        int resultCode = resultObj.getInt("resultCode");
                                        if (resultCode == 200) {
                                            address[0] = resultObj.getString("data");
                                            photoAddrList.add(address[0]);
                                            ToastUtils.showShortToast("上传图片成功");
                                            ivUpload.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        ToastUtils.showShortToast(response.getException().getMessage());
                                    }
                                });
                        break;
                    case 2:
                        HttpParams params2 = new HttpParams();
                        params2.put("file", file);
                        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload.action")
                                .tag(this).params(params2)
                                .execute(new VerifyTokenStringCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject object) throws JSONException {
                                        super.onSuccess(object);
                                        JSONObject resultObj = object.getJSONObject("result");
                                        int resultCode = resultObj.getInt("resultCode");
                                        if (resultCode == 200) {
                                            address[0] = resultObj.getString("data");
                                            videoAddrList.add(address[0]);
                                            ToastUtils.showShortToast("上传视频成功");
                                            ivUpload.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        ToastUtils.showShortToast(response.getException().getMessage());
                                    }
                                });
                        break;
                }
            }
        });

        // The delete handler needs the same File object that went into photoList, because removal
        // matches by equals.
        final File finalFilePath = filePath;
        // Removes the row, its local file and its server address. A row deleted before its upload
        // succeeds removes nothing from the address list, since address[0] is still "".
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        llPhoto.removeView(view);
                        photoList.remove(finalFilePath);
                        photoAddrList.remove(address[0]);
                        break;
                    case 2:
                        llVideo.removeView(view);
                        videoList.remove(file);
                        videoAddrList.remove(address[0]);
                        break;
                }
            }
        });

        if (type == 2) {// 视频
            View.OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                    Intent intentVideo = new Intent(Intent.ACTION_VIEW);
                    intentVideo.setDataAndType(uri, "video/mp4");
                    try {
                        ContradictionEventDetailsActivity.this.getContext(1).startActivity(intentVideo);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("没有默认播放器");
                        e.printStackTrace();
                    }
                }
            };
            // Takes a micro thumbnail from a frame of the video, then crops it to 80 by 80 for the
            // row.
            ivExample.setImageBitmap(getVidioBitmap(file.getAbsolutePath(), 80, 80, MediaStore.Video.Thumbnails.MICRO_KIND));
            ivExample.setOnClickListener(listener);
            tvFileName.setOnClickListener(listener);
            llVideo.addView(view);
        } else if (type == 1) {// 图片
            // Decodes the full photo for the row thumbnail, with a matrix scaling each side by
            // 0.8, so 1000 by 800 would map to 800 by 640. A missing file leaves the thumbnail
            // empty, and the finally block closes the stream either way.
            FileInputStream is = null;
            Bitmap bitmap = null;
            try {
                is = new FileInputStream(file.getAbsolutePath());
                bitmap = ImageCompress.decodeStream(is);
                Matrix matrix = new Matrix();
                matrix.setScale(0.8f, 0.8f);
                if (bitmap != null) {
                    ivExample.setImageBitmap(ImageCompress.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, false));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // Opens a full-screen dialog showing the photo, decoded again from the original file
            // on each tap; tapping the image closes it.
            OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(ContradictionEventDetailsActivity.this.getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    FileInputStream is = null;
                    Bitmap bitmap = null;
                    try {
                        is = new FileInputStream(file.getAbsolutePath());
                        bitmap = ImageCompress.decodeStream(is);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    ImageView imgView = setDialogImg(ContradictionEventDetailsActivity.this.getContext(1), bitmap);
                    dialog.setContentView(imgView);
                    dialog.show();
                    imgView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                }
            };
            ivExample.setOnClickListener(listener);
            tvFileName.setOnClickListener(listener);
            llPhoto.addView(view);
        }
    }

    /**
     * dialog 显示图片
     */
    public static ImageView setDialogImg(Context context, Bitmap bitmap) {
        ImageView img = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(layoutParams);
        img.setImageBitmap(bitmap);
        return img;

    }

    /**
     * 获取本地视频缩略
     */
    private Bitmap getVidioBitmap(String vidioPath, int w, int h, int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(vidioPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, w, h,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Adds a recording row. Unlike photos and videos, a sound is not uploaded automatically: its
     * address reaches soundAddrList only after the user taps the upload icon. The file counts
     * toward the limit of 4 at once.
     */
    private void addSoundItem(Intent data) {
        View soundItem = getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        TextView tvSoundName = (TextView) soundItem.findViewById(R.id.tv_name);
        ImageView ivDelete = (ImageView) soundItem.findViewById(R.id.iv_delete);
        ImageView ivUpload = (ImageView) soundItem.findViewById(R.id.iv_upload);
        String soundPath = data.getStringExtra("soundPath");
        String soundName = data.getStringExtra("soundName");
        String[] address = new String[1];
        File finalSoundFile = new File(soundPath);
        soundList.add(finalSoundFile);
        tvSoundName.setText(soundName);
        // Plays the recording through the shared player. After onDestroy sets mPlayer to null,
        // taps do nothing.
        tvSoundName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    ContradictionEventDetailsActivity.soundPlay(ContradictionEventDetailsActivity.this.getContext(1), mPlayer,
                            soundPath);
                }
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                llSound.removeView(soundItem);
                soundList.remove(finalSoundFile);
                soundAddrList.remove(address[0]);
            }
        });

        // Each successful tap adds one address and hides the icon, so a row can add at most one
        // address through this path.
        ivUpload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpParams params = new HttpParams();
                params.put("file", finalSoundFile);
                OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload.action")
                        .tag(this).params(params)
                        .execute(new VerifyTokenStringCallBack() {
                            @Override
                            public void onSuccess(JSONObject object) throws JSONException {
                                super.onSuccess(object);
                                JSONObject resultObj = object.getJSONObject("result");
                                int resultCode = resultObj.getInt("resultCode");
                                if (resultCode == 200) {
                                    address[0] = resultObj.getString("data");
                                    soundAddrList.add(address[0]);
                                    ToastUtils.showShortToast("上传音频成功");
                                    ivUpload.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtils.showShortToast(response.getException().getMessage());
                            }
                        });
            }
        });
        llSound.addView(soundItem);
    }

    /**
     * Stops any current track and resets the player to its idle state, which setDataSource needs.
     * It then prepares synchronously and starts. An IOException from an unreadable path shows a
     * toast instead.
     */
    public static void soundPlay(Context context, MediaPlayer mPlayer, String path) {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        try {
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            ToastUtils.showShortToast("播放失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player, and clearing the field stops the sound rows' click
        // handler from using it afterward.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping and resetting returns the player to idle, so playback ends when the screen is
        // left and the next soundPlay starts cleanly.
        mPlayer.stop();
        mPlayer.reset();
    }

}
