/*
 * Shows one mediation application for review and lets the reviewer send an audit decision for it.
 * initView binds the layout's views, creates the shared MediaPlayer and then calls getData, which
 * posts the intent's "id" extra with the stored "pid" to the server and fills the text views and
 * the sound, photo and video sections from the returned data. The two addFileLayout overloads
 * build the attachment rows: the String overload makes tappable text rows for server paths, and
 * the File overload makes richer rows for local files returned through onActivityResult. The ok
 * and off buttons call caseReview with audit flags 4 and 2, and a result code of 200 closes the
 * screen. The MediaPlayer is stopped and reset in onPause and released in onDestroy.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ImageCompress;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.WebViewSettings;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsOfMediationApplicationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used when checkPermissions starts VideoRecorderActivity; onActivityResult
     * matches it and adds the returned "path" extra as a video row.
     */
    private static final int REQUEST_VIDEO = 3;

    /**
     * Left empty; all loading for this screen starts from initView through getData.
     */
    @Override
    public void initData() {

    }

    /**
     * Request codes matched by onActivityResult: 0 audio, 1 camera, 2 album, with REQUEST_VIDEO at
     * 3 and REQUEST_FILE_MANAGER at 4, so each returning result reaches exactly one case.
     */
    public static final int REQUEST_AUDIO = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_FILE_MANAGER = 4;
    /**
     * Shares the value 0 with REQUEST_AUDIO; checkPermissions passes the literal 0 as its request
     * code.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private String TAG = "DetailsOfMediationApplicationActivity";
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvAddr;
    private TextView tvTel;
    private TextView tvNo;
    private SimpleDateFormat sdf;
    private TextView tvAddress;
    private TextView tvContradictionsType;
    private TextView tvMediators;
    private TextView tvMediatorsMed;
    private TextView tvApplyContent;
    private TextView tvContent;
    private LinearLayout llSound;
    private LinearLayout llPhoto;
    private LinearLayout llVideo;
    private ImageView ivImage;
    /**
     * Set in initView to the external storage root plus a fixed folder name.
     */
    private String savePhotoDir;
    /**
     * Single player shared by every sound row through soundPlay; created in initView, stopped and
     * reset in onPause, released and set to null in onDestroy.
     */
    private MediaPlayer mPlayer;
    /**
     * Local File lists; photoList holds the compressed copies made by ImageCompress rather than
     * the picked files, and each delete listener removes the exact File object that its row added.
     */
    private ArrayList<File> soundList = new ArrayList<>();
    private ArrayList<File> photoList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();
    /**
     * These address lists are filled with server filePath strings in getData; the upload in
     * addSoundItem also appends its returned address to photoAddrList.
     */
    private ArrayList<String> soundAddrList = new ArrayList<>();//录音的地址
    private ArrayList<String> photoAddrList = new ArrayList<>();//图片的地址
    private ArrayList<String> videoAddrList = new ArrayList<>();//视频的地址
    private ImageView ivMsg;
    private ImageView ivCall;
    /**
     * Read by the REQUEST_CAMERA branch of onActivityResult as the path of the captured photo.
     */
    private String photoPath;
    private Button btnOk;
    private Button btnOff;

    @Override
    public void initView() {
        // The layout has to be set before the findViewById calls below, otherwise they would all
        // return null.
        setContentView(R.layout.activity_details_of_mediation_application);

        llSound = findViewById(R.id.ll_sound);
        llPhoto = findViewById(R.id.ll_photo);
        llVideo = findViewById(R.id.ll_video);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        ivImage = findViewById(R.id.iv_applicant_image);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("审核界面");
        tvName = findViewById(R.id.tv_applicant_name);
        tvAddr = findViewById(R.id.tv_applicant_addr);
        tvTel = findViewById(R.id.tv_applicant_tel);
        tvNo = findViewById(R.id.tv_case_no);
        tvAddress = findViewById(R.id.et_address);
        tvContradictionsType = findViewById(R.id.tv_contradictions_type);
        tvMediators = findViewById(R.id.tv_mediators);
        tvMediatorsMed = findViewById(R.id.tv_mediators_method);
        tvApplyContent = findViewById(R.id.et_apply_content);
        tvContent = findViewById(R.id.et_content);
        btnOk=findViewById(R.id.btn_ok);
        btnOff=findViewById(R.id.btn_off);

        // The activity is its own listener; onClick tells the two buttons apart by view id.
        btnOk.setOnClickListener(this);
        btnOff.setOnClickListener(this);

        savePhotoDir = Environment.getExternalStorageDirectory() + "/hzfq_Photos";
        // Created here, before any sound row can exist, so that soundPlay and onPause have a
        // player to work on.
        mPlayer = new MediaPlayer();

        // Called last because its network callback writes into the views bound above.
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ib_back:
                finish();
                break;

            // btn_ok sends audit flag 4 and btn_off sends audit flag 2 to caseReview; the server
            // receives only the number.
            case R.id.btn_ok:
                caseReview(4);
                break;

            case R.id.btn_off:
                caseReview(2);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean checkPermission(String permission) {
        // True only if the permission is granted at the moment of the call.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts the audit decision for the application named by the intent's "id" extra, together with
     * the locally stored "pid", and closes the screen when the server answers with result code
     * 200.
     */
    public void caseReview(int auditFlag) {
        HttpParams params = new HttpParams();
        String id = getIntent().getStringExtra("id");
        // Without the "id" extra the user sees a toast and no request is sent.
        if (id == null) {
            ToastUtils.showShortToast("未查到该事件");
            return;
        }
        tvNo.setText(id);
        params.put("id", id);
        // The stored "id" is read with an empty default and trimmed before it is sent as pid.
        params.put("pid", SPUtils.get("id", "").toString().trim());
        params.put("auditFlag", auditFlag);


        // The request is tagged with the activity so OkGo can cancel it by that tag.
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/auditContradiction.action")
                .tag(this).params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                JSONObject result = jsonObject.getJSONObject("result");
                int code = result.getInt("resultCode");
                // Only code 200 shows the success toast and finishes; any other code leaves the
                // screen open with no message.
                if (code == 200) {
                    ToastUtils.showShortToast("操作成功");
                    finish();
                }
            }

            @Override
            public void onError(Response<String> s) {
                super.onError(s);
                // Network or parsing failures are shown as the exception's message.
                ToastUtils.showShortToast(s.getException().getMessage());
            }
        });
    }


    /**
     * Loads the application record by the intent's "id" extra and fills the detail views and the
     * three attachment sections from result.data in the response.
     */
    public void getData() {
        HttpParams params = new HttpParams();
        String id = getIntent().getStringExtra("id");
        if (id == null) {
            ToastUtils.showShortToast("未查到该事件");
            return;
        }
        tvNo.setText(id);
        params.put("id", id);
        params.put("pid", SPUtils.get("id", "").toString().trim());


        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionById.action")
                .tag(this).params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                JSONObject result = jsonObject.getJSONObject("result");
                JSONObject data = result.getJSONObject("data");
                int code = result.getInt("resultCode");
                if (code == 200) {
                    if (data.getString("name") != null) {
                        tvName.setText(data.getString("name"));
                    }

                    if (data.getString("phoneNumber") != null) {
                        tvTel.setText(data.getString("phoneNumber"));
                    }
                    if (data.getString("address") != null) {
                        tvAddr.setText(data.getString("address"));
                    }
                    if (data.getString("contradictionType") != null) {
                        tvContradictionsType.setText(data.getString("contradictionType"));
                    }
                    if (data.getString("mediatorType") != null) {
                        // mediatorType "0" shows online mediation and "1" shows offline mediation;
                        // any other value leaves the view unchanged.
                        switch (data.getString("mediatorType")) {
                            case "0":
                                tvMediatorsMed.setText("线上调解");
                                break;
                            case "1":
                                tvMediatorsMed.setText("线下调解");
                                break;
                        }
                    }
                    // mediatorId only decides whether the field is filled; the text shown is the
                    // locally stored "name", not a value taken from the response.
                    if (data.getString("mediatorId") != null) {
                        tvMediators.setText(SPUtils.get("name", "").toString());
                    }
                    if (data.getString("happeningPlace") != null) {
                        tvAddress.setText(data.getString("happeningPlace"));
                    }
                    if (data.getString("applicationItems") != null) {
                        tvApplyContent.setText(data.getString("applicationItems"));
                    }
                    if (data.getString("content") != null) {
                        tvContent.setText(data.getString("content"));
                    }

                    // optJSONArray returns null when "vieoFileList" is missing or is not an array,
                    // and in that case the video section is hidden.
                    if (data.optJSONArray("vieoFileList") == null) {
                        llVideo.setVisibility(View.GONE);
                    } else {
                        JSONArray videoArray = data.getJSONArray("vieoFileList");
                        for (int i = 0; i < videoArray.length(); i++) {
                            JSONObject fileInfo = videoArray.getJSONObject(i);
                            String videoPath = fileInfo.getString("filePath");
                            // Each server path is both recorded in the address list and rendered
                            // as a row.
                            videoAddrList.add(videoPath);
                            // The same path is passed as both target and label, so the row shows
                            // the full path; type 2 puts the row in llVideo.
                            addFileLayout(2, videoPath, videoPath);
                        }
                    }

                    if (data.getJSONArray("picFileList") == null) {
                        llVideo.setVisibility(View.GONE);
                    } else {

                        // Photo entries become type 1 rows in llPhoto; the local name videoPath
                        // here holds a photo path.
                        JSONArray picArray = data.getJSONArray("picFileList");
                        for (int i = 0; i < picArray.length(); i++) {
                            JSONObject fileInfo = picArray.getJSONObject(i);
                            String videoPath = fileInfo.getString("filePath");
                            photoAddrList.add(videoPath);
                            addFileLayout(1, videoPath, videoPath);
                        }

                    }
                    if (data.getJSONArray("voiceFileList") == null) {
                        llVideo.setVisibility(View.GONE);
                    } else {
                        // Voice entries become type 0 rows in llSound, which open in a WebView
                        // dialog when tapped.
                        JSONArray voiceArray = data.getJSONArray("voiceFileList");
                        for (int i = 0; i < voiceArray.length(); i++) {
                            JSONObject fileInfo = voiceArray.getJSONObject(i);
                            String videoPath = fileInfo.getString("filePath");
                            soundAddrList.add(videoPath);
                            addFileLayout(0, videoPath, videoPath);
                        }
                    }

                }
            }

            @Override
            public void onError(Response<String> s) {
                super.onError(s);
                ToastUtils.showShortToast(s.getException().getMessage());
            }
        });
    }


    /**
     * On Android M or later, with a target SDK of M or later, any permissions that still need
     * asking are requested through requestPermissions with code 0; if none do,
     * VideoRecorderActivity is started for REQUEST_VIDEO. Below M nothing happens, and any
     * Throwable is swallowed.
     */
    private void checkPermissions(String[] permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissionList = findDeniedPermissions(permissions);
                if (null != needRequestPermissionList
                        && needRequestPermissionList.size() > 0) {
                    String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    // Looks up the public requestPermissions(String[], int) method on the runtime
                    // class by reflection, then calls it on this activity.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoRecorderActivity.class);
                    startActivityForResult(intent, REQUEST_VIDEO);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A permission is listed when it is not granted, or when shouldShowRequestPermissionRationale
     * returns true for it; below M the list is empty, and an exception returns whatever was
     * collected up to that point.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissionList;
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Only RESULT_OK results are handled; cancelled results fall through with nothing added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AUDIO:
                    // The audio result must carry a "soundPath" extra; an empty path adds no row.
                    if (!data.getStringExtra("soundPath").equals("")) {
                        addSoundItem(data);
                    }

                    break;
                case REQUEST_CAMERA:
                    // Uses the photoPath field as the captured file; type 1 compresses the file
                    // and shows a preview.
                    addFileLayout(1, new File(photoPath));
                    break;

                case REQUEST_ALBUM:
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor != null) {
                        //将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        //获得用户选择的图片的索引值
                        int column_index = cursor.getColumnIndex(proj[0]);
                        //最后根据索引值获取图片路径
                        String path = cursor.getString(column_index);
                        cursor.close();
                        // The path resolved through the DATA column becomes a type 1 row, so an
                        // album pick goes through the same compression and preview as a camera
                        // photo.
                        addFileLayout(1, new File(path));
                    }


                    break;

                case REQUEST_FILE_MANAGER:
                    if (data == null) {
                        return;
                    }
                    // The file manager's "path" extra is added as a type 2 row, so any picked file
                    // is treated as a video.
                    String fromFile = data.getStringExtra("path");
                    addFileLayout(2, new File(fromFile));
                    break;
                case REQUEST_VIDEO:
                    String filePath = data.getStringExtra("path");
                    addFileLayout(2, new File(filePath));
                    break;
            }
        }

    }

    /**
     * Builds an item_extra_files row for a local file. Type 1 stores a compressed copy in
     * photoList and shows a scaled preview in llPhoto; type 2 stores the file in videoList and
     * shows a video thumbnail in llVideo. The upload icon is hidden, and the delete icon removes
     * the row and its list entries. Type 0 adds the file to videoList but attaches no row to any
     * layout.
     */
    private void addFileLayout(int type, File file) {
        final View addFileLayout = LayoutInflater.from(this).inflate(R.layout.item_extra_files, null);
        final ImageView pic = addFileLayout.findViewById(R.id.iv_example);
        final TextView tvName = addFileLayout.findViewById(R.id.tv_name);
        final ImageView ivUpload = addFileLayout.findViewById(R.id.iv_upload);
        final ImageView ivDelete = addFileLayout.findViewById(R.id.iv_delete);
        tvName.setText(file.getName());
        // A one-element array, so the inner delete listener can capture it; nothing in this method
        // assigns it after it is created.
        final String[] address = {""};

        File finalF = null;
        if (type == 1) {
            try {
                // If compression throws IOException, finalF stays null and photoList gets no
                // entry, but the row is still built below.
                finalF = ImageCompress.imageCompress(file.getAbsolutePath(), 2, 50);
                photoList.add(finalF);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Every type other than 1 goes into videoList.
            videoList.add(file);
        }
        ivUpload.setVisibility(View.GONE);


        // An effectively final copy, so the delete listener removes the same compressed File
        // object that was added to photoList.
        final File finalFilePath = finalF;
        ivDelete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        llPhoto.removeView(addFileLayout);
                        photoList.remove(finalFilePath);
                        photoAddrList.remove(address[0]);
                        break;
                    case 2:
                        llVideo.removeView(addFileLayout);
                        videoList.remove(file);
                        videoAddrList.remove(address[0]);
                        break;
                }
            }
        });

        switch (type) {
            case 0:
                break;
            case 1:
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file.getAbsolutePath());
                    // The preview is decoded from the original file, not from the compressed copy.
                    Bitmap bitmap = ImageCompress.decodeStream(in);
                    Matrix matrix = new Matrix();
                    // The matrix scales both axes by 0.8, so a 1000x800 source maps to 800x640.
                    matrix.setScale(0.8f, 0.8f);
                    bitmap = ImageCompress.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    pic.setImageBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally whether or not decoding succeeds.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                final View.OnClickListener l1 = new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Tapping the picture or the name decodes the original file again and
                        // shows it in a full-screen dialog; tapping the image dismisses the
                        // dialog.
                        final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        Bitmap bitmap = null;
                        try {
                            FileInputStream fs = new FileInputStream(file.getAbsolutePath());
                            bitmap = ImageCompress.decodeStream(fs);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        ImageView setImg = setDialogImg(getContext(1), bitmap);
                        dialog.setContentView(setImg);
                        dialog.show();
                        setImg.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                };

                pic.setOnClickListener(l1);
                tvName.setOnClickListener(l1);
                llPhoto.addView(addFileLayout);
                break;
            case 2:
                final View.OnClickListener l2 = new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                        //创建自定义类型的Intent

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        //设置intent的data和Type属性

                        intent.setDataAndType(uri, "video/mp4");

                        // If no app can handle the intent, startActivity throws and a toast tells
                        // the user there is no default player.
                        try {
                            //跳转

                            getContext(1).startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showShortToast("没有默认播放器");
                            e.printStackTrace();
                        }
                    }
                };
                // A micro-kind frame is cropped to 80x80 to make the row thumbnail.
                pic.setImageBitmap(getVidioBitmap(file.getAbsolutePath(), 80, 80, MediaStore.Video.Thumbnails.MICRO_KIND));
                pic.setOnClickListener(l2);
                tvName.setOnClickListener(l2);
                llVideo.addView(addFileLayout);
                break;
        }
    }

    /**
     * Builds a plain text row for a server attachment, labelled with filename. Types 0 and 2 open
     * filePath in a full-screen WebView dialog, and type 1 opens an image dialog. For any other
     * type the TextView is created but never added to a layout.
     */
    private void addFileLayout(final int type, final String filePath, final String filename) {
        TextView textView = new TextView(this);
        switch (type) {
            case 0:
                textView.setText(filename);
                textView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        final WebView webView = new WebView(getContext(1));
                        Display display = getWindowManager().getDefaultDisplay();
                        Point outSize = new Point();
                        // 将显示屏的参数放入outSize中
                        display.getSize(outSize);
                        // 获取显示屏宽度
                        int Width = outSize.x;
                        // 获取显示屏高度
                        int Height = outSize.y;
                        // The activity window's attributes, with width and height set to the
                        // display size, are applied to the dialog's window.
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.width = Width;
                        params.height = Height;
                        final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.getWindow().setAttributes(params);
                        WebViewSettings.setWebSettings(webView);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                //证书无效的https请求不予加载
                                handler.cancel();
                            }

                        });
                        // filePath is loaded as-is, so the server value has to be a URL the
                        // WebView can load.
                        webView.loadUrl(filePath);
                        dialog.setContentView(webView);
                        dialog.show();
                    }
                });
                llSound.addView(textView);
                break;
            case 1:
                textView.setText(filename);
                textView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        // setDialogImg first sets the Uri from filePath, then Glide loads filename
                        // into the same view; getData passes the same string for both.
                        ImageView setImg = setDialogImg(getContext(1), filePath);
                        Glide.with(DetailsOfMediationApplicationActivity.this).load(filename).into(setImg);
                        dialog.setContentView(setImg);
                        dialog.show();
                        setImg.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                llPhoto.addView(textView);
                break;
            case 2:
                textView.setText(filename);
                textView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Same full-screen WebView flow as the audio branch, used for video paths.
                        final WebView webView = new WebView(getContext(1));
                        Display display = getWindowManager().getDefaultDisplay();
                        Point outSize = new Point();
                        // 将显示屏的参数放入outSize中
                        display.getSize(outSize);
                        // 获取显示屏宽度
                        int Width = outSize.x;
                        // 获取显示屏高度
                        int Height = outSize.y;
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.width = Width;
                        params.height = Height;
                        final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        dialog.getWindow().setAttributes(params);
                        WebViewSettings.setWebSettings(webView);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                //证书无效的https请求不予加载
                                handler.cancel();
                            }

                        });
                        webView.loadUrl(filePath);
                        dialog.setContentView(webView);
                        dialog.show();
                    }
                });
                llVideo.addView(textView);
                break;
        }
    }

    /**
     * Returns an ImageView sized MATCH_PARENT in both directions, used as the whole content of a
     * full-screen dialog; a null bitmap leaves it empty.
     */
    public static ImageView setDialogImg(Context context, Bitmap bitmap) {
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(params);

        img.setImageBitmap(bitmap);
        return img;
    }

    /**
     * Same as the bitmap overload, but the image comes from a Uri parsed from filePath.
     */
    public static ImageView setDialogImg(Context context, String filePath) {
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(params);
        img.setImageURI(Uri.parse(filePath));
        return img;
    }

    /**
     * 获取视频的缩略图
     * 先通过ThumbnailUtils来创建一个视频的缩略图，然后再利用ThumbnailUtils来生成指定大小的缩略图。
     * 如果想要的缩略图的宽和高都小于MICRO_KIND，则类型要使用MICRO_KIND作为kind的值，这样会节省内存。
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     *                  其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    private Bitmap getVidioBitmap(String videoPath, int width, int height, int kind) {
        // 获取视频的缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame after scaling, so only the width x
        // height result (80x80 here) stays in memory; a null frame gives a null result.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Adds a sound row built from the "soundPath" and "soundName" extras. Tapping the name plays
     * the file on the shared player, delete removes the row and its file from soundList, and
     * upload posts the file and hides the upload icon on result code 200.
     */
    private void addSoundItem(Intent intent) {

        final View view1 = getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        final TextView textView = view1.findViewById(R.id.tv_name);
        final ImageView ivDelete = view1.findViewById(R.id.iv_delete);
        final ImageView ivUpload = view1.findViewById(R.id.iv_upload);

        final String soundPath = intent.getStringExtra("soundPath");
        final String soundName = intent.getStringExtra("soundName");

        // A one-element array, so the upload callback can store the returned server address.
        final String[] address = new String[1];
        final File finalSoundFile = new File(soundPath);

        soundList.add(finalSoundFile);

        textView.setText(soundName);

        textView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // mPlayer is null after onDestroy; this check stops playback from being attempted
                // then.
                if (mPlayer != null) {
                    soundPlay(getContext(1), mPlayer, soundPath);
                }
            }
        });
        ivDelete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                llSound.removeView(view1);
                soundList.remove(finalSoundFile);
            }
        });

        ivUpload.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                HttpParams params = new HttpParams();
                // A File value in HttpParams, which OkGo sends as a multipart file part.
                params.put("file", finalSoundFile);

                // Inside the click listener, this refers to the listener object, so the request is
                // tagged with it and not with the activity.
                OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/upload.action").tag(this)
                        .params(params).execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        JSONObject result = jsonObject.getJSONObject("result");
                        int code = result.getInt("resultCode");
                        if (code == 200) {
                            // The result's "data" string is the server address of the uploaded
                            // file.
                            address[0] = result.getString("data");
                            photoAddrList.add(address[0]);
                            ToastUtils.showShortToast("上传音频成功");
                            ivUpload.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> s) {
                        super.onError(s);
                        ToastUtils.showShortToast(s.getException().getMessage());
                    }
                });

            }
        });


        llSound.addView(view1);

    }

    /**
     * Stops any current playback, then runs reset, setDataSource, prepare and start, the order
     * MediaPlayer needs to go from idle to playing. prepare runs synchronously on the calling
     * thread, and only IOException is caught and shown as a toast.
     */
    public static void soundPlay(Context context, MediaPlayer mPlayer, String soundPath) {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        try {
            mPlayer.reset();
            mPlayer.setDataSource(soundPath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            ToastUtils.showShortToast("播放失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and nulled at destroy time.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        // Stops and resets the player so audio does not keep playing while the screen is hidden;
        // the next soundPlay call sets up the data source again.
        super.onPause();
        mPlayer.stop();
        mPlayer.reset();
    }
}
