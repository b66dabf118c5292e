/*
 * Shows one record chosen by the "id" intent extra and lets the handler approve it, mark it as
 * unable to be handled, or submit a correction with new sound, photo and video attachments.
 * initView binds the views and prepares the map, location client, player and VM policy, then
 * initData calls getData, whose callback fills every field, places a map marker and lists the
 * record's files. New attachments come back through onActivityResult into soundModList,
 * photoModList and videoModList, each with a row in a correction container, and confirmed posts
 * them together with selectPosition. mPlayer is shared by all sound rows and released in
 * onDestroy.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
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
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.LetterDisposalRecordListAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.LetterDisposalRecordListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.RecordPlayActivity;
import com.cloud.mediation.ui.main.RecordWebActivity;
import com.cloud.mediation.utils.L;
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
 * Acts as its own click listener for the back button, record row, action buttons and the three add
 * icons registered in initView; onClick routes each one by view id.
 */
public class LetterInfoModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. REQUEST_AUDIO shares
     * the number 0 with PERMISSON_REQUESTCODE and REQUEST_CAMERA shares 1 with
     * REQUEST_EXTERNAL_STORAGE, which does not clash because permission results and activity
     * results arrive through different callbacks.
     */
    public static final int REQUEST_ALBUM = 0x2;
    public static final int REQUEST_CAMERA = 0x1;
    public static final int REQUEST_AUDIO = 0;
    private static final int REQUEST_VIDEO = 3;
    private static final int REQUEST_FILE_MANAGER = 4;

    private LinearLayout llSound;
    private LinearLayout llPhoto;
    private LinearLayout llVideo;
    private GridLayout glPhotoList;
    private ImageView ivPhotoAdd;
    private ImageView ivSoundAdd;
    private ImageView ivVideoAdd;
    private LinearLayout llSoundShow;
    private LinearLayout llPhotoShow;
    private LinearLayout llVideoShow;
    private GridLayout glPhotoListShow;
    private Spinner spType;
    private TextView tvName;
    private TextView tvReportType;
    private EditText etAddress;
    private EditText etContent;
    private EditText etApplyContent;
    private EditText etUrgency;
    private LinearLayout llSoundModify;
    private LinearLayout llPhotoModify;
    private LinearLayout llVideoModify;
    private GridLayout glPhotoListModify;
    private EditText etRemarks;
    private EditText etRemarksShow;
    private Button btOk;
    private Button btSub;
    private Button btnModify;
    private LinearLayout llShowModify;
    private RelativeLayout rlRecord;
    private LinearLayout llAddModify;
    /**
     * Flipped by btn_modify, and by btn_ok through the fall-through in onClick. When true the
     * correction panel llAddModify is visible and confirmed(2) sends etRemarks as bz; when false
     * it sends a single space instead.
     */
    private boolean isModify = false;
    /**
     * Report type name from the detail response; initClassic preselects the spinner row whose
     * label equals it exactly.
     */
    private String sblxText;
    /**
     * Source flag from the detail response: "0" makes getData load the xfxc_type dictionary, any
     * other value the xfsb_type one.
     */
    private String xxly;
    /**
     * Dictionary key sent as sblx by confirmed. It stays null until initClassic succeeds, is then
     * reset to an empty string, and is replaced by the dictKeys value of whichever spinner row the
     * selection listener reports.
     */
    private String selectPosition;
    /**
     * Spinner labels taken from dictLabel; potisionList holds the matching dictKeys at the same
     * index. The two lists must stay parallel because the selection listener turns a spinner
     * position directly into an index of potisionList.
     */
    private ArrayList<String> list;
    private ArrayList<String> potisionList;

    /****************************************************百度地图********************************************************************/
    private LatLng mLatLng;
    /**
     * Taken once from mapView in initMap and reused by getData for the record marker and by the
     * location listener for the first camera move.
     */
    private BaiduMap mBaiduMap;
    private TextureMapView mapView;
    /**
     * Created and configured in initMap with this activity's listener and a 20 second scan span;
     * stopped in onDestroy.
     */
    private LocationClient mLocationClient = null;
    /**
     * Sent as pageNo when the disposal history is fetched; it stays 1, so only the first 20
     * records are requested.
     */
    private int pageNum = 1;
    /**
     * Coordinates of the last accepted location fix, written only by myLocationListener; both stay
     * 0 until a fix arrives.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    private String TAG = "LetterInfoModifyActivity";

    /**
     * Read and write storage, asked for together by verifyStoragePermissions whenever write access
     * is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code 1 tags the storage permission request; 0 tags the reflective request made in
     * checkPermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * New attachments waiting for upload, each a local File. A row's delete icon removes the
     * matching File from its list along with the row, and confirmed attaches every file still
     * present. onClick caps sound and video at four entries each; photos have no cap.
     */
    private ArrayList<File> soundModList = new ArrayList<>();
    private ArrayList<File> photoModList = new ArrayList<>();
    private ArrayList<File> videoModList = new ArrayList<>();

    /**
     * Shared by every sound row: created in initView, stopped and reset in onPause, released and
     * set to null in onDestroy.
     */
    private MediaPlayer mPlayer;
    /**
     * Target path for the camera intent, set just before the camera is launched so the
     * REQUEST_CAMERA branch of onActivityResult can read the picture from that same location.
     */
    private String photoPath;
    private String savePhotoDir;
    /**
     * Formats the camera file name as a 14-digit yyyyMMddHHmmss timestamp, so two shots taken
     * within the same second get the same path.
     */
    private SimpleDateFormat sdf;
    private RelativeLayout relativeLayout;

    /**
     * Disposal records parsed by getProcListData; cleared on every successful fetch and read by
     * position when a row of the record dialog is tapped.
     */
    private List<LetterDisposalRecordListBean> mData = new ArrayList<>();
    /**
     * Lets myLocationListener animate the camera only on the first accepted fix; later fixes
     * update the coordinates and address without moving the map.
     */
    private boolean isFirst = true;
    String[] itemNum;
    String mediatorId;

    /****************************************************百度定位监听回调********************************************************************/
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        // Receives fixes from mLocationClient once per scan span. Null results and server errors
        // return silently, network and airplane-mode errors show a toast, and any other result
        // stores the coordinates and fills etAddress.
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {  //167定位失败
                return;
            }
            // These checks run before the coordinates are applied, so a result flagged with a
            // network or criteria error leaves the fields unchanged.
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络1");
                return;
            }
            // Each accepted fix overwrites etAddress, including the address getData filled in from
            // the server; the address part of the fix is requested by setIsNeedAddress in initMap.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            etAddress.setText(location.getAddress().address);
            // For example the first fix animates the camera to zoom 18 on its point and stores it
            // in mLatLng; a fix twenty seconds later only updates the coordinate fields and
            // etAddress. getData also writes mLatLng, so whichever runs last wins.
            if (isFirst) {
                isFirst = false;
                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                mLatLng = latLng;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };

    /**
     * Binds the views, hides the record-display and correction panels until they are needed,
     * routes clicks to onClick, and prepares the map, the photo folder, the player and the VM
     * policy before initData runs its request.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_letter_info);
        Log.e("进入界面3", "--------------------------------");
        findViewById(R.id.ib_back).setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.layout_spinner);
        ivSoundAdd = findViewById(R.id.iv_sound_modify);
        ivPhotoAdd = findViewById(R.id.iv_photo_modify);
        ivVideoAdd = findViewById(R.id.iv_video_modify);
        spType = findViewById(R.id.sp_type);
        llShowModify = findViewById(R.id.ll_show_modify);
        // Both panels start hidden: llShowModify appears once a disposal record is picked from the
        // history dialog, llAddModify once isModify is switched on.
        llShowModify.setVisibility(View.GONE);
        llAddModify = findViewById(R.id.ll_add_modify);
        llAddModify.setVisibility(View.GONE);
        llSound = findViewById(R.id.ll_sound);
        llPhoto = findViewById(R.id.ll_photo);
        llVideo = findViewById(R.id.ll_video);
        glPhotoList = findViewById(R.id.gl_photo_list);
        llSoundShow = findViewById(R.id.ll_sound_show);
        llPhotoShow = findViewById(R.id.ll_photo_show);
        llVideoShow = findViewById(R.id.ll_video_show);
        glPhotoListShow = findViewById(R.id.gl_photo_list_show);
        rlRecord = findViewById(R.id.rl_record);

        llSoundModify = findViewById(R.id.ll_sound_modify);
        llPhotoModify = findViewById(R.id.ll_photo_modify);
        llVideoModify = findViewById(R.id.ll_video_modify);
        glPhotoListModify = findViewById(R.id.gl_photo_list_modify);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        tvName = findViewById(R.id.tv_user_name);
        // These fields show server data from getData and are disabled so they cannot be edited
        // here; remarks, the type spinner and the attachments are the editable parts.
        tvName.setEnabled(false);
        tvReportType = findViewById(R.id.tv_report_type);
        etAddress = findViewById(R.id.et_address);
        etAddress.setEnabled(false);
        etApplyContent = findViewById(R.id.et_apply_content);
        etContent = findViewById(R.id.et_content);

        etApplyContent.setEnabled(false);
        etContent.setEnabled(false);
        etUrgency = findViewById(R.id.et_apply_urgency);
        etRemarks = findViewById(R.id.et_remarks);
        etRemarksShow = findViewById(R.id.et_remarks_show);
        btOk = findViewById(R.id.btn_ok);
        btnModify = findViewById(R.id.btn_modify);
        btSub = findViewById(R.id.btn_submit);
        // The submit button is relabelled for the correction flow; its click sends status 2
        // through confirmed.
        btSub.setText("提交更正");
        /****************************************************百度地图********************************************************************/
        //百度地图
        initMap();
        rlRecord.setOnClickListener(this);
        btOk.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        btSub.setOnClickListener(this);
        ivPhotoAdd.setOnClickListener(this);
        ivSoundAdd.setOnClickListener(this);
        ivVideoAdd.setOnClickListener(this);
        // Up to Android 6.0 photos go to the app-specific external files folder; on later versions
        // to a hzPatrol_Photos folder at the root of external storage. Joining with an empty
        // string turns the File into its path text.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

            savePhotoDir = getContext().getExternalFilesDir("hzPatrol_Photos") + "";

        } else {
            savePhotoDir = Environment.getExternalStorageDirectory() + "/hzPatrol_Photos";
        }
        // One player for the whole screen; soundPlay resets it before every clip, so all sound
        // rows reuse it.
        mPlayer = new MediaPlayer();
        initPhotoError();
    }

    /**
     * Starts the detail request; everything else on the screen is filled in from getData's
     * callback.
     */
    @Override
    public void initData() {
        getData();
    }

    /**
     * Fetches the disposal history of the record named by the id extra and, when it is not empty,
     * shows it in a picker dialog. Each successful response first empties mData and all four
     * display containers, so files from an earlier pick are gone before a new one is shown.
     */
    private void getProcListData() {
        HttpParams params = new HttpParams();
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            // The record id goes out as xfid with a fixed page size of 20; the default 1 only
            // applies when the extra exists but is not an int.
            params.put("xfid", intent.getIntExtra("id", 1));
            params.put("pageNo", pageNum);
            params.put("pageSize", 20);
            OkGo.<String>post(Api.getInstance().getServerUrl() + "getXfxsProcList.action")
                    .tag(this)
                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            mData.clear();
                            // The display panel is hidden again until the user picks a record from
                            // the new list.
                            llShowModify.setVisibility(View.GONE);
                            llPhotoShow.removeAllViews();
                            llVideoShow.removeAllViews();
                            glPhotoListShow.removeAllViews();
                            llSoundShow.removeAllViews();

                            // Only resultCode "200" is parsed; any other code leaves mData and the
                            // containers empty and shows no message.
                            if (jsonObject.getString("resultCode").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                // An empty list gives a toast and no dialog.
                                if (jsonArray.length() == 0) {
                                    ToastUtils.showShortToast("目前无处置记录");
                                } else {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        LetterDisposalRecordListBean bean = new LetterDisposalRecordListBean();
                                        bean.setBz(jsonArray.getJSONObject(i).getString("bz"));
                                        bean.setClsj(jsonArray.getJSONObject(i).getString("clsj"));
                                        bean.setClrxm(jsonArray.getJSONObject(i).getString("clrxm"));

                                        //filelist
                                        JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("filelist");
                                        // Each file keeps its path and numeric type, which
                                        // addFileLayoutForShow reads as 0 picture, 1 video, 2
                                        // sound; a record whose filelist is empty still gets a
                                        // bean with an empty list.
                                        List<LetterDisposalRecordListBean.RecordFile> list = new ArrayList<>();
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            LetterDisposalRecordListBean.RecordFile recordFile = new LetterDisposalRecordListBean.RecordFile(jsonArray1.getJSONObject(j).getString("filepath"), jsonArray1.getJSONObject(j).getInt("filetype"));
                                            list.add(recordFile);
                                        }
                                        bean.setFileList(list);
                                        mData.add(bean);
                                    }
                                    // The dialog opens only after every record has been parsed, so
                                    // its adapter sees the full list.
                                    showListDialog("");
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String s = response.toString();
                            boolean isSuccess = response.body().equals("1");

                        }

                        // Shows the network failure message as a toast; nothing on screen was
                        // changed because the success callback never ran.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShortToast(response.getException().getMessage());

                        }
                    });
        } else {
            // Without an id extra no request is sent and only a toast appears.
            ToastUtils.showShortToast("网络连接失败!");
        }
    }

    /**
     * Loads the record details by the id extra and fills the screen: text fields, report type
     * name, urgency, a map marker and the original attachments. It also decides, from the record's
     * status and the launching intent's state extra, whether the action buttons and the type
     * spinner are offered.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            params.put("id", intent.getIntExtra("id", 1));
            OkGo.<String>post(Api.getInstance().getServerUrl() + "getXfxsXq.action")
                    .tag(this)
                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            // Any resultCode other than "200" leaves the screen empty.
                            if (jsonObject.getString("resultCode").equals("200")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                tvName.setText(jsonObject1.getString("lxrxm"));
                                etAddress.setText(jsonObject1.getString("dz"));
                                etContent.setText(jsonObject1.getString("sbxq"));
                                etApplyContent.setText(jsonObject1.getString("lxrsjh"));
                                sblxText = jsonObject1.getString("sblxName");
                                tvReportType.setText(sblxText);
                                xxly = jsonObject1.getString("xxly");
                                Log.e("状态值", getIntent().hasExtra("state") + "");
                                // Actions are offered only when status is "1" or "2" and the
                                // intent carries a state extra; status "3", or no state extra,
                                // hides the spinner and the ll_add_btn0k row, and the dictionary
                                // is then never loaded, so selectPosition stays null.
                                if ((jsonObject1.getString("status").equals("2") || jsonObject1.getString("status").equals("1")) && getIntent().hasExtra("state")) {
                                    relativeLayout.setVisibility(View.VISIBLE);
                                    findViewById(R.id.ll_add_btn0k).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tv_operation)).setText("无法处理");
                                    ((TextView) findViewById(R.id.tv_operation)).setTextColor(getResources().getColor(R.color.redBack));
                                    ((TextView) findViewById(R.id.tv_operation)).setOnClickListener(v -> {
                                        // Opens the reason dialog, whose input is posted with
                                        // status 11 by unChuli.
                                        unHandle();
                                    });
                                    // Example: xxly "0" calls initClassic(0) and loads xfxc_type;
                                    // "1" or any other value calls initClassic(1) and loads
                                    // xfsb_type.
                                    if (xxly.equals("0")) {
                                        initClassic(0);
                                    } else {
                                        initClassic(1);
                                    }
                                } else {
                                    relativeLayout.setVisibility(View.GONE);
                                    findViewById(R.id.ll_add_btn0k).setVisibility(View.GONE);
                                }
                                //紧急程度
                                switch (jsonObject1.getInt("jjcd")) {
                                    // Urgency codes 0, 1 and 2 map to labels; any other value
                                    // leaves etUrgency unchanged.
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
                                //百度地图
                                mLatLng = new LatLng(jsonObject1.getDouble("wd"), jsonObject1.getDouble("jd"));
                                // Latitude comes from wd and longitude from jd. The camera jumps
                                // to zoom 16 without animation, while the location listener
                                // animates to zoom 18 on its first fix.
                                MapStatus mapStatus = new MapStatus.Builder()
                                        .target(mLatLng)
                                        .zoom(16)
                                        .build();
                                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
                                LatLng latLng = new LatLng(Double.valueOf(mLatLng.latitude), Double.valueOf(mLatLng.longitude));
                                mLatLng = latLng;
                                MarkerOptions options = new MarkerOptions()
                                        .icon(bitmapDescriptor)
                                        .position(mLatLng);
                                // Clearing first leaves exactly one marker when the details are
                                // loaded again.
                                mBaiduMap.clear();
                                mBaiduMap.addOverlay(options);
                                mBaiduMap.setMapStatus(mapStatusUpdate);
                                // Files are routed by their filetype string: "0" pictures, "1"
                                // videos, "2" sound, each added to the read-only containers with
                                // the same path used as both path and display name.
                                if (jsonObject1.getJSONArray("filelist") != null) {
                                    JSONArray jsonArray = jsonObject1.getJSONArray("filelist");
                                    // Counts only pictures placed in the grid, so video and sound
                                    // entries leave no gaps; for example picture, sound, picture
                                    // puts the two pictures at positions 0 and 1.
                                    int filePositon = 0;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String path = jsonArray.getJSONObject(i).getString("filepath");
                                        String type = jsonArray.getJSONObject(i).getString("filetype");
                                        // Unknown filetype strings leave t at -1, and the second
                                        // switch then skips the entry.
                                        int t = -1;
                                        switch (type) {
                                            case "0":
                                                t = 0;
                                                break;
                                            case "1":
                                                t = 1;
                                                break;
                                            case "2":
                                                t = 2;
                                                break;
                                        }
                                        switch (t) {
                                            case 0:
                                                // From Android 5.0 pictures become thumbnails in the
                                                // three-column grid; below that they are listed as
                                                // text rows in llPhoto.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    addFileGridLayout(filePositon, path, glPhotoList);
                                                    filePositon++;
                                                } else {
                                                    addFileLayout(0, path, path);
                                                }
                                                break;
                                            case 1:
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
                            String s = response.toString();
                            boolean isSuccess = response.body().equals("1");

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
     * 无法处理弹窗
     */
    private void unHandle() {
        // Asks for a reason limited to 2 to 20 characters with no prefilled text; the trimmed
        // input is passed to unChuli when the user confirms.
        new MaterialDialog.Builder(getActivity())
                .title("是否难以处理？")
                .inputRangeRes(2, 20, R.color.primary_light)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("请输入无法处理原因", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        //处理无法处理功能
                        unChuli(input.toString().trim());
                    }
                }).positiveText("确定").negativeText("取消").show();
    }

    /**
     * 无法处理功能
     *
     * @param toString 无法处理原因
     */
    private void unChuli(String toString) {
        // Posts a disposal entry with status 11 and the reason as bz, under the handler id and
        // name stored in SPUtils. On resultCode "200" the screen closes; any other code only shows
        // an error toast.
        showProgressDialog("上传中...");
        HttpParams params = new HttpParams();
        params.put("clrid", SPUtils.get("id", "").toString());
        final Intent intent = getIntent();
        params.put("bz", toString);
        if (intent.hasExtra("id")) {
            params.put("xfid", intent.getIntExtra("id", 1));
            params.put("clrxm", SPUtils.get("name", "").toString());
            params.put("status", 11);
            Log.e("参数", params.toString());
            OkGo.<String>post(Api.getInstance().getServerUrl() + "addXfxsProc.action")
                    .tag(this)
                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            if (jsonObject.getString("resultCode").equals("200")) {
                                ToastUtils.showShortToast("提交成功");
                                LetterInfoModifyActivity.this.finish();
                            } else {
                                ToastUtils.showShortToast("错误提交");
                            }

                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String s = response.toString();
                            boolean isSuccess = response.body().equals("1");

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShortToast(response.getException().getMessage());

                        }

                        // Runs after success and after error, closing the progress dialog opened
                        // at the start of the request.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideProgressDialog();
                        }
                    });

        } else {
            ToastUtils.showShortToast("网络连接失败!");

        }

    }

    /**
     * Loads the report-type dictionary into spType: type 1 asks for xfsb_type, any other value for
     * xfxc_type. Unlike the other requests here it checks an integer code field instead of the
     * resultCode string.
     */
    private void initClassic(int type) {
        HttpParams params = new HttpParams();
        if (type == 1) {
            params.put("dictType", "xfsb_type");
        } else {
            params.put("dictType", "xfxc_type");
        }


        Log.e("参数", params.toString());
        OkGo.<String>post(Api.getInstance().REPORT_CLASSIC)
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        if (jsonObject.getInt("code") == 200) {
                            JSONArray arrayData = jsonObject.getJSONArray("list");
                            Log.e("类型数据", arrayData.toString());
                            int length = arrayData.length();
                            // New lists are built on every load and selectPosition is reset to
                            // empty, so a key from an earlier dictionary cannot be sent.
                            list = new ArrayList<>();
                            potisionList = new ArrayList<>();
                            selectPosition = "";
                            for (int i = 0; i < length; i++) {
                                JSONObject jo = arrayData.getJSONObject(i);
                                list.add(jo.getString("dictLabel"));
                                potisionList.add(jo.getString("dictKeys"));
                            }
                            // The same spinner_item_vict layout is used for the closed spinner and
                            // its drop-down rows.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(LetterInfoModifyActivity.this, R.layout.spinner_item_vict, list);
                            adapter.setDropDownViewResource(R.layout.spinner_item_vict);
                            spType.setAdapter(adapter);
                            //默认
                            for (int i = 0, k = list.size(); i < k; i++) {
                                if (sblxText.equals(list.get(i))) {
                                    spType.setSelection(i);
                                }
                            }
                            // Maps the selected row to its key; the sblx value confirmed sends is
                            // whatever this listener wrote last.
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
                        String s = response.toString();
                        String body = response.body();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
     * Routes every registered click by view id; only btn_ok falls through into the next case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Approve posts status 3 and then falls into the btn_modify branch, so the same tap
            // also flips isModify and shows or hides the correction panel.
            case R.id.btn_ok:
                confirmed(3);
                //继续执行 btn_modify 分支
            case R.id.btn_modify:
                if (isModify) {
                    isModify = false;
                    llAddModify.setVisibility(View.GONE);
                } else {
                    isModify = true;
                    llAddModify.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_record:
                // Each tap on the record row fetches the history again and reopens the picker.
                getProcListData();
                break;
            case R.id.btn_submit:
                //上传基础信息
                if (etRemarks.getText().toString().equals("")) {
                    com.hjq.toast.ToastUtils.show("请输入备注！");
                } else {
                    confirmed(2);
                }

                break;
            case R.id.iv_sound_modify:
                // Four sound files is the cap; a fifth tap only shows a toast.
                if (soundModList != null && soundModList.size() >= 4) {
                    ToastUtils.showShortToast("添加最多4个音频。");
                } else {
                    if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
                        // The recorder is launched right after the permission request is sent,
                        // without waiting for its result.
                        ActivityCompat.requestPermissions(LetterInfoModifyActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 444);
                    }
                    Intent intent = new Intent(LetterInfoModifyActivity.this, SoundRecordActivity.class);
                    startActivityForResult(intent, REQUEST_AUDIO);
                }
                break;
            case R.id.iv_photo_modify:
                // The left (cancel) button opens the gallery and the right (ok) button the camera,
                // following createChooseDialog's argument order.
                createChooseDialog(LetterInfoModifyActivity.this, "提示", "请选择图片来源", "打开相册", "相机拍照",
                        (dialogInterface, i) -> {
                            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent1, REQUEST_ALBUM);
                            dialogInterface.dismiss();
                        },
                        (dialogInterface, i) -> {
                            // Without camera permission the request is made and the dialog closes;
                            // the camera starts on a later tap once permission is granted.
                            if (!checkPermission(Manifest.permission.CAMERA)) {
                                ActivityCompat.requestPermissions(LetterInfoModifyActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
                                dialogInterface.dismiss();
                                return;
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String timeStamp = sdf.format(new Date());
                            // The full path is stored before launch because the REQUEST_CAMERA
                            // result is read back from photoPath; the folder is created first so
                            // the camera app can write there.
                            photoPath = savePhotoDir + "/" + timeStamp + ".jpg";
                            new File(savePhotoDir).mkdirs();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                            startActivityForResult(intent, REQUEST_CAMERA);
                            dialogInterface.dismiss();
                        }).show();
                break;
            case R.id.iv_video_modify:
                if (videoModList != null && videoModList.size() >= 4) {
                    ToastUtils.showShortToast("添加最多4个视频。");
                } else {
                    // Left button records a new video through checkPermissions; right button opens
                    // VideoListActivity to pick a stored one.
                    createChooseDialog(LetterInfoModifyActivity.this, "提示", "请选择视频来源",
                            "相机摄像", "本地视频",
                            (dialogInterface, i) -> {
                                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                                checkPermissions(permission);

                                dialogInterface.dismiss();

                            },
                            (dialogInterface, i) -> {
                                // Permission is requested only when both read and write are
                                // denied; if either one is granted the video list opens.
                                if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2222);
                                    dialogInterface.dismiss();
                                } else {
                                    //调取本地视频库
                                    Intent intent = new Intent(LetterInfoModifyActivity.this, VideoListActivity.class);
                                    startActivityForResult(intent, REQUEST_FILE_MANAGER);
                                    dialogInterface.dismiss();
                                }
                            }).show();
                }


                break;
        }
    }

    /**
     * 权限检测
     */
    @Override
    public boolean checkPermission(String permission) {
        boolean result = false;
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    /**
     * Shows a plain list of strings and writes the tapped one into tv.
     */
    private void showListDialog(String[] item, final TextView tv, String title) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(LetterInfoModifyActivity.this);
        listDialog.setTitle(title);
        listDialog.setCancelable(true);
        listDialog.setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(item[which]);
            }
        });
        listDialog.show();
    }

    /**
     * Lists mData through LetterDisposalRecordListAdapter. Tapping a row reveals llShowModify and
     * appends that record's files and remark to the display containers; the containers are emptied
     * only on the next fetch.
     */
    private void showListDialog(String title) {
        LetterDisposalRecordListAdapter adapter = new LetterDisposalRecordListAdapter(getContext(), R.layout.recyc_item_letter_list, mData);
        AlertDialog.Builder listDialog = new AlertDialog.Builder(LetterInfoModifyActivity.this);
        listDialog.setTitle(title);
        listDialog.setCancelable(true);
        listDialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                llShowModify.setVisibility(View.VISIBLE);
                LetterDisposalRecordListBean bean = mData.get(which);
                // Counts only pictures placed in glPhotoListShow so they fill the grid without
                // gaps.
                int positionPhoto = 0;
                for (int i = 0; i < bean.getFileList().size(); i++) {
                    if (bean.getFileList().get(i).getFileType() == 0 && android.os.Build.VERSION.SDK_INT >= 21) { //如果是图片并且android版本不低于5.0
                        addFileGridLayout(positionPhoto, bean.getFileList().get(i).getFilePath(), glPhotoListShow);
                        positionPhoto++;
                    } else {
                        // Anything else, including pictures below Android 5.0, becomes a text row
                        // through addFileLayoutForShow with the record's own type.
                        addFileLayoutForShow(bean.getFileList().get(i).getFileType(), bean.getFileList().get(i).getFilePath(), bean.getFileList().get(i).getFilePath());
                    }
                }
                etRemarksShow.setText(bean.getBz());
            }
        });
        listDialog.setCancelable(true);
        listDialog.show();
    }

    /**
     * Builds a two-button dialog from dialog_confirm without showing it, so callers call show().
     * Each button runs its listener, passing the dialog and the button's view id as which, then
     * dismisses; a null text keeps the layout's own label and a null listener only dismisses.
     */
    public static Dialog createChooseDialog(Context ct, String title, String message, String cancelText, String okText,
                                            DialogInterface.OnClickListener cancelListener,
                                            DialogInterface.OnClickListener confirmListener) {
        final Dialog dialog = new Dialog(ct, R.style.MyDialog);

        View view = LayoutInflater.from(ct).inflate(R.layout.dialog_confirm, null);

        if (null != title) {
            ((TextView) view.findViewById(R.id.dialog_confirm_title)).setText(title);
        }
        if (null != message) {
            ((TextView) view.findViewById(R.id.dialog_confirm_message)).setText(message);
        }
        if (null != okText) {
            ((Button) view.findViewById(R.id.dialog_confirm_ok)).setText(okText);
        }
        if (null != cancelText) {
            ((Button) view.findViewById(R.id.dialog_confirm_cancel)).setText(cancelText);
        }
        view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (null != cancelListener) {
                            cancelListener.onClick(dialog, v.getId());
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
        );

        view.findViewById(R.id.dialog_confirm_ok).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (null != confirmListener) {
                            confirmListener.onClick(dialog, v.getId());
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
        );
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * On Android 6.0 and later, with a target SDK of 6.0 or higher, requests every permission
     * still denied through a reflective requestPermissions call with code 0 and starts
     * VideoRecorderActivity only when nothing is left to ask. Below that it starts the recorder at
     * once. Any exception is caught and ignored, and then nothing happens.
     */
    private void checkPermissions(String[] permissions) {

        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    && (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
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
     * A permission needs a request when it is not granted or when
     * shouldShowRequestPermissionRationale returns true. Below 6.0 the list is empty; if
     * reflection throws part way, the permissions collected before the failure are returned.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod =
                            getClass().getMethod("shouldShowRequestPermissionRationale",
                                    new Class[]{String.class});
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm})
                            != PackageManager.PERMISSION_GRANTED || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 6.0动态申请权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Checks only write access, but when it is missing asks for both read and write under
        // request code 1.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        verifyStoragePermissions(this.getActivity());
        if (resultCode == Activity.RESULT_OK) {
            String path;
            Uri originalUri;

            switch (requestCode) {
                case REQUEST_AUDIO:
                    // An empty soundPath means nothing was recorded, so no row is added.
                    if (!data.getStringExtra("soundPath").equals("")) {
                        addSoundItem(data);
                    }
                    break;
                case REQUEST_ALBUM:
                    // The picked content URI is resolved to a file path through the MediaStore
                    // DATA column of the first cursor row.
                    originalUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor != null) {
                        //将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(proj[0]);
                        //最后根据索引值获取图片路径
                        path = cursor.getString(column_index);
                        cursor.close();
                        addFileGridLayout(new File(path));
                    }
                    break;
                case REQUEST_CAMERA:
                    // Reads the picture from the photoPath set just before the camera was
                    // launched.
                    addFileGridLayout(new File(photoPath));
                    break;
                case REQUEST_VIDEO:
                    // Recorded videos come back as a path extra and become a fileType 2 row, which
                    // adds them to videoModList.
                    addFileLayout(2, new File(data.getStringExtra("path")));
                    break;
                case REQUEST_FILE_MANAGER:
                    if (data != null) {
                        String videoPath = data.getStringExtra("path");
                        addFileLayout(2, new File(videoPath));
                    }
                    break;
            }
        }
    }

    /**
     * @param fileType 0:图片 1:视频 2:音频
     */
    private void addFileLayout(int fileType, String filePath, String filename) {
        // Builds a text row for a server-side attachment. Callers pass the same relative path as
        // filePath and filename; the server URL is prefixed only when the row is opened.
        TextView textView = new TextView(this);

        switch (fileType) {
            case 0:
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pictures open full screen: setDialogImg sets the URL as the image URI,
                        // Glide then loads the same URL into that view, and tapping the image
                        // closes the dialog.
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        ImageView imageView = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + filePath);
                        Glide.with(LetterInfoModifyActivity.this).load(Api.getInstance().getServerUrl() + filename).into(imageView);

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
                llPhoto.addView(textView);
                break;
            case 1:
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Videos open in RecordWebActivity, which receives the full URL under the
                        // key extra.
                        Intent intent = new Intent(LetterInfoModifyActivity.this, RecordWebActivity.class);
                        intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                        startActivity(intent);
                    }
                });
                llVideo.addView(textView);
                break;
            case 2:
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Up to Android 5.1 sound plays in RecordPlayActivity, on later versions
                        // in RecordWebActivity; both get the URL under key.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) { //android版本小于等于22
                            Intent intent = new Intent(LetterInfoModifyActivity.this, RecordPlayActivity.class);
                            intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LetterInfoModifyActivity.this, RecordWebActivity.class);
                            intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                            startActivity(intent);
                        }
                    }
                });
                llSound.addView(textView);
                break;
        }
    }


    /**
     * Adds a 320 by 320 pixel thumbnail loaded by Glide from the server URL, with 5 pixel margins.
     * On Android 5.0 and later the cell is row positionPhoto / 3 and column positionPhoto % 3, so
     * position 4 lands in row 1, column 1; below 5.0 null specs let GridLayout place it. A tap
     * opens the picture full screen.
     */
    private void addFileGridLayout(int positionPhoto, String path, GridLayout gridLayout) {
        ImageView imageView = new ImageView(getContext(1));
        Glide.with(this).load(Api.getInstance().getServerUrl() + path).into(imageView);
        GridLayout.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params = new GridLayout.LayoutParams(GridLayout.spec(positionPhoto / 3, 1.0f), GridLayout.spec(positionPhoto % 3, 1.0f));
        } else {
            params = new GridLayout.LayoutParams((GridLayout.Spec) null, null);
        }
        params.height = 320;
        params.width = 320;
        params.setMargins(5, 5, 5, 5);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView imageView = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + path);
                Glide.with(LetterInfoModifyActivity.this).load(Api.getInstance().getServerUrl() + path).into(imageView);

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

        gridLayout.addView(imageView, params);
    }

    /**
     * @param fileType 0:图片 1:视频 2:音频
     */
    private void addFileLayoutForShow(int fileType, String filePath, String filename) {
        // Same rows as addFileLayout, but placed in the containers that show a disposal record,
        // and sound always opens in RecordWebActivity whatever the Android version.
        TextView textView = new TextView(this);
        switch (fileType) {
            case 0:

                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        ImageView imageView = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + filePath);
                        Glide.with(LetterInfoModifyActivity.this).load(Api.getInstance().getServerUrl() + filename).into(imageView);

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
                llPhotoShow.addView(textView);
                break;
            case 1:

                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LetterInfoModifyActivity.this, RecordWebActivity.class);
                        intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                        startActivity(intent);
                    }
                });
                llVideoShow.addView(textView);
                break;
            case 2:
                //filePath和filename都代表地址 没用name
                textView.setText(filename);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LetterInfoModifyActivity.this, RecordWebActivity.class);
                        intent.putExtra("key", Api.getInstance().getServerUrl() + filePath == null ? "" : Api.getInstance().getServerUrl() + filePath);
                        startActivity(intent);
                    }
                });


                llSoundShow.addView(textView);
                break;
        }
    }

    /**
     * Adds a newly taken or picked picture to photoModList and to glPhotoListModify as a thumbnail
     * with a delete icon that removes both. The bitmap goes through ImageCompress with a 1 by 1
     * scale matrix; a missing file is only logged and the thumbnail stays empty.
     */
    private void addFileGridLayout(File tmpFile) {
        final View itemView = LayoutInflater.from(LetterInfoModifyActivity.this).inflate(R.layout.item_extra_pic, null);
        ImageView picture = (ImageView) itemView.findViewById(R.id.iv_example);
        ImageView delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        photoModList.add(tmpFile);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                glPhotoListModify.removeView(itemView);
                photoModList.remove(tmpFile);
            }
        });
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(tmpFile.getAbsolutePath());
            Bitmap bmp = com.cloud.mediation.utils.ImageCompress.decodeStream(fis);
            Matrix matrix = new Matrix();
            float radio_w = 1;
            float radio_h = 1;
            matrix.setScale(radio_w, radio_h);
            bmp = com.cloud.mediation.utils.ImageCompress.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
            picture.setImageBitmap(bmp);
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
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap decodes the file again and shows it full screen through
                // ContradictionEventDetailsActivity.setDialogImg; if the file is gone the dialog
                // gets a null bitmap.
                Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                FileInputStream fis = null;
                Bitmap bmp = null;
                try {

                    fis = new FileInputStream(tmpFile.getAbsolutePath());
                    bmp = com.cloud.mediation.utils.ImageCompress.decodeStream(fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ImageView imageView = ContradictionEventDetailsActivity.setDialogImg(getContext(1), bmp);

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
        glPhotoListModify.addView(itemView);
    }

    /**
     * @param fileType 1:图片 2:视频
     */
    private void addFileLayout(final int fileType, final File tmpFile) {
        final String[] nameFile = {""};
        final View itemView = LayoutInflater.from(LetterInfoModifyActivity.this).inflate(R.layout.item_extra_files, null);
        ImageView picture = (ImageView) itemView.findViewById(R.id.iv_example);
        TextView name = (TextView) itemView.findViewById(R.id.tv_name);
        ImageView upload = (ImageView) itemView.findViewById(R.id.iv_upload);
        ImageView delete = (ImageView) itemView.findViewById(R.id.iv_delete);

        // The row shows the bare file name, without its folder.
        nameFile[0] = tmpFile.getName();
        name.setText(nameFile[0]);

        if (fileType == 1) {
            photoModList.add(tmpFile);
        } else {
            videoModList.add(tmpFile);
        }
        // Deleting uses the same type to decide which container and which list lose the row and
        // the file.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (fileType) {
                    case 1:

                        llPhotoModify.removeView(itemView);
                        photoModList.remove(tmpFile);
                        break;
                    case 2:

                        llVideoModify.removeView(itemView);
                        videoModList.remove(tmpFile);
                        break;
                }

            }
        });

        switch (fileType) {
            case 1:

                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(tmpFile.getAbsolutePath());
                    Bitmap bmp = com.cloud.mediation.utils.ImageCompress.decodeStream(fis);
                    Matrix matrix = new Matrix();
                    float radio_w = 0.8f;
                    float radio_h = 0.8f;
                    matrix.setScale(radio_w, radio_h);
                    bmp = com.cloud.mediation.utils.ImageCompress.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                    picture.setImageBitmap(bmp);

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

                // One listener serves both the thumbnail and the name, reopening the file full
                // screen on each tap.
                View.OnClickListener photoListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        FileInputStream fis = null;
                        Bitmap bmp = null;
                        try {
                            fis = new FileInputStream(tmpFile.getAbsolutePath());
                            bmp = com.cloud.mediation.utils.ImageCompress.decodeStream(fis);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        ImageView imageView = ContradictionEventDetailsActivity.setDialogImg(getContext(1), bmp);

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
                picture.setOnClickListener(photoListener);
                name.setOnClickListener(photoListener);


                llPhotoModify.addView(itemView);
                break;
            case 2:

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("file://" + tmpFile.getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        //设置intent的data和Type属性。
                        intent.setDataAndType(uri, "video/mp4");
                        //跳转
                        try {
                            getContext(1).startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showShortToast("没有默认播放器");
                            e.printStackTrace();
                        }
                    }
                };
                // The thumbnail is an 80 by 80 version of the MICRO_KIND frame made by
                // getVidioBitmap.
                picture.setImageBitmap(getVidioBitmap(tmpFile.getAbsolutePath(), 80, 80, MediaStore.Images.Thumbnails.MICRO_KIND));
                picture.setOnClickListener(listener);
                name.setOnClickListener(listener);

                llVideoModify.addView(itemView);
                break;
        }

    }

    /**
     * 给个dialog图片
     */
    public static ImageView setDialogImg(Context context, Bitmap bitmap) {

        ImageView imageView = new ImageView(context);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        imageView.setImageBitmap(bitmap);

        return imageView;
    }

    /**
     * 给个dialog图片
     */
    public static ImageView setDialogImg(Context context, String filePath) {

        ImageView imageView = new ImageView(context);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        imageView.setImageURI(Uri.parse(filePath));

        return imageView;
    }

    /**
     * 视频缩略图
     */
    private Bitmap getVidioBitmap(String vidioPath, int width, int height, int kind) {

        Bitmap bitmap = null;

        bitmap = ThumbnailUtils.createVideoThumbnail(vidioPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    /**
     * Turns a recorder result into a row in llSoundModify and an entry in soundModList. Tapping
     * the name plays the local file on the shared player; the delete icon removes both the row and
     * the file.
     */
    private void addSoundItem(Intent data) {
        View itemView = this.getLayoutInflater().inflate(R.layout.item_sound_layout, null);
        TextView nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
        ImageView delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        ImageView upload = (ImageView) itemView.findViewById(R.id.iv_upload);

        final String path = data.getStringExtra("soundPath");
        final String name = data.getStringExtra("soundName");
        final File tmpFile = new File(path);

        soundModList.add(tmpFile);

        nameTextView.setText(name);
        nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPlayer can only be null after onDestroy.
                if (mPlayer != null) {
                    soundPlay(getContext(1), mPlayer, path);
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                llSoundModify.removeView(itemView);
                soundModList.remove(tmpFile);
            }
        });
        llSoundModify.addView(itemView);
    }

    /**
     * Plays a local path on the given player: stops it if it is playing, resets it so
     * setDataSource is accepted, prepares synchronously and starts. A new tap cuts off the clip
     * already playing; only IOException is caught and shown as a toast.
     */
    public static void soundPlay(Context ctx, MediaPlayer mPlayer, String path) {
        //判断是否正在播放
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        try {
            mPlayer.reset();
            //加载多媒体文件
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            //播放
            mPlayer.start();
        } catch (IOException e) {
            ToastUtils.showShortToast("播放失败");
        }
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        //获取百度地图
        mapView = (TextureMapView) findViewById(R.id.mapView);
        // The map object is taken only once; later calls keep the existing one.
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();
        }
        mapView.setLogoPosition(LogoPosition.logoPostionRightTop);  //位置
        //处理左下角的缩放按钮
        View childAt = mapView.getChildAt(1);
        // Child 1 of the map view is hidden only when it is an ImageView or ZoomControls, which
        // removes the zoom buttons and leaves other children alone.
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.GONE);
        }
        mapView.showScaleControl(false);//比例尺
        mBaiduMap.setMyLocationEnabled(true);//开启定位图层
        //设置绑定地图信息的设置项
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0, 0);
        // FOLLOWING mode with direction on, the default marker and zero accuracy-circle colors
        // make the my-location layer follow each fix.
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);

        mLocationClient = new LocationClient(getApplicationContext());  //获取位置对象
        // Registering the listener here is what routes every fix into myLocationListener.
        mLocationClient.registerLocationListener(myLocationListener); //注册监听
        //设置百度地图位置信息设置项
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开GPS
        option.setOpenGps(true);
        //设置坐标系
        option.setCoorType("bd09ll");
        //设置每二十秒监听一次
        option.setScanSpan(20000);
        //有了这个才能够获取详细的位置信息
        option.setIsNeedAddress(true);
        //默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationDescribe(false);
        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationPoiList(true);  //设置周边POI信息
        option.SetIgnoreCacheException(false);  //若发生崩溃，是否自动收集
        // The options take effect on this client: bd09ll coordinates match the map's, and a scan
        // span of 20000 ms means a fix about every 20 seconds.
        mLocationClient.setLocOption(option);
    }


    /**
     * Posts a disposal entry to addXfxsProc.action with the given status: 3 to approve, 2 for a
     * correction. Both carry the handler id and name from SPUtils, the record id as xfid and
     * selectPosition as sblx. Status 3 sends bz "通过"; status 2 sets bz itself and attaches every
     * pending file. On resultCode "200" the screen closes.
     */
    private void confirmed(int status) {
        showProgressDialog("上传中...");
        HttpParams params = new HttpParams();
        params.put("clrid", SPUtils.get("id", "").toString());
        final Intent intent = getIntent();
        if (status == 3) {
            params.put("bz", "通过");
        }
        if (intent.hasExtra("id")) {
            params.put("xfid", intent.getIntExtra("id", 1));
            params.put("sblx", selectPosition);
            params.put("clrxm", SPUtils.get("name", "").toString());
            // For status 2 bz is not set before this point, so this branch alone decides it: the
            // remark when the correction panel is open, otherwise a single space.
            if (status == 2) {
                if (isModify) {
                    params.put("bz", etRemarks.getText().toString());
                } else {
                    params.put("bz", " ");
                }
                // Files are added in the order video, photo, sound, each with its own file name
                // and a fileType of 2, 0 and 1 respectively.
                if (videoModList.size() > 0) {
                    for (int i = 0; i < videoModList.size(); i++) {
                        params.put("file", videoModList.get(i));
                        params.put("filename", videoModList.get(i).getName());
                        params.put("fileType", 2);
                    }

                }
                if (photoModList.size() > 0) {
                    for (int i = 0; i < photoModList.size(); i++) {
                        params.put("file", photoModList.get(i));
                        params.put("filename", photoModList.get(i).getName());
                        params.put("fileType", 0);
                    }

                }
                if (soundModList.size() > 0) {
                    for (int i = 0; i < soundModList.size(); i++) {
                        params.put("file", soundModList.get(i));
                        params.put("filename", soundModList.get(i).getName());
                        params.put("fileType", 1);
                    }

                }
            }

            params.put("status", status);
            Log.e("参数", params.toString());
            OkGo.<String>post(Api.getInstance().getServerUrl() + "addXfxsProc.action")
                    .tag(this)
                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            if (jsonObject.getString("resultCode").equals("200")) {
                                ToastUtils.showShortToast("提交成功");
                                LetterInfoModifyActivity.this.finish();
                            } else {
                                ToastUtils.showShortToast("错误提交");
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String s = response.toString();
                            boolean isSuccess = response.body().equals("1");

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShortToast(response.getException().getMessage());

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideProgressDialog();
                        }
                    });
        } else {
            ToastUtils.showShortToast("网络连接失败!");

        }

    }

    /**
     * onPause has already stopped and reset the player; it is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        /****************************************************百度地图********************************************************************/
        if (mLocationClient != null) {
            // Stops the location updates set up in initMap.
            mLocationClient.stop();
        }
        mapView.onDestroy();
        // The dictionary lists are dropped along with the screen; they are rebuilt on each
        // initClassic load.
        if (list != null) {
            list.clear();
            list = null;
        }
        if (potisionList != null) {
            potisionList.clear();
            potisionList = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.stop();
        //重置播放器
        mPlayer.reset();
    }
}
