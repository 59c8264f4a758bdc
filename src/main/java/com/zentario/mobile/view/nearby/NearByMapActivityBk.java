/*
 * Shows records of a chosen object type within a chosen radius of the device or of a searched
 * address, as numbered Baidu map markers or as a list, and has a second mode that lists companies
 * from an external search service. A location fix or a geocoded search sets the query center.
 * getNearbyData sends the request, and the NearByObjectEvent handler stores the reply in lists for
 * addInfosOverlay or setListParger. Company mode chains asynchronous steps through shared fields:
 * getTianyanData, the NearByTianYanChaEvent handler, getLead with jiegou dropping companies whose
 * name already finds lead or account records, one geocode per remaining company, and
 * ChangeDataForTianYan filtering by radius. One GeoCoder callback serves both the address search
 * and that distance loop, told apart by isSearch.
 */
package com.zentario.mobile.view.nearby;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NearByListAdapter;
import com.zentario.mobile.adapter.NearByListTianAdapter;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.NearBYCompanyChangeDialog;
import com.zentario.mobile.dialog.NearByPopupwindow;
import com.zentario.mobile.entity.NearByFilterEntity;
import com.zentario.mobile.entity.TianYanEntity;
import com.zentario.mobile.entity.TwoOb;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.NearByMapScreenActivity;
import com.zentario.mobile.view.activity.NewSelectActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for view clicks, title-bar buttons, popup item choices and event-bus
 * events. Its widget fields are package-private so that NearByMapActivityBk$$ViewBinder in the
 * same package can fill them.
 */
public class NearByMapActivityBk extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener,NearByPopupwindow.onItemPopupClick, IEventLife {
    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order of these calls matters. register comes first so that event-bus replies to the
        // early loads are delivered. initView creates the GeoCoder, the location client and the
        // popups that the later steps use. initIntent can then sync the object popup. listtomap
        // leaves the screen in map mode, and location fixes only begin once onStart starts the
        // client.
        super.init(savedInstanceState);
        register();
        initView();
        initLister();
        initIntent();
        jiexiJson();
        listtomap();
        reshEventTypes();
    }

    /**
     * Reads two optional extras. DADDRESS fills the search box, and the first location fix then
     * geocodes that text instead of loading data around the device. The first three characters of
     * RECORDID choose the object code and its label, using the same pairing as onItemPopupClick:
     * 001 with ob3, 002 with ob4, 003 with ob2 and 004 with ob5.
     */
    private void initIntent() {
        detileAddress = getIntent().getStringExtra("DADDRESS");
        if (!TextUtils.isEmpty(detileAddress)) {
            nearByLocationEt.setText(detileAddress);
        }

        String recordId = getIntent().getStringExtra("RECORDID");
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        // The ob3 label matches the default code 001. A prefix outside the four known ones leaves
        // objects unchanged but still shows the ob3 label.
        int title_order = R.string.near_by_ob3;
        if (recordId.startsWith("001")) {
            objects = "001";
        }else if (recordId.startsWith("002")) {
            objects = "002";
            title_order = R.string.near_by_ob4;
        }else if (recordId.startsWith("003")) {
            objects = "003";
            title_order = R.string.near_by_ob2;
        }else if (recordId.startsWith("004")) {
            objects = "004";
            title_order = R.string.near_by_ob5;
        }

        nearByTitleLeiTv.setText(getString(title_order));
        if ("en".equals(mEns)) {
            nearByObjectTv.setText(getString(title_order));
        } else {
            // Chinese labels get the counting word 个 in front, so the text reads as a unit after
            // the number in nearByNumberTv. English shows the label alone.
            nearByObjectTv.setText("个"+getString(title_order));
        }
        if (popupobj != null) {
            popupobj.changeCheck(title_order);
        }
    }

    /**
     * Filled by NearByMapActivityBk$$ViewBinder during ButterKnife.bind and set to null by its
     * unbind. Every view method below assumes binding has happened.
     */
    ImageView nearByBackIv;

    ImageView nearByListIv;
    TextView nearByTitleLongTv;
    ImageView nearByTitleLongIv;
    LinearLayout nearByTitleLongLayout;
    TextView nearByTitleLeiTv;
    ImageView nearByTitleLeiIv;
    LinearLayout nearByTitleLeiLayout;
    LinearLayout nearByMapTopLayout;
    View nearByTopLine;
    EditText nearByLocationEt;
    ImageView locaionClear;
    ImageView mapRelocation;
    TextView nearByNumberTv;
    MapView nearByMap;
    ListView nearByList;

    TextView nearByCustomNameTv;
    TextView nearByCustomLongTv;
    LinearLayout nearByDetailLayout;
    LinearLayout nearByAddLayout;
    LinearLayout nearByRouteLayout;

    LinearLayout nearByCustomLayout;

    LinearLayout nearByMapAll;
    TextView nearByLongTv;
    TextView nearByObjectTv;

    LinearLayout nearByBottomScreen;
    LinearLayout nearByNoData;
    TextView NoSearchAddress;

    ZentaRioTitleBar headerbar;
    /**
     * Id and name of the record behind the last tapped marker. The detail and add buttons pass
     * them on to the screens they open.
     */
    private String comIds;
    private String comName;
    /**
     * Static, so every instance of this activity shares the value and it outlives any one
     * instance. onClick and onClickRight read it to decide which way to toggle.
     */
    public static boolean isMap = true;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private LocationClient locationClient;
    /**
     * Accuracy radius of the last fix, reused when the compass listener rebuilds the location
     * data.
     */
    private float mCurrentAccracy;
    private BaiduMap baiduMap;
    /**
     * Query center sent by getNearbyData. A location fix sets it, and a successful address search
     * overwrites it with the found point.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    /**
     * Last device fix only. It drives the blue my-location marker even after a search has moved
     * the query center.
     */
    private double dingweiLantitude;
    private double dingweiLongitude;
    private float mXDirection;
    private BitmapDescriptor bitmapDescriptor;
    private Bitmap bitmapDescriptor1;
    private BitmapDescriptor bitmapDescriptorSelect;
    private Bitmap bitmapDescriptorSelect1;
    private String addressNow;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    private BitmapDescriptor mCurrentMarker;
    /**
     * True until a usable fix has centered the map and started a load. The relocate button sets it
     * back to true so the next fix does the same again.
     */
    private boolean firstLocation;
    private NearByListAdapter adapter;

    private NearByPopupwindow popupdis; //距离选择
    private NearByPopupwindow popupobj; //对象
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();
    private List<NearByFilterEntity> onelist = new ArrayList<>();

    private CallLogLoadingDialog loadingDialog;
    private CallLogDao callLogDao;
    /**
     * Records which popup was opened last, 1 for distance and 2 for object, so changeAnima can
     * reverse the matching arrow.
     */
    private int marks;
    /**
     * Object type code and search radius in meters, both sent as strings. The defaults correspond
     * to the ob3 label and the 3 km choice.
     */
    private String objects = "001";
    private String distances = "3000";
    /**
     * Destination for the route button. It is set while markers are drawn, when a marker is tapped
     * and when list distances are computed, so it holds whichever of these ran last.
     */
    private LatLng tolatLng;
    private GeoCoder mSearch;
    /**
     * Working company list. getLead shrinks it and the geocode loop gives each entry a distance.
     * nearComlistsfornum is the radius-filtered subset shown in the list, and list item clicks
     * index into it.
     */
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    private List<TianYanEntity.DataBean> nearComlistsfornum = new ArrayList<>();
    /**
     * isNearByCom turns on company mode. isSelect means a marker is highlighted and the detail
     * panel should show. isFirstError limits the location error toast to the first failure.
     */
    private boolean isNearByCom = false;
    private boolean isSelect = false;
    private boolean isFirstError = true;
    /**
     * Place text appended to the company search word. It holds either the trimmed address of the
     * first fix or the text of the last successful search.
     */
    private String addressSub;
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private NearBYCompanyChangeDialog changeDialog;
    private String oneName,twoName;
    /**
     * Index of the company whose geocode result is awaited in the distance loop.
     */
    private int fuJinNum = 0;
    /**
     * Origin for every distance shown on screen. It is taken from the device fix, so searching an
     * address does not change it.
     */
    private LatLng formlatLng;
    /**
     * isSearch is true only while an address-search geocode is outstanding. haveSearch stays true
     * after a search succeeds: it keeps periodic fixes from moving the center and adds the search
     * pin to the map.
     */
    private boolean isSearch = false;
    private boolean haveSearch = false;
    private String detileAddress = null;
    private String citys;
    private LatLng searchLatLng;
    private Handler handler = new Handler();
    private MyOrientationListener myOrientationListener;
    private List<ChatterEventType> mTypes;
    /**
     * num is the index of the company being checked in the lead lookup loop. objectIds is the
     * record type being checked for it, either lead or account.
     */
    private int num = 0;
    private String objectIds = "lead";

    private void initView() {
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener(){

            // The address search and the company distance loop both end up here. isSearch marks a
            // search result, and it is cleared straight away so that the next result is treated as
            // part of the loop.
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if(isSearch){
                    isSearch = false;
                    isSelect = false;
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        NoSearchAddress.setVisibility(View.VISIBLE);
                        // The Timer runs its task on a background thread. Hiding the hint after
                        // 3000 ms therefore goes through handler, which was created on the main
                        // thread along with the activity.
                        final Timer timer = new Timer(true);
                        TimerTask task = new TimerTask() {
                            public void run() {
                                timer.cancel();
                                handler.post(new Runnable() {
                                    public void run() {
                                        NoSearchAddress.setVisibility(View.GONE);
                                        return;
                                    }
                                });
                            }
                        };
                        timer.schedule(task, 3000);
                    }
                    else {
                         // The found point becomes the new query center, but formlatLng keeps the
                         // device fix, so distances shown afterwards are still measured from the
                         // device.
                         searchLatLng = result.getLocation();
                         mCurrentLantitude = searchLatLng.latitude;
                         mCurrentLongitude = searchLatLng.longitude;
                         addressSub = nearByLocationEt.getText().toString();
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(searchLatLng);
                        baiduMap.animateMapStatus(mapStatusUpdate);
                        // From here on periodic fixes are ignored and addInfosOverlay adds the
                        // search pin, until the relocate button clears the flag.
                        haveSearch = true;
                        if (isNearByCom){
                            getTianyanData();
                        }else {
                            getNearbyData();
                        }

                    }
                    return;
                }
                // Distance loop. The company at fuJinNum gets its floor distance in meters from
                // the device fix, or 0 if it could not be geocoded, which lets it pass every
                // radius filter.
                double juli = 0.0;
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    nearComlists.get(fuJinNum).setDistances(0);
                }else {
                    LatLng latLng = result.getLocation();
                    juli = getDistance(latLng,formlatLng);
                    nearComlists.get(fuJinNum).setDistances(juli);
                }
                // Geocodes the next company until the last index has answered. For example, with
                // three companies the results for indices 0 and 1 each start the next request, and
                // the result for index 2 calls overFujinGongsi.
                if (fuJinNum < nearComlists.size()-1){
                    fuJinNum ++;
                    String citys;
                    // An empty city becomes an empty string and an empty registered address
                    // becomes a fixed literal, so a geocode request is still sent for this index.
                    if (TextUtils.isEmpty(nearComlists.get(fuJinNum).getCity())){
                        citys = "";
                    }else {citys = nearComlists.get(fuJinNum).getCity();}
                    String regLocation;
                    if (TextUtils.isEmpty(nearComlists.get(fuJinNum).getRegLocation())){
                        regLocation = "假地址";
                    }else {regLocation = nearComlists.get(fuJinNum).getRegLocation();}
                    getJuliAndPaixu(citys,regLocation);
                }else {
                    overFujinGongsi();
                }
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                }else {
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImage(getResources().getDrawable(R.drawable.nearby_listlookover));

        mFilterCondition = new BeauPresenter.FilterCondition();

        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this,R.style.DialogLoadingTheme);
        callLogDao = new CallLogDaoImpl();
        popupdis = new NearByPopupwindow(NearByMapActivityBk.this, 1);
        popupobj = new NearByPopupwindow(NearByMapActivityBk.this, 2);
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);

        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);

        //获取地图控件引用
        baiduMap = nearByMap.getMap();
        //设置放大级别
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(status);
        try {
            locationClient = new LocationClient(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        //第一次完成定位聚焦地图到定位的屏幕中间，定位根据自身的移动
        firstLocation = true;

        //初始化定位参数信息
        LocationClientOption option = new LocationClientOption();
        // Requests high-accuracy mode with GPS, bd09ll coordinates matching the Baidu map, a fix
        // every 5000 ms, and full address text so that getAddrStr and getCity are filled.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setAddrType("all");
        locationClient.setLocOption(option);

        //注册定位监听者函数
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A fix is handled while the map view still exists. Once isFirstError is false,
                // every callback enters this branch and only a null fix is dropped.
                if (bdLocation != null && nearByMap != null || isFirstError == false) {
                    if (bdLocation == null) {
                        return;
                    }
                    // After a successful search, later fixes change nothing, not even the
                    // my-location marker, until relocation sets firstLocation again.
                    if(haveSearch && !firstLocation){
                        return;
                    }
                    mCurrentAccracy = bdLocation.getRadius();
                    mCurrentLantitude = bdLocation.getLatitude();
                    mCurrentLongitude = bdLocation.getLongitude();
                    dingweiLantitude = bdLocation.getLatitude();
                    dingweiLongitude = bdLocation.getLongitude();
                    addressNow = bdLocation.getAddrStr();
                    citys = TextUtils.isEmpty(bdLocation.getCity())? "": bdLocation.getCity();
                    // An empty address on the first attempt counts as a failure: the error toast
                    // is shown and nothing loads. Later fixes with an empty address are then
                    // processed normally.
                    if ((addressNow == null || addressNow .equals("")) && isFirstError == true){
                        isFirstError = false;
                        dingweierror();
                        return;
                    }
                    formlatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                    MyLocationData locationData = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mXDirection).latitude(dingweiLantitude).longitude(dingweiLongitude).build();
                    baiduMap.setMyLocationData(locationData);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
                    MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, bitmapDescriptor);
                    baiduMap.setMyLocationConfigeration(configuration);
                    //首次定位：截取地址、移动地图并加载数据
                    if (firstLocation == true){
                        addressSub = Tools.subAddress(addressNow);
                        // The address returned by Tools.subAddress is cut before its first street
                        // character, checking 街, then 道, then 路. For example, ABC路12号 has 路 at
                        // index 3 and becomes ABC. The result becomes the place word in the
                        // company search.
                        if (addressSub != null && (addressSub.contains("街") || addressSub.contains("道") || addressSub.contains("路"))){
                            if (addressSub.contains("街") ){
                                int cutIndex = addressSub.indexOf("街");
                                addressSub = addressSub.substring(0,cutIndex);
                            }else if (addressSub.contains("道")){
                                int cutIndex = addressSub.indexOf("道");
                                addressSub = addressSub.substring(0,cutIndex);
                            }else if (addressSub.contains("路")){
                                int cutIndex = addressSub.indexOf("路");
                                addressSub = addressSub.substring(0,cutIndex);
                            }else {
                                addressSub = addressSub.substring(2);
                            }
                        }
                        // A missing address, or the literal text null, is replaced by a space
                        // before being formatted into the current-location label.
                        if (addressNow == null || TextUtils.isEmpty(addressNow) || "null".equals(addressNow)){
                            addressNow = " ";
                        }
                        addressNow = String.format(getResources().getString(R.string.near_by_now_location),addressNow);
                        firstLocation = false;
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                        baiduMap.animateMapStatus(update);
                        // With a DADDRESS extra the prefilled text is geocoded instead of loading
                        // here. The search result then loads data around the found point.
                        if (TextUtils.isEmpty(detileAddress)){
                            getNearbyData();
                        }else {
                            isSearch = true;
                            getJuliAndPaixu(citys,nearByLocationEt.getText().toString());
                        }
                    }
                }else {
                    isFirstError = false;
                    dingweierror();
                }

            }
        });
    }
    /**
     * Shows the crying-face toast for 3000 ms without changing its title text, unlike
     * toast_crying.
     */
    private void dingweierror(){
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        ToastUtil toast = new ToastUtil(this, view, Toast.LENGTH_SHORT);
        toast.Indefinite(this,"",3000).show();
    }

    /**
     * On each heading change, rebuilds the my-location data from the last device fix with the new
     * direction, so the marker turns with the device. onStart starts the listener and onStop stops
     * it.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(
                getApplicationContext());
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

                    @Override
                    public void onOrientationChanged(float x) {
                        mXDirection = x;

                        MyLocationData data = new MyLocationData.Builder()
                                .accuracy(mCurrentAccracy)
                                .direction(mXDirection)
                                .latitude(dingweiLantitude)
                                .longitude(dingweiLongitude).build();
                        baiduMap.setMyLocationData(data);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
                        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, bitmapDescriptor);
                        baiduMap.setMyLocationConfigeration(configuration);
                    }
                });
    }

    private void initLister() {

        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByAddLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByBottomScreen.setOnClickListener(this);

        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list behind the adapter in use: lists for records,
                // nearComlistsfornum for companies.
                if (isNearByCom == false){
                    Intent intent = new Intent(NearByMapActivityBk.this, BeauInfoActivity.class);
                    intent.putExtra("web",lists.get(position).getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(NearByMapActivityBk.this, NearByCompanyActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data",(Serializable) nearComlistsfornum.get(position));
                    intent.putExtra("databundle",bundle);
                    startActivity(intent);
                }
            }
        });

        nearByLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon is shown only while the box holds text.
                if (TextUtils.isEmpty(s.toString())){
                    locaionClear.setVisibility(View.GONE);
                }else {
                    locaionClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        locaionClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearByLocationEt.setText("");
            }
        });
        nearByLocationEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action geocodes the typed text within the city of the last
                // fix. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    isSearch = true;
                    getJuliAndPaixu(citys,nearByLocationEt.getText().toString());
                }
                return false;
            }
        });
        // Resets every search flag so the fix that requestLocation asks for is handled like the
        // first one: it recenters on the device and reloads data around it.
        mapRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveSearch = false;
                isSelect = false;
                firstLocation = true;
                isSearch = false;
                detileAddress = null;
                nearByLocationEt.setText("");
                locationClient.requestLocation();
            }
        });
        //定位方向的开始
        initOritationListener();
        setMarkerClick();
    }

    /**
     * The branches are separate ifs rather than an else-if chain, but each compares against a
     * different view, so at most one of them runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                popupdis.showPopupWindow(nearByMapAll,nearByMapTopLayout.getWidth()/4,nearByMapTopLayout,NearByUtil.getStatusBarHeight(this));
            }
        }
        if (v == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                popupobj.showPopupWindow(nearByMapAll,nearByMapTopLayout.getWidth()-400,nearByMapTopLayout,NearByUtil.getStatusBarHeight(this));
                popupobj.changeDataToView();
            }
        }
        if (v == nearByBackIv) {
            finish();
        }
        // In map mode, switches to the list and fills it from lists. In list mode, returns to the
        // map only for records, because company results never become markers.
        if (v == nearByListIv) {
            if (isMap) {
                maptolist();
                setListParger();
                nearByBottomScreen.setVisibility(View.GONE);
            } else if (!isNearByCom) {
                listtomap();
                addInfosOverlay();
            }
        }
        if (v == nearByDetailLayout) {
            Intent intent = new Intent(NearByMapActivityBk.this, BeauInfoActivity.class);
            intent.putExtra("web",comIds);
            startActivity(intent);
        }
        if (v == nearByAddLayout) {
            // Opens the creation screen with the event-type labels and the id and name of the
            // selected record.
            List<String> list = fillEventTypes();
            Intent intent = new Intent(NearByMapActivityBk.this, NewSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Leftlist", (Serializable) list);
            bundle.putString("mRecordId", comIds);
            bundle.putString("caename", comName);
            bundle.putString("caeid", comIds);
            bundle.putString("from", "near");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Opens navigation to tolatLng in the first of two map apps found installed, checked by
        // package name. If neither is installed, shows a toast.
        if (v == nearByRouteLayout) {
            if (NearByUtil.isInstallByRead("com.baidu.BaiduMap")){
                NearByUtil.startBaiduMap(tolatLng.latitude+"",tolatLng.longitude+"", NearByMapActivityBk.this);
            }else if (NearByUtil.isInstallByRead("com.autonavi.minimap")){
                NearByUtil.startGaode(tolatLng.latitude+"",tolatLng.longitude+"", NearByMapActivityBk.this);
            }else {
                Toast.makeText(this,R.string.gaodemaptoast,Toast.LENGTH_SHORT).show();
            }
        }
        // Sends the category tree parsed from the asset file to the filter screen. Its reply comes
        // back through onActivityResult.
        if (v == nearByBottomScreen){
            Intent intent = new Intent(NearByMapActivityBk.this, NearByMapScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",(Serializable)onelist);
            intent.putExtra("bundata",bundle);
            startActivityForResult(intent,1008);
        }
    }

    /**
     * The detail panel reappears only if a marker was selected before switching to the list.
     */
    private void listtomap() {
        if (isSelect){
            nearByCustomLayout.setVisibility(View.VISIBLE);
        }
        headerbar.setRightImageResource(R.drawable.nearby_listlookover);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMap.setVisibility(View.VISIBLE);
        nearByBottomScreen.setVisibility(View.GONE);
        mapRelocation.setVisibility(View.VISIBLE);
        isMap = true;
    }

    private void maptolist() {
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_map);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMap.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        mapRelocation.setVisibility(View.GONE);
        isMap = false;
    }
    /**
     * Any request code with RESULT_OK is treated as the filter screen's reply. The chosen category
     * names rerun the company search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            oneName = data.getStringExtra("onename");
            twoName = data.getStringExtra("twoname");
            getTianyanData();
        }
    }

    //距离和类型弹层回调
    @Override
    public void onItemPopupClick(int key, int marker) {
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        if (marker == 1) {
            switch (key) {
                case R.string.near_by_1km:
                    distances = "1000";
                    break;
                case R.string.near_by_3km:
                    distances = "3000";
                    break;
                case R.string.near_by_5km:
                    distances = "5000";
                    break;
                case R.string.near_by_maxkm:
                    distances = "10000";
                    break;
            }
            // Company mode already holds a distance for each company, so a new radius only filters
            // locally again. Records are requested again with the new radius.
            if (isNearByCom == false){
                getNearbyData();
            }else {
                ChangeDataForTianYan(distances);
            }
            nearByTitleLongTv.setText(getString(key));
            nearByLongTv.setText(getString(key));
            popupdis.dismiss();
        } else {
            switch (key) {
                case R.string.near_by_ob1:
                    // ob1 switches to company mode and shows the filter button. The other keys set
                    // the type code and leave company mode. A key not listed here keeps the
                    // current mode and type.
                    isNearByCom = true;
                    nearByBottomScreen.setVisibility(View.VISIBLE);
                    getTianyanData();
                    break;
                case R.string.near_by_ob2:
                    objects = "003";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob3:
                    objects = "001";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob4:
                    objects = "002";
                    isNearByCom = false;
                    break;
                case R.string.near_by_ob5:
                    objects = "004";
                    isNearByCom = false;
                    break;
            }
            if (!isNearByCom){
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(key));
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(key));
                if (key == R.string.near_by_ob1){
                    nearByObjectTv.setText("company");
                }
            } else {
                // The company choice is recognized by its label text, giving 个公司 rather than 个
                // plus the full label.
                if ("附近公司".equals(getString(key))){
                    nearByObjectTv.setText("个公司");
                }else {
                    nearByObjectTv.setText("个"+getString(key));
                }
            }
            popupobj.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Baidu map SDK with the application context, then fills the widget fields
        // through NearByMapActivityBk$$ViewBinder.
        SDKInitializer.initialize(getApplicationContext());
        ButterKnife.bind(this);
    }

    @Override
    public void onStop() {
        // While the screen is hidden, stops location updates, the my-location layer and the
        // compass. onStart restarts all three.
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
        myOrientationListener.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSearch.destroy();
        baiduMap.clear();
        nearByMap.onDestroy();
        // The field is nulled after the map is destroyed, and the location callback checks it
        // before using the map.
        nearByMap = null;
        unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        nearByMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        nearByMap.onPause();
    }

    @Override
    public void onStart() {
        // onStart runs on every return to the foreground, so the location client is started only
        // if it is not already running.
        baiduMap.setMyLocationEnabled(true);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        myOrientationListener.start();
        super.onStart();
    }

    /**
     * Redraws every marker from scratch. When haveSearch is set, the search pin is drawn with
     * title -1 so marker taps ignore it. Then each entry of lists gets a numbered icon whose extra
     * bundle carries the entry and its number, which setMarkerClick reads.
     */
    public void addInfosOverlay() {

        baiduMap.clear();

        if(haveSearch){
            BitmapDescriptor searchDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.search_address);
            MarkerOptions mMarkerA = new MarkerOptions().position(searchLatLng).icon(searchDescriptor);
            Marker marker = (Marker)baiduMap.addOverlay(mMarkerA);
            Bundle bundle = new Bundle();
            bundle.putInt("title",-1);
            marker.setExtraInfo(bundle);
        }

        if (lists == null || lists.size() == 0) {
            return;
        } else {
            // The loop walks backwards, so tolatLng ends on the first entry. Marker numbers are
            // index plus one; for example, lists entry 4 is labeled 5.
            for (int i = lists.size() - 1; i >= 0; i--) {
                NearByMapInfo.NearByMapInfo2 infos = lists.get(i);
                LatLng latLng = new LatLng(infos.getLatitude(), infos.getLangitude());
                int a = i + 1;
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(a, bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));
                MarkerOptions mMarkerA = new MarkerOptions().position(latLng).icon(bitmapDescriptor).title(""+a);
                Marker marker = (Marker)baiduMap.addOverlay(mMarkerA);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info",infos);
                bundle.putInt("title",a);
                marker.setExtraInfo(bundle);

                tolatLng = latLng;
                if (isSelect){
                    nearByCustomLayout.setVisibility(View.VISIBLE);
                }else {
                    nearByCustomLayout.setVisibility(View.GONE);
                }
            }
        }
    }
    private void setMarkerClick() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int title = marker.getExtraInfo().getInt("title");
                // Returning false for the search pin leaves that tap to the map's default
                // handling.
                if (title == -1) {
                    return false;
                }
                isSelect = true;
                // Redrawing first removes the highlight from any earlier tapped marker. A
                // selected-style marker with the same number is then added at the same spot.
                addInfosOverlay();
                NearByMapInfo.NearByMapInfo2 any = (NearByMapInfo.NearByMapInfo2) marker.getExtraInfo().get("info");
                LatLng latLng = new LatLng(any.getLatitude(), any.getLangitude());

                bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(title, bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, NearByMapActivityBk.this));
                MarkerOptions mMarkerA = new MarkerOptions().position(latLng).icon(bitmapDescriptorSelect).title(""+title);
                Marker marker1 = (Marker)baiduMap.addOverlay(mMarkerA);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info",any);
                bundle.putInt("title",title);
                marker1.setExtraInfo(bundle);

                tolatLng = latLng;
                nearByCustomLayout.setVisibility(View.VISIBLE);
                nearByCustomNameTv.setText(any.getName() != null? title+"."+any.getName(): "");
                String itemDistanceStr = getResources().getString(R.string.near_by_now_distance);
                // The distance is measured from the device fix in formlatLng, not from a searched
                // point.
                String itemDistance = String.format(itemDistanceStr, getDistance_km(tolatLng,formlatLng));
                nearByCustomLongTv.setText(itemDistance);
                comIds = any.getId();
                comName = any.getName();


                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * Floors the metric distance, then formats it. 850.6 floors to 850.0 and gives 850.0m, because
     * the double is concatenated directly. 1234.9 floors to 1234 and gives 1.23km through %.2f in
     * the default locale.
     */
    private String getDistance_km(LatLng p1, LatLng p2) {
        double distance = DistanceUtil.getDistance(p1, p2);
        distance = Math.floor(distance);
        if (distance < 1000) {
            return distance + "m";
        }
        return String.format("%.2f", distance / 1000) + "km";
    }

    /**
     * 距离
     */
    private double getDistance(LatLng p1, LatLng p2) {
        double distance = DistanceUtil.getDistance(p1, p2);
        distance = Math.floor(distance);
        return distance;
    }

    /**
     * Plays the reverse arrow animation for whichever popup marks says was opened last.
     */
    public void changeAnima() {
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2){
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }

    /**
     * Lines are joined without newlines. A read failure returns whatever was read so far, which
     * may be an empty string.
     */
    private String getJson() {
        StringBuffer stringBuffer = new StringBuffer("");
        AssetManager assetManager = getAssets();
        //读取assets里面的json文件
        try (InputStream is = assetManager.open("filternearby.json")) {
            InputStreamReader streamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(streamReader);
            String line = "";
            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Expects an array of objects, each with onename and a twolist array of objects with twoname,
     * and rebuilds onelist from it. On malformed JSON, parsing stops and onelist keeps whatever it
     * holds at that point.
     */
    private void jiexiJson(){
        String jsons = getJson();
        try {
            JSONArray jsonArray = new JSONArray(jsons);
            onelist.clear();
            for (int i = 0 ; i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String onename = jsonObject.optString("onename");
                JSONArray jsonArray1 = jsonObject.optJSONArray("twolist");
                List<TwoOb> twolist = new ArrayList<>();
                for (int k =0; k<jsonArray1.length();k++){
                    JSONObject jsonObject1 = jsonArray1.optJSONObject(k);
                    String twoname = jsonObject1.optString("twoname");
                    twolist.add(new TwoOb(twoname));
                }
                NearByFilterEntity filterEntity = new NearByFilterEntity(onename,twolist);
                onelist.add(filterEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private NearByListTianAdapter adapterTian;
    /**
     * 拿到天眼查的数据
     */
    private void getTianyanData() {
        loadingDialog.show();loadingDialog.settext(getString(R.string.xsearch_loading));
        RequestParams requestParams = new RequestParams();
        if (oneName == null || oneName.equals("不限")){
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")){
            twoName = "";
        }
        if (addressSub == null){
            addressSub = "";
        }
        requestParams.put("word",oneName+twoName+addressSub);
        BeauEventList.NearByTianYanChaEvent event = new BeauEventList.NearByTianYanChaEvent();
        Header[] headers = new Header[1];
        headers[0] = new Header() {
            @Override
            public String getName() {
                return "Authorization";
            }

            @Override
            public String getValue() {
                return "YOUR_TIANYANCHA_API_KEY";
            }

            @Override
            public HeaderElement[] getElements() throws ParseException {
                return new HeaderElement[0];
            }
        };
        callLogDao.getTianYanCha(this,"https://open.api.tianyancha.com/services/v3/newopen/search",headers,requestParams,event);
    }

    @Override
    public void register() {
        // Paired with unRegister in onDestroy. Both onEventMainThread handlers receive events only
        // between the two calls.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    public void onEventMainThread(BeauEventList.BeauListEvent event) {

    }
    /**
     * Parses the reply with Gson. Only state ok with a non-empty data list starts the lead check
     * at index 0; every other outcome shows the empty state. Names have their <em> highlight tags
     * removed before being used as the lookup keyword.
     */
    public void onEventMainThread(BeauEventList.NearByTianYanChaEvent event) {

        loadingDialog.dismiss();
        if (event.isError()){
            nolist();
            toast_crying();
        }else {
            String json = event.getData();
            if (json == null){
                nolist();
            }else {
                Gson gson = new Gson();
                TianYanEntity entity = gson.fromJson(json,TianYanEntity.class);
                if ("ok".equals(entity.getState())){
                    nearComlists = entity.getData();
                    if (nearComlists != null && nearComlists.size() != 0){
                        num = 0;
                        getLead(nearComlists.get(0).getName().replaceAll("</em>","").replaceAll("<em>",""),objectIds);
                    }else {
                        nolist();
                    }
                }else {
                    nolist();
                }
            }

        }

    }
    /**
     * Drives the getLead loop. While num is inside the list, it checks the company at num. Once
     * num is past the end, it shows the empty state if every company was removed, or otherwise
     * starts the geocode loop at index 0.
     */
    private void jiegou(){
        if (num >= nearComlists.size()){
            if (nearComlists == null || nearComlists.size() == 0) {
                loadingDialog.dismiss();
                nolist();
            }else {
                fuJinNum = 0;
                getJuliAndPaixu(nearComlists.get(fuJinNum).getCity(),nearComlists.get(fuJinNum).getRegLocation());
            }
        } else {
            getLead(nearComlists.get(num).getName().replaceAll("</em>","").replaceAll("<em>",""),objectIds);
        }
    }
    /**
     * Sorts by the natural order of DataBean, then applies the current radius. A distances value
     * other than the four listed leaves the displayed list unchanged.
     */
    private void overFujinGongsi() {
        Collections.sort(nearComlists);
        switch (distances){
            case "1000":
                ChangeDataForTianYan("1000");
                break;
            case "3000":
                ChangeDataForTianYan("3000");
                break;
            case "5000":
                ChangeDataForTianYan("5000");
                break;
            case "10000":
                ChangeDataForTianYan("10000");
                break;
        }
    }
    //切换附近公司
    public void ChangeDataForTianYan(String keyValue) {
        nearComlistsfornum.clear();

        for (int i = nearComlists.size()-1; i >= 0; i --){
            if (keyValue.equals("1000")){
                if (1000 >= nearComlists.get(i).getDistances()){
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            }else if (keyValue.equals("3000")){
                if (3000 >= nearComlists.get(i).getDistances()){
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            }else if (keyValue.equals("5000")){
                if (5000 >= nearComlists.get(i).getDistances()){
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            }else if (keyValue.equals("10000")){
                if (10000 >= nearComlists.get(i).getDistances()){
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            }
        }

        loadingDialog.dismiss();
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);

        nearByList.setAdapter(adapterTian);
        adapterTian.clear();
        adapterTian.addData(nearComlistsfornum);
        nearByNumberTv.setText("" + nearComlistsfornum.size());
    }

    /**
     * 按城市和地址做地理编码，结果在地理编码回调中处理
     * @param city
     * @param address
     */
    private void getJuliAndPaixu(String city, String address) {
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * Searches records of type objectId for name as a keyword, first page, and decides the next
     * step in the callback. Example with companies A and B: A found as a lead is removed, leaving
     * B at index 0. B has no lead, so account is tried. B has no account either, so num becomes 1,
     * and jiegou starts geocoding B.
     */
    private void getLead(String name, final String objectId){
        mFilterCondition.pageNum = 1;
        mFilterCondition.viewId = "";
        mFilterCondition.objectId = objectId;
        mFilterCondition.keyword = name;
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> j  = response.body();
                if (j == null){
                    onFailure(call, null);
                    return;
                }
                Type type = new TypeToken<List<BeauListEntity>>() {}.getType();
                List<BeauListEntity> list = (List<BeauListEntity>) JsonUtil.fromJson(j.getData(), type);
                if (list != null && list.size() > 0){
                    objectIds = "lead";
                    // Removing the entry at num shifts the next company into num, so num is not
                    // advanced.
                    nearComlists.remove(num);
                }else {
                    // A miss under lead retries the same company under account. A miss under
                    // account resets to lead and moves on to the next company.
                    if (objectIds.equals("lead")){
                        objectIds = "account";
                    }else {
                        objectIds = "lead";
                        num ++;
                    }
                }
                jiegou();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed or empty reply skips the company, leaving it in the list, and moves on.
                objectIds = "lead";
                num ++;
                jiegou();
            }
        });
        // mFilterCondition is shared by every lookup, and its filterFileds list is emptied after
        // each call.
        mFilterCondition.filterFileds.clear();
    }

    /**
     * Same toast as dingweierror, but with the request-error title set.
     */
    private void toast_crying() {
        View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView tv = (TextView) view.findViewById(R.id.white_crying_face_titles);
        tv.setText(getString(R.string.qingqiuerror));
        ToastUtil toast = new ToastUtil(this, view, Toast.LENGTH_SHORT);
        toast.Indefinite(this,"",3000).show();
    }
    /**
     * On error, lists keeps its previous contents. Only list mode shows the empty panel, while the
     * map keeps whatever markers it already has.
     */
    public void onEventMainThread(BeauEventList.NearByObjectEvent event) {
        if (event.isError()){
            if (!isMap){
                nolist();
            }
            nearByNumberTv.setText("0");
            toast_crying();
            return;
        }else {
            lists = event.getData().getData();
            if (isMap){
                addInfosOverlay();
            }else {
                setListParger();
            }
        }

        if (lists == null || lists.size() == 0) {
            nearByNumberTv.setText("0");
        } else {
            nearByNumberTv.setText("" + lists.size());
        }
    }

    /**
     * Computes each entry's display distance from the device fix, leaving tolatLng on the last
     * entry, then refills the record adapter. An empty or null lists shows the empty panel
     * instead.
     */
    private void setListParger() {
        if (lists == null || lists.size() == 0) {
            nolist();
        }else {
            for (int i = 0; i < lists.size(); i++) {
                NearByMapInfo.NearByMapInfo2 infos = lists.get(i);
                tolatLng = new LatLng(infos.getLatitude(), infos.getLangitude());
                String distance = getDistance_km(tolatLng,formlatLng);
                infos.setDistance(distance);
            }
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            nearByList.setAdapter(adapter);
            adapter.clear();
            adapter.addData(lists);
        }

    }

    private void getNearbyData() {
        BeauEventList.NearByObjectEvent event = new BeauEventList.NearByObjectEvent();
        // The center comes from mCurrentLantitude and mCurrentLongitude, so it is the device fix
        // or the searched point. The reply arrives as a NearByObjectEvent.
        callLogDao.getNearbyObjects(objects, "" + mCurrentLantitude, "" + mCurrentLongitude, distances, -1, 20, event, null);
    }
    /**
     * The shared empty state: dismisses any loading dialog, swaps the list for the no-data panel
     * and shows 0.
     */
    private void nolist() {
        loadingDialog.dismiss();
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0");
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Behaves like the list icon in onClick, except that in company list mode it shows an
        // explanatory toast instead of doing nothing.
        if (isMap) {
            maptolist();
            setListParger();
            nearByBottomScreen.setVisibility(View.GONE);
        } else {
            if (isNearByCom){
                View view1 = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
                TextView tv = (TextView) view1.findViewById(R.id.white_crying_face_titles);
                tv.setText(getString(R.string.nearbymap_company_change));
                ToastUtil toast = new ToastUtil(this, view1, Toast.LENGTH_SHORT);
                toast.Indefinite(this,"",3000).show();
            }else {
                listtomap();}
        }
    }
    /**
     * Fetches the event types and caches them on success. On failure it falls back to the cached
     * copy, so mTypes may stay null if nothing was ever cached.
     */
    private void reshEventTypes() {
        new ChatterEngineImpl().getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {
            @Override
            public void onSuccess(List<ChatterEventType> chatterEventTypes) {
                mTypes = chatterEventTypes;
                CacheManager.getInstance().cacheEventTypes(mTypes);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }
    /**
     * Collects the non-blank codevalue of each type, then always appends the two fixed labels. For
     * example, codevalues x, blank and y give x, y and then the two labels.
     */
    private List<String> fillEventTypes() {
        List<String> data = new ArrayList<>();

        if (!ListUtils.isEmpty(mTypes)) {
            for (ChatterEventType type : mTypes) {
                if (StringUtils.isBlank(type.codevalue)) {
                    continue;
                }
                data.add(type.codevalue);
            }
        }
        data.add(getString(R.string.newrenwu));data.add(getString(R.string.newevent));
        return data;
    }
}
