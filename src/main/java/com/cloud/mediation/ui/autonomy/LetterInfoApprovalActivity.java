/*
 * Shows one submitted report, selected by the "id" intent extra, and lets the user send it onward
 * or reject it. initView binds the views, disables the read-only fields and sets up the map and
 * location client. initData then posts the id to getXfxsXq.action, fills the fields, drops a
 * marker at the returned coordinates and lists attachments as tappable rows under the photo, video
 * or sound containers. The allocation button and the reject dialog both end in confirmed, which
 * posts the decision to addXfxsProc.action and closes the screen on result code 200. The location
 * listener writes to mLatLng and the address field, which the detail response also sets, so
 * whichever runs last decides what is shown.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ZoomControls;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.RecordPlayActivity;
import com.cloud.mediation.ui.main.RecordWebActivity;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.Utils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterInfoApprovalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Containers that addFileLayout fills with one text row per attachment, by attachment type.
     */
    private LinearLayout llSound;
    private LinearLayout llPhoto;
    private LinearLayout llVideo;

    private Spinner spUrgency;
    private TextureMapView mapView;
    private WebView webView;
    private TextView tvReportType;
    private TextView tvName;

    private EditText etAddress;
    private EditText etApplyContent;
    private EditText etContent;

    private Button btnReject;
    private Button btnAllocation;

    /**
     * Map handle taken from mapView in initMap; getData's callback and the location listener use
     * it without a null check, so initMap has to have run before either of them.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient = null;
    /**
     * Latest device coordinates from the location listener; they stay 0 until a usable location
     * result arrives.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;
    /**
     * Point the map centres on: set from the report's wd/jd in getData and replaced by the device
     * position on the listener's first usable result.
     */
    private LatLng mLatLng;

    /**
     * Created in initView and released and nulled in onDestroy.
     */
    private MediaPlayer mPlayer;

    @Override
    public void initView() {
        // The layout must be set before any findViewById call below, including the one inside
        // initMap.
        setContentView(R.layout.activity_letter_approval);
        Log.e("进入界面2", "--------------------------------");
        findViewById(R.id.ib_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("上报详情");

        llSound = findViewById(R.id.ll_sound);
        llPhoto = findViewById(R.id.ll_photo);
        llVideo = findViewById(R.id.ll_video);

        tvReportType = findViewById(R.id.tv_report_type);
        tvName = findViewById(R.id.tv_user_name);
        // These fields only display server data; the report type text stays enabled because
        // tapping it opens the type chooser.
        tvName.setEnabled(false);

        etAddress = findViewById(R.id.et_address);
        etAddress.setEnabled(false);
        etApplyContent = findViewById(R.id.et_apply_content);
        etContent = findViewById(R.id.et_content);
        etApplyContent.setEnabled(false);
        etContent.setEnabled(false);

        btnReject = findViewById(R.id.btn_reject);
        btnAllocation = findViewById(R.id.btn_allocation);

        spUrgency = findViewById(R.id.sp_apply_urgency);

        btnReject.setOnClickListener(this);
        btnAllocation.setOnClickListener(this);
        tvReportType.setOnClickListener(this);

        mPlayer = new MediaPlayer();
        // Runs after the layout is set because it looks up the map view from it.
        initMap();
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling after release keeps a later onDestroy path from releasing the same player twice.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Passes the activity's destroy to the map view, as the map SDK's view lifecycle needs.
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_report_type:
                // Picking an entry stores its index in reportType, which confirmed later sends as
                // sblx.
                showListDialog(Utils.getStringArray(R.array.item_case_type_arr), tvReportType, "上报类型");
                break;
            case R.id.btn_allocation:
                // OK in this dialog calls confirmed with status 1.
                createChooseDialog(getActivity(), "是否确认下派").show();
                break;
            case R.id.btn_reject:
                // Reject uses status 10; confirmed sends it with the typed reason as bz.
                createTextDialog(getActivity(), "驳回理由", 10).show();
                break;
        }
    }

    private void getData() {

        HttpParams params = new HttpParams();
        Intent intent = getIntent();
        // Without an id extra no request is made and only a toast is shown.
        if (intent.hasExtra("id")) {
            params.put("id", intent.getIntExtra("id", 1));
            OkGo.<String>post(Api.getInstance().getServerUrl() + "getXfxsXq.action")
                    .tag(this)
                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject object) throws JSONException {
                            super.onSuccess(object);
                            // Only resultCode "200" fills the screen; any other code leaves the
                            // fields as the layout set them.
                            if (object.getString("resultCode").equals("200")) {
                                JSONObject data = object.getJSONObject("data");
                                tvName.setText(data.getString("lxrxm"));
                                etAddress.setText(data.getString("dz"));
                                etContent.setText(data.getString("sbxq"));
                                etApplyContent.setText(data.getString("lxrsjh"));
                                tvReportType.setText(data.getString("sblxName"));
                                // The response gives latitude as wd and longitude as jd, and
                                // LatLng takes latitude first.
                                mLatLng = new LatLng(data.getDouble("wd"), data.getDouble("jd"));

                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_openmap_mark);
                                LatLng latLng = new LatLng(Double.valueOf(mLatLng.latitude), Double.valueOf(mLatLng.longitude));

                                mLatLng = latLng;
                                MarkerOptions option = new MarkerOptions()
                                        .icon(bitmap)
                                        .position(latLng);
                                // Clearing first keeps a single marker, the one for this report,
                                // on the map.
                                mBaiduMap.clear();
                                mBaiduMap.addOverlay(option);
                                // Centres the map on the report's position at zoom level 16.
                                MapStatus mapStatus = new MapStatus.Builder()
                                        .target(mLatLng)
                                        .zoom(16)
                                        .build();
                                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mapStatus);
                                mBaiduMap.setMapStatus(u);

                                if (data.getJSONArray("filelist") != null) {
                                    JSONArray fileList = data.getJSONArray("filelist");
                                    for (int i = 0; i < fileList.length(); i++) {
                                        String filename = fileList.getJSONObject(i).getString("filepath");
                                        String filetype = fileList.getJSONObject(i).getString("filetype");
                                        // Maps the string filetype to a row kind: "0" photo, "1"
                                        // video, "2" sound; any other value leaves type at -1 and
                                        // the entry adds no row. For example
                                        // {"filepath":"a.jpg","filetype":"0"} adds a row "a.jpg"
                                        // under llPhoto.
                                        int type = -1;
                                        switch (filetype) {
                                            case "0":
                                                type = 0;
                                                break;
                                            case "1":
                                                type = 1;
                                                break;
                                            case "2":
                                                type = 2;
                                                break;
                                        }
                                        switch (type) {
                                            case 0:
                                                // The same server path is passed as both name and
                                                // path; addFileLayout joins it to the server URL
                                                // when the row is tapped.
                                                addFileLayout(0, filename, filename);
                                                break;
                                            case 1:
                                                addFileLayout(1, filename, filename);
                                                break;
                                            case 2:
                                                addFileLayout(2, filename, filename);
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
                            if (response.body().equals("1")) {

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a failed request the exception's message is shown as a toast.
                            ToastUtils.showShortToast(response.getException().getMessage());
                        }
                    });
        } else {
            ToastUtils.showShortToast("网络连接失败!");
        }
    }

    /**
     * Posts the decision for this report with the handler's id and name read from SPUtils under
     * "id" and "name", empty if absent. Status 1 also sends urgency, preset assignee fields and
     * the chosen report type; any other status, such as 10 from the reject dialog, sends only the
     * remark as bz. The report id comes from the same intent extra that getData used.
     */
    private void confirmed(int status, String remark) {

        HttpParams params = new HttpParams();
        params.put("clrid", SPUtils.get("id", "").toString());
        Intent intent = getIntent();
        // Nothing is sent while the type text still equals the placeholder, so a type must be
        // picked in showListDialog first.
        if (tvReportType.getText().equals("请选择上报类型")) {
            ToastUtils.showShortToast("请选择上报类型");
        } else if (intent.hasExtra("id")) {
            params.put("xfid", intent.getIntExtra("id", 1));
            params.put("clrxm", SPUtils.get("name", "").toString());
            if (status == 1) {
                String level = spUrgency.getSelectedItem().toString();
                int position = spUrgency.getSelectedItemPosition();
                // jjcd is the spinner's zero-based position, so picking the third entry sends 2.
                params.put("jjcd", spUrgency.getSelectedItemPosition());
                params.put("xprxm", "张明");
                params.put("xprid", 20309);
                params.put("bz", "下派张明核实");
                // reportType is the index picked in showListDialog, or 0 if none was picked on
                // this screen.
                params.put("sblx", reportType);
            } else {
                params.put("bz", remark);
            }
            // Sent for both branches, so the server tells allocation from rejection by this value.
            params.put("status", status);
            OkGo.<String>post(Api.getInstance().getServerUrl() + "addXfxsProc.action")
                    .tag(this)
                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject object) throws JSONException {
                            super.onSuccess(object);
                            // Only code 200 closes the screen; any other code keeps it open with a
                            // toast, so the user can submit again.
                            if (object.getString("resultCode").equals("200")) {
                                ToastUtils.showShortToast("提交成功");
                                finish();
                            } else {
                                ToastUtils.showShortToast("错误提交");
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String s = response.toString();
                            if (response.body().equals("1")) {

                            }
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
     * Builds, but does not show, a cancelable confirm dialog; the caller shows it. OK calls
     * confirmed(1, "") and then dismisses, so the dialog also closes when confirmed stops at the
     * placeholder check.
     */
    public Dialog createChooseDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_text, null);
        // A null message keeps whatever title the dialog layout holds.
        if (msg != null) {
            ((TextView) view.findViewById(R.id.dialog_confirm_title)).setText(msg);
        }
        view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed(1, "");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Shows a list of items and, on a pick, writes the picked index to reportType and the item
     * text into textView. Because the index and not the text is stored, the order of items decides
     * the value sent as sblx.
     */
    private void showListDialog(final String[] items, TextView textView, String str) {
        android.app.AlertDialog.Builder listDialog = new android.app.AlertDialog.Builder(LetterInfoApprovalActivity.this);
        listDialog.setTitle(str);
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
     * Builds, but does not show, a dialog with a text field; num is passed as the status to
     * confirmed together with the typed text.
     */
    public Dialog createTextDialog(Context context, String msg, int num) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null);
        final EditText editText = view.findViewById(R.id.dialog_confirm_message);
        if (msg != null) {
            ((TextView) view.findViewById(R.id.dialog_confirm_title)).setText(msg);
        }
        view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty text the OK button does nothing and the dialog stays open, so a
                // reason is needed before confirmed runs.
                if ((editText.getText() != null) && !editText.getText().toString().isEmpty()) {
                    confirmed(num, editText.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Adds one TextView showing the path to the container for type: 0 llPhoto, 1 llVideo, 2
     * llSound. For any other type the view is created but never added. Tapping a row builds the
     * full URL by prefixing the server URL.
     */
    private void addFileLayout(int type, String filename, String filepath) {
        TextView textView = new TextView(this);

        switch (type) {
            case 0:
                textView.setText(filepath);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the image in a fullscreen dialog: setDialogImg sets the URI on the
                        // view, then Glide loads the same URL into it.
                        Dialog dialog = new Dialog(getContext(1), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        ImageView iv = setDialogImg(getContext(1), Api.getInstance().getServerUrl() + filename);
                        // Skipping both the memory and disk cache makes every tap fetch the file
                        // from the server again.
                        final RequestOptions requestOptions = new RequestOptions()
                                .skipMemoryCache(true)//图片不缓存，true不缓存内存，false缓存内存
                                .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存到SD卡  ALL全部缓存
                        Glide.with(LetterInfoApprovalActivity.this).load(Api.getInstance().getServerUrl() + filepath).apply(requestOptions).into(iv);
                        dialog.setContentView(iv);
                        dialog.show();
                        // Tapping the image closes the fullscreen dialog.
                        iv.setOnClickListener(new View.OnClickListener() {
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
                textView.setText(filepath);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Video rows open RecordWebActivity with the full file URL under "key".
                        Intent intent = new Intent(LetterInfoApprovalActivity.this, RecordWebActivity.class);
                        intent.putExtra("key", Api.getInstance().getServerUrl() + filename != null ? Api.getInstance().getServerUrl() + filename : "");
                        startActivity(intent);
                    }
                });
                llVideo.addView(textView);
                break;
            case 2:
                textView.setText(filepath);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int VERSION_SDK_INT = Build.VERSION.SDK_INT;
                        // API level 22 and below plays sound in RecordPlayActivity; newer levels
                        // use RecordWebActivity. Both read the URL from "key".
                        if (VERSION_SDK_INT <= 22) {
                            Intent intent = new Intent(LetterInfoApprovalActivity.this, RecordPlayActivity.class);
                            intent.putExtra("key", Api.getInstance().getServerUrl() + filename != null ? Api.getInstance().getServerUrl() + filename : "");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LetterInfoApprovalActivity.this, RecordWebActivity.class);
                            intent.putExtra("key", Api.getInstance().getServerUrl() + filename != null ? Api.getInstance().getServerUrl() + filename : "");
                            startActivity(intent);
                        }
                    }
                });
                llSound.addView(textView);
                break;
        }


    }

    /**
     * Returns a new ImageView that fills its parent and has its image URI set from the string; it
     * is static and uses only its arguments.
     */
    public static ImageView setDialogImg(Context context, String uri) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        Uri parse = Uri.parse(uri);
        iv.setImageURI(parse);
        return iv;
    }


    private void initMap() {
        mapView = (TextureMapView) findViewById(R.id.mapView);
        // The map handle is taken only once, so a repeated initMap keeps the first one.
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();//获得百度地图对象
        }
        mapView.setLogoPosition(LogoPosition.logoPostionRightTop);//设置Logo图标位置
        // Child index 1 is taken as the zoom control and hidden only when it is an ImageView or
        // ZoomControls, so any other view at that index is left visible.
        View child = mapView.getChildAt(1);//获取地图缩放控件
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);//设置地图缩放控件不可见
        }
        mapView.showScaleControl(false);//设置比例尺不可见
        mBaiduMap.setMyLocationEnabled(true);//允许定位
        //配置定位图层显示方式
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0, 0);
        mBaiduMap.setMyLocationConfiguration(configuration);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myLocationListener);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); //设置定位结果类型
        // A scan span of 20000 ms asks for a new location every 20 seconds.
        option.setScanSpan(20000);//设置定位请求间隔
        option.setIsNeedAddress(true);//设置是否需要地址
        option.setIsNeedLocationDescribe(false); //设置是否需要地址描述
        option.setNeedDeviceDirect(true); //设置是否需要设备方向结果
        option.setIgnoreKillProcess(true); //设置是否在stop的时候杀死定位进程
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList 中获取
        option.SetIgnoreCacheException(false); //设置是否收集Crash信息
        mLocationClient.setLocOption(option);
    }

    /**
     * Handles each location result from mLocationClient: it stores the coordinates, writes the
     * address into etAddress and, on the first usable result only, moves the map to the device.
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result or a server error is dropped with no message, and nothing on the
            // screen changes.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // These types are checked before the coordinates and address below are applied, so
            // such a result changes neither.
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络1");
                return;
            }
            currentLatitude = bdLocation.getLatitude();
            currentLongitude = bdLocation.getLongitude();
            // This overwrites the report's address from getData if the detail response arrived
            // first.
            etAddress.setText(bdLocation.getAddress().address);

            // isFirst limits the animated move to zoom 18 and the change of mLatLng to one time;
            // later results update only the coordinates and the address text.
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
     * Index of the type picked in showListDialog; it stays 0 until a pick is made.
     */
    int reportType = 0;
    /**
     * True until the listener handles its first usable location result.
     */
    private boolean isFirst = true;
}
