/*
 * Shows the device position on a Google map that a child SupportMapFragment loads asynchronously,
 * while a location fix is requested from LocationManager through an AMap listener. Either can
 * arrive first: a fix is stored in lastDBLocation and drawn only once mMap is set, and onMapReady
 * draws any fix already stored. The sign-in and address-adjust buttons turn the stored fix into a
 * MapLocation and pass it under "MapsActivity"; they do nothing while no location is stored. The
 * title bar shows the unread message count and, depending on canBack, either a back button or the
 * shared header.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * 签到 outside China: the MapsActivity2 page on a Google map. It shows the device location and
 * opens the sign-in (qiandao), nearby (fujin) and address adjustment (weitiao) screens from the
 * fix kept in lastDBLocation. The static instance points at the most recently initialised
 * fragment.
 */
public class MapaGoogleActivity extends BaseFragment implements OnMapReadyCallback,
        ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {
    /**
     * Zoom of a fresh fix.
     */
    public static final float ZOOMTO = 17f;
    TextView qiandaoLayout;
    TextView fujinLayout;
    ImageView mapRelocation;
    TextView cantGetLocation;
    TextView addressWeitiao;
    ZentaRioTitleBar headerbar;
    private GoogleMap mMap;
    /**
     * Null until the first callback, and after a failed fix it holds whatever getLastKnownLocation
     * returned; qiandao and weitiao return early while it is null.
     */
    private AMapLocation lastDBLocation;// 页面停留最新获取的地址(定位信息)
    private boolean canBack = false;//是否可以点击返回
    /**
     * 单例对象实例
     */
    public static MapaGoogleActivity instance = null;

    /**
     * canBack goes into the arguments so it survives fragment recreation.
     */
    public static MapaGoogleActivity newInstance(Boolean canBack) {
        MapaGoogleActivity fragment = new MapaGoogleActivity();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mapa_google;
    }

    @Override
    public void init() {
        super.init();
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        qiandaoLayout = (TextView) findViewById(R.id.qiandao_tv);
        fujinLayout = (TextView) findViewById(R.id.fujin_tv);
        mapRelocation = (ImageView) findViewById(R.id.map_relocation);
        cantGetLocation = (TextView) findViewById(R.id.cant_get_location);
        addressWeitiao = (TextView) findViewById(R.id.address_weitiao);
        initHeader();
        // Runs after the header views are bound, because it writes straight into headerbar.
        MessageSetNCL();
        instance = this;
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The map fragment is created in code and placed into google_map_container; getMapAsync
        // then calls onMapReady later on the main thread, so mMap stays null until then.
        getChildFragmentManager().beginTransaction().replace(R.id.google_map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);
        qiandaoLayout.setOnClickListener(this);
        fujinLayout.setOnClickListener(this);
        mapRelocation.setOnClickListener(this);
        addressWeitiao.setOnClickListener(this);
        // Started last, so that cantGetLocation and the other views the listener touches are
        // already bound.
        initLocation();
    }

    /**
     * 获取消息数量
     */
    public void MessageSetNCL() {
        long dai = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(dai + "");
        // A count from 1 to 99 shows the TzView badge and a count above 99 shows NumView instead;
        // for 120 TzView is hidden and NumView shown, while the text is still the full "120".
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

    private void initHeader() {
        if (getArguments() != null) {
            // Without arguments canBack stays false, so the shared header is used.
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar.setOnTitleBarClickListener(this);
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
        }
        headerbar.setSearchGoneView(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(true);
        // The built-in my-location button is off; the mapRelocation view asks for a new fix
        // instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Draws a fix that arrived before the map was ready, because showMarkOverlay skipped it at
        // that time.
        if (lastDBLocation != null) {
            showMarkOverlay(lastDBLocation);
        }
    }

    /**
     * 定位完成，更新View状态
     */
    private void onLocationFinish(boolean islocation) {
        cantGetLocation.setVisibility(islocation ? View.GONE : View.VISIBLE);
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(getContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is a valid fix; otherwise the last known location is kept so
                // qiandao and weitiao can still work.
                if (aMapLocation.getErrorCode() == 0) {
                    lastDBLocation = aMapLocation;
                    onLocationFinish(true);
                    // Only a valid fix moves the marker; a failed fix leaves the map as it was.
                    showMarkOverlay(aMapLocation);
                } else {
                    onLocationFinish(false);
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * 显示定位图标, once the map is ready.
     */
    private void showMarkOverlay(AMapLocation location) {
        // Before onMapReady there is no map to draw on; onMapReady replays the stored fix.
        if (mMap == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Clearing first keeps a single marker, so each new fix, for example after a relocation
        // tap, replaces the old one.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(latLng).title(location.getAddress()));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOMTO));
    }

    private MapLocation toMapLocation(AMapLocation location) {
        MapLocation maplacation = new MapLocation();
        maplacation.setAddress(LocationManager.getDetailAddr(location, false));//设置全部的地址
        maplacation.setLatitude(location.getLatitude());//地图纬度
        maplacation.setLongitude(location.getLongitude());//地图经度
        maplacation.setGuojia(location.getCountry());//国家
        maplacation.setSheng(location.getProvince());//省份
        maplacation.setShi(location.getCity());//市
        maplacation.setQu(location.getDistrict());//区
        maplacation.setMoreAddress(location.getStreet());//街道
        // Altitude is a double that is stored as text, such as "12.5".
        maplacation.setHaiba(location.getAltitude() + "");//海拔
        return maplacation;
    }

    @Override
    public void onClick(View v) {
        if (v == mapRelocation) {
            // Starts a new location request; its answer replaces lastDBLocation and the marker
            // through the same listener.
            initLocation();
        } else if (v == fujinLayout) {
            startActivity(new Intent(getActivity(), NearByMapActivity.class));
        } else if (v == qiandaoLayout) {
            if (lastDBLocation == null) {
                return;
            }
            // Sign-in also needs the event permission flag in CApplication; without it a toast is
            // shown and nothing opens.
            if (!CApplication.eventPermission) {
                Utils.setFaceToast(mContext, getResources().getString(R.string.nopermission_event));
                return;
            }
            Intent customeractivity = new Intent(getActivity(), CustomerActivity.class);
            customeractivity.putExtra("MapsActivity", toMapLocation(lastDBLocation));
            startActivity(customeractivity);
        } else if (v == addressWeitiao) {
            if (lastDBLocation == null) {
                return;
            }
            Intent mapsaddress = new Intent(getActivity(), MapsActivityAddress2.class);
            // Carries the same location extra as sign-in, plus WEITIAO set to true.
            mapsaddress.putExtra("MapsActivity", toMapLocation(lastDBLocation));
            mapsaddress.putExtra("WEITIAO", true);
            startActivity(mapsaddress);
        }
    }

    @Override
    public void onClickLeft(View v) {
        // With a back button the hosting activity closes; otherwise the left button opens
        // TaoYijiFragActivity with the code zentario_mobile_004.
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        // The right button only posts a MenuToggleEvent on the event bus; the listeners of that
        // event act on it.
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    @Override
    public void onClickCreate(View v) {
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }

    @Override
    public void onClickSearch(View v) {
    }
}
