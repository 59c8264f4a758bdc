/*
 * Shows records near the user on a map or as a list, plus a company mode that lists companies from
 * an external search. The user's position comes from fused location through a GoogleApiClient. A
 * fix, a search or a filter change triggers getNearbyData, whose NearByObjectEvent result rebuilds
 * numbered markers or refills the list, depending on isMap. In company mode, getTianyanData
 * fetches companies, and getLead/jiegou then check each name against existing records one at a
 * time, dropping any found. The center (mCurrentLantitude/mCurrentLongitude), objects, distances,
 * lists, firstLocation and the mode flags are shared by all these paths. setUpMap runs only once
 * both the map and the client are ready.
 */
package com.zentario.mobile.view.nearby;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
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

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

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
import com.zentario.mobile.dialog.NearByGoolePopupwindow;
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
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.NearByMapScreenActivity;
import com.zentario.mobile.view.activity.NewSelectActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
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
 * One object plays every callback role. It handles its own view clicks, popup choices
 * (onItemPopupClick), map readiness, API client connection, location fixes, marker clicks and
 * title-bar clicks. Any of these can change the same fields.
 */
public class NearByGoogleMapActivity extends BaseActivity implements View.OnClickListener, NearByGoolePopupwindow.onItemPopupClick, IEventLife, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMarkerClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * These package-private view fields are assigned by the generated binder in the same package.
     * Their names and types must match what it writes.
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

    LinearLayout nearByMapLayout;

    ZentaRioTitleBar headerbar;
    TextView NoSearchAddress;


    /**
     * Static, so the value is shared by every instance in the process and outlives a single
     * activity. It is true in map mode and false in list mode. Only listtomap and maptolist change
     * it.
     */
    public static boolean isMap = true;


    private float mXDirection;
    /**
     * Center of the nearby query sent by getNearbyData. It is overwritten by each location fix, by
     * setUpMap's last known location, and by a successful address search.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;

    private BitmapDescriptor mCurrentMarker;
    private NearByGoolePopupwindow popupdis;
    private NearByGoolePopupwindow popupobj;
    private NearByListAdapter adapter;
    private NearByListTianAdapter adapterTian;
    private BitmapDescriptor bitmapDescriptor;
    private BitmapDescriptor bitmapDescriptorSelect;

    /**
     * Base marker bitmap decoded once in initView. addInfosOverlay draws each marker's number onto
     * it.
     */
    private Bitmap bitmapDescriptor1;
    private Bitmap bitmapDescriptorSelect1;

    /**
     * Records which popup was opened last (1 for distance, 2 for type) so changeAnima reverses the
     * matching arrow.
     */
    private int marks;
    private NearBYCompanyChangeDialog changeDialog;
    private List<ChatterEventType> mTypes;
    SupportMapFragment nearByMap;
    /**
     * Language code read once at construction. "en" shows popup labels alone; any other value
     * prefixes them with a fixed character.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Latest nearby results. A marker's snippet holds an index into this list, and list-row
     * positions index it too, so it must not be reordered between drawing and clicking.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<NearByMapInfo.NearByMapInfo2>();
    /**
     * Destination for the route button. addInfosOverlay, a marker click and setListParger all
     * overwrite it.
     */
    private LatLng tolatLng;
    /**
     * Two-level filter tree parsed from the asset file by jiexiJson. It is handed to the filter
     * screen on nearByBottomScreen clicks.
     */
    private List<NearByFilterEntity> onelist = new ArrayList<>();
    private String objects = "001";//当前搜索对象
    /**
     * Search radius in meters, kept as a string for the request. The default of 3000 matches the 3
     * km popup choice.
     */
    private String distances = "3000";
    /**
     * Companies for company mode. getLead removes entries that already exist as records, so it
     * shrinks while the check loop runs.
     */
    private List<TianYanEntity.DataBean> nearComlists = new ArrayList<>();
    private CallLogDao callLogDao;
    private String oneName;
    private String twoName;
    /**
     * True in company mode. It decides which adapter's data a row click indexes and whether filter
     * changes refetch nearby records.
     */
    private boolean isNearByCom = false;
    private boolean isFirst = false;
    private boolean isFirstList = false;//是否看过引导
    private boolean isSelect = false;//是否选中过标记
    /**
     * Preferences file read for the isFirstList flag that gates the list icon.
     */
    SharedPreferences yindaoShare;
    private String comIds;
    private CallLogLoadingDialog loadingDialog;
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private Geocoder geocoder;
    private boolean haveSearch = false;//如果搜索定位后，按照搜索到的经纬度吧当前地址改了
    private boolean isSearch = false;//true 是搜索传值过来的地址
    private String detileAddress = null;//详情页面跳转过来传的地址
    private String addressNow;
    private String addressSub;
    private Handler mhandler;
    private int num = 0;//for循环用变量
    /**
     * Record type queried for the current company name. It starts at "lead", switches to "account"
     * for a second try, and is reset to "lead" before moving on.
     */
    private String objectIds="lead";

    /**
     * Order matters. initView must create popupobj before initIntent can call changeCheck on it.
     * jiexiJson fills onelist before any filter click, and listtomap puts the screen in map mode
     * at start.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        initView();
        initLister();
        initIntent();
        jiexiJson();
        listtomap();
        refreshEventTypes();
    }

    /**
     * 接收跳转参数
     */
    private void initIntent() {
        // A passed address is prefilled in the search box. On the first location fix, setUpMap
        // geocodes it instead of fetching around the device.
        detileAddress = getIntent().getStringExtra("DADDRESS");
        if (!TextUtils.isEmpty(detileAddress)) {
            nearByLocationEt.setText(detileAddress);
        }
        // The first three characters of the record id pick the object type. For example, "003abc"
        // sets objects to "003" and shows the near_by_ob2 label. Any other prefix leaves objects
        // at its prior value.
        String isFromDedail = getIntent().getStringExtra("RECORDID");
        if (TextUtils.isEmpty(isFromDedail)) return;
        int idName = 0;
        if (isFromDedail.startsWith("001")) {
            objects = "001";
            idName = R.string.near_by_ob3;
        } else if (isFromDedail.startsWith("002")) {
            objects = "002";
            idName = R.string.near_by_ob4;
        } else if (isFromDedail.startsWith("003")) {
            objects = "003";
            idName = R.string.near_by_ob2;
        } else if (isFromDedail.startsWith("004")) {
            objects = "004";
            idName = R.string.near_by_ob5;
        }
        nearByTitleLeiTv.setText(getString(idName));
        if ("en".equals(mEns)) {
            nearByObjectTv.setText(getString(idName));
        } else {
            nearByObjectTv.setText("个" + getString(idName));
        }
        if (popupobj != null) {
            popupobj.changeCheck(idName);
        }


    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The Handler is created on the thread running initView. getLocation's worker thread posts
        // its geocoding result through it so the views are touched there.
        geocoder = new Geocoder(this);
        mhandler = new Handler();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImage(getResources().getDrawable(R.drawable.nearby_listlookover));
        mFilterCondition = new BeauPresenter.FilterCondition();
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new NearBYCompanyChangeDialog(this, R.style.DialogLoadingTheme);
        yindaoShare = this.getSharedPreferences("NearByYinDao", MODE_PRIVATE);
        callLogDao = new CallLogDaoImpl();
        // The second argument sets the popup's role: 1 for distance and 2 for object type. The
        // same values come back as quchuyne in onItemPopupClick.
        popupdis = new NearByGoolePopupwindow(this, 1);
        popupobj = new NearByGoolePopupwindow(this, 2);
        bitmapDescriptor1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon);
        adapter = new NearByListAdapter(this);
        adapterTian = new NearByListTianAdapter(this);
        nearByList.setAdapter(adapter);
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
        // Map loading is asynchronous; onMapReady receives the GoogleMap later, so mMap stays null
        // until then.
        nearByMap.getMapAsync(this);
        // The client is built once here, connected in onStart and disconnected in onStop.
        // onConnected then calls setUpMap.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Must come after the client is built, because the settings check inside is issued on
        // mGoogleApiClient.
        createLocationRequest();

        firstLocation = true;


    }

    // 初始化监听
    private void initLister() {
        nearByTitleLongLayout.setOnClickListener(this);
        nearByTitleLeiLayout.setOnClickListener(this);
        nearByBackIv.setOnClickListener(this);
        nearByListIv.setOnClickListener(this);
        nearByDetailLayout.setOnClickListener(this);
        nearByRouteLayout.setOnClickListener(this);
        nearByBottomScreen.setOnClickListener(this);
        nearByAddLayout.setOnClickListener(this);
        // position indexes lists in record mode and nearComlists in company mode. This holds
        // because each mode sets its own adapter filled from that same list.
        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isNearByCom) {
                    Intent intent = new Intent(NearByGoogleMapActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", lists.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NearByGoogleMapActivity.this, NearByCompanyActivity.class);
                    Bundle mybundle = new Bundle();
                    mybundle.putSerializable("data", (Serializable) nearComlists.get(position));
                    intent.putExtra("databundle", mybundle);
                    startActivity(intent);
                }
            }
        });


        // The clear icon is visible only while the search box has text.
        nearByLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    locaionClear.setVisibility(View.GONE);
                } else {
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
                // Only the IME search action starts a search. isSearch = true lets the runnable
                // that getLocation posts act on the result. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    getLocation(nearByLocationEt.getText().toString());
                }
                return false;
            }
        });

        // Drops any search marker and selection, then sets firstLocation so the next fix
        // reverse-geocodes and refetches around the device.
        mapRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveSearch = false;
                isSelect = false;
                firstLocation = true;
                nearByLocationEt.setText("");
                startLocationUpdates();
            }
        });

    }


    @Override
    public void onClick(View view) {
        // The checks compare view identity with ==, so at most one branch matches a given click.
        if (view == nearByTitleLongLayout) {

            if (popupdis.isShowing()) {
                popupdis.dismiss();
            } else {
                marks = 1;
                NearByUtil.startPropertyAnim(nearByTitleLongIv);
                // The distance popup is offset a quarter of the top bar's width. The type popup
                // below uses the width minus 400.
                popupdis.showPopupWindow(nearByMapAll, nearByMapTopLayout.getWidth() / 4, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
            }

        }
        if (view == nearByTitleLeiLayout) {
            if (popupobj.isShowing()) {
                popupobj.dismiss();
            } else {
                marks = 2;
                NearByUtil.startPropertyAnim(nearByTitleLeiIv);
                popupobj.showPopupWindow(nearByMapAll, nearByMapTopLayout.getWidth() - 400, nearByMapTopLayout, NearByUtil.getStatusBarHeight(this));
                popupobj.setDataToView();
            }
        }

        if (view == nearByBackIv) {
            finish();
        }
        // Opens the selection screen with the follow-up type labels from fillEventTypes, which
        // depend on mTypes and objects.
        if (view == nearByAddLayout) {
            List<String> list = fillEventTypes();
            Intent intent = new Intent(this, NewSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Leftlist", (Serializable) list);
            intent.putExtras(bundle);
            startActivity(intent);
        }


        if (view == nearByListIv) {
            if (isMap) {
                // isFirstList defaults to true when the key is absent. While it reads true, the
                // switch to list mode returns here without changing anything.
                isFirstList = yindaoShare.getBoolean("isFirstList", true);
                if (isFirstList) {
                    return;
                }
                maptolist();
                setListParger();
                nearByBottomScreen.setVisibility(View.GONE);


            } else {

                // Going back to the map is allowed only in record mode. In company mode the click
                // opens changeDialog instead.
                if (!isNearByCom) {
                    listtomap();
                    addInfosOverlay();
                } else {
                    changeDialog.show();
                }


            }
        }
        if (view == nearByDetailLayout) {
            Intent intent = new Intent(this, BeauInfoActivity.class);
            // comIds holds the id of the marker clicked last.
            intent.putExtra("web", comIds);
            startActivity(intent);

        }
        if (view == nearByRouteLayout) {


            // Navigation goes to tolatLng. Two navigation apps are tried in order by package name;
            // if neither is installed, a toast is shown.
            if (NearByUtil.isInstallByRead(this, "com.baidu.BaiduMap")) {
                NearByUtil.startBaiduMap(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else if (NearByUtil.isInstallByRead(this, "com.autonavi.minimap")) {
                NearByUtil.startGaode(tolatLng.latitude + "", tolatLng.longitude + "", this);
            } else {
                Toast.makeText(this, R.string.gaodemaptoast, Toast.LENGTH_SHORT).show();
            }


        }

        if (view == nearByBottomScreen) {
            Intent intent = new Intent(this, NearByMapScreenActivity.class);
            Bundle sent = new Bundle();
            sent.putSerializable("data", (Serializable) onelist);
            intent.putExtra("bundata", sent);
            // The filter screen's result comes back to onActivityResult with the chosen
            // onename/twoname.
            startActivityForResult(intent, 1008);
        }
    }

    private void listtomap() {
        // The marker callout is restored only if a marker was selected before leaving map mode.
        if (isSelect) {
            nearByCustomLayout.setVisibility(View.VISIBLE);
        }
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_up);
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.GONE);
        nearByMapLayout.setVisibility(View.VISIBLE);
        nearByBottomScreen.setVisibility(View.GONE);
        mapRelocation.setVisibility(View.VISIBLE);
        isMap = true;
    }

    private void maptolist() {
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_map);
        nearByCustomLayout.setVisibility(View.GONE);
        nearByMapLayout.setVisibility(View.GONE);
        nearByList.setVisibility(View.VISIBLE);
        mapRelocation.setVisibility(View.GONE);
        isMap = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the location-settings dialog that createLocationRequest started. Accepting
        // it turns on updates.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            mLocationUpdateState = true;
            startLocationUpdates();
            return;
        }

        // Any other request code with RESULT_OK is treated as the filter screen's result and
        // starts a new company query.
        if (resultCode == RESULT_OK) {
            oneName = data.getStringExtra("onename");
            twoName = data.getStringExtra("twoname");

            getTianyanData();
        }


    }

    /**
     * item选中回调
     *
     * @param str      显示文字
     * @param quchuyne 1是距离，2是类型
     */
    @Override
    public void onItemPopupClick(int str, int quchuyne) {
        nearByCustomLayout.setVisibility(View.GONE);
        isSelect = false;
        // Any popup choice clears the marker selection, because the markers are about to be
        // rebuilt.
        if (quchuyne == 1) {
            switch (str) {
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
                default:
                    break;
            }
            if (!isNearByCom) {
                getNearbyData();
            }
            nearByTitleLongTv.setText(getString(str));
            nearByLongTv.setText(getString(str));
            popupdis.dismiss();
        } else {
            switch (str) {
                // Company mode switches to the list, shows the filter bar and queries companies.
                // The other choices set objects and return to record mode.
                case R.string.near_by_ob1:
                    isNearByCom = true;
                    maptolist();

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
                default:
                    break;
            }
            if (!isNearByCom) {
                nearByBottomScreen.setVisibility(View.GONE);
                getNearbyData();
            }
            nearByTitleLeiTv.setText(getString(str));
            if ("en".equals(mEns)) {
                nearByObjectTv.setText(getString(str));
            } else {
                // Compares the localized label with a literal string, so this case only matches
                // when that exact text is the resource value.
                if ("附近公司".equals(getString(str))) {
                    nearByObjectTv.setText("个公司");
                } else {
                    nearByObjectTv.setText("个" + getString(str));
                }

            }
            popupobj.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated binder. nearByMap is also looked up here,
        // and looked up again in initView before getMapAsync.
        ButterKnife.bind(this);
        nearByMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.near_by_map_google);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_map_google;
    }

    @Override
    public void onStop() {

        // Disconnecting ends the session's location updates. onStart connects again.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nearByMap != null) {
            nearByMap = null;
        }
        // Ends event registration made in init.
        unRegister();
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the client is already connected on resume, updates are requested again. Otherwise
        // onConnected handles it.
        if (mGoogleApiClient.isConnected()) {

            startLocationUpdates();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // onPause removes updates while connected. onResume restarts them when connected, and
        // onConnected restarts them when mLocationUpdateState is true.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onStart() {

        // Connects before super.onStart. onConnected then calls setUpMap and, if
        // mLocationUpdateState is set, starts updates.
        mGoogleApiClient.connect();
        super.onStart();
    }

    /**
     * Rebuilds every marker from scratch. Only the clear call is guarded, so a failure there does
     * not stop the rebuild.
     */
    public void addInfosOverlay() {
        try {
            mMap.clear();
        } catch (Exception e) {

        }
        // The search marker is titled "NoClick", which the marker listener ignores.
        if (haveSearch) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.search_address);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(searchLatLng);
            markerOptions.icon(bitmapDescriptor);
            Marker marker = mMap.addMarker(markerOptions);
            marker.setTitle("NoClick");
        }

        if (lists == null || lists.size() == 0) {
            return;
        }
        // Walks from the last item to the first. For three items the markers are titled "3", "2",
        // "1" with snippets "2", "1", "0", and tolatLng ends at item 0.
        for (int i = lists.size() - 1; i >= 0; i--) {
            NearByMapInfo.NearByMapInfo2 item = lists.get(i);//拿到每一条数据

            LatLng llA = new LatLng(item.getLatitude(), item.getLangitude());
            int markerNumber = i + 1;
            // createDrawable draws markerNumber onto the base bitmap, so marker labels match the
            // list rows' 1-based numbering.
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(markerNumber, bitmapDescriptor1, R.color.near_by_tubiao_text_color, this));//下标加一（和列表下标相同）
            MarkerOptions ooA = new MarkerOptions().position(llA).icon(bitmapDescriptor).title("" + markerNumber);//创建marker

            Marker marker = mMap.addMarker(ooA);
            marker.setTitle("" + markerNumber);
            marker.setPosition(llA);
            // The snippet stores the 0-based index that the click handler parses back to find the
            // item in lists.
            marker.setSnippet("" + i);

            tolatLng = llA;
        }

    }

    /**
     * A GoogleMap keeps one marker-click listener, so this listener replaces the activity's own,
     * set just before in onMapReady.
     */
    private void setMarkerClick() {
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                String title = marker.getTitle();
                // Returning false for the search marker lets the map's default click behavior run.
                if ("NoClick".equals(title)) {
                    return false;
                }
                isSelect = true;
                // Redraws all markers unselected first, so only the marker added below is
                // highlighted.
                addInfosOverlay();
                // The snippet gives the index into lists and the title gives the number drawn. For
                // example, title "2" and snippet "1" mean item 1.
                int id = Integer.parseInt(marker.getSnippet());
                NearByMapInfo.NearByMapInfo2 item = lists.get(id);
                LatLng pt = marker.getPosition();


                bitmapDescriptorSelect1 = BitmapFactory.decodeResource(getResources(), R.drawable.nearby_positionicon_selected);
                bitmapDescriptorSelect = BitmapDescriptorFactory.fromBitmap(NearByUtil.createDrawable(Integer.parseInt(title), bitmapDescriptorSelect1, R.color.near_by_tubiao_text_color_select, NearByGoogleMapActivity.this));
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(pt)
                        .icon(bitmapDescriptorSelect)
                        .title(title);
                // The highlighted copy is drawn on top of the plain marker at the same position.
                Marker marker1 = mMap.addMarker(markerOptions);
                marker1.setTitle(title);
                marker1.setPosition(pt);
                // The highlighted copy keeps the number as its title and the index as its snippet.
                marker1.setSnippet("" + id);
                tolatLng = pt;
                nearByCustomLayout.setVisibility(View.VISIBLE);
                // Shown as number, dot and name, for example "2.Shop". It is empty when the name
                // is null.
                nearByCustomNameTv.setText(item.getName() == null ? "" : title + "." + item.getName());
                String distanceStr = getResources().getString(R.string.near_by_now_distance);
                // Distance from the clicked marker to the device position formlatLng, which a
                // location fix must have set.
                nearByCustomLongTv.setText(String.format(distanceStr, getDistance_km(tolatLng, formlatLng)));
                comIds = item.getId();
                // Returning true consumes the click, so the map's default behavior does not run.
                return true;
            }
        });
    }

    //获取两点间的距离，单位米
    private String getDistance_km(LatLng currentMarker, LatLng commarker) {
        // Despite the name, this returns floored meters as text. Math.floor returns a double, so
        // 1234.7 becomes "1234.0m".
        double distance = getDistance(currentMarker, commarker);
        return Math.floor(distance) + "m";
    }

    //展开收起小箭头的动画效果（箭头变化）
    public void changeAnima() {

        // Reverses the arrow of the popup opened last, as recorded in marks.
        if (marks == 1) {
            NearByUtil.startPropertyAnim2(nearByTitleLongIv);
        } else if (marks == 2) {
            NearByUtil.startPropertyAnim2(nearByTitleLeiIv);
        }
    }

    //获取本地json文件
    private String getJson() {

        // Lines are joined without separators. If reading fails, whatever was read so far is
        // returned, possibly an empty string.
        StringBuffer buffer = new StringBuffer("");
        String line = "";
        try (InputStream is = getAssets().open("filternearby.json")) {
            InputStreamReader reader = new InputStreamReader(is);
            BufferedReader buffered = new BufferedReader(reader);//方便读一行
            while (null != (line = buffered.readLine())) {
                buffer.append(line);
            }

        } catch (Exception e) {

        }


        return buffer.toString();
    }

    //解析本地存储筛选数据
    private void jiexiJson() {
        // Expects an array of objects, each with "onename" and a "twolist" array of {"twoname"}
        // entries. onelist is cleared first, so entries parsed before a JSONException remain.
        String json = getJson();
        try {
            JSONArray jsonArray = new JSONArray(json);
            onelist.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String onename = jsonObject.optString("onename");
                JSONArray twolist = jsonObject.optJSONArray("twolist");
                List<TwoOb> list2 = new ArrayList<>();
                for (int j = 0; j < twolist.length(); j++) {
                    JSONObject twoObject = twolist.optJSONObject(j);
                    list2.add(new TwoOb(twoObject.optString("twoname")));
                }
                onelist.add(new NearByFilterEntity(onename, list2));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //访问天眼查接口
    private void getTianyanData() {
        // The base URL can be overridden through the tianyancha.url system property. The reply
        // arrives as a NearByTianYanChaEvent, handled below.
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.xsearch_loading));
        String url = System.getProperty("tianyancha.url", "https://open.api.tianyancha.com") + "/services/v3/newopen/search.json";
        RequestParams params = new RequestParams();
        Header[] header = new Header[]{
                new Header() {
                    @Override
                    public String getName() {
                        return "Authorization";
                    }

                    @Override
                    public String getValue() {
                        return "YOUR_TIANYANCHA_API_TOKEN";
                    }

                    @Override
                    public HeaderElement[] getElements() throws ParseException {
                        return new HeaderElement[0];
                    }
                }
        };
        // Null or the literal value compared here becomes empty, so it adds nothing to the search
        // word.
        if (oneName == null || oneName.equals("不限")) {
            oneName = "";
        }
        if (twoName == null || twoName.equals("不限")) {
            twoName = "";
        }
        if (addressSub == null) {
            addressSub = "";
        }

        // The search word is a plain concatenation. For example, oneName "A", twoName "" and
        // addressSub "B" send "AB".
        params.put("word", oneName + twoName + addressSub);
        BeauEventList.NearByTianYanChaEvent mEvts = new BeauEventList.NearByTianYanChaEvent();

        callLogDao.getTianYanCha(this, url, header, params, mEvts);
    }

    @Override
    public void register() {
        // Paired with unRegister in onDestroy.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    private void toast_crying() {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        TextView text = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
        text.setText(getString(R.string.qingqiuerror));
        ToastUtil toastUtil = new ToastUtil(this, inflate, Toast.LENGTH_SHORT);
        // Shows the custom error layout for 3000 ms.
        ToastUtil toast = toastUtil.Indefinite(this, "", 3000);
        toast.show();
    }

    /*天眼查数据*/
    public void onEventMainThread(BeauEventList.NearByTianYanChaEvent mEvts) {
        // Every path dismisses the loading dialog first. Errors, null data and a non-"ok" state
        // all end in the empty-list view.
        loadingDialog.dismiss();
        if (mEvts.isError()) {
            nolist();
            toast_crying();
            return;
        }
        String data = mEvts.getData();
        if (data == null) {
            nolist();
            return;
        }
        TianYanEntity entity = new Gson().fromJson(data, TianYanEntity.class);
        if (entity.getState().equals("ok")) {
            nearComlists = entity.getData();
            if (nearComlists == null || nearComlists.size() == 0) {
                nolist();
                return;

            }
            num = 0;
            // Starts the existence check at index 0 with the current objectIds. <em> tags are
            // stripped, so "<em>Acme</em> Ltd" is searched as "Acme Ltd".
            getLead(nearComlists.get(0).getName().replaceAll("</em>", "").replaceAll("<em>", ""),objectIds);

        } else {
            nolist();
        }


    }

    /**
     * Drives the one-at-a-time check loop. Trace [A,B]: A is found as lead and removed, leaving
     * [B] with num still 0. B is missing as lead, so objectIds becomes account; B is missing as
     * account, so objectIds returns to lead and num becomes 1. Then [B] is shown.
     */
    private void jiegou() {
        if (num<nearComlists.size()){
            getLead(nearComlists.get(num).getName().replaceAll("</em>", "").replaceAll("<em>", ""),objectIds);
            return;
        }
        // Reached once num has passed the end. An empty list here means every company already
        // existed.
        if (nearComlists != null && nearComlists.size() != 0) {
            loadingDialog.dismiss();
            nearByList.setVisibility(View.VISIBLE);
            nearByNoData.setVisibility(View.GONE);
            nearByList.setAdapter(adapterTian);
            adapterTian.clear();
            adapterTian.addData(nearComlists);
            nearByNumberTv.setText(nearComlists.size() + " ");

        } else {
            loadingDialog.dismiss();
            nolist();
        }
    }

    /**
     * 按名字查询潜在客户和客户，已存在的公司从列表中移除
     *
     * @param name 公司名字
     */
    private void getLead(String name, final String object) {
        // Each call queries one name as the type in object, using page 1 and no view id.
        mFilterCondition.pageNum = 1;
        mFilterCondition.viewId = "";
        mFilterCondition.objectId = object;
        mFilterCondition.keyword = name;
        mBeauPresenter.getBeanList(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> alljson = response.body();
                // A missing body is handled as a failure, which skips the name and advances.
                if (alljson == null) {//获取列表失败
                    onFailure(call, null);
                    return;
                }
                Object data = alljson.getData();
                Type type = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                List<BeauListEntity> result = (List<BeauListEntity>) JsonUtil.fromJson(data, type);
                if (result != null && result.size() > 0) {
                    objectIds="lead";
                    // num is not incremented after a removal, because the next company shifts into
                    // the same index.
                    nearComlists.remove(num);
                } else {
                    // Not found as lead, so the same name is retried as account. Not found as
                    // account either, so objectIds resets and the loop advances to the next
                    // company.
                    if (objectIds.equals("lead")){
                        objectIds="account";
                    }else {
                        objectIds="lead";
                        num++;
                    }

                }
                jiegou();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed request skips the current company and keeps it in the list.
                objectIds = "lead";
                num++;
                jiegou();
            }
        });
        // Runs right after the request is issued, so every query starts with no extra filter
        // fields.
        mFilterCondition.filterFileds.clear();


    }

    public void onEventMainThread(BeauEventList.BeauListEvent box) {

    }

    //获取附近数据
    public void onEventMainThread(BeauEventList.NearByObjectEvent baiDuMapEvent) {

        // On error the count drops to 0, and the list view switches to no-data only in list mode.
        if (baiDuMapEvent.isError()) {
            if (!isMap) {
                nolist();

            }
            nearByNumberTv.setText("0 ");

            toast_crying();
            return;
        }
        NearByMapInfo beauEntity = baiDuMapEvent.getData();
        // lists is replaced wholesale. addInfosOverlay and setListParger both accept null or
        // empty.
        lists = beauEntity.getData();
        if (isMap) {
            addInfosOverlay();
        } else {
            setListParger();
        }
        if (lists == null || lists.size() == 0) {

            nearByNumberTv.setText("0 ");

        } else {
            nearByNumberTv.setText(lists.size() + " ");

        }
    }

    /**
     * Fills each item's distance text from formlatLng when a fix exists, then sets the record
     * adapter back, since company mode may have swapped in adapterTian.
     */
    private void setListParger() {
        if (lists == null || lists.size() == 0) {


            nolist();
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            NearByMapInfo.NearByMapInfo2 item = lists.get(i);//拿到每一条数据
            tolatLng = new LatLng(item.getLatitude(), item.getLangitude());
            if (formlatLng != null) {
                item.setDistance(getDistance_km(tolatLng, formlatLng));
            }

        }
        nearByList.setVisibility(View.VISIBLE);
        nearByNoData.setVisibility(View.GONE);
        nearByList.setAdapter(adapter);
        adapter.clear();
        adapter.addData(lists);

    }


    //获取附近列表
    private void getNearbyData() {
        BeauEventList.NearByObjectEvent mEvts = new BeauEventList.NearByObjectEvent();
        // Sends the current object type, center and radius. The result comes back as a
        // NearByObjectEvent.
        callLogDao.getNearbyObjects(objects, mCurrentLantitude + "", mCurrentLongitude + "", distances, -1, 20, mEvts, null);
    }

    //无数据
    private void nolist() {
        // Shared empty state: hides the list, shows the no-data view and sets the count to 0.
        nearByList.setVisibility(View.GONE);
        nearByNoData.setVisibility(View.VISIBLE);
        nearByNumberTv.setText("0 ");
    }

    /**
     * Google Play services client that provides connection callbacks and fused location.
     */
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private boolean mLocationUpdateState;
    private LatLng formlatLng;//用户的当前位置，活动启动后自动定位，之前定位之后，底部距离要用
    /**
     * Coordinates of the last successful address search. addInfosOverlay draws them when
     * haveSearch is true.
     */
    private LatLng searchLatLng;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static final int REQUEST_CHECK_SETTINGS = 2;
    private static final int PLACE_PICKER_REQUEST = 3;
    private GoogleMap mMap;

    @Override
    public void onConnected(Bundle bundle) {
        // setUpMap needs both a connection and a map. It is called from here and from onMapReady,
        // so whichever finishes last does the work.
        setUpMap();
        if (mLocationUpdateState) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    public void onLocationChanged(Location location) {
        // Every fix updates the device position and the query center.
        formlatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mCurrentLantitude = location.getLatitude();
        mCurrentLongitude = location.getLongitude();
        // Only the first fix after start or relocation reverse-geocodes and fetches. Later fixes
        // just fill addressSub if it is still empty.
        if (firstLocation) {
            addressNow = getAddress(formlatLng);
            firstLocation = false;
            getNearbyData();
        } else {
            if (TextUtils.isEmpty(addressSub)) {
                addressSub = addressNow;
            }
        }
    }

    //计算两点间的球面距离，单位米
    public double getDistance(LatLng latLng1, LatLng latLng2) {
        double lat1 = latLng1.latitude * (Math.PI / 180.0);
        double lat2 = latLng2.latitude * (Math.PI / 180.0);
        double lng1 = latLng1.longitude * (Math.PI / 180.0);
        double lng2 = latLng2.longitude * (Math.PI / 180.0);
        return Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1)) * 6371 * 1000;
    }

    /**
     * Set true again by initView and the relocation button, so the next fix triggers a fetch.
     */
    private boolean firstLocation = true;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Also installs the marker listeners. The setMarkerClick call replaces the one set here.
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        mMap.setOnMarkerClickListener(this);

        setMarkerClick();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            setUpMap();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Replaced by setMarkerClick right after it is set.
        return false;
    }

    private void setUpMap() {
        // Without fine-location permission it requests it and stops. Nothing below runs until a
        // later call.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }

        if (mMap == null) {
            return;
        }
        mMap.setMyLocationEnabled(true);

        LocationAvailability locationAvailability =  LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);

        // Uses the last known location only if fused location reports availability; otherwise it
        // waits for onLocationChanged.
        if(locationAvailability != null && locationAvailability.isLocationAvailable()) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            if (mLastLocation != null) {
                mCurrentLantitude = mLastLocation.getLatitude();
                mCurrentLongitude = mLastLocation.getLongitude();
                LatLng currentLocation = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                // Centers on the device at zoom 12 and stores its reverse-geocoded address for the
                // company query.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
                addressNow = getAddress(currentLocation);
                addressSub = addressNow;
                formlatLng= currentLocation;


                // On the first use, a passed-in detail address takes priority over fetching around
                // the device.
                if (firstLocation) {
                    firstLocation = false;
                    if (TextUtils.isEmpty(detileAddress)) {
                        getNearbyData();
                    } else {
                        isSearch = true;
                        getLocation(detileAddress);
                    }

                }

            }
        }

    }

    //定位问题提示
    private void dingweierror() {
        // Shows the custom error layout for 3000 ms without setting any text.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
        ToastUtil toastUtil = new ToastUtil(this, inflate, Toast.LENGTH_SHORT);
        ToastUtil toast = toastUtil.Indefinite(this, "", 3000);
        toast.show();
    }


    protected void startLocationUpdates() {
        // Requires fine-location permission. Otherwise it requests it and returns without starting
        // updates. Fixes then arrive in onLocationChanged.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    private LocationRequest mLocationRequest;

    /**
     * Joins the address lines of the first match with newlines, for example "A" and "B" give
     * "A\nB". No match or an IOException gives "". It runs on the caller's thread.
     */
    private String getAddress(LatLng latLng) {
        String address = "";
        Geocoder geoCoder = geocoder;
        try {
            List<Address> list = geoCoder
                    .getFromLocation(
                            latLng.latitude, latLng.longitude, 1);
            if (list != null && !list.isEmpty()) {
                Address add = list.get(0);
                //拼接地址
                for (int i = 0; i <= add.getMaxAddressLineIndex(); i++) {
                    address += (i == 0) ? add.getAddressLine(i) : "\n" + add.getAddressLine(i);
                }
            }
        } catch (IOException e) {
        }
        return address;
    }

    /**
     * 根据名称获取位置信息
     *
     * @param address
     */
    public void getLocation(final String address) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Geocoding runs on a worker thread and fetches up to 2 matches. Only the
                    // first is used.
                    final List<Address> addresses = geocoder.getFromLocationName(address, 2);
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Acts only on searches started by the search key or setUpMap, and
                            // clears the flag. If the worker throws before posting, isSearch stays
                            // true.
                            if (isSearch) {
                                isSearch = false;
                                isSelect=false;
                                if (addresses == null || addresses.size() == 0) {
                                    NoSearchAddress.setVisibility(View.VISIBLE);
                                    // A daemon Timer hides the not-found notice after 3000 ms,
                                    // posting back through mhandler because the timer thread must
                                    // not touch views.
                                    final Timer timer = new Timer(true);
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            timer.cancel();
                                            mhandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    NoSearchAddress.setVisibility(View.GONE);
                                                }
                                            });

                                        }
                                    };
                                    timer.schedule(timerTask, 3000);
                                    return;
                                }
                                // The Location object only carries the coordinates. address is
                                // used as its provider name.
                                Location location = new Location(address);
                                location.setLatitude(addresses.get(0).getLatitude());
                                location.setLongitude(addresses.get(0).getLongitude());
                                searchLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                mCurrentLantitude = searchLatLng.latitude;
                                mCurrentLongitude = searchLatLng.longitude;

                                // The typed text becomes addressSub, which feeds the company
                                // search word.
                                addressSub = nearByLocationEt.getText().toString();
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(searchLatLng, 12));
                                haveSearch = true;

                                // Refetches in whichever mode is active, around the searched
                                // point.
                                if (isNearByCom){
                                    getTianyanData();
                                }else {
                                    getNearbyData();
                                }


                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Requests high-accuracy fixes every 10 s, and no more often than every 5 s.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build())
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status= locationSettingsResult.getStatus();
                // SUCCESS starts updates at once. RESOLUTION_REQUIRED shows the system dialog,
                // whose answer returns through onActivityResult with REQUEST_CHECK_SETTINGS.
                // SETTINGS_CHANGE_UNAVAILABLE does nothing.
                switch (status.getStatusCode()){
                    case LocationSettingsStatusCodes.SUCCESS:
                        mLocationUpdateState=true;
                        startLocationUpdates();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try{
                            status.startResolutionForResult(
                                    NearByGoogleMapActivity.this,
                                    REQUEST_CHECK_SETTINGS);
                        }catch (IntentSender.SendIntentException sendEx){
                        }
                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }

        });
    }

    @Override
    public void onClickLeft(View view) {
        finish();

    }

    @Override
    public void onClickRight(View view) {
        // Same toggle as the nearByListIv click, but without the isFirstList preference check.
        if (isMap) {
            maptolist();
            setListParger();
            nearByBottomScreen.setVisibility(View.GONE);

        } else {

            if (!isNearByCom) {
                listtomap();
                addInfosOverlay();
            } else {
                changeDialog.show();
            }
        }

    }

    //获取当前用户使用的chatter快捷类型
    private void refreshEventTypes() {
        ChatterEngineImpl mChatterEngine = new ChatterEngineImpl();
        // On success the types are cached for later. On failure the cached copy is used, which may
        // be empty.
        mChatterEngine.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {
            @Override
            public void onSuccess(List<ChatterEventType> result) {
                mTypes = result;
                CacheManager.getInstance().cacheEventTypes(result);
            }

            @Override
            public void onFailure(ErrorInfo info) {
                mTypes = CacheManager.getInstance().getEventTypes();
            }
        });
    }

    //返回快捷跟进类型列表
    private List<String> fillEventTypes() {
        List<String> list = new ArrayList<>();
        // With no types, there are seven fixed labels, plus sign_in when objects is 001, 003 or
        // 004, plus newrenwu. For example, "002" gives 8 entries and "001" gives 9.
        if (ListUtils.isEmpty(mTypes)) {
            list.add(getString(R.string.huibaojilu));
            list.add(getString(R.string.fatietaolun));
            list.add(getString(R.string.qiandaobaifang));
            list.add(getString(R.string.jiludianhua));
            list.add(getString(R.string.jiluduanxin));
            list.add(getString(R.string.jiluyoujian));
            list.add(getString(R.string.xiegebeizhu));
            if (objects.contains("001") || objects.contains("004") || objects.contains("003")) {
                list.add(getString(R.string.sign_in));
            }
            list.add(getString(R.string.newrenwu));

        } else {
            for (ChatterEventType s : mTypes) {
                // Types with a blank codevalue are skipped. The same sign_in and newrenwu rules
                // then apply as in the fallback.
                if (StringUtils.isBlank(s.codevalue)) {
                    continue;
                }
                list.add(s.codevalue);
            }

            if (objects.contains("001") || objects.contains("004") || objects.contains("003")) {
                list.add(getString(R.string.sign_in));
            }
            list.add(getString(R.string.newrenwu));
        }
        return list;

    }


}
