/*
 * Collects a field report, either a petition report or a patrol report depending on the "fromtype"
 * extra, and posts it as one multipart request. initView wires the form, then initMap builds the
 * map and location client, and the permission callback starts that client. The first usable fix, a
 * location broadcast, or a tap on the map sets mLatLng, which is the point that gets submitted.
 * Attachment buttons open recorders or pickers, and onActivityResult turns each returned file into
 * a row with a preview and a delete button. Each row keeps soundList, photoList or videoList in
 * step with what is on screen, and submitCount reads those lists together with the category key
 * loaded by initClassic.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.core.app.ActivityCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.MyLocation;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ImageCompress;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.Utils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tobey.dialogloading.DialogUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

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
 * 信访上报
 */

public class LetterReportActivity extends BaseActivity implements View.OnClickListener {


    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each value
     * from 0 to 4 sends a returned result to one kind of attachment: audio, camera photo, album
     * photo, recorded video or a listed local video.
     */
    public static final int REQUEST_AUDIO = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_VIDEO = 3;
    private static final int REQUEST_FILE_MANAGER = 4;

    private TextView tvReportType;
    private Spinner spType;
    private ImageView ivSoundAdd, ivPhotoAdd, ivVideoAdd;
    private LinearLayout llSound, llPhoto, llVideo;
    private GridLayout glPhoto;
    /**
     * Built in initView, but the camera branch formats its file name with its own local formatter
     * of the same pattern.
     */
    private SimpleDateFormat sdf;
    private Button btSubmit;
    /**
     * Prefilled in initView from the stored "name" and "phoneNumber" values and sent by
     * submitCount as lxrxm and lxrsjh.
     */
    private TextView etName, etApplyContent;
    private EditText etAddress;
    private EditText etContent;
    /**
     * Loading dialog for the category request in initClassic. It is static, so it is shared by
     * every instance, and it is closed in the success, error and finish callbacks.
     */
    private static Dialog dialog;

    //地图定位
    private LocationClient mLocationClient = null;
    private BaiduMap mBaiduMap; // 地图对象
    /**
     * Filled only by the location broadcast, from its "location" extra.
     */
    private MyLocation location;
    private TextureMapView mapView;
    /**
     * String forms of the broadcast coordinates, which the receiver parses back to doubles when it
     * places a marker.
     */
    private String lat, lng;
    /**
     * Marker icon, created lazily by whichever of the three marker paths runs first and then
     * reused by the others.
     */
    private BitmapDescriptor bitmap;
    /**
     * Makes the broadcast receiver act on the first delivery only.
     */
    private boolean located;
    /**
     * The point sent as jd/wd. It is set by the first accepted fix, by a broadcast when no point
     * exists yet, or by a map tap. While it is null, submitCount leaves both coordinates out.
     */
    private LatLng mLatLng; // 经纬度
    /**
     * Coordinates of the last fix that passed the checks in the location listener.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    private ScrollView scrollView;
    //  添加多个布局
    private int columnSpec = 0;
    private int rowSpec = 0;
    private String TAG = "LetterReportActivity";
    /**
     * Attachment files in the order they were added. Delete buttons remove them again, and
     * submitCount uploads whatever is left.
     */
    private ArrayList<File> soundList = new ArrayList<>();
    private ArrayList<File> photoList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();
    //语音播放器
    private MediaPlayer mPlayer;
    /**
     * Index chosen in the report-type list dialog.
     */
    int reportType = 0;
    /**
     * Category labels shown in the spinner. potisionList holds the matching keys at the same
     * indices.
     */
    private ArrayList<String> list;
    private ArrayList<String> potisionList;
    /**
     * Key of the chosen category, sent as sblx. It is null until the category request succeeds,
     * then empty until the spinner reports a selection.
     */
    private String selectPosition;
    private TextView tvTitle;
    /**
     * Defaults to 1. It chooses the title and the dictionary type in initClassic and is sent as
     * xxly.
     */
    private int fromtype = 1;

    /**
     * 定位完成的广播
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        // Handles a location broadcast. It copies the address and coordinates into the form and,
        // if no point exists yet, drops a marker there and centres the map.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Later broadcasts are ignored even if one arrives before the unregister below takes
            // effect.
            if (located) {
                return; // 已定位
            }
            located = true;
            // Unregisters itself so that no further location broadcasts are delivered.
            unregisterReceiver(locationReceiver);
            // The extra is read as a parcelable MyLocation. When it is absent, the address field
            // and lat/lng keep their earlier values.
            location = intent.getParcelableExtra("location");
            if (location != null) {
                etAddress.setText(location.getAddress());
                lat = location.getLatitude() + "";
                lng = location.getLongitude() + "";
            }
            // A marker is placed only when no point exists yet, so an earlier fix or a user's tap
            // is not moved. The parse below needs lat and lng to have been set already.
            if (mLatLng == null) {
                if (bitmap == null) {
                    bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
                }
                LatLng latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                mLatLng = latlng;
                MarkerOptions markerOptions = new MarkerOptions().icon(bitmap).position(latlng);
                // Clearing first keeps a single marker on the map.
                mBaiduMap.clear();
                mBaiduMap.addOverlay(markerOptions);
                // Jumps the camera straight to the point at zoom level 18.
                MapStatus mMapStatus = new MapStatus.Builder().target(latlng).zoom(18).build();// 设置缩放中心点；缩放比例；
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);// 改变地图状态;
            }
        }
    };
    /**
     * True until the first fix that passes the checks. Only that fix places the marker and moves
     * the map.
     */
    private boolean isFirst = true;
    /**
     * Receives fixes from mLocationClient. It drops null results and server errors silently,
     * reports network and airplane-mode errors with a toast, and drops coordinates that fail the
     * pattern test. It accepts the rest, writes the address, marks the first accepted point and
     * stops the client.
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {

            //非法值  返回错误码是167
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // These early returns happen before the stop call at the end of the method, so the
            // client keeps requesting a fix every scan span until a usable one arrives.
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络1");
                return;
            }

            // Both coordinates are matched against a pattern for a positive, non-zero plain
            // decimal: "30.25" and "0.5" match, while "0.0" and "-12.5" do not. The fix is
            // rejected only when neither matches, for example 0.0 and 0.0. The running client
            // then tries again after its scan span.
            if (!String.valueOf(location.getLatitude()).matches("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])") &&
                    !String.valueOf(location.getLongitude()).matches("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])")) {
                return;
            }

            // From here on the fix is accepted, and the address field is overwritten with the
            // address text that came with it.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            etAddress.setText(location.getAddress().address);

            // mLatLng is set here without checking for an existing point, so a first fix that
            // arrives after a user's tap moves the point back to the device position.
            if (isFirst) {
                // 首次定位时标记当前位置并移动地图
                isFirst = false;

                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                mLatLng = latLng;
                if (bitmap == null) {
                    bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
                }
                MarkerOptions markerOptions = new MarkerOptions().icon(bitmap).position(mLatLng);
                mBaiduMap.clear();
                Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                // Animates to the point rather than jumping, which differs from the broadcast
                // path.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Stopping after the first accepted fix means the address the user edits later is not
            // overwritten by further fixes.
            mLocationClient.stop();
        }
    };
    /**
     * Directory for camera output, chosen in initView according to the SDK level.
     */
    private String savePhotoDir;
    /**
     * Target file of the camera capture in progress. It is set just before the camera is launched
     * and read back in onActivityResult. Being static, it is shared across instances.
     */
    private static String photoPath;
    /**
     * onCreate
     */

    @Override
    public void initView() {
        // Builds the form in order. Views are looked up first, then the map and location client
        // are built, then permissions are requested, then the categories are loaded.
        setContentView(R.layout.activity_letter_report);
        ((ImageView) findViewById(R.id.ib_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvReportType = findViewById(R.id.tv_report_type);
        spType = findViewById(R.id.sp_type);
        ivSoundAdd = findViewById(R.id.iv_sound_add);
        ivPhotoAdd = findViewById(R.id.iv_photo_add);
        ivVideoAdd = findViewById(R.id.iv_video_add);
        llSound = findViewById(R.id.ll_sound);
        llPhoto = findViewById(R.id.ll_photo);
        llVideo = findViewById(R.id.ll_video);
        glPhoto = findViewById(R.id.gl_photo);
        scrollView = findViewById(R.id.sv_report);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        etName = findViewById(R.id.tv_user_name);
        // Reads the stored user name, with an empty default. String.valueOf turns whatever is
        // stored into text.
        etName.setText(String.valueOf(SPUtils.get("name", "")));
        etAddress = findViewById(R.id.et_address);
        etApplyContent = findViewById(R.id.et_apply_content);
        etApplyContent.setText(String.valueOf(SPUtils.get("phoneNumber", "")));
        etContent = findViewById(R.id.et_content);
        btSubmit = findViewById(R.id.btn_submit);

        // Must run before checkPermissionThis, because the granted callback calls isStarted on the
        // client that initMap creates.
        initMap(); //  调用定位
        checkPermissionThis();
        // fromtype has to be read before initClassic, which chooses its title and dictionary type
        // from it.
        if (getIntent().hasExtra("fromtype")) {
            fromtype = getIntent().getIntExtra("fromtype", 1);
        }
        initClassic();

        int fromtype = this.fromtype;
        tvReportType.setOnClickListener(this);
        ivSoundAdd.setOnClickListener(this);
        ivPhotoAdd.setOnClickListener(this);
        ivVideoAdd.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        // Up to API 23, photos go to the app's own external "hzPatrol_Photos" directory. Above
        // that, they go to a "hzPatrol_Photos" folder at the root of shared external storage.
        // Adding "" turns the File into its path text.
        if (Build.VERSION.SDK_INT <=
                Build.VERSION_CODES.M) {
            savePhotoDir = getContext().getExternalFilesDir("hzPatrol_Photos")
                    + "";
        } else {
            savePhotoDir = Environment.getExternalStorageDirectory()
                    + "/hzPatrol_Photos";
        }

        // Created once here, and reused by every sound row through soundPlay.
        mPlayer = new MediaPlayer();

        initPhotoError();


    }

    /**
     * Asks for the application's permission set. When it is granted, location starts, unless the
     * client is already running.
     */
    private void checkPermissionThis() {

        AndPermission.with(this)
                .permission(AppApplication.ARR_NEED_PERMISSIONS)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 接受权限回调，开始定位
                        if (!mLocationClient.isStarted()) {
                            mLocationClient.start();
                        }

                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 拒绝权限回调
                        if (AndPermission.hasAlwaysDeniedPermission(LetterReportActivity.this, permissions)) {
                            ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            finish();
                        }
                        ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                    }
                })
                .start();


    }

    /**
     * 初始化上报类型
     */
    private void initClassic() {
        // 请求中弹框
        dialog = DialogUtil.createLoadingDialog(LetterReportActivity.this, "查询中...");
        // fromtype 1 gives the petition title and dictionary type "xfsb_type". Any other value
        // gives the patrol title and "xfxc_type".
        HttpParams params = new HttpParams();
        if (fromtype == 1) {
            tvTitle.setText("信访上报");
            params.put("dictType", "xfsb_type");
        } else {
            tvTitle.setText("巡防上报");
            params.put("dictType", "xfxc_type");
        }
        Log.e("参数", params.toString());
        // POSTs the dictionary type to the category endpoint, tagged with this activity.
        OkGo.<String>post(Api.getInstance().REPORT_CLASSIC).tag(this).params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject string) throws JSONException {
                super.onSuccess(string);
                DialogUtil.closeDialog(dialog);
                // Only code 200 fills the spinner. Any other code leaves it empty and
                // selectPosition unchanged.
                if (string.getInt("code") == 200) {
                    JSONArray jsonArray = string.getJSONArray("list");
                    Log.e("类型数据", jsonArray.toString());
                    int length = jsonArray.length();
                    // Both lists are rebuilt with the same indices. For example, with labels [A,
                    // B] and keys [k1, k2], choosing position 1 sets selectPosition to k2.
                    list = new ArrayList<>();
                    potisionList = new ArrayList<>();
                    selectPosition = "";

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        list.add(jsonObject.getString("dictLabel"));
                        potisionList.add(jsonObject.getString("dictKeys"));

                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(LetterReportActivity.this, R.layout.spinner_item_vict, list);
                    adapter.setDropDownViewResource(R.layout.spinner_item_vict);
                    spType.setAdapter(adapter);

                    // Spinner reports its initial position after layout, so the first key is
                    // usually selected without a tap.
                    spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            selectPosition = potisionList.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                }

            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                DialogUtil.closeDialog(dialog);
                String body = response.toString();
                String resultStr = response.body();
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtil.closeDialog(dialog);
                // Shows the exception message from the failed request as a toast.
                ToastUtils.showShortToast(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the category dialog again and hides the base progress dialog.
                super.onFinish();
                DialogUtil.closeDialog(dialog);
                hideProgressDialog();
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override

    public void onClick(View v) {
        // Dispatches clicks by view id. Each attachment button first asks for the application's
        // permission set and does its work in the granted callback.
        switch (v.getId()) {
            case R.id.tv_report_type: {//  事项上报

                // Choosing an entry from the item_case_type_arr list stores its index in
                // reportType and shows its label.
                String[] arr = Utils.getStringArray(R.array.item_case_type_arr);
                showListDialog(Utils.getStringArray(R.array.item_case_type_arr), tvReportType, "上报类型");
                break;
            }
            case R.id.iv_sound_add: { //  语音
                AndPermission.with(LetterReportActivity.this)
                        .permission(AppApplication.ARR_NEED_PERMISSIONS)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // At most four recordings. With four already listed, a fifth tap
                                // only shows a toast.
                                if (soundList != null && soundList.size() >= 4) {
                                    ToastUtils.showShortToast("添加最多4个音频。");
                                    return;
                                }
                                // On API 23 and above, with a target of 23 or above, RECORD_AUDIO
                                // is requested if it is missing. The recorder is still launched
                                // straight away, without waiting for the answer.
                                if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
                                    if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
                                        ActivityCompat.requestPermissions(LetterReportActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 444);
                                    }
                                    Intent intent = new Intent(getContext(), SoundRecordActivity.class);
                                    startActivityForResult(intent, REQUEST_AUDIO);
                                } else {
                                    Intent intent = new Intent(getContext(), SoundRecordActivity.class);
                                    startActivityForResult(intent, REQUEST_AUDIO);
                                }


                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 拒绝权限回调
                                if (AndPermission.hasAlwaysDeniedPermission(LetterReportActivity.this, permissions)) {
                                    ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                                    finish();
                                }
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        })
                        .start();


                break;
            }
            case R.id.iv_photo_add: {  //  照片
                AndPermission.with(LetterReportActivity.this)
                        .permission(AppApplication.ARR_NEED_PERMISSIONS)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // createChooseDialog takes the negative label and listener first,
                                // so "打开相册" (open the album) is the negative button and "相机拍照"
                                // (take a photo) is the positive one. Unlike audio and video,
                                // photos have no count limit here.
                                final Dialog dialog = createChooseDialog(LetterReportActivity.this, "提示", "请选择图片来源", "打开相册", "相机拍照", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Picks from the shared image store. The result comes back
                                        // as a content Uri, which onActivityResult resolves
                                        // through the DATA column.
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                                        startActivityForResult(intent, REQUEST_ALBUM);
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 调用系统相机
                                        if (!checkPermission(Manifest.permission.CAMERA)) {
                                            ActivityCompat.requestPermissions(LetterReportActivity.this,
                                                    new String[]{Manifest.permission.CAMERA},
                                                    333);
                                            dialog.dismiss();
                                            return;
                                        }
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                        // The name is savePhotoDir, a slash, 14 timestamp digits
                                        // and ".jpg". Two captures in the same second get the same
                                        // path.
                                        photoPath = savePhotoDir + "/" + sdf.format(new Date()) + ".jpg";
                                        Log.e("图片路径", photoPath);
                                        // Called only to create the directory if it is missing;
                                        // its result is ignored.
                                        fileIsExists(savePhotoDir);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                                        startActivityForResult(intent, REQUEST_CAMERA);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();

                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 拒绝权限回调
                                if (AndPermission.hasAlwaysDeniedPermission(LetterReportActivity.this, permissions)) {
                                    ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                                    finish();
                                }
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        })
                        .start();


                break;
            }
            case R.id.iv_video_add: {// 视频
                AndPermission.with(LetterReportActivity.this)
                        .permission(AppApplication.ARR_NEED_PERMISSIONS)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // At most four videos. A fifth tap only shows a toast.
                                if (videoList != null && videoList.size() >= 4) {
                                    ToastUtils.showShortToast("添加最多4个视频。");
                                    return;
                                }
                                // "相机摄像" (record with the camera) is the negative button and goes
                                // to the recorder check. "本地视频" (local video) is the positive
                                // button and opens the local video list.
                                Dialog dialog = createChooseDialog(LetterReportActivity.this, "提示", "请选择视频来源", "相机摄像", "本地视频", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // checkPermissions launches the recorder only when none of
                                        // these three permissions still needs asking.
                                        String[] perrmisson = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA};
                                        checkPermissions(perrmisson);
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Storage is requested only when both read and write are
                                        // missing. If either is granted, the local video list
                                        // opens. After a request, the user must tap again.
                                        if (!checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) && !checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            ActivityCompat.requestPermissions(
                                                    getActivity(),
                                                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    2222);
                                            dialog.dismiss();
                                        } else {
                                            //打开本地视频列表
                                            Intent intent = new Intent(LetterReportActivity.this, VideoListActivity.class);
                                            startActivityForResult(intent, REQUEST_FILE_MANAGER);
                                            dialog.dismiss();
                                        }
                                    }

                                });
                                dialog.show();


                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // 拒绝权限回调
                                if (AndPermission.hasAlwaysDeniedPermission(LetterReportActivity.this, permissions)) {
                                    ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                                    finish();
                                }
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        })
                        .start();

                break;
            }
            case R.id.btn_submit: {
                submitCount();

            }
            break;
            case R.id.ib_back: {
                finish();
                break;
            }

            default:
                break;
        }
    }

    /**
     * 检查文件是否存在，并创建目录
     *
     * @param strFile
     * @return
     */
    public boolean fileIsExists(String strFile) {
        // Returns false when the directory was missing, after trying to create it, and also when
        // an exception occurs. It returns true when the path already existed.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                boolean flag = f.mkdirs();
                return false;
            }
            boolean flag = f.mkdirs();

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 检查权限
     *
     * @param permission 权限
     * @return true: 已授予权限<br>false: 未授予权限
     */
    @Override
    public boolean checkPermission(String permission) {
        // Compares the result of checkSelfPermission for this activity with PERMISSION_GRANTED.
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, permission);
    }

    /**
     * Shows the items as a list. Choosing one stores its index in reportType and puts its label in
     * the given TextView.
     */
    private void showListDialog(final String[] items, final TextView textView, String title) {
        final AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle(title);
        listDialog.setCancelable(true);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                reportType = which;
                textView.setText(items[which]);
            }
        });
        listDialog.show();
    }

    /**
     * Entry 0 of items means no choice, so itemNum is offset by one. For example, which 2 sets
     * mediatorId to itemNum[1], and which 0 sets it to "".
     */
    private void showListDialog(final String[] items, final String[] itemNum, final TextView textView, String title) {
        final AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle(title);
        listDialog.setCancelable(true);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Toast.makeText(LetterReportActivity.this, "你点击了" + items[which], Toast.LENGTH_SHORT).show();

                // 列表第0项为不选择
                if (which != 0) {
                    mediatorId = itemNum[which - 1];

                } else {
                    mediatorId = "";
                }

                textView.setText(items[which]);
            }
        });
        listDialog.show();
    }


    /**
     * Builds a two-button dialog from dialog_confirm. A null text keeps the layout's default. Each
     * button passes the dialog and its own view id, in place of the usual "which" value, to its
     * listener and then dismisses the dialog. Listeners that also dismiss it cause no further
     * effect.
     */
    public static Dialog createChooseDialog(Context context, String title, String message, String negativeBtnText, String positiveBtnText, DialogInterface.OnClickListener negativeClickListener,
                                            DialogInterface.OnClickListener positiveClickListener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View confirmView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

        if (title != null) {
            ((TextView) confirmView.findViewById(R.id.dialog_confirm_title))
                    .setText(title);
        }
        if (message != null) {
            ((TextView) confirmView.findViewById(R.id.dialog_confirm_message))
                    .setText(message);
        }
        if (positiveBtnText != null) {
            ((Button) confirmView.findViewById(R.id.dialog_confirm_ok))
                    .setText(positiveBtnText);
        }
        if (negativeBtnText != null) {
            ((Button) confirmView.findViewById(R.id.dialog_confirm_cancel))
                    .setText(negativeBtnText);
        }

        confirmView.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(dialog, v.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        confirmView.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialog, v.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(confirmView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Set only by the overload of showListDialog that takes item numbers.
     */
    String mediatorId;

    /**
     * 提交上报内容
     */
    public void submitCount() {
        // The address is checked before the details. The first empty one produces a toast and
        // stops the submit before any request is made.
        if (etAddress.getText().toString().equals("") || etAddress.getText().toString() == null) {
            ToastUtils.showShortToast("请输入地址");
            return;
        } else if (etContent.getText().toString().equals("") || etContent.getText().toString() == null) {
            ToastUtils.showShortToast("请输入事件详情");
            return;
        }
        // Hidden again in onFinish, whatever the outcome.
        showProgressDialog("上传中...");
        HttpParams params = new HttpParams();
        // Reporter id from stored preferences, trimmed.
        params.put("sbrid", SPUtils.get("id", "").toString().trim());
        params.put("dz", etAddress.getText().toString());
        params.put("xxly", fromtype);
        params.put("lxrxm", etName.getText().toString());
        params.put("lxrsjh", etApplyContent.getText().toString());
        params.put("sbxq", etContent.getText().toString());
        // source is fixed at 2. sblx is the spinner's key, which is null if the category request
        // never succeeded.
        params.put("source", 2);
        params.put("sblx", selectPosition);
        // jd carries the longitude and wd the latitude. Both are left out when no point has been
        // chosen.
        if (mLatLng != null) {
            params.put("jd", mLatLng.longitude);
            params.put("wd", mLatLng.latitude);
        }
        // Files are put in this order: videos, then photos, then sounds. Each one is put under
        // "file", with fileType 2, 0 and 1 respectively.
        if (videoList.size() > 0) {
            //  传递视频
            for (int i = 0; i < videoList.size(); i++) {
                params.put("file", videoList.get(i));
                params.put("filename", videoList.get(i).getName());
                params.put("fileType", 2);
            }
        }
        if (photoList.size() > 0) {
            //  传递图片
            for (int i = 0; i < photoList.size(); i++) {
                params.put("file", photoList.get(i));
                params.put("filename", photoList.get(i).getName());
                params.put("fileType", 0);
            }
        }
        if (soundList.size() > 0) {
            //  传递语音
            for (int i = 0; i < soundList.size(); i++) {
                params.put("file", soundList.get(i));
                params.put("filename", soundList.get(i).getName());
                params.put("fileType", 1);
            }
        }
        Log.e("参数", params.toString());
        // Posts to the server URL followed by "addXfxs.action".
        OkGo.<String>post(Api.getInstance().getServerUrl() + "addXfxs.action").tag(this).params(params).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject string) throws JSONException {
                super.onSuccess(string);
                // A resultCode of 200 shows a success toast and closes the screen. Anything else
                // shows a failure toast and keeps the form.
                if (string.getInt("resultCode") == 200) {
                    ToastUtils.showShortToast("上传成功");
                    finish();
                } else {
                    ToastUtils.showShortToast("上传失败");

                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.toString();
                String resultStr = response.body();
                // Succeeds only when the body contains the exact text resultCode:200, with no
                // quotes between the key and the colon.
                if (resultStr.contains("resultCode:200")) {
                    ToastUtils.showShortToast("上传成功");
                    finish();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors show the exception message. The form stays filled so the user can
                // retry.
                ToastUtils.showShortToast(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }
        });
    }


    /**
     * 通过反射检查并申请权限，已授权则打开录像
     *
     * @param permissions 权限列表
     */
    private void checkPermissions(String[] permissions) {
        // Shows the SDK level as a long toast on every call.
        try {
            ToastUtils.showLongToast("androidVersion : " + Build.VERSION.SDK_INT);
            // On API 23 and above, with a matching target, any permission still needing a request
            // is asked for through the requestPermissions method found by reflection, with request
            // code 0. The recorder is not launched then, so the user must tap again. Otherwise the
            // recorder is started for REQUEST_VIDEO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoRecorderActivity.class);
                    startActivityForResult(intent, REQUEST_VIDEO);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(getContext(), VideoRecorderActivity.class);
                startActivityForResult(intent, REQUEST_VIDEO);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is listed if it is not granted or if the rationale check returns true. For
        // example, if WRITE is granted and CAMERA is denied, only CAMERA is listed. The list is
        // empty below API 23, and an exception partway through returns only what was gathered.
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }

    /**
     * 放宽 StrictMode，允许使用 file:// Uri
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled captures and picks add nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_AUDIO:  //语音
                    // An empty soundPath adds no row.
                    if (!data.getStringExtra("soundPath").equals("")) {
                        addSoundItem(data);
                    }
                    break;
                case REQUEST_CAMERA:  //相机
                    boolean addedFromUri = false;
                    // Some camera apps also return a content Uri. When they do, the file is
                    // resolved through the DATA column.
                    if (data != null && data.getData() != null) {
                        Log.e("拍照", data.toString());
                        Uri selectedImage = data.getData();

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);

                        if (cursor != null) {
                            // Assumes the cursor has a first row and reads the file path from it.
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);
                            cursor.close();
                            addFileLayout(new File(picturePath));
                            addedFromUri = true;
                        }

                    }
                    // With EXTRA_OUTPUT the picture is expected at photoPath, so that file is added
                    // unless the branch above has already added a file from the returned URI.
                    Log.e("图片返回数据：", photoPath + "返回data:");
                    if (!addedFromUri) {
                        File finalFilePath = new File(photoPath);
                        addFileLayout(finalFilePath);
                    }
                    break;
                case REQUEST_ALBUM:  //图册
                    // The album result is read as a content Uri and resolved to a file path the
                    // same way as the camera branch.
                    Uri selectedImage = data.getData();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);

                    if (cursor != null) {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        addFileLayout(new File(picturePath));
                    }
                    break;
                case REQUEST_VIDEO:  //摄像
                    // The recorder returns the file path in the "path" extra, and that file
                    // becomes a video row.
                    addFileLayout(TYPE_EXTRA_VIDEO,
                            new File(data.getStringExtra("path")));
                    break;
                case REQUEST_FILE_MANAGER:  //  摄像列表
                    // A null result from the video list adds nothing.
                    if (data == null) {
                        return;
                    }
                    addFileLayout(TYPE_EXTRA_VIDEO,
                            new File(data.getStringExtra("path")));

                    break;
                default:
                    break;
            }
        }
    }


    //  *****************************************************************************************添加多布局************************************************************************************************************************************************************************************************

    private static final int TYPE_EXTRA_PIC = 1;
    /**
     * Type codes for the three-argument addFileLayout. In this file, photos go through the
     * one-argument overload instead.
     */
    private static final int TYPE_EXTRA_VIDEO = 2;

    /**
     * Adds a row for a photo or video. The file is recorded in the matching list, and the delete
     * button removes both the row and the file. Photos get a 0.8-scaled preview in llPhoto and
     * open full screen when tapped. Videos get an 80 by 80 thumbnail in llVideo and open in an
     * external player.
     */
    private void addFileLayout(final int type, final File file) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View itemView = inflater.inflate(R.layout.item_extra_files, null);
        ImageView ivExample = itemView.findViewById(R.id.iv_example);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        ImageView ivUpload = itemView.findViewById(R.id.iv_upload);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);

        tvName.setText(file.getName());

        String url = "";

        switch (type) {
            case TYPE_EXTRA_PIC: {
                photoList.add(file);
                url = "";
                break;
            }
            case TYPE_EXTRA_VIDEO: {
                videoList.add(file);
                url = "";
                break;
            }
            // Any other type is counted as a video. Neither switch below matches it, so no row and
            // no delete action is created for it.
            default: {
                videoList.add(file);
                break;
            }
        }


        // The delete button removes the same File from the list. File.remove matches by path, so
        // with two rows for one path, the first match is removed.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case TYPE_EXTRA_PIC: {
                        llPhoto.removeView(itemView);
                        photoList.remove(file);
                        break;
                    }
                    case TYPE_EXTRA_VIDEO: {
                        llVideo.removeView(itemView);
                        videoList.remove(file);
                        break;
                    }
                }
            }
        });

        switch (type) {
            case TYPE_EXTRA_PIC: {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file.getAbsolutePath());
                    Bitmap photoBmp = ImageCompress.decodeStream(fis);
                    Matrix m = new Matrix();
                    // The preview is built through ImageCompress with a 0.8 scale matrix.
                    m.setScale(0.8f, 0.8f);
                    if (photoBmp != null) {
                        ivExample.setImageBitmap(
                                ImageCompress.createBitmap(photoBmp, 0, 0, photoBmp.getWidth(), photoBmp.getHeight(),
                                        m, false));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                View.OnClickListener photoListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The file is decoded again on every tap into a full-screen dialog, and
                        // tapping the image closes it.
                        final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

                        final Bitmap[] photoBmp = {null};
                        try {
                            photoBmp[0] = ImageCompress.decodeStream(new FileInputStream(file.getAbsolutePath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        final ImageView imageView = ContradictionEventDetailsActivity.setDialogImg(getContext(1), photoBmp[0]);
                        dialog.setContentView(imageView);
                        dialog.show();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                };
                ivExample.setOnClickListener(photoListener);
                tvName.setOnClickListener(photoListener);

                llPhoto.addView(itemView);
                break;
            }
            case TYPE_EXTRA_VIDEO: {
                // Takes a MICRO_KIND frame and fits it to 80 by 80 pixels.
                ivExample.setImageBitmap(getVidioBitmap(file.getAbsolutePath(), 80, 80, MediaStore.Video.Thumbnails.MICRO_KIND));

                View.OnClickListener videoListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        try {
                            getContext(1).startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showShortToast("没有默认播放器");
                            e.printStackTrace();
                        }
                    }
                };
                ivExample.setOnClickListener(videoListener);
                tvName.setOnClickListener(videoListener);
                llVideo.addView(itemView);
                break;
            }
        }
    }


    /**
     * Adds a photo tile to the glPhoto grid and to photoList. The delete button removes both.
     * Tapping the tile shows the full image.
     */
    private void addFileLayout(final File finalFilePath) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View itemView = inflater.inflate(R.layout.item_extra_pic, null);
        ImageView ivExample = itemView.findViewById(R.id.iv_example);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);

        photoList.add(finalFilePath);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glPhoto.removeView(itemView);
                photoList.remove(finalFilePath);
            }
        });

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(finalFilePath.getAbsolutePath());
            Bitmap photoBmp = ImageCompress.decodeStream(fis);
            // The decoded bitmap is shown at full size, without scaling.
            ivExample.setImageBitmap(photoBmp);

            Matrix m = new Matrix();
            m.setScale(1f, 1f);
            if (photoBmp != null) {
                ImageCompress.createBitmap(photoBmp, 0, 0, photoBmp.getWidth(), photoBmp.getHeight(),
                        m, false);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-decodes the file into a full-screen dialog, which closes when the image is
                // tapped.
                final Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

                final Bitmap[] photoBmp = {null};
                try {
                    photoBmp[0] = ImageCompress.decodeStream(new FileInputStream(finalFilePath.getAbsolutePath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                final ImageView imageView = ContradictionEventDetailsActivity.setDialogImg(getContext(1), photoBmp[0]);
                dialog.setContentView(imageView);
                dialog.show();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        glPhoto.addView(itemView);
    }

    /**
     * Returns an ImageView that fills its parent, for use as full-screen dialog content.
     */
    public static ImageView setDialogImg(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * 解析视频缩略图
     */
    private Bitmap getVidioBitmap(String filePath, int width, int height, int kind) {
        // 获取视频的缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        // If no frame can be read the thumbnail is null, and the preview stays empty.
        // OPTIONS_RECYCLE_INPUT frees the intermediate frame.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    //  *****************************************************************************************添加语音布局************************************************************************************************************************************************************************************************
    private void addSoundItem(Intent data) {

        // Reads "soundPath" and "soundName" from the recorder result. It adds the file to
        // soundList and a row to llSound. Tapping the name plays the file with the shared player,
        // and the delete button removes both the row and the file.
        View itemView = getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        final ImageView ivUpload = itemView.findViewById(R.id.iv_upload);
        final String soundPath = data.getStringExtra("soundPath");
        String soundName = data.getStringExtra("soundName");
        final File finalSoundFile = new File(soundPath);
        soundList.add(finalSoundFile);
        tvName.setText(soundName);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    soundPlay(getContext(1), mPlayer, soundPath);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSound.removeView(itemView);
                soundList.remove(finalSoundFile);
            }
        });

        llSound.addView(itemView);


    }

    /**
     * 录音播放
     *
     * @param context
     * @param singSp
     * @param singPath
     */
    public static void soundPlay(Context context, MediaPlayer singSp, String singPath) {
        // Stops any current playback, then resets the player to idle, because a new data source
        // can only be set from that state. prepare runs synchronously before start. An IOException
        // shows a toast.
        if (singSp.isPlaying()) {
            singSp.stop();
        }
        try {
            singSp.reset();
            singSp.setDataSource(singPath);
            singSp.prepare();
            singSp.start();
        } catch (IOException e) {
            ToastUtils.showShortToast("播放失败");
        }
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        // The map object is taken from the view only once.
        mapView = findViewById(R.id.mapView);
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();
        }
        //地图右上角显示logo
        mapView.setLogoPosition(LogoPosition.logoPostionRightTop);

        //隐藏地图上的缩放控件
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        mapView.showScaleControl(false); // 不显示比例尺

        // 触摸地图时阻止外层 ScrollView 拦截事件
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

                // While a finger is down or moving, the outer ScrollView may not take the gesture,
                // so drags pan the map. On ACTION_UP, scrolling the page works again.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

            }
        });

        // A tap moves the single marker, makes the tapped point the one submitted, and
        // reverse-geocodes it into the address field. It also unregisters the broadcast receiver,
        // so a later broadcast cannot change the address. The IllegalArgumentException raised when
        // the receiver is not registered is ignored.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mLatLng = latLng;
                if (bitmap == null) {
                    bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
                }
                MarkerOptions markerOptions = new MarkerOptions().icon(bitmap).position(latLng);
                mBaiduMap.clear();
                Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                try {
                    latLng2addr(latLng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getContext().unregisterReceiver(locationReceiver);
                } catch (IllegalArgumentException ex) {

                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // Shows the device position layer in following mode with the default icon.
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null, 0, 0);
        mBaiduMap.setMyLocationConfiguration(config);

        // Built with the application context, and stopped in onDestroy.
        mLocationClient = new LocationClient(getApplicationContext());


        mLocationClient.registerLocationListener(myLocationListener);


        //  创建 LocationClientOption 对象，用来配置定位SDK 的定位方式等相关配置信息
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setOpenGps(true);

        option.setCoorType("bd09ll"); //设置返回经纬度坐标类型：百度经纬度坐标

        // 20000 ms, so after start a fix is requested every 20 seconds until the listener stops
        // the client.
        option.setScanSpan(20000);//设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);//设置需要地址信息

        option.setIsNeedLocationDescribe(false);//设置不需要地址描述

        option.setNeedDeviceDirect(true);//设置需要设备方向结果

        option.setIgnoreKillProcess(true);

        option.setIsNeedLocationPoiList(true);//设置需要 POI 结果

        option.SetIgnoreCacheException(false);

        mLocationClient.setLocOption(option);

    }

    /// 根据经纬度搜索地址信息
    private void latLng2addr(LatLng latlng) {
        // Sends latitude before longitude and asks for JSON. Only status "OK" with a result
        // updates the address field. A result without formatted_address clears the field.
        String url = "http://api.map.baidu.com/geocoder?location=" + latlng.latitude + "," + latlng.longitude + "&output=json&key=YOUR_BAIDU_MAP_KEY";
        OkGo.<String>get(url).tag(this).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                super.onSuccess(object);
                try {
                    if (object.has("status") && "OK".equals(object.getString("status"))) {
                        if (object.has("result")) {
                            JSONObject result = object.getJSONObject("result");
                            String formatted_address = "";
                            if (result.has("formatted_address")) {
                                formatted_address = result.getString("formatted_address");
                            }
                            etAddress.setText(formatted_address);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.toString();
                String resultStr = response.body();
                resultStr.contains("resultCode:200");


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed lookup shows the exception message and leaves the address as it was.
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases the player and the location client, destroys the map view, and empties the
        // lists and then sets them to null.
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        /*关闭定位*/
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        mapView.onDestroy();
        if (null != soundList) {
            soundList.clear();
            soundList = null;
        }
        if (null != list) {
            list.clear();
            list = null;
        }
        if (null != potisionList) {
            potisionList.clear();
            potisionList = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops and resets the shared player so that playback does not continue after the screen
        // leaves the foreground.
        super.onPause();
        /**
         * 停止播放
         * */
        mPlayer.stop();
        /**
         * 重置播放
         * */
        mPlayer.reset();
    }


}
