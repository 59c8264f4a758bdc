/*
 * Fragment screen that shows a Baidu map centred on the user's position and offers actions based
 * on the last accepted fix. init initializes the map SDK, sets up the title bar and its unread
 * badge, registers mListener with LocationManager and requests a location. The first fix that has
 * an address updates the my-location layer, stops further requests, is stored in lastDBLocation
 * and recentres the map with an address bubble. The click handlers copy that stored fix into a
 * MapLocation for the customer and address-adjust screens. MapView lifecycle calls are forwarded
 * from onResume, onPause and onDestroyView, and the listener is removed in onDestroy.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.LocationManager2;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MapsActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, ZentaRioTitleBar.OnTitleBarSearchClickListener {


    /**
     * Taken from mMapView in initMap; null before that.
     */
    BaiduMap mBaiduMap;
    TextView qiandaoLayout;
    TextView fujinLayout;
    ImageView mapRelocation;
    TextView cantGetLocation;
    MapView mMapView;
    TextView addressWeitiao;
    ZentaRioTitleBar headerbar;
    /**
     * Read from the arguments in initHeader; decides whether the left title button closes the host
     * activity.
     */
    private boolean canBack = false;

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Points at the most recently initialized fragment; set in init and cleared in onDestroy.
     */
    public static MapsActivity instance;

    /**
     * canBack goes into the arguments bundle, which Android restores when the fragment is
     * recreated, rather than into a field.
     */
    public static MapsActivity newInstance(Boolean canBack) {
        MapsActivity fragment = new MapsActivity();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.map;
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered here. The map view itself is destroyed in onDestroyView,
        // while mMapView is still bound.
        try {
            // Wrapped so that a failure here goes to Tools.handle and super.onDestroy still runs.
            LocationManager.getInstance().unregisterlistener(mListener);
        } catch (Exception e) {
            Tools.handle(e);
        }
        // Clears the static reference only if it still points at this fragment, so a newer
        // fragment that set it in its own init keeps it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Forwards the pause to the map view before the fragment itself pauses; relies on mMapView
        // still being bound.
        mMapView.onPause();
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the fields listed in MapsActivity$$ViewBinder from the inflated layout; the
        // header, map and buttons cannot be used before this.
        ButterKnife.bind(this, view);
        return view;
    }

    public void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        // Example: 5 unread gives setTzView(1) and setNumView(0). 150 first sets those, then the
        // inner check switches to setTzView(0) and setNumView(1). 0 or less gives both 0. The text
        // is set to the count in every case.
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    @Override
    public void onResume() {
        // Resumes the map view before the fragment; pairs with onPause.
        mMapView.onResume();
        super.onResume();
    }


    @Override
    public void init() {
        super.init();
        // The map SDK is initialized with the application context before initMap touches the map.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        initHeader();
        MessageSetNCL();
        instance = this;
        initMap();

        // search was created with the fragment, but no results are handled until resultListener is
        // attached here.
        search.setOnGetPoiSearchResultListener(resultListener);
    }

    private void initHeader() {
        if (null != getArguments()) {
            // Missing arguments leave canBack false.
            canBack = getArguments().getBoolean("canBack");

        }

        headerbar.setOnTitleBarClickListener(this);
        // With canBack the left image is shown for going back; otherwise BaseFragment's setHeader
        // configures the bar.
        if (canBack) {
            headerbar.setLeftImageVisi();

        } else {

            setHeader(headerbar, this);
        }
        headerbar.setSearchGoneView(0);


    }

    @Override
    public void onClickLeft(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            // Without canBack the left button opens TaoYijiFragActivity with a fixed key instead
            // of closing anything.
            TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View view) {
        // Posts a MenuToggleEvent through EventEngine with its two flags set to false and true.
        EventEngine.post(new MenuToggleEvent(false, true));

    }

    @Override
    public void onClickSearch(View view) {

    }


    /**
     * The cantGetLocation hint is shown after a rejected fix and hidden after an accepted one.
     */
    private void onLocationFinish(boolean ok) {
        if (ok) {
            cantGetLocation.setVisibility(View.GONE);
        } else {
            cantGetLocation.setVisibility(View.VISIBLE);
        }
    }


    private void initMap() {

        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // Turns on the my-location layer that setMyLocationData in mListener feeds.
        mBaiduMap.setMyLocationEnabled(true);


        // Registered before requesting, so mListener receives the result of this request.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal(getActivity());
        qiandaoLayout.setOnClickListener(this);
        fujinLayout.setOnClickListener(this);
        mapRelocation.setOnClickListener(this);
        addressWeitiao.setOnClickListener(this);


        // lastDBLocation is set only by mListener, so this repeats the request while no fix has
        // been accepted.
        if (lastDBLocation == null)
            LocationManager.getInstance().requestLocal(getActivity());
    }

    private InfoWindow mInfoWindow;
    private BDLocation lastDBLocation;


    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // A fix is rejected when it is null, is a server error, or has no address string. The
            // map is then left unchanged and updates keep running.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError
                    || bdLocation.getAddrStr() == null) // 拿不到地址
            {
                onLocationFinish(false);
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_dingwei);
            // NORMAL mode with direction display turned off and the map_dingwei drawable as the
            // marker.
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, false, mCurrentMarker);
            mBaiduMap.setMyLocationConfigeration(config);

            onLocationFinish(true);

            // 标记覆盖物处理
            lastDBLocation = bdLocation;
            // Stopping here means only the first accepted fix is used until another request is
            // made. lastDBLocation is already stored, so the click handlers can use it from now
            // on.
            LocationManager.getInstance().stopRequestLocal(); // 拿到地址，那么直接关闭GPS
            LocationManager.log(lastDBLocation);
            showMarkOverlay(lastDBLocation);
        }
    };


    PoiSearch search = PoiSearch.newInstance();
    OnGetPoiSearchResultListener resultListener = new OnGetPoiSearchResultListener() {


        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Only failures are reported to the user; a successful result is not displayed by this
            // listener.
            if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(getActivity(), "搜索不到你需要的信息！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // On success, a long toast shows the name and address of the found place.
            if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), poiDetailResult.getName() + ": "
                        + poiDetailResult.getAddress(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };


    /**
     * Asks for places matching the keyword within 3000 m of bdLocation, 10 per page. pageNum
     * selects which page of 10, and results arrive in resultListener.
     */
    public void goSearch(int pageNum, BDLocation bdLocation) {
        LatLng center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(center);
        option.keyword("写字楼");
        option.radius(3000);
        option.pageNum(pageNum); // 分页
        option.pageCapacity(10);// 一页显示的条数
        search.searchNearby(option);
    }

    /**
     * 定位完成后，显示一个气泡
     */
    private void showMarkOverlay(BDLocation bdLocation) {


        // Both the camera target and the bubble anchor sit 0.0008 degrees of latitude north of the
        // fix. For example, 30.0000 becomes 30.0008, about 89 m further north.
        LatLng latLngMe = new LatLng(bdLocation.getLatitude() + 0.0008, bdLocation.getLongitude());

        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLngZoom(latLngMe, 17);
        mBaiduMap.animateMapStatus(mapUpdate);

        // Removes the existing overlays, including any earlier bubble, before the new info window
        // is shown.
        mBaiduMap.clear();
        final TextView textView;

        textView = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
        // Two lines: the full address, then the location description after StringUtils.remove with
        // "在".
        textView.setText(bdLocation.getAddrStr() + "\n" + StringUtils.remove(bdLocation.getLocationDescribe(),"在"));

        // 35 is the vertical pixel offset of the window from its anchor point.
        mInfoWindow = new InfoWindow(textView, latLngMe, 35);
        mBaiduMap.showInfoWindow(mInfoWindow);


    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
        // Nulls the seven fields that were bound in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mapRelocation) {
            // Relocation goes through LocationManager2, whose shown callback only logs a good fix;
            // mListener stays registered with LocationManager.
            LocationManager2.getInstance().requestLocal(getActivity());
        } else if (view == fujinLayout) {
            startActivity(new Intent(getActivity(), NearByMapActivity.class));
        } else if (view == qiandaoLayout) {
            // Ignored until mListener has stored an accepted fix.
            if (lastDBLocation == null) {
                return;
            }
            // Copies the stored fix field by field; altitude is carried as a string.
            MapLocation mapLocation1 = new MapLocation();

            mapLocation1.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            mapLocation1.setLatitude(lastDBLocation.getLatitude());
            mapLocation1.setLongitude(lastDBLocation.getLongitude());
            mapLocation1.setGuojia(lastDBLocation.getCountry());
            mapLocation1.setSheng(lastDBLocation.getProvince());
            mapLocation1.setShi(lastDBLocation.getCity());
            mapLocation1.setQu(lastDBLocation.getDistrict());
            mapLocation1.setMoreAddress(lastDBLocation.getStreet());
            mapLocation1.setHaiba(lastDBLocation.getAltitude() + "");

            Intent mapActivity = new Intent(getActivity(), CustomerActivity.class);
            // Passed under the key MapsActivity, the same key that the addressWeitiao branch uses.
            mapActivity.putExtra("MapsActivity", mapLocation1);
            startActivity(mapActivity);
        } else if (view == addressWeitiao) {
            // Same guard and copy as the qiandaoLayout branch; only the target screen and the
            // WEITIAO flag set to true differ.
            if (lastDBLocation == null) {
                return;
            }
            MapLocation mapLocation = new MapLocation();

            mapLocation.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            mapLocation.setLatitude(lastDBLocation.getLatitude());
            mapLocation.setLongitude(lastDBLocation.getLongitude());
            mapLocation.setGuojia(lastDBLocation.getCountry());
            mapLocation.setSheng(lastDBLocation.getProvince());
            mapLocation.setShi(lastDBLocation.getCity());
            mapLocation.setQu(lastDBLocation.getDistrict());
            mapLocation.setMoreAddress(lastDBLocation.getStreet());
            mapLocation.setHaiba(lastDBLocation.getAltitude() + "");
            // 跳转地址微调
            Intent mapActivity2 = new Intent(getActivity(), MapsActivityAddress2.class);
            mapActivity2.putExtra("MapsActivity", mapLocation);
            mapActivity2.putExtra("WEITIAO", true);
            startActivity(mapActivity2);
        }

    }

    @Override
    public void onClickCreate(View view) {
        // Uses mContext from BaseFragment rather than getActivity().
        startActivity(new Intent(mContext, NewCreateListActivity.class));
    }
}
