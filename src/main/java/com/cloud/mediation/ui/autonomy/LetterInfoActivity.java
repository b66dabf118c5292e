/*
 * Displays one record fetched by the intent's id, read-only. initView disables the form and sets
 * up the map, and initData posts the id to getXfxsXq.action, then fills the fields, a map marker
 * and attachment links from the reply. Tapping rl_record loads the disposal records into mData and
 * lists them in a dialog. The chosen record's remark and files then fill the show section.
 * Attachments open in a fullscreen image dialog, RecordWebActivity or RecordPlayActivity, using
 * server-relative paths appended to the server URL. Local files returned to onActivityResult go
 * into soundList, photoList or videoList, and all audio shares one MediaPlayer.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.LetterDisposalRecordListAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.LetterDisposalRecordListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.RecordPlayActivity;
import com.cloud.mediation.ui.main.RecordWebActivity;
import com.cloud.mediation.utils.ImageCompress;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.ToastUtils;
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

public class LetterInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvName;
    private TextView tvReportType;
    private EditText etAddress;
    private EditText etUrgency;
    private EditText etContent;
    private EditText etApplyContent;
    private Button btSubmit;
    /**
     * Set in initView: the app-specific external files directory up to API 23, otherwise a
     * hzPatrol_Photos folder under shared external storage.
     */
    private String savePhotoDir;
    private LinearLayout llSound;
    private LinearLayout llPhoto;
    private LinearLayout llVideo;
    //显示列表
    private LinearLayout llSoundShow;
    private LinearLayout llPhotoShow;
    private LinearLayout llVideoShow;
    private LinearLayout llbtnOk;
    /**
     * Grid for the record's own photos on API 21 and above; addFileGridLayout places them three
     * per row in the order they arrive.
     */
    private GridLayout glPhotoList;
    /**
     * Grid for the selected disposal record's photos; every getProcListData reply empties it
     * before anything new is added.
     */
    private GridLayout glPhotoListShow;
    private ImageView ivSoundAdd;
    private ImageView ivPhotoAdd;
    private ImageView ivVideoAdd;
    private LinearLayout llShowModify;
    /**
     * One player shared by every audio row. It is created in initView, stopped and reset in
     * onPause, and released and set to null in onDestroy.
     */
    private MediaPlayer mPlayer;
    private RelativeLayout rlRecord;
    private EditText etRemarksShow;
    String mediatorId;
    String[] itemNum;

    private WebView webView;
    private BaiduMap mBaiduMap;
    private TextureMapView mapView;
    /**
     * Built and configured in initMap with the application context; onDestroy stops it.
     */
    private LocationClient mLocationClient = null;
    /**
     * Sent as pageNo together with a fixed pageSize of 20; nothing in this class changes it from
     * 1.
     */
    private int pageNum = 1;

    /**
     * Both stay 0 until the location listener accepts its first fix, and every accepted fix after
     * that overwrites them.
     */
    private double currentLongitude = 0, currentLatitude = 0;
    /**
     * First set to the record's coordinates from the getData reply, then replaced once by the
     * first accepted location fix.
     */
    private LatLng mLatLng;
    private String TAG = "LetterInfoActivity";
    private SimpleDateFormat sdf;
    /**
     * Together with photoList and videoList, holds the local files added through onActivityResult.
     * Each row's delete button removes the same File object it added here.
     */
    private ArrayList<File> soundList = new ArrayList<>();
    private ArrayList<File> photoList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();
    /**
     * Disposal records from the latest getProcListData reply. The dialog adapter is built on this
     * same list, and the click handler indexes it by position.
     */
    private List<LetterDisposalRecordListBean> mData = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_letter_info);
        Log.e("进入界面1", "--------------------------------");
        findViewById(R.id.ib_back).setOnClickListener(this);
        ivSoundAdd = findViewById(R.id.iv_sound_add);
        ivPhotoAdd = findViewById(R.id.iv_photo_add);
        ivVideoAdd = findViewById(R.id.iv_video_add);
        // The add icons, submit button and ok bar are hidden, and the name, address, content and
        // phone fields are disabled, so the screen only shows data.
        ivSoundAdd.setVisibility(View.GONE);
        ivPhotoAdd.setVisibility(View.GONE);
        ivVideoAdd.setVisibility(View.GONE);
        llSound = findViewById(R.id.ll_sound);
        llPhoto = findViewById(R.id.ll_photo);
        llVideo = findViewById(R.id.ll_video);

        glPhotoList = findViewById(R.id.gl_photo_list);
        llSoundShow = findViewById(R.id.ll_sound_show);
        llPhotoShow = findViewById(R.id.ll_photo_show);
        llVideoShow = findViewById(R.id.ll_video_show);
        glPhotoListShow = findViewById(R.id.gl_photo_list_show);
        llShowModify = findViewById(R.id.ll_show_modify);
        llShowModify.setVisibility(View.GONE);
        llbtnOk = findViewById(R.id.ll_add_btn0k);
        llbtnOk.setVisibility(View.GONE);
        rlRecord = findViewById(R.id.rl_record);
        etRemarksShow = findViewById(R.id.et_remarks_show);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        tvName = findViewById(R.id.tv_user_name);
        tvName.setEnabled(false);
        tvReportType = findViewById(R.id.tv_report_type);

        etAddress = findViewById(R.id.et_address);
        etAddress.setEnabled(false);
        etUrgency = findViewById(R.id.et_apply_urgency);
        etApplyContent = findViewById(R.id.et_apply_content);
        etContent = findViewById(R.id.et_content);
        etApplyContent.setEnabled(false);
        etContent.setEnabled(false);
        btSubmit = findViewById(R.id.btn_submit);
        btSubmit.setVisibility(View.GONE);
        // initMap assigns mBaiduMap, which both the getData reply and the location listener use.
        initMap();
        rlRecord.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        // API 23 and below use the app-scoped directory; newer versions build the path from the
        // shared external storage root.
        if (Build.VERSION.SDK_INT <= 23) {
            savePhotoDir = "" + getContext().getExternalFilesDir("hzPatrol_Photos");
        } else {
            savePhotoDir = Environment.getExternalStorageDirectory() + "/hzPatrol_Photos";
        }

        mPlayer = new MediaPlayer();
        initPhotoError();
    }

    @Override
    public void initData() {
        // Only the record itself loads on start; the disposal list loads on demand when rl_record
        // is tapped.
        getData();
    }

    /**
     * Posts the intent's id to getXfxsXq.action. A reply with resultCode "200" fills the text
     * fields, centres the map on one marker, and adds a view for each entry of filelist.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams();
        Intent intent = getIntent();
        // Without an id extra no request is sent; only the toast is shown.
        if (intent.hasExtra("id")) {
            // The default 1 applies only when an id extra exists but is not an int.
            httpParams.put("id", intent.getIntExtra("id", 1));
            Log.e("参数", httpParams.toString());
            PostRequest postRequest = (PostRequest) OkGo.post(Api.getInstance().getServerUrl() + "getXfxsXq.action").tag(this);
            postRequest.params(httpParams);
            postRequest.execute(new VerifyTokenStringCallBack() {
                @Override
                public void onSuccess(JSONObject object) throws JSONException {
                    super.onSuccess(object);
                    // Any other resultCode leaves the screen as it is, with no message.
                    if (object.getString("resultCode").equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        tvName.setText(jsonObject.getString("lxrxm"));
                        etAddress.setText(jsonObject.getString("dz"));
                        etContent.setText(jsonObject.getString("sbxq"));
                        tvReportType.setText(jsonObject.getString("sblxName"));
                        etApplyContent.setText(jsonObject.getString("lxrsjh"));
                        // jjcd 0, 1 and 2 map to 一般, 比较严重 and 严重; for example 1 shows 比较严重. Any
                        // other integer leaves the field untouched, and a JSON null shows 未设置.
                        if (!jsonObject.isNull("jjcd")) {
                            switch (jsonObject.getInt("jjcd")) {
                                case 0:
                                    etUrgency.setText("一般");
                                    break;
                                case 1:
                                    etUrgency.setText("比较严重");
                                    break;
                                case 2:
                                    etUrgency.setText("严重");
                                    break;
                            }
                        } else {
                            etUrgency.setText("未设置");
                        }


                        // wd is passed as latitude and jd as longitude, matching LatLng's
                        // (latitude, longitude) order.
                        mLatLng = new LatLng(jsonObject.getDouble("wd"), jsonObject.getDouble("jd"));
                        //准备 marker 的图片：
                        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
                        //准备 marker 的显示位置以及其他信息：
                        LatLng latLng = new LatLng(mLatLng.latitude, mLatLng.longitude);
                        mLatLng = latLng;
                        OverlayOptions overlayOptions = new MarkerOptions()
                                .icon(mMarker)
                                .position(latLng);
                        // Clearing first leaves exactly one marker, the record's position, on the
                        // map.
                        mBaiduMap.clear(); // 清除所有覆盖物，以前的标注点消失
                        //向地图添加 Marker
                        mBaiduMap.addOverlay(overlayOptions);
                        // 定位到选定的坐标 ， 设置地图放大级别
                        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mLatLng).zoom(16).build());
                        // Centres the map on the marker at zoom 16. A later first location fix
                        // animates away from it to zoom 18.
                        mBaiduMap.setMapStatus(mapUpdate);
                        //添加照片，视频，音频
                        if (jsonObject.getJSONArray("filelist") != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("filelist");
                            // i counts photos only, so grid slots stay contiguous. For example,
                            // filetypes "0", "2", "0" put the two photos at index 0 and 1, both in
                            // row 0.
                            int i = 0;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                String path = jsonArray.getJSONObject(j).getString("filepath");
                                String fileType = jsonArray.getJSONObject(j).getString("filetype");
                                // Stays -1 for any filetype other than "0", "1" or "2", so the
                                // second switch skips that entry.
                                int i1 = -1;
                                switch (fileType) {
                                    case "0":
                                        i1 = 0;
                                        break;
                                    case "1":
                                        i1 = 1;
                                        break;
                                    case "2":
                                        i1 = 2;
                                        break;
                                }
                                switch (i1) {
                                    case 0:
                                        // On API 21 and above a photo becomes a grid thumbnail,
                                        // and the break sits inside the if. On older versions
                                        // control falls through to a plain text link.
                                        if(Build.VERSION.SDK_INT>=21){
                                            addFileGridLayout(i, path, glPhotoList);
                                            i++;
                                            break;
                                        }
                                        addFileLayout(0, path, path);
                                        break;
                                    case 1:
                                        // Type 1 here means video, so the link goes to llVideo.
                                        // Type 2 below is audio and goes to llSound. These are the
                                        // codes of the String overload of addFileLayout.
                                        addFileLayout(1, path, path);
                                        break;
                                    case 2:
                                        addFileLayout(2, path, path);
                                        break;
                                }
                            }
                        }

                    }
                }


                @Override
                public void onSuccess(Response<String> response) {
                    super.onSuccess(response);
                    String ss = response.toString();
                    boolean equals = response.body().equals("1");
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Shows the message of the exception attached to the failed response.
                    ToastUtils.showShortToast(response.getException().getMessage());
                }
            });
        } else {
            ToastUtils.showShortToast("网络连接失败!");
        }

    }

    /**
     * 处置列表
     */
    private void getProcListData() {
        // Posts xfid (the intent's id), pageNo and pageSize 20 to getXfxsProcList.action, then
        // lists the returned records in a dialog.
        HttpParams httpParams = new HttpParams();
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            httpParams.put("xfid", intent.getIntExtra("id", 1));
            httpParams.put("pageNo", pageNum);
            httpParams.put("pageSize", 20);
            PostRequest postRequest = (PostRequest) OkGo.post(Api.getInstance().getServerUrl() + "getXfxsProcList.action").tag(this);
            postRequest.params(httpParams);
            postRequest.execute(new VerifyTokenStringCallBack() {
                @Override
                public void onSuccess(JSONObject object) throws JSONException {
                    super.onSuccess(object);
                    // The clearing runs before resultCode is checked, so even a failed or empty
                    // reply removes the previously shown record's remark and files.
                    mData.clear();
                    llShowModify.setVisibility(View.GONE);
                    llPhotoShow.removeAllViews();
                    glPhotoListShow.removeAllViews();
                    llVideoShow.removeAllViews();
                    llSoundShow.removeAllViews();
                    if (object.getString("resultCode").equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        // An empty list shows a toast and returns before the dialog is built,
                        // leaving mData empty.
                        if (jsonArray.length() == 0) {
                            ToastUtils.showShortToast("目前无处置记录");
                            return;
                        }
                        // Each entry becomes a bean with remark, time, handler name, status and
                        // its files. Unlike getData, filetype is read here as an int.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LetterDisposalRecordListBean bean = new LetterDisposalRecordListBean();
                            bean.setBz(jsonArray.getJSONObject(i).getString("bz"));
                            bean.setClsj(jsonArray.getJSONObject(i).getString("clsj"));
                            bean.setClrxm(jsonArray.getJSONObject(i).getString("clrxm"));
                            bean.setStatus(jsonArray.getJSONObject(i).getInt("status"));
                            JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("filelist");
                            List<LetterDisposalRecordListBean.RecordFile> list = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                list.add(new LetterDisposalRecordListBean.RecordFile(jsonArray1.getJSONObject(j).getString("filepath"), jsonArray1.getJSONObject(j).getInt("filetype")));
                            }
                            bean.setFileList(list);
                            mData.add(bean);
                        }
                        //填充表单
                        showListDialog("");
                    }

                }


                @Override
                public void onSuccess(Response<String> response) {
                    super.onSuccess(response);
                    String ss = response.toString();
                    boolean equals = response.body().equals("1");
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShortToast(response.getException().getMessage());
                }
            });
        } else {
            ToastUtils.showShortToast("网络连接失败!");
        }
    }

    /**
     * Builds the adapter over mData and shows it as a cancelable list; the caller passes an empty
     * title.
     */
    private void showListDialog(String title) {
        LetterDisposalRecordListAdapter adapter = new LetterDisposalRecordListAdapter(getContext(), R.layout.recyc_item_letter_list, mData);
        AlertDialog.Builder builder = new AlertDialog.Builder(LetterInfoActivity.this);
        builder.setTitle(title);
        builder.setCancelable(true);
        // Choosing an item closes the dialog. Reopening it goes through getProcListData, which
        // clears the show containers first, so the files of two records never mix.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                llShowModify.setVisibility(View.VISIBLE);
                // which is the list position, and it indexes mData directly because the adapter
                // shows that same list.
                LetterDisposalRecordListBean bean = mData.get(which);
                // j counts only photos, so grid positions stay contiguous whatever other file
                // types sit between them.
                int j = 0;
                for (int i = 0; i < bean.getFileList().size(); i++) {
                    if (bean.getFileList().get(i).getFileType()==0) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            addFileGridLayout(j, bean.getFileList().get(i).getFilePath(),glPhotoListShow);
                             j+=1;
                        } else {
                            addFileLayoutForShow(0, bean.getFileList().get(i).getFilePath(), bean.getFileList().get(i).getFilePath());

                        }
                    } else {
                        // Types 1 and 2 become video or audio links. Other values create a
                        // TextView that is never attached.
                        addFileLayoutForShow(bean.getFileList().get(i).getFileType(), bean.getFileList().get(i).getFilePath(), bean.getFileList().get(i).getFilePath());

                    }
                }
                // The remark is set after the files, in the same tap that made llShowModify
                // visible.
                etRemarksShow.setText(bean.getBz());

            }
        });
        builder.setCancelable(true);
        builder.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_record:
                getProcListData();
                break;

        }
    }


    /**
     * 添加文件到布局(显示)
     *
     * @param type     0照片文件   1视频文件   2音频文件
     * @param filePath
     * @param filename
     */
    private void addFileLayoutForShow(int type, String filePath, String filename) {
        // Adds a text link named after the file to llPhotoShow, llVideoShow or llSoundShow, chosen
        // by type. The switch has no default, so other values add nothing.
        TextView textView = new TextView(this);
        switch (type) {
            case 0:
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        // setDialogImg only sets the URI; Glide then loads the same
                        // server-relative file into that view.
                        ImageView img = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + filePath);
                        Glide.with(LetterInfoActivity.this)
                                .load(Api.getInstance().getServerUrl() + filename)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Log.d("Wain", "加载失败 errorMsg:" + (e != null ? e.getMessage() : "null"));
                                        // Both callbacks return false, so Glide still applies its
                                        // own result handling; the listener only logs.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        Log.d("Wain", "成功  Drawable Name:" + resource.getClass().getCanonicalName());
                                        return false;
                                    }
                                })
                                .into(img);
                        dialog.setContentView(img);
                        dialog.show();

                        // A tap anywhere on the fullscreen picture dismisses the dialog.
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                llPhotoShow.addView(textView);
                break;
            case 1:
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The viewer receives the full URL, server URL plus relative path, in the
                        // "key" extra.
                        Intent intent = new Intent(LetterInfoActivity.this, RecordWebActivity.class);
                        intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                        startActivity(intent);
                    }
                });
                llVideoShow.addView(textView);
                break;
            case 2:
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Audio opens the same web viewer as video, with no check on the API
                        // level, unlike the String overload of addFileLayout.
                        Intent intent = new Intent(LetterInfoActivity.this, RecordWebActivity.class);
                        intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                        startActivity(intent);
                    }
                });
                llSoundShow.addView(textView);
                break;

        }


    }


    /**
     * 添加图片(显示)
     *
     * @param filePath
     */
    private void addFileGridLayout(int index, String filePath, GridLayout glPhotoList) {
        //原图标
        ImageView iv = new ImageView(getContext(1));
        // filePath is relative, so the server URL is prefixed for both the thumbnail and the
        // fullscreen view.
        Glide.with(this)
                .load(Api.getInstance().getServerUrl() + filePath)
                .into(iv);
        GridLayout.LayoutParams lp = null;
        if (Build.VERSION.SDK_INT >= 21) {
            // Row is index / 3 and column is index % 3, each with weight 1. For example, index 4
            // lands in row 1, column 1, and index 5 in row 1, column 2.
            GridLayout.Spec rswp9 = GridLayout.spec(index / 3, 1.0f);
            GridLayout.Spec clp9 = GridLayout.spec(index % 3, 1.0f);
            lp = new GridLayout.LayoutParams(rswp9, clp9);
        } else {
            lp = new GridLayout.LayoutParams((GridLayout.Spec) null, null);
        }
        lp.height = 320*1;//建议将像素点转换成dp
        lp.width = 320*1;//建议将像素点转换成dp
        // Each cell is a 320 by 320 pixel square with 5 pixel margins on every side.
        lp.setMargins(5, 5, 5, 5);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView img = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + filePath);
                // 设置网络图片
                Glide.with(LetterInfoActivity.this)
                        .load(Api.getInstance().getServerUrl() + filePath)
                        .into(img);


                dialog.setContentView(img);
                dialog.show();

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The grid is a parameter, so this one method fills glPhotoList for the record and
        // glPhotoListShow for a disposal record.
        glPhotoList.addView(iv, lp);
    }


    @Override
    public boolean checkPermission(String permission) {
        // True only when the permission is currently granted to this activity.
        return ActivityCompat.checkSelfPermission(LetterInfoActivity.this,permission) == PackageManager.PERMISSION_GRANTED;
    }


    /*********
     * 自定义确认Dialog
     ************/
    public static Dialog createChooseDialog(Context context, String title, String message, String cancelButton, String okButton,
                                            final DialogInterface.OnClickListener buttonsListener, final DialogInterface.OnClickListener okButtonListener) {
        // Builds but does not show a confirm dialog from the dialog_confirm layout in the MyDialog
        // style. The caller must call show().
        final Dialog dialog = new Dialog(context, R.style.MyDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_confirm, null);

        // A null argument keeps whatever text the layout already holds for that view.
        if (title != null) {
            ((TextView) v.findViewById(R.id.dialog_confirm_title)).setText(title);
        }
        if (message != null) {
            ((TextView) v.findViewById(R.id.dialog_confirm_message)).setText(message);
        }
        if (okButton != null) {
            ((Button) v.findViewById(R.id.dialog_confirm_ok)).setText(okButton);
        }
        if (cancelButton != null) {
            ((Button) v.findViewById(R.id.dialog_confirm_cancel)).setText(cancelButton);
        }
        ((Button) v.findViewById(R.id.dialog_confirm_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonsListener != null) {
                    // The listener receives the clicked button's view id as its which argument.
                    // Both branches dismiss, so either button always closes the dialog.
                    buttonsListener.onClick(dialog, v.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        ((Button) v.findViewById(R.id.dialog_confirm_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okButtonListener != null) {
                    okButtonListener.onClick(dialog, v.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(v);
        // The dialog can also be closed by Back or an outside touch, and then neither listener
        // runs.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * 检查权限是申请结果
     *
     * @param permissions
     */
    private void checkPermissions(String[] permissions) {
        // Asks for any missing permissions, or opens VideoRecorderActivity straight away when
        // nothing needs asking.
        try {
            // Android 6.0以下版本在manifest中声明即可，不需要请求
            // Android 6.0以上版本且targetSdkVersion不小于23才需要请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissionList = findDeniedPermissions(permissions);
                if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
                    String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    Method method = getClass().getMethod("requestPermissions", String[].class, int.class);
                    // requestPermissions is called through reflection with code 0. On this path
                    // the recorder activity is not started here.
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                } else {
                    //权限均已授予,直接进入
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoRecorderActivity.class);
                    // Request code 3 equals REQUEST_VIDEO, so onActivityResult reads the returned
                    // "path" extra and adds a video row.
                    startActivityForResult(intent, 3);
                }
            } else {
                //版本小于23不用动态申请权限,直接进入
                Intent intent = new Intent();
                intent.setClass(getContext(), VideoRecorderActivity.class);
                startActivityForResult(intent, 3);
            }
        } catch (Throwable e) {

        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        // Returns the permissions that still need a request. Below API 23, or for a target SDK
        // under 23, the list is always empty.
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is added when it is not granted or when a rationale should be
                    // shown. For example, a granted permission with no rationale is skipped, and a
                    // denied one is added.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        // If reflection throws, the permissions collected before the failure are returned.
        return needRequestPermissionList;
    }


    /**
     * Code for the permission request only. It shares the value 0 with REQUEST_AUDIO, but the two
     * arrive through different callbacks.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * The request codes that onActivityResult switches on; 3 is also used directly by
     * checkPermissions.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_AUDIO = 0;
    public static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_VIDEO = 3;
    private static final int REQUEST_FILE_MANAGER = 4;
    /**
     * Read when a REQUEST_CAMERA result arrives, as the path of the captured image.
     */
    private String photoPath;


    // 设置不带检测项的 StrictMode VM 策略
    private void initPhotoError() {
        // Replaces the process VM policy with the one this builder produces.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AUDIO ://录音
                    // The recorder returns "soundPath"; an empty string means nothing was saved,
                    // so no row is added.
                    if (!data.getStringExtra("soundPath").equals("")) {//点击非空保存
                        addSoundItem(data);//显示添加item
                    }
                    break;
                case REQUEST_CAMERA:
                    // Type 1 in the File overload of addFileLayout means image, so the photo is
                    // compressed and listed in photoList.
                    addFileLayout(1, new File(photoPath));
                    break;
                case REQUEST_ALBUM:
                    Uri uri = data.getData();
                    String[] parr = {MediaStore.Images.Media.DATA};
                    // Resolves the picked gallery item to a file path through the MediaStore DATA
                    // column, reading only the first row. A null cursor adds nothing.
                    Cursor c = getContentResolver().query(uri, parr, null, null, null);
                    if (c != null) {
                        c.moveToFirst();
                        String picPath = c.getString(c.getColumnIndex(parr[0]));
                        c.close();
                        addFileLayout(1, new File(picPath));
                    }
                    break;
                case REQUEST_VIDEO:
                    // The recorder hands the video file back in the "path" extra, and it becomes a
                    // type 2 video row.
                    addFileLayout(2, new File(data.getStringExtra("path")));
                    break;
                case REQUEST_FILE_MANAGER:
                    // Only this branch checks data for null before reading the "path" extra.
                    if (data != null) {
                        addFileLayout(2, new File(data.getStringExtra("path")));
                    }
                    break;
            }
        }
    }

    /**
     * 添加网络文件到布局
     *
     * @param type 0：图片 1：视频 2：音频
     */
    private void addFileLayout(int type, String path, String filename) {
        // Adds a text link for a server file. Type codes here are 0 image, 1 video and 2 audio,
        // unlike the File overload, where 1 is image and 2 is video.
        TextView textView = new TextView(this);
        if (type == 2) {
            // 音频
            textView.setText(filename);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Up to API 22 audio opens RecordPlayActivity; later versions use
                    // RecordWebActivity. Both receive the full URL in "key".
                    if (Build.VERSION.SDK_INT <= 22) {
                        intent = new Intent(LetterInfoActivity.this, RecordPlayActivity.class);
                    } else {
                        intent = new Intent(LetterInfoActivity.this, RecordWebActivity.class);
                    }
                    intent.putExtra("key", Api.getInstance().getServerUrl() + path != null ? Api.getInstance().getServerUrl() + path : "");
                    startActivity(intent);
                }
            });
            llSound.addView(textView);
        } else if (type == 1) {
            // 视频
            textView.setText(filename);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LetterInfoActivity.this, RecordWebActivity.class);
                    intent.putExtra("key", Api.getInstance().getServerUrl() + path == null ? "" : Api.getInstance().getServerUrl() + path);
                    startActivity(intent);
                }
            });
            llVideo.addView(textView);
        } else if (type == 0) {
            // 图片
            textView.setText(filename);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fullscreen dialog shows the server image, and tapping it closes the
                    // dialog.
                    Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    ImageView img = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + path);
                    // 设置网络图片
                   Glide.with(LetterInfoActivity.this)
                           .load(Api.getInstance().getServerUrl() + filename)
                    .into(img);
                    dialog.setContentView(img);
                    dialog.show();

                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            llPhoto.addView(textView);
        }

    }

    /**
     * 添加文件到布局
     *
     * @param type 1：图片 2：视频
     */
    private void addFileLayout(final int type, File path)  {
        // Inflates a row with a preview, the file name and a delete button, and records the file
        // in photoList or videoList depending on type.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_extra_files, null);
        ImageView iv_example = (ImageView) view.findViewById(R.id.iv_example);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_name.setText(path.getName());
        final String[] finalFilePath = {""};
        File compressed = null;
        // Only the compressed copy goes into photoList, while the preview and the full view read
        // the original file. If compression throws, nothing is listed, yet the row is still shown.
        if (type == 1) {
            try {
                compressed = ImageCompress.imageCompress(path.getAbsolutePath(), 2, 50);
                photoList.add(compressed);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Every type other than 1 is listed in videoList as the original file.
            videoList.add(path);
        }
        // The listener needs a final reference to the exact File added to photoList, so remove can
        // find it.
        final File compressedFile = compressed;
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete removes both the row and the list entry, keeping the list in step with
                // what is on screen.
                switch (type) {
                    case 1:
                        llPhoto.removeView(view);
                        photoList.remove(compressedFile);
                        break;
                    case 2:
                        llVideo.removeView(view);
                        videoList.remove(path);
                        break;
                }
            }
        });
        switch (type) {
            case 1:
                FileInputStream fis = null;
                // The stream is closed in the finally block whether or not decoding succeeds.
                try {
                    fis = new FileInputStream(path.getAbsolutePath());
                    // 先获取一个Bitmap
                    Bitmap bitmap = ImageCompress.decodeStream(fis);

                    Matrix matrix = new Matrix();
                    // Scales the preview to 80 percent of the decoded size; for example, a 1000 by
                    // 800 image becomes 800 by 640.
                    matrix.setScale(0.8f, 0.8f);// 缩小比例
                    Bitmap resizeBmp = ImageCompress.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);// 产生缩放后的Bitmap对象
                    iv_example.setImageBitmap(resizeBmp);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                View.OnClickListener imageOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        Bitmap bitmap = null;
                        try {
                            // Each tap decodes the original file again rather than reusing the
                            // preview bitmap.
                            bitmap = ImageCompress.decodeStream(new FileInputStream(path.getAbsolutePath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        ImageView img = ContradictionEventDetailsActivity.setDialogImg(getContext(1), bitmap);
                        dialog.setContentView(img);
                        dialog.show();

                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                };
                // The thumbnail and the file name open the same fullscreen view.
                iv_example.setOnClickListener(imageOnClickListener);
                tv_name.setOnClickListener(imageOnClickListener);
                llPhoto.addView(view);
                break;
            case 2:
                View.OnClickListener openListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("file://" + path.getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        try {
                            getContext(1).startActivity(intent);
                        } catch (Exception e) {
                            // startActivity throws when no app handles the intent; this is
                            // reported with the 没有默认播放器 toast.
                            ToastUtils.showShortToast("没有默认播放器");
                            e.printStackTrace();
                        }
                    }
                };
                // Builds a MICRO_KIND frame and crops it to an 80 by 80 preview.
                iv_example.setImageBitmap(getVidioBitmap(path.getAbsolutePath(), 80, 80, MediaStore.Images.Thumbnails.MICRO_KIND));
                iv_example.setOnClickListener(openListener);
                tv_name.setOnClickListener(openListener);
                llVideo.addView(view);
                break;
        }
    }

    /**
     * 显示
     *
     * @param bmp
     * @param ac
     * @return
     */
    public static ImageView setDialogImg(Context ac, Bitmap bmp) {
        final ImageView img = new ImageView(ac);
        // The image view fills its parent, so the fullscreen dialog shows the bitmap at full size.
        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        img.setImageBitmap(bmp);
        return img;
    }

    /**
     * 显示
     *
     * @param url
     * @return
     */
    public static ImageView setDialogImg(Context ac, String url) {
        final ImageView img = new ImageView(ac);
        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Only sets the URI. Callers in this class then load the picture into the returned view
        // with Glide.
        img.setImageURI(Uri.parse(url));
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
        // Scales and centre-crops the frame to width by height. OPTIONS_RECYCLE_INPUT recycles the
        // intermediate frame, so only the returned bitmap stays valid.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 添加音频Item
     *
     * @param data
     */
    private void addSoundItem(Intent data) {
        // Builds a row for a recorded clip from the recorder's "soundPath" and "soundName" extras,
        // and lists the file in soundList.
        View soundView = getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        TextView tvSoundName = (TextView) soundView.findViewById(R.id.tv_name);
        ImageView ivDelete = (ImageView) soundView.findViewById(R.id.iv_delete);
        ImageView ivUpload = (ImageView) soundView.findViewById(R.id.iv_upload);
        final String soundPath = data.getStringExtra("soundPath");
        final String soundName = data.getStringExtra("soundName");
        final File sound = new File(soundPath);
        soundList.add(sound);
        tvSoundName.setText(soundName);
        tvSoundName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPlayer is null after onDestroy, and then a tap does nothing.
                if (mPlayer != null) {
                    soundPlay(getContext(1), mPlayer, soundPath);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row and the same File object from soundList.
                llSound.removeView(soundView);
                soundList.remove(sound);
            }
        });
        llSound.addView(soundView);
    }

    /**
     * Stops any current playback, resets to idle, sets the new source, prepares synchronously and
     * starts. Tapping a second clip therefore stops the first one.
     */
    public static void soundPlay(Context context, MediaPlayer player, String filePath) {
        if (player.isPlaying()) {
            player.stop();
        }
        try {
            // reset returns the player to idle from any state, so setDataSource can always be
            // called.
            player.reset();
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            // Only an IOException produces the 播放失败 toast; other exceptions from the player
            // propagate.
            ToastUtils.showShortToast("播放失败");
        }
    }


    /**
     * Ensures only the first accepted location fix recentres the map; later fixes update the
     * coordinates and the address only.
     */
    private boolean isFirst = true;

    /**
     * 初始化地图
     */
    private void initMap() {
        // Binds the map view, hides its zoom buttons and scale bar, turns on the my-location layer
        // and configures the location client.
        mapView = (TextureMapView) findViewById(R.id.mapView);
        // mBaiduMap is fetched only once, even if this method runs again.
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();
        }
        mapView.setLogoPosition(LogoPosition.logoPostionRightTop);   //百度logo在右上角
        //隐藏缩放控件
        View zoom = mapView.getChildAt(1);
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.GONE); //设置缩放控件隐藏
        }
        mapView.showScaleControl(false); //设置缩放比例尺不显示
        mBaiduMap.setMyLocationEnabled(true);  //开启定位
        // FOLLOWING mode keeps the my-location layer tracking the device; true turns direction on,
        // and null keeps the default icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0, 0);
        mBaiduMap.setMyLocationConfiguration(config);
        // The client is built with the application context and uses myLocationListener for every
        // fix.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myLocationListener); //注册监听函数
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //定位模式
        locationOption.setOpenGps(true);   //是否打开gps
        locationOption.setCoorType("bd09ll");   //返回的定位结果是百度经纬度，默认值gcj02
        locationOption.setScanSpan(20000);  //设置发起定位请求的间隔时间为20000ms
        locationOption.setIsNeedAddress(true);   //返回的定位结果包含地址信息
        locationOption.setIsNeedLocationDescribe(false);   //返回的定位结果不包含地址描述
        locationOption.setNeedDeviceDirect(true);   //返回的定位结果包含手机机头方向
        locationOption.setIgnoreKillProcess(true);   //定位SDK内部是一个service，并放到了独立进程
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(locationOption);     //设置定位参数
    }

    /**
     * Handles each location fix: error types return early, and a valid fix updates the coordinates
     * and the address field.
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result or a server error is ignored. Network and criteria errors show a toast
            // and leave the fields unchanged.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // 定位错误信息
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络1");
                return;
            }
            // Coordinates are in bd09ll, the coordinate type set in initMap.
            currentLatitude = bdLocation.getLatitude();   //获取纬度信息
            currentLongitude = bdLocation.getLongitude();   //获取经度信息
            String addrStr = bdLocation.getAddress().address;
            // Each accepted fix overwrites etAddress, including the text set from the record's dz
            // field.
            etAddress.setText(addrStr);
            // On the first fix mLatLng moves to the device position and the map animates there at
            // zoom 18.
            if (isFirst) {
                isFirst = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                mLatLng = new LatLng(currentLatitude, currentLongitude);
                builder.target(mLatLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Tears down the web view if one exists, the player, the location client and the map view.
        super.onDestroy();
        if (null != webView) {
            // The web view is detached from its parent before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Failures from destroy are swallowed, so teardown continues.
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }
        if (mPlayer != null) {
            mPlayer.release();
            // Setting it to null makes the audio rows' check skip playback from here on.
            mPlayer = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // TextureMapView needs this call to release its resources when the activity ends.
        mapView.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground and resets the player to idle for
        // the next soundPlay call. onPause runs before onDestroy, so mPlayer is still set here.
        mPlayer.stop();
        mPlayer.reset();
    }

}
