/*
 * Map fragment that shows the device's current position on an AMap view and lets the user pass
 * that position on to other screens. init sets up the title bar and message badge, styles the map,
 * and starts location updates. Each successful fix is stored in lastDBLocation, the camera moves
 * to it, and a single marker with an open info window is redrawn there. A failed fix shows the
 * cantGetLocation notice and falls back to the last known location. The click handlers copy
 * lastDBLocation into a MapLocation for the next screen, and the lifecycle overrides pass each
 * event on to the MapView.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MapInfoWinAdapter;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MapsActivity2 extends BaseFragment implements AMap.OnInfoWindowClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {
    /**
     * Zoom level used when the map is first set up; each successful fix then moves the camera to
     * zoom 17 in showMarkOverlay.
     */
    public static final float ZOOMTO = 16f;
    TextView qiandaoLayout;
    TextView fujinLayout;
    ImageView mapRelocation;
    TextView cantGetLocation;
    MapView mMapView;
    TextView addressWeitiao;

    ZentaRioTitleBar headerbar;
    private AMap mMap = null;
    /**
     * Stays null until the first location callback. On a failed fix it is replaced with whatever
     * LocationManager reports as the last known location. The click handlers return early while it
     * is null.
     */
    private AMapLocation lastDBLocation;// 页面停留最新获取的地址(定位信息)
    /**
     * Read from the fragment arguments in initHeader; decides whether the left title-bar button
     * finishes the activity or opens another screen.
     */
    private boolean canBack = false;//是否可以点击返回
    /**
     * 单例对象实例
     */
    public static MapsActivity2 instance = null;


    /**
     * 获取消息数量
     */
    public void MessageSetNCL() {
        // Shows the unread count on the title bar. A count of 0 or less hides both indicators. A
        // count of 1 to 99 calls setTzView(1) and setNumView(0). For 150, setTzView(1) is first
        // called and then overridden with setTzView(0) and setNumView(1). The text is always set
        // to the full count, for example "150".
        long dai = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(dai + "");
        if (dai > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (dai > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }


    /**
     * canBack is a boxed Boolean and is unboxed by putBoolean, so passing null throws
     * NullPointerException.
     */
    public static MapsActivity2 newInstance(Boolean canBack) {

        MapsActivity2 fragment = new MapsActivity2();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.map2;
    }

    @Override
    public void init() {
        // All of these steps use the bound views, so the fields must be bound before init runs.
        // initHeader must come first because it reads canBack from the arguments.
        super.init();
        initHeader();
        MessageSetNCL();
        instance = this;
        initMap();
    }


    private void initHeader() {

        // Without arguments, canBack keeps its default of false.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setOnTitleBarClickListener(this);
        // With back enabled, only the left image is shown. Otherwise the title bar is configured
        // by setHeader in the base class.
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }
        headerbar.setSearchGoneView(View.VISIBLE);

    }

    /**
     * 定位完成，更新View状态
     */
    private void onLocationFinish(boolean islocation) {
        if (islocation) {
            cantGetLocation.setVisibility(View.GONE);
        } else {
            cantGetLocation.setVisibility(View.VISIBLE);
        }
    }

    private void initMap() {
        // Reuses the AMap if it was already obtained, so a repeated init does not fetch it again.
        if (mMap == null) {
            mMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // Location refresh interval of 2000 ms for the location layer.
        myLocationStyle.interval(2000);
        // 以下三个方法设置代表为空白的样式，这样只显示自动绘制的小点
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));

        // The built-in location indicator is hidden; the position is shown by the marker that
        // drawMarkers adds.
        myLocationStyle.showMyLocation(false);
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));
        mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 获取地图的Ui控制器
        UiSettings uiSetting = mMap.getUiSettings();
        // 地图中是否显示指南针
        uiSetting.setCompassEnabled(true);
        // 设置定位按钮是否显示
        uiSetting.setMyLocationButtonEnabled(false);

        // Marker info windows are built by MapInfoWinAdapter, and clicking an open one hides it
        // through onInfoWindowClick.
        MapInfoWinAdapter adapter = new MapInfoWinAdapter(mContext);
        mMap.setInfoWindowAdapter(adapter);
        mMap.setOnInfoWindowClickListener(this);
        initLocation();

        //设置所有点击事件
        qiandaoLayout.setOnClickListener(this);
        fujinLayout.setOnClickListener(this);
        mapRelocation.setOnClickListener(this);
        addressWeitiao.setOnClickListener(this);

    }


    private void initLocation() {
        // Registers a new listener each time it is called, and the relocation button calls it
        // again.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means the fix succeeded. lastDBLocation must be assigned
                // before showMarkOverlay, because drawMarkers builds the marker snippet from it.
                if (aMapLocation.getErrorCode() == 0) {
                    lastDBLocation = aMapLocation;
                    onLocationFinish(true);
                    showMarkOverlay(aMapLocation);

                } else {
                    onLocationFinish(false);
                    // On failure the camera and the existing marker are left unchanged; only the
                    // fallback location is stored.
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking an open info window closes it.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 显示定位图标
     *
     * @param bdLocation
     */
    private void showMarkOverlay(AMapLocation bdLocation) {
        LatLng llA = new LatLng(bdLocation.getLatitude(),
                bdLocation.getLongitude());
        // 当前地点图标
        TextView address_layout = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
        String addressS = bdLocation.getAddress() + StringUtils.remove(bdLocation.getDescription(), "在");
        // Labels longer than 18 characters are cut. A 25-character address keeps its first 18
        // characters and gets "..." appended.
        address_layout.setText(addressS.length() > 18 ? addressS.substring(0, 18) + "..." : addressS);


        // 地图初始化
        initAMap(bdLocation.getLatitude(), bdLocation.getLongitude(), 17f);

    }

    /**
     * 屏幕中心到显示到某个点
     *
     * @param lat
     * @param lon
     */
    private void initAMap(double lat, double lon, float zoo) {
        // The CameraPosition arguments are target, zoom, tilt 0 and bearing 30. moveCamera jumps
        // there without animation.
        CameraUpdate mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), zoo, 0, 30));
        mMap.moveCamera(mUpdata);
        drawMarkers(lat, lon);
    }

    public void drawMarkers(double lat, double lon) {
        //清除地图上已有的Marker
        mMap.clear(true);
        // The snippet comes from lastDBLocation rather than from lat/lon, so lastDBLocation must
        // be non-null whenever this is called.
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .draggable(true)
                .snippet(lastDBLocation.getAddress() + "\n" + StringUtils.remove(lastDBLocation.getDescription(), "在"))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_dingwei));
        Marker marker = mMap.addMarker(markerOption);
        marker.showInfoWindow();// 设置默认显示一个infowinfow
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // The MapView is paused before the base fragment's onPause.
        mMapView.onPause();
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields through MapsActivity2$$ViewBinder. The MapView must then receive
        // onCreate with the saved state before its map is used.
        ButterKnife.bind(this, view);
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onResume() {
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onClickLeft(View v) {
        // When the fragment was opened with back enabled, this finishes the host activity;
        // otherwise it opens TaoYijiFragActivity.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");

        }
    }

    @Override
    public void onClickRight(View v) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed here, before ButterKnife.unbind sets mMapView to null.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle after the base fragment has
        // saved its state.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity against the bound fields. The relocation button restarts
        // location updates.
        if (v == mapRelocation) {
            initLocation();
        } else if (v == fujinLayout) {
            Intent nearBy = new Intent(getActivity(), NearByMapActivity.class);
            startActivity(nearBy);
        } else if (v == qiandaoLayout) {
            // Nothing happens until a location is available.
            if (lastDBLocation == null) {
                return;
            }
            // Without the event permission flag, a toast is shown and no screen opens.
            if (!CApplication.eventPermission) {
                Utils.setFaceToast(mContext, getResources().getString(R.string.nopermission_event));
                return;
            }
            // Copies the fix into a MapLocation. The altitude is stored as a string, so 12.5
            // becomes "12.5". The receiving activity reads it under the "MapsActivity" extra.
            MapLocation maplacation = new MapLocation();
            maplacation.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));//设置全部的地址
            maplacation.setLatitude(lastDBLocation.getLatitude());//地图纬度
            maplacation.setLongitude(lastDBLocation.getLongitude());//地图经度
            maplacation.setGuojia(lastDBLocation.getCountry());//国家
            maplacation.setSheng(lastDBLocation.getProvince());//省份
            maplacation.setShi(lastDBLocation.getCity());//市
            maplacation.setQu(lastDBLocation.getDistrict());//区
            maplacation.setMoreAddress(lastDBLocation.getStreet());//街道
            maplacation.setHaiba(lastDBLocation.getAltitude() + "");//海拔
            Intent customeractivity = new Intent(getActivity(), CustomerActivity.class);
            customeractivity.putExtra("MapsActivity", maplacation);
            startActivity(customeractivity);
        } else if (v == addressWeitiao) {
            if (lastDBLocation == null) {
                return;
            }
            // Builds the same MapLocation as the branch above, but skips the permission check. It
            // also adds a WEITIAO flag set to true for MapsActivityAddress2.
            MapLocation maplacation = new MapLocation();
            maplacation.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));//设置全部的地址
            maplacation.setLatitude(lastDBLocation.getLatitude());//地图纬度
            maplacation.setLongitude(lastDBLocation.getLongitude());//地图经度
            maplacation.setGuojia(lastDBLocation.getCountry());//国家
            maplacation.setSheng(lastDBLocation.getProvince());//省份
            maplacation.setShi(lastDBLocation.getCity());//市
            maplacation.setQu(lastDBLocation.getDistrict());//区
            maplacation.setMoreAddress(lastDBLocation.getStreet());//街道
            maplacation.setHaiba(lastDBLocation.getAltitude() + "");//海拔
            Intent mapsaddress = new Intent(getActivity(), MapsActivityAddress2.class);
            mapsaddress.putExtra("MapsActivity", maplacation);
            mapsaddress.putExtra("WEITIAO", true);
            startActivity(mapsaddress);
        }
    }

    @Override
    public void onClickCreate(View v) {
        // Opens NewCreateListActivity when the title bar's create button is pressed.
        Intent mapsaddress = new Intent(mContext, NewCreateListActivity.class);
        startActivity(mapsaddress);
    }

    @Override
    public void onClickSearch(View v) {

    }
}
