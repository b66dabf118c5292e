/*
 * Shows a map and a list of people fetched from the server, puts a flag marker on the map for each
 * one marked online, and lets the user report their current position. initData checks GPS, asks
 * for location permissions and starts the Baidu location client. Each usable fix in
 * myLocationListener stores the coordinates and reloads people through getOnlinePerson, which
 * refills mData, redraws the markers, picks a zoom and recenters the map. The list callbacks,
 * marker clicks and zoom sizing all read the same mData, and isFirst blocks position reports until
 * a fix has arrived.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cloud.mediation.R;
import com.cloud.mediation.base.other.BaseRecyclerAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.model.OnlinePerson;
import com.cloud.mediation.bean.response.AbsListBean;
import com.cloud.mediation.callback.OnItemClickListener;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.partyaffairs.adapter.PartyAdapter;
import com.cloud.mediation.utils.DateUtils;
import com.cloud.mediation.utils.GeoHasher;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StatusBarUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.cloud.mediation.weight.InfoView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.lighter.Lighter;
import me.samlss.lighter.parameter.LighterParameter;
import me.samlss.lighter.parameter.MarginOffset;
import me.samlss.lighter.shape.OvalShape;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyAffairsActivity extends BaseActivity {

    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.ib_operation)
    ImageButton ibOperation;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Obtained from mapView in initMap; every marker, info window and camera move goes through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Matches the settings screen result in onActivityResult so the GPS check can run again.
     */
    private static final int GPS_REQUEST_CODE = 1;
    private PartyAdapter mPartyAdapter;
    private LocationClient mLocationClient = null;
    /**
     * Both coordinates stay 0.0 until the first usable fix; jumpMyLocation and reportLocation read
     * them as they are.
     */
    private double currentLongitude = 0.0;
    private double currentLatitude = 0.0;
    /**
     * Backs the recycler list and is replaced wholesale on each successful load; marker clicks,
     * zoom sizing and item clicks index into it.
     */
    private List<OnlinePerson> mData = new ArrayList<>();
    /**
     * True until the first usable fix, so it both triggers the one-time zoom-in and makes
     * reportLocation refuse to send.
     */
    private boolean isFirst = true;

    /**
     * With the 20000 ms scan span set in initMap, this fires roughly every 20 seconds, and each
     * usable fix reloads the people list and markers from the server.
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // Types 63 and 62 only show a toast; the coordinates, the map and the list are left as
            // they are.
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                L.e("location", "网络连接失败，请检查!");
                ToastUtils.showShortToast("网络连接失败，请检查!");
                return;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                L.e("location", "手机当前处于飞行模式，请关闭飞行模式，打开网络!");
                ToastUtils.showShortToast("请关闭飞行模式，打开网络1");
                return;
            }
            // Fixes arrive in bd09ll coordinates, as set in initMap, so they match what the
            // markers and the report use.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            // Only the first fix animates the camera to zoom 18; later fixes leave the view where
            // getOnlinePerson or the user put it.
            if (isFirst) {
                isFirst = false;
                LatLng center = new LatLng(currentLatitude, currentLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(center).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            getOnlinePerson();
        }
    };


    /**
     * Must run before initData because initMap creates mLocationClient, which the permission
     * callback in initData starts.
     */
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#e51d15"), 0);
        setContentView(R.layout.activity_party_affairs);
        ButterKnife.bind(this);
        initMap();
        refreshLayout.setFooterHeight(50);
        refreshLayout.setEnableAutoLoadMore(false);//是否多页的时候自动加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//列表不满一页时不允许上拉加载更多
        refreshLayout.setEnableLoadMore(false);//关闭上拉加载操作
        // Refresh is the only gesture, because load-more is disabled just above.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Lets the refresh indicator close after 1000 ms whether or not the request has
                // returned yet.
                refreshlayout.finishRefresh(1000);
                getOnlinePerson();
            }
        });
        // The adapter is built over mData itself, so later changes to mData reach the list after
        // notifyDataSetChanged.
        mPartyAdapter = new PartyAdapter(getContext(), mData, R.layout.recyc_item_party);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new MyRecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.lightgray)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mPartyAdapter);
        mPartyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Passes the person's fields to the details screen under the extras name, promise,
                // service and pid, which that screen has to read by the same keys.
                Intent intent = new Intent(PartyAffairsActivity.this, PartyAffairsDetailsActivity.class);
                intent.putExtra("name", mData.get(position).getPname());
                intent.putExtra("promise", mData.get(position).getWdcn());
                intent.putExtra("service", mData.get(position).getWdfw());
                intent.putExtra("pid", mData.get(position).getPid());
                startActivity(intent);
            }

            @Override
            public void itemLongClick(int position) {

            }
        });
        mPartyAdapter.setOnRightClickListener(new OnItemClickListener<OnlinePerson>() {
            @Override
            public void onItemClick(int position, OnlinePerson goods) {
                showInfoWindow(goods);
                setCenterLatLng(goods.convertToLatLng());
            }
        });
    }

    /**
     * Shows a two-step highlight tour over tv_community and tv_punch, each with its own tip
     * layout, oval shape and offset.
     */
    public void showLighter() {
        LighterParameter createTopic = new LighterParameter.Builder().setHighlightedViewId(R.id.tv_community).setTipLayoutId(R.layout.layout_prompt_chat).setLighterShape(new OvalShape()).setTipViewRelativeDirection(2).setTipViewRelativeOffset(new MarginOffset(20, 0, 0, 75)).build();
        LighterParameter clear = new LighterParameter.Builder().setHighlightedViewId(R.id.tv_punch).setTipLayoutId(R.layout.layout_prompt_report_location).setLighterShape(new OvalShape()).setTipViewRelativeDirection(3).setTipViewRelativeOffset(new MarginOffset(150, 0, 30, 0)).build();
        Lighter.with(this)
                .addHighlight(createTopic,clear).show();

    }

    @Override
    public void initData() {
        tvTitle.setText("党建党务");

        // A stored isdy of 1 or 2 shows the update icon and 0 or 3 shows the add icon; any other
        // value, including the default -1, leaves the layout's icon unchanged.
        switch ((int) SPUtils.get("isdy", -1)) {
            case 1:
                ibOperation.setImageResource(R.drawable.ic_update);
                break;
            case 0:
                ibOperation.setImageResource(R.mipmap.icon_bar_add);
                break;
            case 2:
                ibOperation.setImageResource(R.drawable.ic_update);
                break;
            case 3:
                ibOperation.setImageResource(R.mipmap.icon_bar_add);
                break;
        }
        // The GPS prompt and the permission request start together, and the location client starts
        // only once the permissions are granted.
        openGpsIsOpen();
        AndPermission.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        mLocationClient.start();

                    }
                })
                .onDenied(new Action() { // 拒绝操作，permissions 表示被拒绝的权限列表。
                    @Override
                    public void onAction(List<String> permissions) {

                        // If any permission was permanently refused the screen closes; in every
                        // denied case a toast asking for the permission is shown.
                        if (AndPermission.hasAlwaysDeniedPermission(PartyAffairsActivity.this, permissions)) {
                            ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                            finish();
                        }
                        ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");

                    }
                }).start();

    }

    /**
     * If the GPS provider is off, offers to open the system location settings; since
     * onActivityResult calls this again, the dialog keeps coming back until GPS is on or the user
     * picks cancel.
     */
    private void openGpsIsOpen() {
        boolean checkGpsIsOpen = checkGpsIsOpen();
        if (!checkGpsIsOpen) {
            new MaterialDialog.Builder(this)
                    .title("程序需要打开GPS功能")
                    .content("GPS能都准确的定位您的位置")
                    .positiveText("去打开")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .show();
        }
    }

    private boolean checkGpsIsOpen() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * Posts the department id stored under ssjg and, on returnCode 1, rebuilds the list, markers,
     * zoom and online counter; any other code only shows the server's returnMsg.
     */
    private void getOnlinePerson() {
        HttpParams params = new HttpParams();

        params.put("bmid", SPUtils.get("ssjg", "").toString());

        OkGo.<AbsListBean<OnlinePerson>>post(Api.getInstance().GET_ONLINE_PERSON)
                .params(params)
                .execute(new JsonCallback<AbsListBean<OnlinePerson>>() {
                    @Override
                    public void onSuccess(Response<AbsListBean<OnlinePerson>> response) {
                        AbsListBean<OnlinePerson> bean = response.body();
                        if (bean.getReturnCode() == 1) {
                            // Both the list and the map overlays are cleared before refilling, so
                            // markers from the last load do not stay on the map.
                            mData.clear();
                            mBaiduMap.clear();
                            mData.addAll(bean.getContent());
                            int ponlineNum = 0;
                            // Only entries whose online field is exactly the string "1" are
                            // counted, and only those get markers in showMarker.
                            for (OnlinePerson onlinePerson : mData) {
                                if ("1".equals(onlinePerson.getOnline())) {
                                    ponlineNum++;
                                }
                            }

                            // Order matters: getMapLevel sets the zoom at once, then
                            // setCenterLatLng animates to the first entry at that zoom; if that
                            // entry has no coordinates the center stays put.
                            if (mData.size() > 0) {
                                showMarker(mData);
                                setMarkerClick();
                                getMapLevel();
                                setCenterLatLng(mData.get(0).convertToLatLng());
                            } else {
                                LatLng center = new LatLng(29.310863, 119.105023);
                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.target(center).zoom(19.0f);
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            }
                            // Shows online over total; for example 3 of 5 entries online gives
                            // "3/5".
                            tvOnlineNum.setText(ponlineNum + "/" + mData.size());
                            mPartyAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(bean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<AbsListBean<OnlinePerson>> response) {
                        super.onError(response);
                        ToastUtils.showShortToast("网络连接超时，请重试！");
                    }
                });
    }

    /**
     * Sizes the zoom from the bounding box of online people with coordinates: the corner-to-corner
     * distance from GeoHasher is multiplied by 1000 and checked against ascending thresholds, and
     * the first threshold larger than it at index i sets zoom 23 - i.
     */
    private void getMapLevel() {
        List<Double> latData = new ArrayList<>();
        List<Double> lonData = new ArrayList<>();
        for (OnlinePerson onlinePerson : mData) {
            if ("1".equals(onlinePerson.getOnline())) {
                LatLng latLng = onlinePerson.convertToLatLng();
                if (latLng != null) {
                    latData.add(latLng.latitude);
                    lonData.add(latLng.longitude);
                }
            }
        }
        if (latData.size() > 0 && lonData.size() > 0) {
            double maxLat = Collections.max(latData);
            double maxLon = Collections.max(lonData);
            double minLat = Collections.min(latData);
            double minLon = Collections.min(lonData);
            double distance = GeoHasher.GetDistance(maxLat, maxLon, minLat, minLon);
            // For example, a scaled distance of 300 first fits under 500 at index 7, giving zoom
            // 16; a single person gives 0, index 0 and zoom 23; anything at 2000000 or more
            // matches no entry and leaves the zoom alone.
            int[] level = {2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
            for (int i = 0; i < level.length; i++) {
                if (level[i] - distance * 1000 > 0) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(20 - i + 3).build()));
                    break;
                }
            }
        }
    }


    /**
     * When fastClick() returns false the click is dropped, which keeps repeated taps from opening
     * screens or dialogs twice.
     */
    @OnClick({R.id.ib_back, R.id.ib_location, R.id.ib_operation, R.id.ll_punch, R.id.ll_community, R.id.iv_desc})
    public void onViewClicked(View view) {
        if (!fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_location:
                jumpMyLocation();
                break;
            case R.id.ib_operation:
                // A stored isdy of 2 shows an under-review toast instead of opening the
                // registration or update screen.
                int isdy = (int) SPUtils.get("isdy", -1);
                if (isdy == 2) {
                    ToastUtils.showShortToast("申请正在审核中", 0);
                } else {
                    startActivity(PartyRegisterOrUpdateActivity.class);
                }

                break;
            case R.id.iv_desc:
                showLighter();
                break;
            case R.id.ll_punch:
                // This local isFirst is a separate stored flag that hides the field of the same
                // name; it makes the position-disclosure dialog appear only until the user first
                // confirms it.
                boolean isFirst = (boolean) SPUtils.get("isFirstPartyActivity", true);
                if (isFirst) {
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
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // The flag is cleared only on confirm, so cancelling keeps
                                    // asking on later taps.
                                    SPUtils.put("isFirstPartyActivity", false);
                                    reportLocation();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    //拒绝
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    reportLocation();
                }

                break;
            case R.id.ll_community:
                // Only an isdy of exactly 1 may open the chat screen; every other value, including
                // the default -1, is turned away with a toast.
                int dp = (int) SPUtils.get("isdy", -1);
                if (dp != 1) {
                    ToastUtils.showShortToast("您不是党员，没有权限进入");
                    return;
                }
                startActivity(TalkingActivity.class);
                break;
        }
    }

    //打卡上报
    private void reportLocation() {
        // Without a fix the coordinates would still be 0.0, so the report is refused until
        // myLocationListener has cleared isFirst.
        if (isFirst) {
            ToastUtils.showShortToast("正在获取位置，请稍后再试");
            return;
        }
        showProgressDialog("手动打卡中...");
        // The timestamp uses the device clock in the form yyyy-MM-dd HH:mm:ss.
        String t = DateUtils.dateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
        Map<String, Object> locationBean = new HashMap<>();
        locationBean.put("time", t);
        // jd carries longitude and wd latitude.
        locationBean.put("jd", currentLongitude);
        locationBean.put("wd", currentLatitude);

        Map<String, Object> param = new HashMap<>();
        param.put("userId", SPUtils.get("id", "").toString());
        // Gson writes the array as a JSON list, so the form field param holds userId plus a
        // locations list with one entry of time, jd and wd.
        param.put("locations", new Object[]{locationBean});
        HttpParams params = new HttpParams();
        params.put("param", new Gson().toJson(param));
        OkGo.<String>post(Api.getInstance().SET_LOCATION)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) throws JSONException {
                        super.onSuccess(response);
                        // The progress dialog is hidden on both success and error, so neither path
                        // leaves it on screen.
                        hideProgressDialog();
                        String returnMsg = response.getString("returnMsg");
                        ToastUtils.showShortToast(returnMsg);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接超时，请重试！");
                    }
                });
    }

    /**
     * Finds the person behind a tapped marker by exact coordinate equality with each online entry;
     * the first match wins, so of two people at the same point only the first is ever shown.
     */
    private void setMarkerClick() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LatLng position = marker.getPosition();
                OnlinePerson onlinePerson = null;
                for (OnlinePerson onlinePerson1 : mData) {
                    if ("1".equals(onlinePerson1.getOnline())) {
                        LatLng latLng = onlinePerson1.convertToLatLng();
                        if (latLng != null && position.latitude == latLng.latitude && position.longitude == latLng.longitude) {
                            onlinePerson = onlinePerson1;
                            break;
                        }
                    }
                }
                if (onlinePerson != null) {
                    showInfoWindow(onlinePerson);
                    setCenterLatLng(position);
                }
                // Returning true marks the click as handled even when no person matched.
                return true;
            }
        });
    }

    /**
     * @desc 向地图上显示marker  .
     */
    private void showMarker(List<OnlinePerson> list) {
        // One bitmap descriptor is shared by every marker added in this pass.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_qizhi);
        for (OnlinePerson onlinePerson : list) {
            if ("1".equals(onlinePerson.getOnline())) {
                LatLng latLng = onlinePerson.convertToLatLng();
                if (latLng != null) {
                    MarkerOptions option = new MarkerOptions().icon(bd).position(latLng);
                    option.animateType(MarkerOptions.MarkerAnimateType.none);
                    mBaiduMap.addOverlay(option);
                }
            }
        }
    }

    /**
     * Builds a popup with name, service and promise, placed 100 pixels above the person's
     * position; tapping it closes it, and a person without coordinates gets no popup.
     */
    private void showInfoWindow(OnlinePerson goods) {
        LatLng latLng = goods.convertToLatLng();
        if (latLng != null) {
            InfoView infoView = new InfoView(getApplicationContext());
            infoView.setTv1(goods.getPname());
            infoView.setTv2(goods.getWdfw());
            infoView.setTv3(goods.getWdcn());

            infoView.setBackgroundResource(R.drawable.map_marker_button);
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            InfoWindow infoWindow = new InfoWindow(infoView, latLng, -100);
            mBaiduMap.showInfoWindow(infoWindow);
        }
    }

    /**
     * Zooms to 22 on the last stored fix; before any fix has arrived this points at 0.0, 0.0.
     */
    private void jumpMyLocation() {
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(22.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void setCenterLatLng(LatLng target) {
        if (target != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(target);
            // Moves only the center, keeping the current zoom, over a 500 ms animation; null
            // targets are ignored.
            mBaiduMap.animateMapStatus(update, 500);
        }
    }


    /**
     * Sets up the map layers and creates and configures mLocationClient, which initData later
     * starts and onDestroy stops.
     */
    private void initMap() {
        if (mBaiduMap == null) {
            mBaiduMap = mapView.getMap();
        }
        // 设置地图logo
        mapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        // 删除百度地图logo
        View child = mapView.getChildAt(1);
        // Only hides the child at index 1 when it is an ImageView or ZoomControls, so a different
        // view layout is left untouched.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }

        // 不显示地图上比例尺
        mapView.showScaleControl(false);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位图层配置
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null, 0, 0);
        // FOLLOWING mode keeps the location layer's camera on the user's own position.
        mBaiduMap.setMyLocationConfiguration(config);

        /*
         * 初始化百度定位
         */
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册定位监听
        mLocationClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // GPS is used together with network positioning in high-accuracy mode, which is why
        // openGpsIsOpen asks for GPS.
        option.setOpenGps(true);
        // 返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间
        option.setScanSpan(20000);
        // 设置是否返回地址信息
        option.setIsNeedAddress(true);
        // 设置是否返回语义化地址信息
        option.setIsNeedLocationDescribe(false);
        // 设置是否需要方向信息
        option.setNeedDeviceDirect(true);
        // 定位SDK内部是一个SERVICE，并放到了独立进程,设置在exit()的时候是否将定位service也停掉
        option.setIgnoreKillProcess(true);
        // 是否需要返回周边poi信息
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
    }


    /**
     * The texture map view must get the activity's resume and pause calls to manage its rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the updates and unregisters the listener before the map is destroyed, so no late
        // fix reaches a destroyed mBaiduMap.
        mLocationClient.stop();
        mBaiduMap.clear();
        mLocationClient.unRegisterLocationListener(myLocationListener);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the location settings for any reason triggers the GPS check again.
        if (requestCode == GPS_REQUEST_CODE) {
            openGpsIsOpen();
        }
    }

}
