/*
 * Lets the user pick a location to send back to the caller, or shows a location passed in by the
 * caller. onCreate binds the views and wires their listeners, then IntentChuli chooses the mode
 * from the "latitude" extra. In picking mode, a LocationClient fix reaches MyLocationListenner,
 * which marks the map and starts a nearby POI search. Typing in the search box starts city
 * searches instead. One PoiSearch serves both kinds, and its results arrive in resultListener,
 * which fills the nearby list or the search list according to isearch. Both lists share the page
 * counter. The right title button snapshots the map, writes a PNG and returns the chosen place
 * through setResult.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MapsAddressAdapter;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.view.nearby.MyOrientationListener;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示地图和当前位置的activity
 * 
 * 
 */
public class EaseBaiduMapActivity extends EaseBaseActivity implements  ZentaRioTitleBar.OnTitleBarClickListener {
    private static final String TAG = "map";
    /**
     * Assigned in onCreate and cleared in onDestroy only while it still points to this activity;
     * BaiduSDKReceiver uses it as the Toast context.
     */
    public static EaseBaiduMapActivity instance = null;
    /**
     * Static, and nulled in onDestroy together with instance.
     */
    static MapView mMapView;
	LocationClient mLocClient;
	private BaiduMap mBaiduMap;

	/**
	 * 当前地点击点
	 */
	private double latLng;
	/**
	 * With latLng, holds the coordinates of the latest fix; the listener writes both and uses them
	 * for the marker, the location data and poiInfo.
	 */
	private double lonLng;
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyOrientationListener myOrientationListener;
	private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
	private float mXDirection;
	/**
	 * Latest fix used by every nearby search. onPause clears it, so a nearby refresh after a pause
	 * and before a new fix takes goSearch's null branch.
	 */
	private BDLocation lastDBLocation;
	Button request;
	ZentaRioTitleBar headerbar = null;
	TextView cantGetLocation;
	RelativeLayout search_address;//搜索主界面
	TextView searchCancle;//搜索主界面 取消按钮
    EditText searchEt;//搜索主界面输入框
    LinearLayout searchLayout;//搜索联想主界面
    TextView searchXianName;//查看地图信息 标题
    TextView searchXianAddress;//详细地址
    ProgressDialog progressDialog;
    ImageView addressClear;//输入框清空
    SmartRefreshLayout refreshLayout;//刷新
    SmartRefreshLayout refreshLayout1;//刷新
    LinearLayout searchXianshiLayout;//搜索查看地址 主布局
    /**
     * A single PoiSearch serves nearby and city searches; resultListener routes each result by the
     * value isearch has when the result arrives.
     */
    PoiSearch search =  PoiSearch.newInstance();//poisearch
    /**
     * One-based and shared by both lists and all refresh and load-more handlers; citySearch and
     * goSearch turn it into the SDK's zero-based index.
     */
    private int page=1;//请求页
    ListView fileActivityListview,searchListview;// 附近地址listview
    FrameLayout mMapViewContainer = null;
    MapsAddressAdapter adapter,searchAdapter;//地址adapter
    private String citys;//当前城市
    /**
     * After a first nearby page that has results, index 0 holds poiInfo, the located entry,
     * followed by the POIs.
     */
    List<PoiInfo> poiLlists = new ArrayList<>();//当前主界面集合
    List<PoiInfo> searchPoiLlists = new ArrayList<>();//搜索联想 集合
    private BaiduSDKReceiver mBaiduReceiver;
    /**
     * One object reused for every fix: the listener overwrites its fields, and the same instance
     * is put at the head of the nearby list.
     */
    PoiInfo poiInfo=new PoiInfo();//主界面 第一条数据 定位地址
    /**
     * Set true by any text change and false by the cancel button; it picks the list that refreshes
     * and results go to.
     */
    private boolean isearch=false;//true 当前界面处于搜索联系界面
    /**
     * The place the send button returns. It stays null until a fix arrives or a row is tapped, and
     * the listener and both list click handlers replace it.
     */
    private MapLocation locations;

    @Override
    public void onClickLeft(View view) {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        if (locations != null) {
            // Captures a 720 by 480 pixel region from the map's top-left corner. The callback runs
            // asynchronously, so the result is set and the activity finishes only once the
            // snapshot is ready.
            Rect rect = new Rect(0, 0, 720, 480);
             mBaiduMap.snapshotScope(rect, new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    // The PNG goes to a fixed path, and the same path is returned as filePath; if
                    // writing throws, the stack trace is printed and the result is still sent.
                    String fileName = "/mnt/sdcard/baiduMapPic.png";
                    File file = new File(fileName);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality argument has no effect; the stream is
                        // flushed only when compress reports success.
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 1, out)) {
                            out.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The extra keys match the ones IntentChuli reads, so the returned data can
                    // reopen this activity in view mode.
                    Intent intent = new Intent();
                    intent.putExtra("latitude", locations.getLatitude());
                    intent.putExtra("longitude", locations.getLongitude());
                    intent.putExtra("address", locations.getAddress());
                    intent.putExtra("name", locations.getName());
                    intent.putExtra("filePath", "/mnt/sdcard/baiduMapPic.png");
                    setResult(RESULT_OK, intent);
                    finish();
                }
             });
        } else {
            // Before any fix or selection exists, sending only shows a toast and the screen stays
            // open.
            Toast.makeText(this,getString(R.string.cant_check_address),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets to the first page and reruns whichever search is active, the same logic as the
     * refresh listeners registered in onCreate.
     */
    public void onRefresh(PtrFrameLayout layout) {
        page=1;
        if (isearch==false) {
            goSearch(page,lastDBLocation);
        }else{
            citySearch(page);
        }
    }

    public void onLoadMore(LoadMoreContainer container) {
        // The counter is raised before the request, so it asks for the following page; going from
        // page 2 to 3 requests SDK index 2.
        page++;
        if (isearch==false) {
            goSearch(page,lastDBLocation);
        }else{
            citySearch(page);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
        // The result listener is attached before any search can be started.
        search.setOnGetPoiSearchResultListener(resultListener);//poiSearch搜索监听
		// The SDK is initialized before setContentView because the layout inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.ease_activity_baidumap);
		mMapView = (MapView) findViewById(R.id.bmapView);
        fileActivityListview = (ListView) findViewById(R.id.file_activity_listview);//附近listview
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//刷新加载listview
        request = (Button) findViewById(R.id.request);//回到当前位置
        cantGetLocation = (TextView) findViewById(R.id.cant_get_location);//获取当前位置失败
        search_address = (RelativeLayout) findViewById(R.id.search_address);//搜索主界面
        searchCancle = (TextView) findViewById(R.id.search_address_cancle);//搜索主界面 取消按钮
        searchEt = (EditText)findViewById(R.id.search_address_et);//搜索主界面 输入框
        searchLayout=(LinearLayout)findViewById(R.id.maps_sousuo_alllayout);//搜索联想主界面
        searchListview =(ListView)findViewById(R.id.sousuo_listview);//搜索联想 listview
        refreshLayout1= (SmartRefreshLayout) findViewById(R.id.refreshLayout1);//搜索联想 刷新加载
        addressClear= (ImageView) findViewById(R.id.search_address_delete);//输入框清空
        searchXianName=(TextView)findViewById(R.id.maps_sousuo_xianshidizhi_name);//查看地图信息 标题
        searchXianAddress=(TextView)findViewById(R.id.maps_sousuo_xianshidizhi_address);//查看地图信息 详细地址
        searchXianshiLayout=  (LinearLayout) findViewById(R.id.maps_sousuo_xianshidizhi_layout);//查看地图信息 主布局
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.fasong));
        headerbar.setOnTitleBarClickListener(this);
        // Pull-to-refresh and load-more on the nearby list both go through the shared page
        // counter.
        refreshLayout.setEnableRefresh(true); //启用刷新
        refreshLayout.setEnableLoadmore(true); //启用加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                if (isearch==false) {
                    goSearch(page,lastDBLocation);
                }else{
                    citySearch(page);
                }
            }

    });
        refreshLayout.setOnLoadmoreListener(refreshLayout ->{
            page++;
            if (isearch==false) {
                goSearch(page,lastDBLocation);
            }else{
                citySearch(page);
            }
    });
        adapter = new MapsAddressAdapter(this);
        searchAdapter=new MapsAddressAdapter(this);
        fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileActivityListview.setAdapter(adapter);//设置附近地址适配器
        // Preselects row 0, where the located entry sits once results load.
        fileActivityListview.setItemChecked(0, true);
        fileActivityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes poiLlists directly, so row 0 reselects the current fix.
                // showMap then recenters the map and leaves a single marker.
                PoiInfo poiInfo=   poiLlists.get(position);
				locations = new MapLocation();
				locations.setLatitude(poiInfo.location.latitude);
				locations.setLongitude(poiInfo.location.longitude);
				locations.setAddress(poiInfo.address);
				locations.setName(poiInfo.name);
                showMap(poiInfo.location.latitude,poiInfo.location.longitude);
            }
        });

        searchListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchListview.setAdapter(searchAdapter);//设置搜索联想适配器
        // The search list's refresh handlers share the same page counter and isearch branch as the
        // nearby list's.
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                if (isearch==false) {
                    goSearch(page,lastDBLocation);
                }else{
                    citySearch(page);
                }
            }
        });
        refreshLayout1.setOnLoadmoreListener(refreshLayout ->{
            page++;
            if(isearch == false){
                goSearch(page, lastDBLocation);
            }else{
                citySearch(page);
            }
        });
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the selection; unlike the nearby list, this does not move the map.
                PoiInfo poiInfo=   searchPoiLlists.get(position);
				locations = new MapLocation();
				locations.setLatitude(poiInfo.location.latitude);
				locations.setLongitude(poiInfo.location.longitude);
				locations.setAddress(poiInfo.address);
				locations.setName(poiInfo.name);
            }
        });
        search_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the search panel; isearch stays false until text is typed.
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to nearby mode, so later refreshes and results go to the main list; the
                // search text and list are kept.
                isearch=false;
            searchLayout.setVisibility(View.GONE);
        }
    });

        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the client to get a fresh fix, and the listener then reloads the nearby
                // list from page 1. In view mode no client exists, so the button does nothing.
                if(mLocClient != null){
                    if(mLocClient.isStarted())
                        mLocClient.stop();
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);// 打开gps
                    option.setCoorType("bd09ll"); // 设置坐标类型
                    // A scan span of 0 asks the SDK for a single fix instead of periodic updates.
                    option.setScanSpan(0);
                    option.setAddrType("all");
                    mLocClient.setLocOption(option);
                    mLocClient.start();
                }

            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit starts a city search from page 1, including the empty-text edit made
                // by the clear button.
                isearch=true;
                page=1;
                citySearch(page);
                // The clear icon is shown only while the box holds text.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    addressClear.setVisibility(View.VISIBLE);
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addressClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setText("");
                addressClear.setVisibility(View.GONE);
            }
        });
        // Runs after all views are bound, since it changes their visibility.
        IntentChuli();
        //注册网络广播监听
        IntentFilter iFilter = new IntentFilter();
        // Only these two actions are delivered to the receiver; the receiver is unregistered in
        // onDestroy.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);
    }
    /**
     * A latitude extra of 0, or none at all, selects picking mode; any other value selects view
     * mode, so a place lying exactly at latitude 0 is treated as absent.
     */
    private void IntentChuli(){
        Intent intent = getIntent();
        //传过来的纬度
        double latitude = intent.getDoubleExtra("latitude", 0);

        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 15; showMap and the location listener later animate to 17.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(u);
        mBaiduMap.setMyLocationEnabled(true);
        initMapView();
        if (latitude==0) {
            //datouzhen
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
            // The client is created here but not started; onResume, which runs after onCreate,
            // starts it.
            showMapWithLocationClient();
        }else {
            //显示位置
            search_address.setVisibility(View.GONE);
            fileActivityListview.setVisibility(View.GONE);
            searchXianshiLayout.setVisibility(View.VISIBLE);
            headerbar.setRightTextGone();
            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            String name=intent.getStringExtra("name");
            // With the ios flag set, the coordinates go through gcj02_To_Bd09 before display;
            // otherwise they are used unchanged.
            boolean ios = intent.getBooleanExtra("ios", false);
            searchXianName.setText(name);
            searchXianAddress.setText(address);
            LatLng latLng=null;
            final double latitudes,longitudes;
            if(ios){
                latLng=gcj02_To_Bd09(latitude,longitude);
                latitudes=latLng.latitude;
                longitudes=latLng.longitude;
            } else {
                latLng = new LatLng(latitude, longitude);
				latitudes = latitude;
				longitudes = longitude;
            }
            // Centers the map at once; showMap then adds the marker and animates the zoom.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build()));
            showMap(latitudes,longitudes);

        }
    }
    /* pi========3.14159265358979324 */
    public double pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Treats lon and lat as x and y, takes their polar radius and angle, nudges each by a small
     * sine or cosine term, then converts back and adds 0.0065 to longitude and 0.006 to latitude.
     * For (0,0): z is 0 and theta is 0.000003, giving latitude 0.006 and longitude 0.0065.
     */
    public LatLng gcj02_To_Bd09(double lat, double lon) {
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) +0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        LatLng gps = new LatLng(tempLat,tempLon);
        return gps;
    }
    //显示地图位置
    private void showMap(double latitude, double longitude) {
        // Clearing every overlay first keeps exactly one marker on the map, then the view animates
        // to the point at zoom 17.
        LatLng latLng = new LatLng(latitude, longitude);
        // 先清除图层
        mBaiduMap.clear();
        // 定义Maker坐标点
        MarkerOptions mo = new MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.nearby_positionicon));
        mBaiduMap.addOverlay(mo);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(17.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
    }
    // 显示地图
    private void showMapWithLocationClient() {
        String st1 = getResources().getString(R.string.Making_sure_your_location);
        // Because outside touches do not dismiss the spinner, only the back key cancels it, and
        // cancelling closes the whole screen.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(st1);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                finish();

            }
        });
        progressDialog.show();

        try {
            // Construction happens inside the try; the listener registration and options that
            // follow use the client it creates.
            mLocClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 注册位置监听器
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    @Override
    protected void onPause() {
        // Stops locating while paused; onResume restarts it, and the fix that follows resets the
        // nearby list.
        mMapView.onPause();
        if (mLocClient != null) {
            mLocClient.stop();
        }

        super.onPause();
        // Dropping the fix makes the next fix the only source for nearby searches after a resume.
        lastDBLocation=null;
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        if (mLocClient != null) {
            mLocClient.start();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) {
            // The listener is removed before stopping so no fix arrives during teardown.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // Destroying the search ends further result callbacks before the views go away.
        search.destroy();
        mMapView.onDestroy();
        unregisterReceiver(mBaiduReceiver);
        // A newer instance may already have replaced the static fields, so they are cleared only
        // when they still belong to this one.
        if (instance == this) {
            instance = null;
            mMapView = null;
        }
        super.onDestroy();
    }



    private void initMapView() {
        mMapView.setLongClickable(true);
    }
    OnGetPoiSearchResultListener resultListener =new OnGetPoiSearchResultListener(){
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The failure text is hidden on every callback, including failed ones.
            cantGetLocation.setVisibility(View.GONE);
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // A first page clears the active mode's list even when it returns no POIs; the
                // adapter is updated only when new POIs exist.
                if (page == 1) {//第一页  清空
                    if(isearch){
                        searchPoiLlists.clear();
                    }else{
                        poiLlists.clear();
                    }
                    refreshLayout.finishRefresh();//关闭刷新
                    refreshLayout1.finishRefresh();//关闭刷新
                    //加载更多条目
                    if (poiResult.getAllPoi() != null &&poiResult.getAllPoi().size() > 0) {
                        if(isearch){
                            searchPoiLlists.addAll(poiResult.getAllPoi());
                            // The keyword goes to the adapter so it can highlight matches.
                            searchAdapter.setKeys(searchEt.getText().toString());//保留搜索关键字 标红
                            searchAdapter.changeData(searchPoiLlists);
                        }else{
                            // The located entry is put at the head of nearby results only, and
                            // only when at least one POI was found.
                            poiLlists.add(poiInfo);//第一条数据为定位位置
                            poiLlists.addAll(poiResult.getAllPoi());
                            adapter.changeData(poiLlists);
                        }
                    }
                } else {
                    // Later pages append to the active list.
                    if(isearch){
                        searchPoiLlists.addAll(poiResult.getAllPoi());
                        searchAdapter.changeData(searchPoiLlists);
                    }else{
                        poiLlists.addAll(poiResult.getAllPoi());//加载更多条目
                        adapter.changeData(poiLlists);
                    }

                }

                if (isearch) {//当前显示页 联想搜索页  控制刷新和加载更多
                    refreshLayout1.finishRefresh();
                    refreshLayout1.finishLoadmore();
                    // Ten is the nearby page capacity. A page with fewer than 10 entries turns
                    // load-more off for this list, and 10 or more turn it back on. City
                    // pages hold 15, so a city page of 12 entries keeps it on.
                    if (poiResult.getAllPoi().size() < 10) {
                        refreshLayout1.setEnableLoadmore(false);
                    }else{
                        refreshLayout1.setEnableLoadmore(true);
                    }
                }else{//当前显示页 主界面  控制刷新和加载更多
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    if (poiResult.getAllPoi().size() < 10) {
                        refreshLayout.setEnableLoadmore(false);
                    }else{
                        refreshLayout.setEnableLoadmore(true);
                    }
                }
            }else{//无数据
                // On a null or failed result, both spinners of the active list stop and its
                // load-more is turned off, leaving the list as it was.
                if (isearch) {
                    refreshLayout1.finishRefresh();
                    refreshLayout1.finishLoadmore();
                    refreshLayout1.setEnableLoadmore(false);
                }else{
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    private  void  citySearch(int page){
        // The city comes from the latest fix and the keyword from the search box; there are 15
        // results per page, and page 1 maps to SDK index 0.
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        poiCitySearchOption.city(citys);
        poiCitySearchOption.keyword(searchEt.getText().toString());
        poiCitySearchOption.pageCapacity(15);
        poiCitySearchOption.pageNum(page - 1);
        search.searchInCity(poiCitySearchOption);
    }
    //附近公司  范围 500米内
    public void goSearch(int pageNum,BDLocation location) {
        if (location != null) {
            // Searches within 500 m of the fix for the keyword 公司 at 10 per page; page 2 maps to
            // SDK index 1.
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().location(latLng).keyword("公司").radius(500).pageNum(pageNum - 1).pageCapacity(10);
            search.searchNearby(nearbySearchOption);
        }else{
            // Without a fix no request is sent; the spinner stops and pull-to-refresh stays off
            // until the listener re-enables it on the next fix.
            refreshLayout.finishRefresh();
            refreshLayout.setEnableRefresh(false);
        }
    }


    /**
     * 定位SDK监听函数
     */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and the progress dialog stays up.
			if (location == null) {
				return;
			}
			// The spinner is dismissed on the first fix.
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
            lastDBLocation = location;
            refreshLayout.setEnableRefresh(true);
            //纬度
            latLng = location.getLatitude();
            //经度
            lonLng = location.getLongitude();
            // Old overlays are cleared before the new marker is added.
            mBaiduMap.clear();
            citys= lastDBLocation.getCity();//当前城市
            page=1;
            // Each fix restarts the nearby search from page 1, which replaces the nearby list.
            goSearch(page,lastDBLocation);
            LatLng mlatLng = new LatLng(latLng, lonLng);
            // 定义Maker坐标点
            MarkerOptions mo = new MarkerOptions().position(mlatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_positionicon));
            mBaiduMap.addOverlay(mo);

            // 设置定位数据
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息
                    .direction(location.getDirection())
                    .latitude(latLng).longitude(lonLng).build();
            // Feeds the my-location layer enabled in IntentChuli, with the fix's radius as
            // accuracy and its direction.
            mBaiduMap.setMyLocationData(data);
            MapStatus.Builder builder2 = new MapStatus.Builder();
            builder2.target(mlatLng).zoom(17.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));
            // The located entry's address is the address string followed by the location
            // description with every "在" removed, or by nothing when that description is empty.
            poiInfo.name=getString(R.string.dingwei_location);
            poiInfo.location=new LatLng(latLng, lonLng);
            String des=  StringUtils.remove(lastDBLocation.getLocationDescribe(),"在");
            poiInfo.address=lastDBLocation.getAddrStr()+(TextUtils.isEmpty(des)?"":des);
			// The default selection becomes the fix, so sending works as soon as a location
			// arrives.
			locations = new MapLocation();
			locations.setLatitude(poiInfo.location.latitude);
			locations.setLongitude(poiInfo.location.longitude);
			locations.setAddress(poiInfo.address);
			locations.setName(poiInfo.name);
		}


	}

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the two registered ones are ignored; st1 is looked up every time
            // but shown only for a network error.
            String s = intent.getAction();
            String st1 = getResources().getString(R.string.Network_error);
            if (s.equals( "permission check error")) {
                String st2 = getResources().getString(R.string.please_check);
                // The toast uses the static instance as its context, not the receiver's context
                // argument.
                Toast.makeText(instance, st2, Toast.LENGTH_SHORT).show();
            } else if (s.equals( "network error")) {
                Toast.makeText(instance, st1, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
