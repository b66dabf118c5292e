/*
 * Lets a user file an information report: it shows the device position on a Baidu map, lets them
 * pick a report type from a list dialog, type a description and attach up to three images, then
 * posts everything as one form request. Location fixes arrive in MyLocationListener, which fills
 * the shared lat, lon and address fields that submitInfo later reads. Picked images are held
 * twice: mImageFiles drives the thumbnail grid, while pramsImagePath collects the compressed files
 * that compress adds asynchronously, and those are what submitInfo uploads. initData relies on the
 * views that initView binds, so it needs initView to have run first.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.Adapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 信息上报界面
 */
public class InfoReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    /**
     * Compressed image files, appended in the order their compression callbacks arrive; cleared
     * whenever the selection changes and read by submitInfo for upload.
     */
    private List<File> pramsImagePath = new ArrayList<>();
    /**
     * Current selection from the album picker or the gallery; it is passed back as the checked
     * list, so reopening the picker keeps earlier picks ticked.
     */
    private ArrayList<AlbumFile> mImageFiles = new ArrayList<>();
    private Adapter mImageAdapter;
    private LocationClient mLocationClient = null;
    private BDAbstractLocationListener myListener = new MyLocationListener();
    private BaiduMap mBaiduMap;
    /**
     * Cleared by the first accepted fix, so only that fix recentres the map.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Position of the last accepted fix; lat and lon stay 0.0 and address stays empty until one
     * arrives, and submitInfo sends whatever they hold at that moment.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    private String address = "";
    /**
     * Index into R.array.item of the chosen report type, sent as reportType; it stays 0 until a
     * choice is made.
     */
    private int choice = 0;
    /**
     * Read from the "fromtype" intent extra, defaulting to 0; it is sent as type, and a value of 1
     * also sets the refresh flag after a successful report.
     */
    private int fromtype = 0;//1 矛盾纠纷上报
    @Override
    public void initView() {
        setContentView(R.layout.activity_info_report);
        ButterKnife.bind(this);
        tvTitle.setText("信息上报");
        tvOperation.setText("上报");
        fromtype = getIntent().getIntExtra("fromtype",0);
        // Three-column thumbnail grid with a transparent 10 by 10 divider; tapping a cell opens
        // the gallery at that position.
        recyclerImage.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);

        recyclerImage.addItemDecoration(divider);

        mImageAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage(position);
            }
        });

        recyclerImage.setAdapter(mImageAdapter);
    }

    @Override
    public void initData() {
        // Turns on the my-location layer in normal mode with the heading shown, then builds a
        // client that asks for a high-accuracy bd09ll fix with address, location description,
        // device direction and nearby POIs.
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        LocationClientOption option = null;
        mBaiduMap.setMyLocationConfiguration(
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL
                        , true, null
                ));
        mLocationClient = new LocationClient(getApplicationContext());// 定位SDK
        mLocationClient.registerLocationListener(myListener);// 注册定位监听
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType("bd09ll");
        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setNeedDeviceDirect(true);//设置是否需要设备方向结果
        option.setIgnoreKillProcess(true);//设置stop时不杀死定位进程
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
        // Collects only the permissions not yet granted, so a single request covers all of them;
        // request code 1 is matched again in onRequestPermissionsResult.
        List<String> permissionList = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        }//获取定位

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {

            permissionList.add(Manifest.permission.READ_PHONE_STATE);

        }//获取手机状态

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }//读取设备存储卡


        if (!permissionList.isEmpty()) {  //如果列表不为空

            String[] permissions = permissionList.toArray(new String[permissionList.size()]);

            ActivityCompat.requestPermissions(this, permissions, 1);

        }
        // Starts the client whatever the permission state; if permissions were requested,
        // onRequestPermissionsResult stops and restarts it once the user answers.
        mLocationClient.start();
    }

    //图片预览

    private void previewImage(int position) {
        // With an empty selection the gallery is not opened and only a toast is shown.
        if (mImageFiles == null || mImageFiles.size() == 0) {
            Toast.makeText(this, "Please select, first.", Toast.LENGTH_LONG).show();
            return;
        }
        // Opens the gallery with check boxes so the user can drop images. The returned list
        // replaces the selection and the grid refreshes. The old compressed files are then cleared
        // and every remaining image is compressed again.
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mImageFiles)
                .currentPosition(position)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("查看大图")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        List<String> paths = new ArrayList<>();
                        for (int i = 0, count = result.size(); i < count; i++) {
                            paths.add(result.get(i).getPath());
                        }
                        mImageFiles = result;
                        mImageAdapter.notifyDataSetChanged(mImageFiles);
                        pramsImagePath.clear();
                        compress(paths);
                    }
                })
                .start();
    }

    //图片压缩

    private void compress(List<String> paths) {

        // Luban leaves files under 100 KB uncompressed (ignoreBy), and the filter keeps empty
        // paths and GIFs from being compressed. Each resulting file is appended to pramsImagePath
        // in onSuccess. A failure only shows a toast, so that image is absent from the upload.
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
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
                        Toast.makeText(getContext(), "压缩图片出错！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    @OnClick({R.id.tv_choice, R.id.img_add, R.id.ib_back,R.id.tv_operation})
    public void onViewClicked(View view) {
        // Dispatches the four click targets that the view binding wires to this method.
        switch (view.getId()) {
            case R.id.tv_choice:
                // Single-choice dialog over R.array.item with index 0 preselected; the callback
                // stores the index in choice and shows the matching string in tvChoice.
                new MaterialDialog.Builder(this)
                        .title("上报类型")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .items(R.array.item)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                tvChoice.setText(getResources().getStringArray(R.array.item)[which]);
                                choice = which;
                                return true;
                            }
                        }).show();
                break;
            case R.id.img_add:
                // Multi-select picker with a camera option, capped at three images and
                // preselecting the current selection. A confirmed result replaces the selection
                // and restarts compression exactly as in previewImage, while cancelling leaves
                // everything unchanged.
                Album.image(this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(3)
                        .selectCount(3)
                        .checkedList(mImageFiles)
                        .widget(
                                Widget.newDarkBuilder(this)
                                        .title("选择图片，最多可选3张")
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                List<String> paths = new ArrayList<>();
                                for (int i = 0, count = result.size(); i < count; i++) {
                                    paths.add(result.get(i).getPath());
                                }
                                mImageFiles = result;
                                mImageAdapter.notifyDataSetChanged(mImageFiles);
                                pramsImagePath.clear();
                                compress(paths);
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {

                            }
                        })
                        .start();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                submitInfo();
                break;
        }
    }

    private void submitInfo(){
        // Both checks run before any network work; an empty type label or an empty description
        // stops the submit with a toast.
        if (tvChoice.getText().toString().length() <= 0) {
            ToastUtils.showShortToast("请选择上报类型");
            return;
        }
        if (edtContent.getText().toString().length() == 0) {
            ToastUtils.showShortToast("请填写具体描述内容！");
            return;
        }
        // The progress HUD stays up until the success or error callback dismisses it.
        final SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("提交中...");
        loadingdialog.show();
        HttpParams params = new HttpParams();
        // personId and oId come from stored preferences, defaulting to empty strings when absent.
        params.put("personId", SPUtils.get("id", "").toString());
        params.put("reportType", choice);
        params.put("oId", SPUtils.get("ssjg", "").toString());
        params.put("lng", lon);
        params.put("lat", lat);
        params.put("reportAdds", address);
        params.put("reportDesp", edtContent.getText().toString());
        params.put("type", fromtype);
        // Files are paired by index and numbered from 1. With three images picked but only two
        // compressed so far, the loop sends tpFile1 and tpFile2, with tpFileName1 =
        // "tpFile1FileName" and tpFileName2 = "tpFile2FileName".
        if (mImageFiles.size()>0){
            // 只上传已压缩完成的图片
            for (int i = 0; i < mImageFiles.size() && i < pramsImagePath.size(); i++) {
                int j = i+1;params.put("tpFile"+j, pramsImagePath.get(i));
                params.put("tpFileName"+j,"tpFile"+j+"FileName");
            }
        }
        OkGo.<String>post(Api.getInstance().Add_YHMD_REPORT)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        loadingdialog.dismiss();
                        // returnCode "1" counts as success: a report opened with fromtype 1 sets
                        // AppApplication.refreshtype to "contradiction", the server message is
                        // shown, location stops and the screen closes. Any other code only shows
                        // the message and keeps the form.
                        if ("1".equals(jsonObject.getString("returnCode"))) {
                            if (fromtype==1)
                                AppApplication.refreshtype = "contradiction";
                            ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                            mLocationClient.stop();
                            finish();
                        } else {
                            ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingdialog.dismiss();
                        ToastUtils.showShortToast("请求失败！");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering before stopping keeps late fixes from reaching the listener; the location
        // layer is then switched off and the map view is destroyed last.
        mLocationClient.unRegisterLocationListener(myListener);

        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restarts the client after the permission answer, whatever was granted, so a fix is
        // attempted with the new permission state.
        if (requestCode == 1 && mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.start();
        }
    }

    /**
     * 定位监听，收到位置后更新地图并显示地址
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a result without a usable fix is ignored. Nothing is stored and the
            // client is not stopped here.
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation
                    && location.getLocType() != BDLocation.TypeCacheLocation)) {
                return;
            }
            // Feeds the accuracy radius, direction and position to the location layer; the first
            // accepted fix also animates the map to that point at zoom 18.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())//定位方向
                    .latitude(location.getLatitude())//定位纬度
                    .longitude(location.getLongitude())//定位经度
                    .build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // These become the values that submitInfo sends, and the address string is also shown
            // in tvAddress.
            lat = location.getLatitude();
            lon = location.getLongitude();
            address = location.getAddrStr();
            // Stopping here means location is read once per start.
            mLocationClient.stop();
            tvAddress.setText(address);
        }
    }


}
