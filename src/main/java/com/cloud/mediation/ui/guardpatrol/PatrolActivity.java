/*
 * Shows a Baidu map screen where patrol staff clock in and out, have their position tracked and
 * view the day's route. initMap sets up the map and a LocationClient that polls every 5 s, and
 * initData restores the persisted working flag and starts that client once permissions are
 * granted. Each fix reaches myListener, which stores the latest coordinates and address and
 * updates the my-location marker. While isReport is true, myListener also posts the point through
 * reportLocation. clockIn sends the stored position and, on code 1, flips and persists isWorking
 * and starts or stops location updates; getTrack fetches today's points and draws them as a dotted
 * polyline.
 */
package com.cloud.mediation.ui.guardpatrol;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.Track_Bean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.autonomy.LetterReportActivity;
import com.cloud.mediation.utils.DateUtils;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.lighter.Lighter;
import me.samlss.lighter.parameter.LighterParameter;
import me.samlss.lighter.parameter.MarginOffset;
import me.samlss.lighter.shape.OvalShape;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolActivity extends BaseActivity {


    /**
     * Android permission name for background location access, kept as a plain string constant.
     */
    public static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    /**
     * These fields are filled by PatrolActivity_ViewBinding when ButterKnife.bind runs in
     * initView, and they are set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_clocked)
    TextView tvClocked;

    //百度地图相关参数
    private LocationClient mLocationClient = null;

    /**
     * Latest fix from myListener. Both values stay 0 until the first usable location arrives, so
     * clockIn, reportLocation and jumpMyLocation use (0, 0) before then.
     */
    private double currentLongitude = 0, currentLatitude = 0;
    /**
     * Address text of the latest fix. It is empty until then, and clockIn sends it as it is.
     */
    private String address = "";
    /**
     * Obtained from mMapView in initMap and reused for marker data, overlays and camera moves.
     */
    private BaiduMap mBaiduMap;
    /**
     * Cleared on the first usable fix, so the camera is moved to the user only once.
     */
    private boolean isFirst = true;

    /**
     * Mirrors isWorking. While it is true, every accepted location fix is uploaded by
     * reportLocation.
     */
    public boolean isReport = false;
    /**
     * Clocked-in state, persisted under the "isWorking" key. It picks the tv_clocked label and the
     * signEdit value that clockIn sends.
     */
    private boolean isWorking = false;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind so the bound views exist, and initMap
        // needs mMapView, so these steps must run in this order.
        setContentView(R.layout.activity_patrol);
        ButterKnife.bind(this);
        // tv_operation ("查询") is the only way to the report records (InfoReportRecordActivity).
        tvOperation.setVisibility(View.VISIBLE);
        initMap();
    }

    /**
     * Highlights the clock button, the track query button and the report card, each with its own
     * tip layout, oval cut-out and offset. It is opened from the iv_desc button.
     */
    public void showLighter() {
        Lighter.with(this)
                .addHighlight(
                        new LighterParameter.Builder()
                                .setHighlightedViewId(R.id.tv_clocked)
                                .setTipLayoutId(R.layout.layout_prompt_clock_in)
                                .setLighterShape(new OvalShape())
                                .setTipViewRelativeDirection(3)
                                .setTipViewRelativeOffset(new MarginOffset(0, 0, 75, 0))
                                .build(),
                        new LighterParameter.Builder()
                                .setHighlightedViewId(R.id.tv_query)
                                .setTipLayoutId(R.layout.layout_prompt_track)
                                .setLighterShape(new OvalShape())
                                .setTipViewRelativeDirection(3)
                                .setTipViewRelativeOffset(new MarginOffset(0, 0, 150, 0))
                                .build(),
                        new LighterParameter.Builder()
                                .setHighlightedViewId(R.id.card_view_report)
                                .setTipLayoutId(R.layout.layout_prompt_info_report)
                                .setLighterShape(new OvalShape())
                                .setTipViewRelativeDirection(2)
                                .setTipViewRelativeOffset(new MarginOffset(0, 0, 0, 75))
                                .build()
                )
                .show();
    }

    @Override
    public void initData() {
        tvTitle.setText("巡防巡查");
        tvOperation.setText("查询");
        // Restores the clocked-in state. The default of false means a first run starts clocked
        // out.
        isWorking = (boolean) SPUtils.get("isWorking", false);
        tvClocked.setText(isWorking ? "结束打卡" : "开始打卡");
        isReport = isWorking;

        // Location updates begin only after the permissions in ARR_NEED_PERMISSIONS are granted.
        // The isStarted check keeps the client from being started twice.
        AndPermission.with(this)
                .permission(AppApplication.ARR_NEED_PERMISSIONS)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (!mLocationClient.isStarted()) {
                            mLocationClient.start();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // If any permission was denied permanently, the screen closes. The second
                        // toast below is shown on every denial either way.
                        if (AndPermission.hasAlwaysDeniedPermission(PatrolActivity.this, permissions)) {
                            ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            finish();
                        }
                        ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                    }
                }).start();
    }

    /**
     * 上传位置信息
     */
    private void reportLocation() {
        // The timestamp is the device clock at upload time, not the time of the fix.
        String saveDate = DateUtils.dateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
        Map<String, Object> params = new HashMap<>();
        params.put("time", saveDate);
        params.put("jd", currentLongitude);
        params.put("wd", currentLatitude);
        // The form field "param" holds JSON shaped like {"userId":..., "locations":[{"time":...,
        // "jd":longitude, "wd":latitude}]}, a one-element array per call.
        Map<String, Object> param_obj = new HashMap<>();
        param_obj.put("userId", SPUtils.get("id", "").toString());
        param_obj.put("locations", new Object[]{params});
        HttpParams param = new HttpParams();
        param.put("param", new Gson().toJson(param_obj));
        // Response handling is left entirely to VerifyTokenStringCallBack; this override adds
        // nothing to it.
        OkGo.<String>post(Api.getInstance().SET_LOCATION).params(param).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject obj) throws JSONException {
                super.onSuccess(obj);
            }
        });
    }

    /**
     * Single entry point for all seven clickable views wired by PatrolActivity_ViewBinding,
     * dispatched on the view id.
     */
    @OnClick({R.id.tv_clocked, R.id.ib_location, R.id.ib_back, R.id.tv_query, R.id.tv_operation, R.id.card_view_report, R.id.iv_desc})
    public void onViewClicked(View view) {
        // When fastClick() returns false the click is ignored.
        if (!fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.card_view_report:
                Intent intent = new Intent(getContext(), LetterReportActivity.class);
                intent.putExtra("fromtype", 0);
                startActivity(intent);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_location:
                jumpMyLocation();
                break;
            case R.id.iv_desc:
                showLighter();
                break;
            case R.id.tv_operation:
                startActivity(InfoReportRecordActivity.class);
                break;
            case R.id.tv_clocked:
                // The first clock tap shows a consent dialog about sharing location. Only
                // confirming clears the "isFirstPatrolActivity" flag and clocks in, so cancelling
                // asks again next time.
                boolean isFirstMyLocationActivity = (boolean) SPUtils.get("isFirstPatrolActivity", true);
                if (isFirstMyLocationActivity) { //第一次提示授权
                    new MaterialDialog.Builder(this)
                            .title("提示")
                            .content("当前操作会获取您的位置信息，您确认公开您的位置吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.colorStatus))
                            .negativeColor(getResources().getColor(R.color.black_text))
                            .canceledOnTouchOutside(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    SPUtils.put("isFirstPatrolActivity", false);
                                    clockIn();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    clockIn();
                }
                break;
            case R.id.tv_query: {
                getTrack();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 打卡上班
     */
    private void clockIn() {
        // One request both starts and ends a shift. signEdit is 1 when already working (ending the
        // shift) and 0 when starting, and the stored coordinates and address are sent with it.
        showProgressDialogSafe("请稍后...");
        HttpParams params = new HttpParams();
        params.put("personId", SPUtils.get("id", "").toString());
        params.put("jd", currentLongitude);
        params.put("wd", currentLatitude);
        params.put("address", address);
        params.put("signEdit", isWorking ? 1 : 0);
        params.put("codetype", 0);
        OkGo.<String>post(Api.getInstance().SAVE_SIGN_INFO)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj) throws JSONException {
                        super.onSuccess(obj);
                        hideProgressDialogSafe();
                        // Only code 1 flips the state; any other code leaves isWorking unchanged.
                        // codeMsg is toasted either way.
                        if (obj.getInt("code") == 1) {
                            isWorking = !isWorking;
                            SPUtils.put("isWorking", isWorking);
                            tvClocked.setText(isWorking ? "结束打卡" : "开始打卡");
                            isReport = isWorking;
                            // Starting a shift restarts the client if it is stopped, so uploads
                            // flow. Ending a shift stops fixes, so the marker stops updating.
                            if (isWorking) {
                                if (!mLocationClient.isStarted()) {
                                    mLocationClient.restart();
                                }
                            } else {
                                mLocationClient.stop();
                            }
                        }
                        ToastUtils.showShortToast(obj.getString("codeMsg"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure keeps the previous state and only dismisses the
                        // dialog.
                        hideProgressDialogSafe();
                        ToastUtils.showShortToast("网络连接失败,请重试！");
                    }
                });
    }



    /**
     * 查询当日行动轨迹
     */
    private void getTrack() {
        // Asks the server for the user's points between local midnight and the last second of
        // today.
        showProgressDialog("请稍后...");

        // 查询开始时间 (当天凌晨0点0分0秒)
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        String startDate = DateUtils.timestampToString(calendarStart.getTimeInMillis(), "yyyy-MM-dd HH:mm");

        // 查询结束时间 (当天最后一秒)
        Calendar calendarEnd = calendarStart;
        calendarEnd.add(Calendar.DAY_OF_MONTH, 1);
        // Example: start is day D 00:00:00. Adding one day gives D+1 00:00:00, and subtracting one
        // second gives D 23:59:59, formatted as "D 23:59" because the pattern drops seconds.
        calendarEnd.add(Calendar.SECOND, -1);
        String stopDate = DateUtils.timestampToString(calendarEnd.getTimeInMillis(), "yyyy-MM-dd HH:mm");

        HttpParams params = new HttpParams();
        params.put("pid", SPUtils.get("id", "").toString());
        params.put("startDate", startDate);
        params.put("stopDate", stopDate);
        OkGo.<String>post(Api.getInstance().FIND_ALLCOUNT).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        Track_Bean track_bean = new Gson().fromJson(response.body(), Track_Bean.class);
                        // Success is recognised only by this exact message text; any other message
                        // is shown to the user.
                        if (track_bean.getMsg().equals("查询成功!")) {
                            if (track_bean.getPline() != null) {
                                List<Track_Bean.PlineBean> pline = track_bean.getPline();
                                List<com.baidu.mapapi.model.LatLng> mLatLngList = new ArrayList<>();
                                com.baidu.mapapi.model.LatLng mLatLng;
                                for (Track_Bean.PlineBean bean : pline) {
                                    mLatLng = bean.convertToLatLng();
                                    // Entries for which convertToLatLng returns null are skipped
                                    // rather than ending the route.
                                    if (mLatLng != null) {
                                        mLatLngList.add(mLatLng);
                                    }
                                }
                                Log.e("数据获取", mLatLngList.toString());
                                // At least three valid points are needed. With 0 to 2 points
                                // nothing is drawn, and earlier overlays stay on the map.
                                if (mLatLngList.size() > 2) {
                                    // Clears all overlays first, so repeated queries don't stack
                                    // routes.
                                    mBaiduMap.clear();
                                    OverlayOptions polylineOptions = new PolylineOptions()
                                            .points(mLatLngList)
                                            .width(15)
                                            .customTexture(mRedTexture)
                                            .dottedLine(true);
                                    mBaiduMap.addOverlay(polylineOptions);
                                } else {
                                    ToastUtils.showShortToast("没有足够位置信息！");
                                }
                            } else {
                                com.hjq.toast.ToastUtils.show("暂无行动轨迹！");
                            }
                        } else {
                            ToastUtils.showShortToast(track_bean.getMsg());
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
     * Loaded from assets as a field initializer, before initView runs, and shared by every drawn
     * route. It is recycled in onDestroy.
     */
    private BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png");

    //地图初始化
    private void initMap() {
        // The guard keeps an existing map instance if initMap runs again.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        //logo位置
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        //隐藏地图缩放按钮
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
        //显示、隐藏比例尺 UI 控件
        mMapView.showScaleControl(false);

        mBaiduMap.setMyLocationEnabled(true);
        // Direction display is enabled, the marker icon is left to the default (null), and both
        // accuracy circle colours are 0.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0, 0);
        mBaiduMap.setMyLocationConfiguration(config);


        // Uses the application context. myListener is already set at this point because field
        // initializers run before initView.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setOpenGps(true);
        mOption.setCoorType("bd09ll");//设置百度经纬度坐标系格式
        // With a 5000 ms span, fixes (and, while working, uploads) arrive about every 5 seconds.
        mOption.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        // Needed for getAddrStr in myListener, whose value clockIn sends as the address.
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(false);
        mOption.setNeedDeviceDirect(true);
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(mOption);
    }

    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Server-side failures are dropped silently, and network and airplane-mode failures
            // below only toast. None of these cases touches the stored position or the marker.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) { //定位类型，167：服务端网络定位失败
                return;
            }
            //如果查询不到信息
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络");
                return;
            }
            // Stored before the upload so that reportLocation sends this fix.
            currentLatitude = bdLocation.getLatitude();
            currentLongitude = bdLocation.getLongitude();
            address = bdLocation.getAddrStr();
            if (isReport) {
                reportLocation();
            }

            //构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first usable fix moves the camera, to zoom 18.
            if (isFirst) {
                isFirst = false;
                jumpMyLocation();
            }
        }
    };

    /**
     * 跳转当前位置
     */
    private void jumpMyLocation() {
        // Uses the stored position, so before any fix the map animates to (0, 0).
        LatLng ll = new LatLng(currentLatitude, currentLongitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given the activity's resume and pause calls so it follows the activity
        // lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the route texture, then stops and detaches the location client so no fix
        // reaches a destroyed activity, and finally destroys the map view.
        super.onDestroy();
        if (mRedTexture != null) {
            mRedTexture.recycle();
        }
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        mMapView.onDestroy();
    }

}
