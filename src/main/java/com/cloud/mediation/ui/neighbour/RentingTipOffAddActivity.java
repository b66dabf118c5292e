/*
 * Lets a user submit a report made of an address, a description, up to two photos and map
 * coordinates, or, when started with the intent extra flag set to 1, shows an existing report
 * read-only and may let a reviewer approve or reject it with a reply. In add mode, initData checks
 * GPS and asks for permissions, then starts the Baidu location client, whose listener fills the
 * address text and moves the map marker. Picked photos are compressed into pramsImagePath, and
 * report() posts everything with the photos as file parameters. In view mode, getData() loads the
 * record by the intent's id and fills the same views. When the server answers with code 200,
 * report() and approval() both post a RentingEvent on EventBus and close the screen.
 */
package com.cloud.mediation.ui.neighbour;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyuncs.utils.StringUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.Adapter;
import com.cloud.mediation.adapter.main.ImageAdapter;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.event.RentingEvent;
import com.cloud.mediation.bean.model.Image;
import com.cloud.mediation.bean.model.RentingTipOff;
import com.cloud.mediation.bean.response.AbsBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.PhotoAcivity;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * One layout serves both add mode and view mode, and initData switches the views between them
 * based on the intent extras flag and status.
 */
public class RentingTipOffAddActivity extends BaseActivity {

    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;
    @BindView(R.id.recycler_image_view)
    RecyclerView recyclerImageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.et_reply)
    EditText etReply;
    /**
     * group becomes visible whenever the reply area is shown, read-only or editable, while group2
     * is shown only when initData makes the reply editable for approval.
     */
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.group2)
    Group group2;
    /**
     * Read-only grid adapter for the server image paths in imageList, used in view mode.
     */
    private ImageAdapter mshowImageAdapter;
    /**
     * Filled by getData with the non-empty file paths of the loaded record, and passed whole to
     * PhotoAcivity as "infoList" so the viewer can page through every image.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Request code for the system location settings screen, matched in onActivityResult to
     * re-check GPS on return.
     */
    private static final int GPS_REQUEST_CODE = 1;
    private LocationClient mLocationClient = null;
    /**
     * Both start at 0 until a fix arrives. The location listener and getData write them, and
     * report() and showCurrentLocation read them.
     */
    private double currentLongitude = 0, currentLatitude = 0;
    private BaiduMap mBaiduMap;

    /**
     * Editable grid adapter showing the photos picked in add mode, and mImageFiles is the current
     * picker selection that it shows.
     */
    private Adapter mImageAdapter;
    /**
     * Fed back to the picker and gallery as checkedList, so they reopen with the current selection
     * already checked.
     */
    private ArrayList<AlbumFile> mImageFiles = new ArrayList<>();
    /**
     * Compressed copies of the selected photos, which report() uploads as "imageFile". It is
     * cleared and refilled asynchronously on every new selection.
     */
    private List<File> pramsImagePath = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_renting_tip_off_add);
        ButterKnife.bind(this);

        // Three-column grid, and the transparent 10 by 10 divider only adds spacing between cells.
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImage.addItemDecoration(divider);
        // Tapping a picked thumbnail opens the checkable gallery, where images can be unchecked.
        mImageAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage(position);
            }
        });
        recyclerImage.setAdapter(mImageAdapter);


        recyclerImageView.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider1 = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImageView.addItemDecoration(divider1);
        mshowImageAdapter = new ImageAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a server image opens PhotoAcivity with the full path list and the tapped
                // index as the start position.
                Intent intent = new Intent(RentingTipOffAddActivity.this, PhotoAcivity.class);
                intent.putStringArrayListExtra("infoList", imageList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        recyclerImageView.setAdapter(mshowImageAdapter);
        // initMap creates mLocationClient, and initData and the address click both call methods on
        // it, so this call must come before either.
        initMap();
    }

    @Override
    public void initData() {
        tvTitle.setText("群租房上报");
        tvOperation.setText("上报");
        tvOperation.setVisibility(View.VISIBLE);
        // The GPS check is independent of the permission request below. It only offers to open the
        // system settings and does not block the flow.
        openGpsIsOpen();
        // Once the location permissions are granted, the client starts. With a scan span of 0 it
        // delivers one fix per start to myListener.
        AndPermission.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        mLocationClient.start();

                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A permanently denied permission closes the screen. In any other denial
                        // the client is not started here, so the address stays empty unless a
                        // later fix arrives.
                        if (AndPermission.hasAlwaysDeniedPermission(RentingTipOffAddActivity.this, permissions)) {
                            ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            finish();
                        }
                        ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                    }
                })
                .start();
        // A flag of 1 means an existing record is being viewed. A status of 1 together with a
        // stored role containing "20" is the only case where the reply becomes editable for
        // approval.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            if (getIntent().getIntExtra("status", 0) == 1 && SPUtils.get("role", "").toString().contains("20")) {
                etReply.setEnabled(true);
                group.setVisibility(View.VISIBLE);
                group2.setVisibility(View.VISIBLE);
            }
            // View mode hides the submit action, swaps the editable picker grid for the read-only
            // server grid, and locks both the photo picker and the description.
            tvOperation.setVisibility(View.GONE);
            recyclerImageView.setVisibility(View.VISIBLE);
            recyclerImage.setVisibility(View.GONE);
            tvImage.setEnabled(false);
            etContent.setEnabled(false);
            getData();
        }
    }

    //获取详情
    private void getData() {
        // The record id comes from the intent extra "id", and approval() sends the same id.
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        PostRequest<AbsBean<RentingTipOff>> request = OkGo.<AbsBean<RentingTipOff>>post(Api.getInstance().URL_QUERY_ACCOMMODATION_DETAIL)
                .params(params);
        request.execute(new JsonCallback<AbsBean<RentingTipOff>>() {
            @Override
            public void onSuccess(Response<AbsBean<RentingTipOff>> response) {
                hideProgressDialog();
                // A code of 200 is success, and any other code shows the server's returnMsg while
                // leaving the views unchanged.
                if (response.body().getReturnCode() == 200) {
                    final RentingTipOff rentingTipOff = response.body().getContent();
                    tvAddress.setText(rentingTipOff.getAddress());
                    etContent.setText(rentingTipOff.getDescribe());

                    // convertToLatLng may return null, and only a non-null result updates the
                    // coordinates and redraws the marker.
                    LatLng latLng = rentingTipOff.convertToLatLng();
                    if (latLng != null) {
                        currentLatitude = latLng.latitude;
                        currentLongitude = latLng.longitude;
                        showCurrentLocation();
                    }

                    // For records whose status is not 1, an existing reply is shown read-only. For
                    // status 1, initData has already made the field editable for qualified
                    // reviewers.
                    if (getIntent().getIntExtra("status", 0) != 1 && !TextUtils.isEmpty(rentingTipOff.getReply())) {
                        etReply.setText(rentingTipOff.getReply());
                        etReply.setEnabled(false);
                        group.setVisibility(View.VISIBLE);
                    }


                    // Entries with empty paths are skipped, so imageList can be shorter than the
                    // file list. The grid and PhotoAcivity both use imageList, so their indices
                    // still agree.
                    if (rentingTipOff.getFileList() != null) {
                        imageList.clear();
                        for (int i = 0; i < rentingTipOff.getFileList().size(); i++) {
                            Image image = rentingTipOff.getFileList().get(i);
                            if (!StringUtils.isEmpty(image.getFilePath())) {
                                imageList.add(image.getFilePath());
                            }
                        }
                        mshowImageAdapter.notifyDataSetChanged(imageList);
                    }

                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }

            @Override
            public void onError(Response<AbsBean<RentingTipOff>> response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtils.showShortToast("网络异常，请重试");
            }
        });
    }

    //地址上传
    private void report() {
        // Only the description is required. The address may be blank, and the coordinates stay 0,
        // 0 if no fix has arrived yet.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtils.showShortToast("请输入内容描述");
            return;
        }
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        params.put("address", tvAddress.getText().toString());
        params.put("describe", etContent.getText().toString());
        params.put("latitude", currentLatitude);
        params.put("longitude", currentLongitude);
        // compress() fills pramsImagePath asynchronously, so this sends only the files whose
        // compression had finished when the submit was tapped.
        params.putFileParams("imageFile", pramsImagePath);
        params.put("imageFileFileName", "");
        params.put("imageFileContentType", "");

        // The response is read as a String, and VerifyTokenStringCallBack passes it to onSuccess
        // as a parsed JSONObject.
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().URL_ADD_ACCOMMODATION).params(params);
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);
                hideProgressDialog();
                // On code 200, a RentingEvent with waht 200 is posted so subscribers can react,
                // and the screen closes through AppManager. The returnMsg toast appears for every
                // code.
                if (response.getInt("returnCode") == 200) {
                    RentingEvent oneNetEvent = new RentingEvent();
                    oneNetEvent.waht = 200;
                    EventBus.getDefault().post(oneNetEvent);
                    AppManager.getAppManager().finishActivity(RentingTipOffAddActivity.this);
                }
                ToastUtils.showShortToast(response.getString("returnMsg"));

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtils.showShortToast("网络异常，请重试");
            }
        });
    }

    //审批
    public void approval(int status) {
        // A reply is required for both passing and rejecting.
        if (TextUtils.isEmpty(etReply.getText())) {
            ToastUtils.showShortToast("请输入回复内容");
            return;
        }
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        // The pass button sends a status of 2 and the reject button sends 3, each only after its
        // confirmation dialog.
        params.put("status", status);
        params.put("reply", etReply.getText().toString());
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().URL_add_reply_xf).params(params);
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);
                hideProgressDialog();
                if (response.getInt("returnCode") == 200) {
                    RentingEvent oneNetEvent = new RentingEvent();
                    oneNetEvent.waht = 200;
                    EventBus.getDefault().post(oneNetEvent);
                    AppManager.getAppManager().finishActivity(RentingTipOffAddActivity.this);
                }
                ToastUtils.showShortToast(response.getString("returnMsg"));

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtils.showShortToast("网络异常，请重试");
            }
        });
    }

    /**
     * A single handler, bound by ButterKnife, serves the back, submit, address, photo, pass and
     * reject views.
     */
    @OnClick({R.id.ib_back, R.id.tv_operation, R.id.tv_address, R.id.tv_image, R.id.btn_pass, R.id.btn_refused})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_operation:
                report();
                break;
            case R.id.tv_address:
                // Asks the already configured client for a fresh fix. The result arrives in
                // myListener, which refreshes the address and marker only in add mode.
                mLocationClient.requestLocation();
                ToastUtils.showShortToast("已重新获取位置信息");
                break;
            case R.id.tv_image:
                // Multiple choice with the camera allowed and at most 2 images, opening with the
                // current selection pre-checked.
                Album.image(this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(2)
                        .selectCount(2)
                        .checkedList(mImageFiles)
                        .widget(
                                Widget.newDarkBuilder(this)
                                        .title("选择图片，最多可选2张")
                                        .build()
                        )
                        .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // The picker result replaces the whole selection. pramsImagePath
                                // is cleared before compress() so that files from the earlier
                                // selection are not uploaded.
                                List<String> list2 = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    list2.add(result.get(i).getPath());
                                }
                                mImageFiles = result;
                                mImageAdapter.notifyDataSetChanged(mImageFiles);
                                pramsImagePath.clear();
                                compress(list2);
                            }
                        })
                        .onCancel(new com.yanzhenjie.album.Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                            }
                        })
                        .start();
                break;
            //审批通过
            case R.id.btn_pass:
                // Both approval dialogs set canceledOnTouchOutside(false), so only a button closes
                // them, and only the positive button calls approval().
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("是否确认审批通过？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.colorStatus))
                        .negativeColor(getResources().getColor(R.color.black_text))
                        .canceledOnTouchOutside(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                approval(2);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            //审批驳回
            case R.id.btn_refused:
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("是否确认驳回？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .positiveColor(getResources().getColor(R.color.colorStatus))
                        .negativeColor(getResources().getColor(R.color.black_text))
                        .canceledOnTouchOutside(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                approval(3);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    //百度定位监听
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {

        // Registered with the client in initMap, and called once per start or requestLocation
        // because the scan span is 0.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null and server errors are dropped. The network and criteria error types checked
            // below only show a toast and leave the coordinates unchanged.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            //获取定位类型、定位错误返回码，具体信息可参照类参考中 BDLocation 类中的说明
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络");
                return;
            }
            // In view mode the coordinates are still overwritten by the device fix, but the
            // address text and map marker filled by getData are left as they are.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            if (getIntent().getIntExtra("flag", 0) != 1) {
                tvAddress.setText(location.getAddrStr());
                showCurrentLocation();
            }
        }
    };

    /**
     * With no selection this only shows a toast, so the gallery always opens with at least one
     * image.
     */
    private void previewImage(int position) {
        if (mImageFiles == null || mImageFiles.size() == 0) {
            ToastUtils.showShortToast("Please select, first.");
        } else {
            Album.galleryAlbum(this)
                    .checkable(true)
                    .checkedList(mImageFiles)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(this)
                                    .title("查看大图")
                                    .build()
                    )
                    .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                        // Any result replaces the selection, even when nothing was unchecked, so
                        // compression always runs again for the remaining images.
                        @Override
                        public void onAction(@NonNull ArrayList<AlbumFile> result) {
                            // The gallery is checkable, so the user may uncheck images here. This
                            // updates the displayed selection and recompresses the upload list.
                            mImageFiles = result;
                            mImageAdapter.notifyDataSetChanged(mImageFiles);
                            List<String> list2 = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                list2.add(result.get(i).getPath());
                            }
                            pramsImagePath.clear();
                            compress(list2);
                        }
                    })
                    .start();
        }
    }

    //图片压缩
    private void compress(List<String> list) {
        // Luban's ignoreBy(100) leaves files under 100 KB uncompressed. launch() works
        // asynchronously and calls onSuccess once for each finished file, appending to
        // pramsImagePath.
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        pramsImagePath.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image is not added to pramsImagePath, so the upload carries
                        // fewer files than were selected.
                        Toast.makeText(getContext(), "压缩图片出错！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * The dialog appears only when the GPS provider is off. Choosing "go open" launches the
     * location settings screen for a result, and onActivityResult re-checks on return.
     */
    private void openGpsIsOpen() {
        boolean isOPen = checkGpsIsOpen();
        if (!isOPen) {
            new MaterialDialog.Builder(this)
                    .title("程序需要打开GPS功能")
                    .content("GPS能都准确的定位您的位置")
                    .positiveText("去打开")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .show();
        }
    }

    /**
     * Only GPS_PROVIDER is tested, so network-based location being on does not count as open here.
     */
    private boolean checkGpsIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * Sets up a display-only map and a location client configured for single fixes with addresses.
     * The client is created but not started here.
     */
    private void initMap() {
        //显示地图控件，定位图层

        if (null == mBaiduMap) {
            mBaiduMap = mMapView.getMap();
        }
        //设置百度logo的位置
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        //隐藏百度地图自带缩放控件
        View child = mMapView.getChildAt(1);
        // The child at index 1 is hidden only if it is an ImageView or ZoomControls, which covers
        // the map's built-in zoom buttons without touching other children.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        //隐藏比例尺
        mMapView.showScaleControl(false);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        //禁用地图所有手势
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        // With all gestures disabled, the map moves only through showCurrentLocation.
        mBaiduMap.setMyLocationEnabled(true);
        // Following mode with direction enabled, and a null custom icon keeps the default location
        // icon.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null, 0, 0);
        mBaiduMap.setMyLocationConfiguration(config);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开GPS
        option.setOpenGps(true);
        //可选，设置坐标类型，默认gcj02，gcj02国测局坐标，bd09ll百度经纬度坐标，bd09墨卡托坐标，海外地区定位无效。
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);
        // The address is required because the listener writes getAddrStr() into tvAddress, which
        // report() submits.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(false);
        //可选，是否需要设备方向结果
        option.setNeedDeviceDirect(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在停止定位时杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationPoiList(true);
        //可选，是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        // The options apply to later starts and requestLocation calls. The client starts only
        // after permissions are granted.
        mLocationClient.setLocOption(option);
    }

    /**
     * Animates to the current coordinates at zoom 18, then clears every overlay before adding the
     * marker, so there is only ever one marker. For example, a fix at 30.5, 114.3 centers the map
     * and places the icon there.
     */
    private void showCurrentLocation() {
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        //地图状态构建者
        MapStatus.Builder msBuilder = new MapStatus.Builder();
        //放大地图级别设置
        final float defaultZoom = 18.0f;
        msBuilder.target(latLng).zoom(defaultZoom);
        // clear() runs after the animation request and removes only the overlays, not the camera
        // change.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(msBuilder.build()));
        //清除所有图层
        mBaiduMap.clear();
        //构建 图标资源
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location);
        //位置定位
        LatLng markerLocation = new LatLng(currentLatitude, currentLongitude);
        MarkerOptions markerOptions = new MarkerOptions().icon(bitmapDescriptor).position(markerLocation);
        //不使用标记动画
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
        //构建图层显示信息
        mBaiduMap.addOverlay(markerOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen runs the check again. If GPS is still off, the dialog
        // is shown again.
        switch (requestCode) {
            case GPS_REQUEST_CODE:
                openGpsIsOpen();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The TextureMapView has to be told to release its resources when the activity is
        // destroyed.
        mMapView.onDestroy();
    }
}
