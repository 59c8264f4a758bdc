/*
 * Shows nearby records or companies around the device position or a searched address, on an AMap
 * map or in a list. A location fix from initLocation sets the query centre and calls
 * getNearbyData; its answer comes back over the event bus to onEventMainThread(NearByObjectEvent)
 * and is drawn by addInfosOverlay or setListParger. Typed searches run through getJuliAndPaixu's
 * POI search, and onPoiSearched recentres and reloads when isSearch is set. In company mode
 * getTianyanData fetches names, getLead and jiegou drop those already found as lead or account,
 * POI lookups chained through onPoiSearched fill each distance, and overFujinGongsi sorts and
 * filters by radius. The flags isSearch, haveSearch, firstLocation, isSelect and isNearByCom
 * decide which branch each asynchronous callback takes.
 */
package com.zentario.mobile.view.nearby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zentario.cloudframe.CApplication;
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
import com.zentario.mobile.manager.LocationManager;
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
 * 附近地图界面
 */
public class NearByMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, NearByPopupwindow.onItemPopupClick, IEventLife, PoiSearch.OnPoiSearchListener {

    /**
     * Zoom level used for the first camera move and for every recentring on a fix or search
     * result.
     */
    public static final float ZOOMTO=16.0f;

    /**
     * This field and the bound views after it, down to headerbar, are package-private so the view
     * binder can assign them; they stay null until ButterKnife.bind runs in onCreate.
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
     * Read once when the instance is created; only an exact match with "en" switches the object
     * labels to their English form.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();// 判断语言 en

    /**
     * Current nearby objects from the last NearByObjectEvent; the item at index i gets marker
     * number i + 1, and list clicks index into it directly.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();

    private float mXDirection;
    private float mCurrentAccracy;
    /**
     * Query centre sent by getNearbyData; it is set from a fix, or overwritten by a search or
     * reverse-geocode result.
     */
    private double mCurrentLantitude;//纬度
    private double mCurrentLongitude;//经度

    /**
     * Numbered pin icon rebuilt for each marker in addInfosOverlay; drawMarkers reads this field,
     * so it must be set before each drawMarkers call.
     */
    private BitmapDescriptor bitmapDescriptor;
    private Bitmap bitmapDescriptor1;//画地图上大头针使用
    private BitmapDescriptor bitmapDescriptorSelect;//画地图上大头针使用
    private Bitmap bitmapDescriptorSelect1;//画地图上大头针使用
    private BitmapDescriptor mCurrentMarker;


    /**
     * Map controller of nearByMap; onDestroy clears and nulls it.
     */
    private AMap aMap;
    private Location local;
    /**
     * Last fix that had an address; addInfosOverlay draws the own-position marker from it, and
     * stays silent while it is null.
     */
    private AMapLocation lastDBLocation;

    private double dingweiLantitude;//纬度
    private double dingweiLongitude;//经度

    /**
     * Filter categories parsed from the asset JSON by jiexiJson; they are passed to the filter
     * screen opened from the bottom bar.
     */
    private List<NearByFilterEntity> onelist = new ArrayList<>();

    /**
     * Object type code sent with getNearbyData; it is set from the RECORDID prefix or from the
     * object popup.
     */
    private String objects = "001";//被搜索的对象
    /**
     * Search radius in metres as text; onItemPopupClick only ever sets "1000", "3000", "5000" or
     * "10000", and overFujinGongsi switches on exactly these.
     */
    private String distances = "3000";//被搜索的距离
    private CallLogDao callLogDao;
    private NearByPopupwindow popupdis;
    private NearByPopupwindow popupobj;

    private NearByListAdapter adapter;
    private NearByListTianAdapter adapterTian;
    private CallLogLoadingDialog loadingDialog;
    private NearBYCompanyChangeDialog changeDialog;
    /**
     * Destination for the route button. It is overwritten by the drawing loops, and after a marker
     * click it holds that marker's position.
     */
    private LatLng tolatLng;
    /**
     * Position of the last fix, used as the origin for every distance shown or filtered; it stays
     * null until the first fix with an address.
     */
    private LatLng formlatLng;//地理位置

    /**
     * Id and name of the last clicked marker, used by the detail and add buttons.
     */
    private String comIds;//公司ID
    private String comName;//公司名称

    private MyOrientationListener myOrientationListener;
    /**
     * True until the first successful fix has been processed; the relocation button sets it again
     * so the next fix reloads around the device.
     */
    private boolean firstLocation;

    private List<ChatterEventType> mTypes;

    /**
     * Which popup was opened last (1 distance, 2 object), so changeAnima knows which arrow to turn
     * back.
     */
    private int marks;

    /**
     * Companies from the company search; getLead removes entries, and the POI lookups fill in each
     * entry's distance.
     */
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    /**
     * Subset of nearComlists within the current radius, shown in the company list; list clicks
     * index into it.
     */
    private List<TianYanEntity.DataBean> nearComlistsfornum = new ArrayList<>();

    private boolean isNearByCom = false;//是否附近公司

    /**
     * Set while a pin is highlighted, so switching back to the map or redrawing keeps the detail
     * card visible.
     */
    private boolean isSelect = false;//是否点的了大头针 有弹框

    /**
     * Makes the missing-address toast show at most once per instance in the paths that check it.
     */
    private boolean isFirstError = true;//是否第一次没拿到地址

    private String oneName;
    private String twoName;
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    private String addressNow;
    private String addressSub;

    private CameraPosition cameraBean;

    private GeocodeSearch geocoderSearch;
    private LatLonPoint searchLatLng;
    private String citys;//城市
    /**
     * Index into nearComlists of the company whose position lookup is pending; both search
     * callbacks advance it.
     */
    private int fuJinNum=0;
    /**
     * Chooses the branch in onPoiSearched and onRegeocodeSearched: true means recentre and reload,
     * false means a step of the company-distance loop. Each handled answer clears it.
     */
    private boolean isSearch = false;//是否是主动搜索
    private boolean haveSearch = false;//是否搜索过

    private String detileAddress = null;

    private Handler handler = new Handler();

    /**
     * Index in nearComlists that the getLead loop is checking; objectIds is the record type it
     * tries next, "lead" first and then "account".
     */
    private int num = 0;
    private String objectIds = "lead";

    /**
     * Static, so the map or list mode is shared by all instances and carries over to a new
     * instance of this screen.
     */
    public static boolean isMap = true;

    public static final int RE_CODE = 1001;

    /**
     * 获取XML布局的资源id
     *
     * @return
     */
    @Override
    public int getLayoutId() {

        return R.layout.activity_nearby_map2;
    }

    /**
     * 初始化操作 把需要的东西放到这里
     *
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before getMap and before any other
        // map call. The event bus is registered before any request starts, so answers are not
        // missed. listtomap then puts the screen in map mode.
        super.init(savedInstanceState);
        nearByMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = nearByMap.getMap();
        }
        initIntent();
        register();
        initView();
        initLister();
        jiexiJson();
        listtomap();
        refreshEventTypes();
    }

    private void initIntent() {
        // A preset address from the caller goes into the search box and marks a search as done.
        // While it is non-empty the blue-dot listener ignores fixes, and the first fix searches
        // this text instead of loading around the device.
        detileAddress = getIntent().getStringExtra("DADDRESS");
        if (!TextUtils.isEmpty(detileAddress)) {
            nearByLocationEt.setText(detileAddress);
            haveSearch = true;
        }
        // The first three characters of the record id choose the object type. For example, "003…"
        // gives objects "003" with label near_by_ob2. Any other prefix keeps the current objects
        // value and shows the near_by_ob3 label.
        String recordid = getIntent().getStringExtra("RECORDID");
        if (TextUtils.isEmpty(recordid)) {
            return;
        } else {
            int objectTv = R.string.near_by_ob3;
            if (recordid.startsWith("001")) {
                objects = "001";
            } else if (recordid.startsWith("002")) {
                objects = "002";
                objectTv = R.string.near_by_ob4;
            } else if (recordid.startsWith("003")) {
                objects = "003";
                objectTv = R.string.near_by_ob2;
            } else if (recordid.startsWith("004")) {
                objects = "004";
                objectTv = R.string.near_by_ob5;
            }
            nearByTitleLeiTv.setText(getString(objectTv));
            // Without English the counter character is put before the label, matching the count
            // shown next to it.
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(objectTv));
            } else {
                nearByObjectTv.setText("个" + getString(objectTv));
            }
            if (popupobj != null) {
                popupobj.changeCheck(objectTv);
            }
        }
    }


    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImage(getResources().getDrawable(R.drawable.nearby_listlookover));
        mFilterCondition = new BeauPresenter.FilterCondition();
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this, R.style.DialogLoadingTheme);
        callLogDao = new CallLogDaoImpl();
        popupdis = new NearByPopupwindow(this, 1);
        popupobj = new NearByPopupwindow(this, 2);
        // Base pin bitmap; addInfosOverlay draws each marker's number onto it.
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);
        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);
        if (aMap == null) {
            aMap = nearByMap.getMap();
        }
        // The fill and stroke colours are fully transparent, so the accuracy circle around the
        // blue dot is not visible.
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(0);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.showMyLocation(true); //显示定位蓝点
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));
        aMap.getUiSettings().setCompassEnabled(true);
        //定位蓝点 创建一个 OnMyLocationChangeListener 类接口，实现其唯一方法 onMyLocationChange()
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //用户自己定位的点
                if (!TextUtils.isEmpty(detileAddress)) {
                    return;
                }
                local = location;
                try {
                    geocoderSearch = new GeocodeSearch(NearByMapActivity.this);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                geocoderSearch.setOnGeocodeSearchListener(NearByMapActivity.this);
                LatLonPoint latLonPoint = new LatLonPoint(local.getLatitude(), local.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                isSearch = true;// the answer centres the load on the dot, not a company distance step
                geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

            }
        });
        // Set before the blue dot and location start, so the first fix that arrives gets the full
        // first-fix handling.
        firstLocation = true;
        //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，
        // 但是会持续回调位置信息。
        aMap.setMyLocationEnabled(true);

        initLocation();
    }

    //开始定位
    private void initLocation() {
        // Handles each fix from the shared location manager; only an error code of 0 is processed,
        // and any other code is shown in a toast.
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation.getErrorCode() == 0) {
                    // A fix with location type 8 or without an address is treated as unusable: the
                    // error toast shows and nothing else changes.
                    if (amapLocation.getLocationType() == 8 || amapLocation.getAddress() == null) {
                        isFirstError = false;
                        dingweierror();
                        return;
                    }
                    lastDBLocation = amapLocation;
                    // A fix arriving after onDestroy released the map view is dropped; the error shows once.
                    if(nearByMap==null){
                        if(isFirstError){
                            isFirstError=false;
                            dingweierror();
                        }
                        return;
                    }
                    // Once a search has set the centre, later fixes are ignored unless
                    // firstLocation was set again by the relocation button.
                    if (haveSearch && !firstLocation) {
                        return;
                    }

                    mCurrentAccracy = amapLocation.getAccuracy();//获取精度信息
                    mCurrentLantitude = amapLocation.getLatitude();
                    mCurrentLongitude = amapLocation.getLongitude();
                    dingweiLantitude = amapLocation.getLatitude();
                    dingweiLongitude = amapLocation.getLongitude();
                    addressNow = amapLocation.getAddress();
                    // During a search the camera stays where the search put it.
                    if (!isSearch) {//主动搜索不进行定位
                        CameraUpdate update = CameraUpdateFactory
                                .newCameraPosition(
                                        new CameraPosition(
                                                new LatLng(mCurrentLantitude, mCurrentLongitude),
                                                ZOOMTO,
                                                0,
                                                0
                                        )
                                );
                        aMap.moveCamera(update);
                    }
                    // City that scopes later POI searches; an empty string is sent when the fix
                    // has none.
                    citys = TextUtils.isEmpty(amapLocation.getCity()) ? "" : amapLocation.getCity();
                    if ((addressNow == null || addressNow.equals("")) && isFirstError) {
                        isFirstError = false;
                        dingweierror();
                        return;
                    }
                    // The origin for distances is updated on every processed fix, even when the
                    // camera is not moved.
                    formlatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                    String formAddress = getString(R.string.dingwei_location);
                    new LatLonPoint(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
                    formAddress = lastDBLocation.getAddress() + StringUtils.remove(lastDBLocation.getDescription(), "在");
                    // Only the first processed fix derives the address keyword and starts the
                    // first load.
                    if (firstLocation) {
                        addressSub = Tools.subAddress(addressNow);
                        // Cuts the address at the first street or road character, checked in the
                        // order 街, 道, 路 rather than by position. For example "AB路12号" becomes
                        // "AB". The result later becomes part of the company search keyword.
                        if (addressSub != null && (addressSub.contains("街") || addressSub.contains("道") || addressSub.contains("路"))) {
                            if (addressSub.contains("街")) {
                                int t = addressSub.indexOf("街");
                                addressSub = addressSub.substring(0, t);
                            } else if (addressSub.contains("道")) {
                                int t = addressSub.indexOf("道");
                                addressSub = addressSub.substring(0, t);
                            } else if (addressSub.contains("路")) {
                                int t = addressSub.indexOf("路");
                                addressSub = addressSub.substring(0, t);
                            } else {
                                addressSub = addressSub.substring(2);
                            }
                        }
                        // An empty, null or "null" address becomes a space, so the formatted
                        // "current location" text shows a blank instead of "null".
                        if (addressNow == null || TextUtils.isEmpty(addressNow) || "null".equals(addressNow)) {
                            addressNow = " ";
                        }
                        addressNow = String.format(getResources().getString(R.string.near_by_now_location), addressNow);
                        firstLocation = false;
                        // With no preset address, load around the fix. Otherwise POI-search the
                        // text in the box; isSearch makes that answer recentre and reload.
                        if (TextUtils.isEmpty(detileAddress)) {
                            getNearbyData();
                        } else {
                            isSearch = true;
                            getJuliAndPaixu(citys, nearByLocationEt.getText().toString());
                        }
                    }

                } else {
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                }
            }
        });
    }



    /**
     * Shows the crying-face toast layout with its default text for 3000 ms.
     */
    private void dingweierror() {
        View toastheader = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        ToastUtil toast = new ToastUtil(this, toastheader, Toast.LENGTH_SHORT);
        toast.Indefinite(this, "", 3000).show();
    }


    /**
     * 定位：4.经纬度坐标转地址的实现，regecodeQuery里面包含地址点和搜索的范围信息,
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regecodeResult, int i) {
        // Codes other than 1000 only show a toast; 1000 is the only case that reads the result.
        switch (i) {
            case 1802:
                showToast("定位失败,请检查您的网络!");
                break;
            case 1804:
                showToast("定位失败,请检查您的网络!");
                break;
            case 1806:
                showToast("定位失败,请检查您的网络!");
                break;
            case 1200:
                showToast("定位失败,请检查您的定位服务是否已经开启!");
                break;
            case 1012:
                showToast("定位失败,请检查您的权限!");
                break;
            case 1008://MD5安全码未通过验证
                showToast("定位失败,MD5安全码未通过验证!");
                break;
            case 1000:

                // Search branch: the result decides the new centre. The other branch is one step
                // of the company-distance loop, like the matching branch in onPoiSearched.
                if (isSearch) {
                    isSearch = false;
                    isSelect = false;
                    // With no result the "no address" label is shown for three seconds. The timer
                    // thread cannot touch views, so it hides the label by posting to the
                    // main-thread handler.
                    if (regecodeResult == null) {
                        NoSearchAddress.setVisibility(View.VISIBLE);
                        // A daemon timer that cancels itself in its only task, so its thread ends
                        // after the single run.
                        final Timer timer = new Timer(true);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        NoSearchAddress.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 3000);
                    } else {
                        // The centre becomes the point that was queried, not an address from the
                        // result.
                        searchLatLng = regecodeResult.getRegeocodeQuery().getPoint();
                        mCurrentLantitude = searchLatLng.getLatitude();
                        mCurrentLongitude = searchLatLng.getLongitude();

                        addressSub = nearByLocationEt.getText().toString();
                        haveSearch = true;
                        if (isNearByCom) {
                            getTianyanData();
                        } else {
                            getNearbyData();
                        }
                    }
                } else {
                    if (regecodeResult == null) {
                        // A company without a result gets distance 0, which passes every radius
                        // filter.
                        nearComlists.get(fuJinNum).setDistances(0);
                    } else {
                        double distance = getDistance(regecodeResult.getRegeocodeQuery().getPoint(), formlatLng);
                        nearComlists.get(fuJinNum).setDistances(distance);
                    }
                    // Walks indexes 0 to size - 1 one answer at a time. For example, with 3
                    // companies, lookups run for 0, 1 and 2, and at index 2 the test 2 < 2 fails,
                    // so overFujinGongsi runs.
                    if (fuJinNum<nearComlists.size()-1){
                        fuJinNum++;
                        getJuliAndPaixu(
                                TextUtils.isEmpty(nearComlists.get(fuJinNum).getCity()) ? "" : nearComlists.get(fuJinNum).getCity(),
                                TextUtils.isEmpty(nearComlists.get(fuJinNum).getRegLocation()) ? "假地址" : nearComlists.get(fuJinNum).getRegLocation()
                        );
                    } else {
                        overFujinGongsi();
                    }
                }
                break;
            default:
                showToast("定位失败!");
                break;
        }
    }


    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(
                getApplicationContext());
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
        // Object mode opens the record detail by id from lists. Company mode passes the item from
        // nearComlistsfornum, which is the same list the company adapter was filled from, so
        // positions line up.
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isNearByCom) {
                    Intent intent = new Intent(NearByMapActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", lists.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(NearByMapActivity.this, NearByCompanyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) nearComlistsfornum.get(position));
                    intent1.putExtra("databundle", bundle);
                    startActivity(intent1);
                }
            }
        });
        nearByLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box has text.
                if (TextUtils.isEmpty(s.toString()))
                    locaionClear.setVisibility(View.GONE);
                else
                    locaionClear.setVisibility(View.VISIBLE);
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
                // The search key sets isSearch before the POI search, so its answer recentres and
                // reloads. Returning false still lets the editor do its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    getJuliAndPaixu(citys, nearByLocationEt.getText().toString());
                }
                return false;
            }
        });
        mapRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将数据,进行逻辑上的恢复
                haveSearch = false;
                isSelect = false;
                firstLocation = true;
                isSearch = false;
                detileAddress = null;
                nearByLocationEt.setText("");
                initLocation();
            }
        });
        initOritationListener();
        setMarkerClick();
    }


    @Override
    public void onClick(View v) {
        // Separate if blocks rather than else-if; each compares against a different view, so at
        // most one runs per click.
        if (v == nearByTitleLongLayout) {
            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                // The distance popup is offset a quarter of the top bar's width; the object popup
                // is offset the width minus 400 px.
                popupdis.showPopupWindow(nearByMapAll, nearByMapTopLayout.getWidth() / 4, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }
        }
        if (v == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                popupobj.showPopupWindow(nearByMapAll, nearByMapTopLayout.getWidth() - 400, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.changeDataToView();
            }
        }
        if (v == nearByBackIv) {
            finish();
        }
        if (v == nearByListIv) {
            // Returning to the map is only allowed in object mode; the company results have no
            // markers to draw.
            if (isMap) {
                maptolist();
                setListParger();
                nearByBottomScreen.setVisibility(View.GONE);
            } else {
                if (!isNearByCom) {
                    listtomap();
                    addInfosOverlay();
                }
            }
        }
        if (v == nearByDetailLayout) {
            Intent intent = new Intent(this, BeauInfoActivity.class);
            // Uses the id of the last clicked marker.
            intent.putExtra("web", comIds);
            startActivity(intent);
        }
        if (v == nearByAddLayout) {
            List<String> list = fillEventTypes();
            Intent intent1 = new Intent(this, NewSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Leftlist", (Serializable) list);
            bundle.putString("mRecordId", comIds);
            bundle.putString("caename", comName);
            bundle.putString("caeid", comIds);
            bundle.putString("from", "near");
            intent1.putExtras(bundle);
            startActivity(intent1);
        }
        if (v == nearByRouteLayout) {
            // Opens route guidance to tolatLng in the first of two navigation apps found
            // installed, checked by package name; with neither installed it shows a toast.
            if (NearByUtil.isInstallByRead(NearByMapActivity.this, "com.baidu.BaiduMap")) {
                NearByUtil.startBaiduMap(tolatLng.latitude + "", tolatLng.longitude + "", NearByMapActivity.this);
            } else if (NearByUtil.isInstallByRead(NearByMapActivity.this, "com.autonavi.minimap")) {
                NearByUtil.startGaode(tolatLng.latitude + "", tolatLng.longitude + "", NearByMapActivity.this);
            } else {
                Toast.makeText(NearByMapActivity.this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
            }
        }
        if (v == nearByBottomScreen) {
            Intent intent2 = new Intent(this, NearByMapScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) onelist);
            intent2.putExtra("bundata", bundle);
            // Request code 1008 is not checked in onActivityResult; any OK result reruns the
            // company search with the returned filter names.
            startActivityForResult(intent2, 1008);
        }
    }

    private void listtomap() {
        // The detail card comes back only when a pin is still selected.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Assumes data is present with any OK result; "onename" and "twoname" become the keyword
        // prefix in getTianyanData.
        if (resultCode == RESULT_OK) {
            oneName = data.getStringExtra("onename");
            twoName = data.getStringExtra("twoname");
            getTianyanData();
        }
    }

    @Override
    public void onItemPopupClick(int id, int power) {
        // Any popup choice hides the detail card and drops the pin selection.
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        // Power 1 is the distance popup; any other value is treated as the object popup.
        if (power == 1) {
            switch (id) {
                // For example near_by_5km gives "5000". An id not listed leaves the radius
                // unchanged.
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
            // Object mode queries the server again. Company mode only refilters the distances
            // already computed, with no new request.
            if (!isNearByCom) {
                getNearbyData();
            } else {
                ChangeDataForTianYan(distances);
            }
            nearByTitleLongTv.setText(getString(id));
            nearByLongTv.setText(getString(id));
            popupdis.dismiss();
        } else {

            switch (id) {
                case R.string.near_by_ob1:
                    // Company mode shows the filter bar and starts the company search; the other
                    // cases set the type code and clear company mode.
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
            if (!isNearByCom) {
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(id));
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(id));
                if (id == R.string.near_by_ob1) {
                    nearByObjectTv.setText("company");
                }
            } else {
                // The label is compared as localized text, so the company wording only applies
                // while the resource reads exactly this phrase.
                if ("附近公司".equals(getString(id))) {
                    nearByObjectTv.setText("个公司");
                } else {
                    nearByObjectTv.setText("个" + getString(id));
                }
            }
            popupobj.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns all bound view fields through the view binder; they are null before this.
        ButterKnife.bind(this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // After the map view is nulled, the location listener and onPoiSearched check for null and
        // drop late answers. The event bus is unregistered so no further events reach this
        // instance.
        super.onDestroy();
        aMap.clear();
        aMap = null;
        nearByMap.onDestroy();
        nearByMap = null;
        unRegister();

    }


    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its lifecycle calls forwarded to render and to release resources; onPause
        // and onSaveInstanceState below do the same.
        nearByMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        nearByMap.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        nearByMap.onSaveInstanceState(outState);
    }

    //    画添加大头针
    public void drawMarkers(double latitude, double longitude, String title, NearByMapInfo.NearByMapInfo2 mapInfo2) {

        // 定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions()
                .position(point).icon(bitmapDescriptor).title(title)
                .draggable(true);

        // The marker carries its info object and number title; the click handler parses the title
        // and reads the object back.
        Marker marker = aMap.addMarker(options);
        marker.setObject(mapInfo2);
    }

    /**
     * Redraws everything: search pin (once a search found a point), own position (once a fix
     * came), then numbered object markers.
     */
    public void addInfosOverlay() {
        // Clearing removes every marker, including a highlighted one, so each redraw starts from
        // scratch.
        aMap.clear();

        if (haveSearch && searchLatLng != null) {
            BitmapDescriptor search = BitmapDescriptorFactory.fromResource(R.drawable.search_address);
            LatLng Address = new LatLng(searchLatLng.getLatitude(), searchLatLng.getLongitude());
            MarkerOptions optionA = new MarkerOptions().position(Address).icon(search);
            aMap.addMarker(optionA);
        }

        if (lastDBLocation != null) {
            BitmapDescriptor positionLocation = BitmapDescriptorFactory.fromResource(R.drawable.nearby_personalposition);
            LatLng location = new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            MarkerOptions option = new MarkerOptions().position(location).icon(positionLocation);
            aMap.addMarker(option);
        }

        if (lists != null && lists.size() != 0) {
            // Iterates from last to first, so marker 1 is added last and tolatLng ends on the
            // first item. For example, 3 items give markers "3", "2", "1".
            for (int i = lists.size() - 1; i >= 0; i--) {
                NearByMapInfo.NearByMapInfo2 nearByMapInfo2 = lists.get(i);
                LatLng latLng = new LatLng(nearByMapInfo2.getLatitude(), nearByMapInfo2.getLangitude());
                int pos = i + 1;//用于标注ID号
                // Builds this marker's numbered icon into the field that drawMarkers reads next.
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(pos, bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));//把图片资源转化的位图与编号进行融合
                drawMarkers(nearByMapInfo2.getLatitude(), nearByMapInfo2.getLangitude(), String.valueOf(pos), nearByMapInfo2);
                tolatLng = latLng;
                // The card state only changes when the list has items; with an empty list it keeps
                // its previous visibility.
                if (isSelect) {
                    nearByCustomLayout.setVisibility(View.VISIBLE);
                } else {
                    nearByCustomLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setMarkerClick() {
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int pos;
                // Markers without a numeric title are left to the map's default click handling.
                try {
                    pos = Integer.parseInt(marker.getTitle());
                } catch (NumberFormatException e) {
                    // 搜索点和自身位置的标记没有编号
                    return false;
                }
                if (pos == -1) {
                    return false;
                } else {
                    isSelect = true;
                    // Redrawing first drops any earlier highlight; the highlighted copy is then
                    // added on top at the same position with the same title and object.
                    addInfosOverlay();
                    LatLng latLng = marker.getPosition();
                    double latitude = latLng.latitude;
                    double langitude = latLng.longitude;
                    NearByMapInfo.NearByMapInfo2 nearByMapInfo2 = (NearByMapInfo.NearByMapInfo2) marker.getObject();
                    LatLng latLngAd = new LatLng(latitude, langitude);
                    bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                    bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(pos, bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, NearByMapActivity.this));

                    tolatLng = latLngAd;

                    // 构建MarkerOption，用于在地图上添加Marker
                    MarkerOptions options = new MarkerOptions()
                            .position(latLngAd).icon(bitmapDescriptorSelect).title(marker.getTitle())
                            .draggable(true);
                    aMap.addMarker(options).setObject(nearByMapInfo2);
                    nearByCustomLayout.setVisibility(View.VISIBLE);
                    // The name is shown with the marker number, for example "2.Name"; a null name
                    // gives an empty line.
                    nearByCustomNameTv.setText(nearByMapInfo2.getName() == null ? "" : pos + "." + nearByMapInfo2.getName());
                    String misssDistance = getResources().getString(R.string.near_by_now_distance);
                    // Distance from the last fix to this marker; formlatLng must already be set by
                    // a fix.
                    String misssDistanceSub = String.format(misssDistance, getDistance_km(tolatLng, formlatLng));
                    nearByCustomLongTv.setText(misssDistanceSub);
                    comIds = nearByMapInfo2.getId();
                    comName = nearByMapInfo2.getName();
                    // Returning true consumes the click, so the map does not also run its default
                    // marker behaviour.
                    return true;
                }
            }
        });
    }

    /**
     * Floors the straight-line metres. Below 1000 the double is concatenated as is, so 845.7 shows
     * as "845.0m"; from 1000 it shows kilometres with two decimals in the default locale, so 1500
     * shows as "1.50km".
     */
    private String getDistance_km(LatLng p1, LatLng p2) {
        double lineDistance = AMapUtils.calculateLineDistance(p1, p2);
        lineDistance = Math.floor(lineDistance);
        if (lineDistance < 1000) {
            return lineDistance + "m";
        } else {
            return String.format("%.2f", lineDistance / 1000) + "km";
        }
    }

    /**
     * Floored straight-line metres between a search point and a map point, used to filter
     * companies by radius.
     */
    private double getDistance(LatLonPoint p1, LatLng p2) {
        double lineDistance = AMapUtils.calculateLineDistance(new LatLng(p1.getLatitude(), p1.getLongitude()), p2);
        lineDistance = Math.floor(lineDistance);
        return lineDistance;
    }

    /**
     * Turns back the arrow of the popup recorded in marks; any value other than 1 or 2 does
     * nothing.
     */
    public void changeAnima() {
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }

    /**
     * 把assets中的json转化成String字符串
     */
    private String getJson() {
        String fileName = "filternearby.json";//json文件的名字
        StringBuffer stringBuffer = new StringBuffer("");
        // Lines are joined without separators, and try-with-resources closes the stream. On
        // failure the text read so far is returned, possibly empty, and the JSON parse then fails.
        try (InputStream is = getAssets().open(fileName)) {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Expects an array of objects with "onename" and a "twolist" array of objects with "twoname".
     * A parse error is caught after onelist was cleared, which can leave it partly filled.
     */
    private void jiexiJson() {
        String json = getJson();
        try {
            JSONArray jsonArray = new JSONArray(json);
            onelist.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JSONArray twoList = jsonObject.optJSONArray("twolist");
                List<TwoOb> twoOb = new ArrayList<>();
                for (int j = 0; j < twoList.length(); j++) {
                    JSONObject jsonObject1 = twoList.optJSONObject(j);
                    twoOb.add(new TwoOb(jsonObject1.optString("twoname")));
                }
                onelist.add(new NearByFilterEntity(jsonObject.optString("onename"), twoOb));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, which stays up until the getLead and distance loop ends in
     * ChangeDataForTianYan or nolist.
     */
    private void getTianyanData() {
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.xsearch_loading));
        RequestParams requestParams = new RequestParams();
        // "不限" means no filter, so it is sent as an empty part.
        if (oneName == null || oneName.equals("不限")) {
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")){
            twoName = "";
        }
        if (addressSub == null) {
            addressSub = "";
        }
        // The keyword is the three parts joined with no separator; for example "A", "" and "B"
        // give "AB".
        requestParams.put("word",  oneName+ twoName + addressSub);
        BeauEventList.NearByTianYanChaEvent event = new BeauEventList.NearByTianYanChaEvent();
        Header[] headers = new Header[1];
        // A fixed Authorization header with no elements, built by hand because the HTTP client
        // takes Header objects.
        headers[0] = new Header() {
            @Override
            public HeaderElement[] getElements() throws ParseException {
                return new HeaderElement[0];
            }

            @Override
            public String getName() {
                return "Authorization";
            }

            @Override
            public String getValue() {
                return "YOUR_TIANYANCHA_TOKEN";
            }
        };
        // The base URL can be overridden by the tianyancha.url system property. The answer arrives
        // as a NearByTianYanChaEvent on the main thread.
        callLogDao.getTianYanCha(this, System.getProperty("tianyancha.url", "https://open.api.tianyancha.com") + "/services/v3/newopen/search", headers, requestParams, event);
    }

    /**
     * 注册EventBus
     */
    @Override
    public void register() {
        // Required for both onEventMainThread methods to receive answers; onDestroy undoes it.
        EventEngine.register(this);
    }

    /**
     * 销毁EventBus
     */
    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 根据天眼叉数据拿的公司名称
     * @param event
     */
    public void onEventMainThread(BeauEventList.NearByTianYanChaEvent event) {
        // An error shows the empty state and an error toast. A non-"ok" state or an empty list
        // shows only the empty state.
        loadingDialog.dismiss();
        if (event.isError()) {
            nolist();
            toast_crying();
            return;
        }
        String data = event.getData();
        if (data == null) {
            nolist();
            return;
        }
        TianYanEntity tianYanEntity = new Gson().fromJson(data, TianYanEntity.class);
        if ("ok".equals(tianYanEntity.getState())) {
            nearComlists = tianYanEntity.getData();
            if (nearComlists == null || nearComlists.size() == 0) {
                nolist();
                return;
            }
            num = 0;
            // Starts the duplicate check at index 0. The highlight tags are stripped so the plain
            // company name is the search keyword.
            getLead(nearComlists.get(0).getName().replaceAll("</em>", "").replaceAll("<em>", ""),objectIds);
        } else {
            nolist();
        }
    }

    /**
     * Drives the getLead loop one company at a time. Once num passes the end, the distance lookups
     * begin at index 0, or the empty state shows if every company was removed.
     */
    private void jiegou() {
        if (num < nearComlists.size()) {
            getLead(nearComlists.get(num).getName().replaceAll("</em>", "").replaceAll("<em>", ""),objectIds);
        } else {
            if (nearComlists == null || nearComlists.size() == 0) {
                loadingDialog.dismiss();
                nolist();
                return;
            }
            fuJinNum=0;
            getJuliAndPaixu(nearComlists.get(fuJinNum).getCity(), nearComlists.get(fuJinNum).getRegLocation());
        }
    }

    //最后走这个函数 进行计算里面 并且过滤距离
    private void overFujinGongsi() {
        // Sorts by the company entries' own natural order, then keeps only those within the
        // current radius.
        Collections.sort(nearComlists);
        switch (distances) {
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

    /**
     * 天眼叉改变数据的时候去
     *
     * @param distance
     */
    public void ChangeDataForTianYan(String distance) {
        // Walks from the last element to the first, so the list shows the sorted order reversed.
        // For example, distances 200, 1200 and 4000 with radius "3000" add 1200 and then 200.
        nearComlistsfornum.clear();
        for (int i = nearComlists.size() - 1; i >= 0; i--) {
            if (distance.equals("1000")) {
                if (1000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            } else if (distance.equals("3000")) {
                if (3000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            } else if (distance.equals("5000")) {
                if (5000 >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            } else if (distance.equals("10000")) {
                if (Double.valueOf(10000) >= nearComlists.get(i).getDistances()) {
                    nearComlistsfornum.add(nearComlists.get(i));
                }
            }
        }
        loadingDialog.dismiss();
        // Always switches to the company adapter and shows the list view, even while the map is
        // the current mode.
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        nearByList.setAdapter(adapterTian);
        adapterTian.clear();
        adapterTian.addData(nearComlistsfornum);
        nearByNumberTv.setText(nearComlistsfornum.size() + "");
    }

    //个公司，按照城市，截取后的地址进行拿出，经纬度
    private void getJuliAndPaixu(String city, String addressSub) {
        // One result per query, so only the best POI match is used. The answer goes to
        // onPoiSearched, whose branch depends on isSearch.
        PoiSearch.Query query = new PoiSearch.Query(addressSub, "", city);
        query.setPageSize(1);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * Checks whether one company name already exists as a record and moves the loop on through
     * jiegou.
     */
    private void getLead(String keyworld,String objectId) {
        mFilterCondition.pageNum = 1;
        mFilterCondition. viewId = "";
        mFilterCondition.objectId = objectId;
        mFilterCondition.keyword = keyworld;
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> jsonObject = response.body();
                if (jsonObject == null) {
                    onFailure(call, null);
                    return;
                }
                Type type = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                List<BeauListEntity> beauListEntities = (List<BeauListEntity>) JsonUtil.fromJson(jsonObject.getData(), type);
                // No hit as a lead retries the same company as an account. No hit as an account
                // keeps it and moves num on. For example, company X goes lead, then account, then
                // kept, then next.
                if (beauListEntities == null || beauListEntities.size()<=0){
                    if (objectIds.equals("lead")){
                        objectIds = "account";
                    }else{
                        objectIds="lead";
                        num++;
                    }
                }else{
                    // A hit removes the company; num stays put because the next company shifts
                    // into that index.
                    objectIds="lead";
                    nearComlists.remove(num);
                }
                jiegou();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed or empty response skips the company and keeps it in the list.
                objectIds = "lead";
                num++;
                jiegou();
            }
        });
        mFilterCondition.filterFileds.clear();
    }

    /**
     * Shows the crying-face toast with the request-error text for 3000 ms.
     */
    private void toast_crying() {
        View toastheader = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) toastheader.findViewById(R.id.white_crying_face_titles);
        titles.setText(getString(R.string.qingqiuerror));
        ToastUtil toast = new ToastUtil(this, toastheader, Toast.LENGTH_SHORT);
        toast.Indefinite(this, "", 3000).show();
    }

    //附近对象返回数据
    public void onEventMainThread(BeauEventList.NearByObjectEvent event) {
        // On error the count is reset. The empty state is shown only in list mode, because the map
        // has its own display.
        if (event.isError()) {
            if (!isMap) {
                nolist();
            }
            nearByNumberTv.setText("0");
            toast_crying();
            return;
        }
        lists = event.getData().getData();
        // The new results are drawn in whichever mode is showing; the other mode draws them when
        // the user switches.
        if (isMap) {
            addInfosOverlay();
        } else {
            setListParger();
        }
        if (lists == null || lists.size() == 0) {
            nearByNumberTv.setText("0");
        } else {
            nearByNumberTv.setText(lists.size() + "");
        }
    }


    private void setListParger() {
        if (lists == null || lists.size() == 0) {
            nolist();
        } else {
            // Fills each item's distance text from the last fix and leaves tolatLng at the last
            // item; formlatLng must already be set.
            for (int i = 0; i < lists.size(); i++) {
                NearByMapInfo.NearByMapInfo2 nearByMapInfo2 = lists.get(i);
                LatLng latLng = new LatLng(nearByMapInfo2.getLatitude(), nearByMapInfo2.getLangitude());
                tolatLng = latLng;
                nearByMapInfo2.setDistance(getDistance_km(tolatLng, formlatLng));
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
        // Sends the type code, the centre as text and the radius; the answer arrives as a
        // NearByObjectEvent.
        callLogDao.getNearbyObjects(objects, mCurrentLantitude + "", mCurrentLongitude + "", distances, -1, 20, event, null);
    }

    /**
     * Shows the no-data view in place of the list and resets the count; it also closes the loading
     * dialog.
     */
    private void nolist() {
        loadingDialog.dismiss();
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0");
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Same map and list toggle as the list icon. In company mode it shows an explanatory toast
        // instead of switching back to the map.
        if (isMap) {
            maptolist();
            setListParger();
            nearByBottomScreen.setVisibility(View.GONE);
        } else {
            if (!isNearByCom) {
                listtomap();
            } else {
                View toastheader = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
                TextView titles = (TextView) toastheader.findViewById(R.id.white_crying_face_titles);
                titles.setText(getString(R.string.nearbymap_company_change));
                ToastUtil toast = new ToastUtil(this, toastheader, Toast.LENGTH_SHORT);
                toast.Indefinite(this, "", 3000).show();
            }
        }
    }

    /**
     * 刷新交互类型选择
     */
    private void refreshEventTypes() {
        // Keeps the event types for the add screen: a successful fetch updates the cache, and a
        // failure falls back to the cached list.
        ChatterEngineImpl impl = new ChatterEngineImpl();
        impl.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {

            @Override
            public void onSuccess(List<ChatterEventType> object) {
                mTypes = object;
                CacheManager.getInstance().cacheEventTypes(object);
            }

            @Override
            public void onFailure(ErrorInfo error) {

                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }


    /**
     * 填充数据
     */
    private List<String> fillEventTypes() {
        // Two fixed entries come first, then each non-blank type code value in fetch order. With
        // no types loaded only the two fixed entries are returned.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.xinjian) + CApplication.taskNameForPc);
        list.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
        if (!ListUtils.isEmpty(mTypes)) {
            for (ChatterEventType t : mTypes) {
                if (StringUtils.isBlank(t.codevalue)) {
                    continue;
                }
                list.add(t.codevalue);
            }
        }
        return list;
    }

    /**
     * POI 搜索拿地址信息还有经纬度
     *
     * @param poiResult
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // An answer arriving after onDestroy released the map view is dropped.
        if (nearByMap == null) {
            return;
        }
        // Search branch: the first POI becomes the centre, the camera moves there, and the current
        // mode reloads. The else branch is one step of the company-distance loop.
        if (isSearch) {
            isSearch = false;
            isSelect = false;
            // No POI shows the "no address" label for three seconds and keeps the previous centre.
            if (poiResult == null || ListUtils.isEmpty(poiResult.getPois())) {
                NoSearchAddress.setVisibility(View.VISIBLE);
                final Timer timer = new Timer(true);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                NoSearchAddress.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 3000);
            } else {
                searchLatLng = poiResult.getPois().get(0).getLatLonPoint();
                mCurrentLantitude = searchLatLng.getLatitude();
                mCurrentLongitude = searchLatLng.getLongitude();
                // The typed text replaces the keyword used by the company search.
                addressSub = nearByLocationEt.getText().toString();


                CameraUpdate update = CameraUpdateFactory
                        .newCameraPosition(
                                new CameraPosition(
                                        new LatLng(mCurrentLantitude, mCurrentLongitude),
                                        ZOOMTO,
                                        0,
                                        0
                                )
                        );
                aMap.moveCamera(update);
                // Marks that a search set the centre, so later fixes no longer move it and the
                // search pin is drawn.
                haveSearch = true;
                if (isNearByCom) {
                    getTianyanData();
                } else {
                    getNearbyData();
                }
            }
        }else{
            // Company step: it records the distance from the fix for the company at fuJinNum, or 0
            // when nothing was found.
            if (poiResult == null || ListUtils.isEmpty(poiResult.getPois())) {
                nearComlists.get(fuJinNum).setDistances(0);
            } else {
                double distance = getDistance(poiResult.getPois().get(0).getLatLonPoint(), formlatLng);
                nearComlists.get(fuJinNum).setDistances(distance);
            }
            // Moves to the next company, sending an empty city or the fixed placeholder address
            // when a field is empty; after the last company it sorts and filters.
            if (fuJinNum<nearComlists.size()-1){
                fuJinNum++;
                getJuliAndPaixu(
                        TextUtils.isEmpty(nearComlists.get(fuJinNum).getCity()) ? "" : nearComlists.get(fuJinNum).getCity(),
                        TextUtils.isEmpty(nearComlists.get(fuJinNum).getRegLocation()) ? "假地址" : nearComlists.get(fuJinNum).getRegLocation()
                );
            } else {
                overFujinGongsi();
            }
        }
    }

    /**
     * Required by the POI listener interface; single-item searches are not used here.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Required by the geocode listener interface; only reverse geocoding is requested.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
