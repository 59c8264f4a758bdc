/*
 * Shows a Google map beside a list of places near a chosen point, plus a separate search panel.
 * The first point comes from fused location updates. Later, map taps and list picks change it;
 * each change moves the camera, redraws the single marker and runs the Places nearby search.
 * issearchLayout decides whether those results fill the main list or the search list. The API
 * client connects in onStart and disconnects in onStop, location updates stop in onPause, and the
 * map setup runs once the map is ready and the client is connected.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.net.async.ZentarioXutilGoogleCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GoogleMapsAddressAdapter;
import com.zentario.mobile.bean.GoogleLocationBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * <p>
 * 谷歌地图
 */
public class GooGleMapActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener {
    Button dangqiandingwei;

    ListView nearByList;
    ZentaRioTitleBar headerbar;//标题

    SupportMapFragment nearByMap;//谷歌地图
    private GoogleMap mMap;
    private Bitmap bitmapDescriptorSelect1;
    /**
     * The current centre point, set by the first location update, a map tap or a list pick; both
     * searches use it and do nothing while it is null.
     */
    private LatLng mlatLng;

    SmartRefreshLayout refreshLayout;
    SmartRefreshLayout refreshLayout1;
    ListView sousuoListview;

    private GoogleMapsAddressAdapter adapter;
    private GoogleMapsAddressAdapter adaptersearch;

    RelativeLayout search_address;
    EditText searchAddressEt;
    ImageView addressClear;
    TextView searchCancle;

    private CallLogLoadingDialog loadingDialog;

    private static final int REQUEST_CHECK_SETTINGS = 2;//定位请求码
    private BitmapDescriptor bitmapDescriptorSelect;//标点

    private Geocoder geocoder;
    private Handler mhandler;
    private String addressSub;
    private String detileAddress = null;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;//权限的requestCode

    /**
     * Kept equal to the main adapter's data, so a clicked row position indexes the same item the
     * row shows.
     */
    List<GoogleLocationBean.ResultsBean> resultsBeansAll = new ArrayList<>();
    LinearLayout searchLayout;

    /**
     * True while the search panel is open. Nearby-search responses read it when they arrive, not
     * when they are sent.
     */
    public boolean issearchLayout = false;
    /**
     * Lets only the first usable location update, after opening or after the current-location
     * button, start a nearby search. Later updates are ignored.
     */
    public boolean isfirstopen = true;
    List<GoogleLocationBean.ResultsBean> resultsBeansSearch = new ArrayList<>();

    /**
     * API key read from manifest meta-data in initView and used by the text search. It stays empty
     * if the app has no meta-data.
     */
    String googlevalue = "";

    /**
     * Relies on the view fields already filled by ButterKnife.bind in onCreate. initView uses
     * them, so it has to come first.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initLister();
        listtomap();//列表切地图
    }

    private void initView() {
        // Used only by getAddress.
        geocoder = new Geocoder(this);
        mhandler = new Handler();
        headerbar.setOnTitleBarClickListener(this);
        // listtomap replaces this image at the end of init.
        headerbar.setRightImage(getResources().getDrawable(R.drawable.nearby_listlookover));//地图界面右边显示列表按钮
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);

        adapter = new GoogleMapsAddressAdapter(this);
        adaptersearch = new GoogleMapsAddressAdapter(this);

        // Single-choice mode with row 0 checked marks the first result as chosen. Row 0 is checked
        // again after a search pick.
        nearByList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout1) {
                // Reruns the settings check, which restarts updates on success. isfirstopen is not
                // reset here, so this alone does not start a new nearby search after the first
                // one.
                createLocationRequest();
                // Ends the spinner at once, because the settings check finishes asynchronously.
                refreshLayout1.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
        });
        nearByList.setAdapter(adapter);
        nearByList.setItemChecked(0, true);


        sousuoListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        sousuoListview.setAdapter(adaptersearch);
        refreshLayout1.setEnableRefresh(true);
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout2) {
                // Repeats the text search with the current field text around mlatLng, once it is set.
                if (mlatLng != null) {
                    getGoogletextsearch(mlatLng,searchAddressEt.getText().toString());
                }
                refreshLayout2.finishRefresh();
            }
        });
        sousuoListview.setItemChecked(0, true);

        // getMapAsync later calls onMapReady on the main thread, which is where mMap is set.
        nearByMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.near_by_map_google);
        nearByMap.getMapAsync(this);


        // Built once. connect happens in onStart, and the results arrive in onConnected or
        // onConnectionFailed on this activity.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }

        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getString gives null if meta-data exists but has no such entry.
                googlevalue = info.metaData.getString("com.google.service.API_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This first settings check starts location updates once it succeeds.
        createLocationRequest();
    }


    /**
     * Text search within 3000 m of latLng, with the keyword encoded into the URL. Only
     * non-empty results replace the search list. A null parse, an exception or a failure leaves
     * the list as it was.
     */
    private void getGoogletextsearch(LatLng latLng,String keyword){
        // For latitude 1.5, longitude 2.5 and keyword "a b" this builds
        // location=1.5,2.5&radius=3000&query=a%20b, then the key.
        String cloud_url = "https://maps.googleapis.com/maps/api/place/textsearch/json?location=" + latLng.latitude + "," +
                latLng.longitude + "&radius=3000&query=" + Uri.encode(keyword) + "&key=" + googlevalue;//请求服务路径
        RequestParams requestParams = new RequestParams(cloud_url);
        HttpXutil.GoogleHttp(requestParams, new ZentarioXutilGoogleCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    GoogleLocationBean googleLocationBean = gson.fromJson(s, GoogleLocationBean.class);
                    if (googleLocationBean == null) {
                        return;
                    }
                    List<GoogleLocationBean.ResultsBean> resultsBeans = googleLocationBean.getResults();
                    if (!ListUtils.isEmpty(resultsBeans)) {
                        // Stored with the adapter data, so search-list clicks index the same list.
                        resultsBeansSearch = resultsBeans;
                        adaptersearch.changeData(resultsBeans);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void handleFailure(String s) {

            }
        });
    }

    private void initLister() {
        search_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set first, so nearby responses that arrive while the panel is open go to the
                // search list.
                issearchLayout = true;
                // The header's right text stays unclickable while the panel is open and becomes
                // clickable again when it closes.
                headerbar.setRightTextIsClick(false);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        searchAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change starts a new nearby search once mlatLng is set. Responses replace the list in
                // the order they arrive. Clearing the text only hides the clear icon and leaves
                // the list.
                if (!TextUtils.isEmpty(searchAddressEt.getText().toString())) {
                    addressClear.setVisibility(View.VISIBLE);
                    if (mlatLng != null) {
                        getGoogleLocation(mlatLng,searchAddressEt.getText().toString());
                    }
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the panel without clearing either list, so reopening shows the last
                // search results.
                headerbar.setRightTextIsClick(true);
                issearchLayout = false;
                searchLayout.setVisibility(View.GONE);
            }
        });

        sousuoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                headerbar.setRightTextIsClick(true);
                searchLayout.setVisibility(View.GONE);
                if (resultsBeansSearch == null || resultsBeansSearch.get(i) == null || resultsBeansSearch.get(i).getGeometry() == null
                ) {
                    return;
                }
                // A result with lat 1.5 and lng 2.5 becomes the new centre (1.5, 2.5).
                mlatLng = new LatLng(resultsBeansSearch.get(i).getGeometry().getLocation().getLat(), resultsBeansSearch.get(i).getGeometry().getLocation().getLng());
                changeCenter(mlatLng);
                addInfosOverlay(mlatLng);
                // Cleared before the request, so the nearby results reload the main list unless
                // the panel reopens before the response arrives.
                issearchLayout = false;
                // An empty keyword turns the request into a plain nearby search around the picked
                // point.
                getGoogleLocation(mlatLng,"");
                nearByList.setItemChecked(0, true);
            }
        });

        nearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                headerbar.setRightTextIsClick(true);
                // Unlike a search pick, this only moves the camera and marker; the main list is
                // not reloaded.
                if (resultsBeansAll == null || resultsBeansAll.get(position) == null || resultsBeansAll.get(position).getGeometry() == null
                ) {
                    return;
                }
                mlatLng = new LatLng(resultsBeansAll.get(position).getGeometry().getLocation().getLat(), resultsBeansAll.get(position).getGeometry().getLocation().getLng());
                changeCenter(mlatLng);
                addInfosOverlay(mlatLng);
            }
        });


        dangqiandingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates flow again, and the next usable one starts a nearby search.
                isfirstopen = true;
                startLocationUpdates();
            }
        });
    }

    private void listtomap() {
        // Replaces the right image that initView set on the title bar.
        headerbar.setRightImageResource(R.drawable.nearby_listlookover_up);
    }

    @Override
    public int getLayoutId() {
        return R.layout.location_map_google;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated ViewBinder.
        ButterKnife.bind(this);
        // initView looks the fragment up again before requesting the map.
        nearByMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.near_by_map_google);
    }

    @Override
    public void onStop() {
        // Disconnects only a connected client; onStart connects it again.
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
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
    }

    public void onRefresh(PtrFrameLayout frame) {

    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }


    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on pause. onResume does not restart them; only the settings check, its
        // dialog, a permission grant or the button does.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);

    }

    @Override
    public void onStart() {
        // Connects before super.onStart. onConnected follows asynchronously and runs setUpMap.
        mGoogleApiClient.connect();
        super.onStart();
    }

    /**
     * Nearby search within 3000 m of latLng. A null parse or an empty result list leaves both
     * lists as they were. A parse exception or a failed request shows the error toast instead.
     */
    private void getGoogleLocation(LatLng latLng,String keyword) {
        String cloud_url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + latLng.latitude + "," +
                latLng.longitude + "&radius=3000&keyword=" + Uri.encode(keyword) + "&key=YOUR_GOOGLE_API_KEY";
        RequestParams requestParams = new RequestParams(cloud_url);
        HttpXutil.GoogleHttp(requestParams, new ZentarioXutilGoogleCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    GoogleLocationBean googleLocationBean = gson.fromJson(s, GoogleLocationBean.class);
                    if (googleLocationBean == null) {
                        return;
                    }
                    List<GoogleLocationBean.ResultsBean> resultsBeans = googleLocationBean.getResults();
                    if (ListUtils.isEmpty(resultsBeans)) {
                        return;
                    }
                    // The flag is read now, at response time, to pick the target list and its
                    // backing field.
                    if(issearchLayout){
                        resultsBeansSearch = resultsBeans;
                        adaptersearch.changeData(resultsBeans);
                    }else{
                        resultsBeansAll = resultsBeans;
                        adapter.changeData(resultsBeans);
                    }

                } catch (Exception e) {
                    toast_crying();
                }

            }

            @Override
            public void handleFailure(String s) {
                toast_crying();
            }
        });
    }

    /*
   添加表示位置 标点
    */
    public void addInfosOverlay(LatLng latLng) {
        // clear removes every marker on the map, so only one marker remains. Exceptions from clear
        // are dropped and the marker is still added.
        try {
            mMap.clear();
        } catch (Exception e) {
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.search_address);
        MarkerOptions other = new MarkerOptions();
        other.position(latLng);
        other.icon(icon);
        Marker marker = mMap.addMarker(other);
        // onMarkerClick returns false, so a click on this marker gets the map's default handling.
        marker.setTitle("NoClick");
    }

    private String getDistance_km(LatLng startLatLng, LatLng targetLatlng) {
        // Math.floor returns a double, so 1234.7 m gives "1234.0m".
        return Math.floor(getDistance(startLatLng, targetLatlng)) + "m";
    }

    /**
     * Shows the request-error text in the crying-face layout through ToastUtil.
     */
    private void toast_crying() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mNoticeeView = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView white_crying_face_titles = mNoticeeView.findViewById(R.id.white_crying_face_titles);
        white_crying_face_titles.setText(getString(R.string.qingqiuerror));
        ToastUtil toastUtil = new ToastUtil(this, mNoticeeView, Toast.LENGTH_SHORT);
        toastUtil.Indefinite(this, "", 3000).show();
    }


    public void onEventMainThread(MenuToggleEventR event) {
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Needed by setUpMap, changeCenter and addInfosOverlay.
        mMap = googleMap;
        // 设置缩放按钮
        mMap.getUiSettings().setZoomControlsEnabled(true);
        //标点点击事件
        mMap.setOnMarkerClickListener(this);
        //地图 事件
        mMap.setOnMapClickListener(this);
        setMarkerClick();
        // setUpMap needs both the map and a connected client. Whichever of onMapReady and
        // onConnected comes last does the work.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            setUpMap();
        }
    }

    private void setMarkerClick() {
    }

    /**
     * 点击地图: the tapped point becomes the chosen place, as a picked search result does.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mlatLng = latLng;
        changeCenter(mlatLng);
        addInfosOverlay(mlatLng);
        issearchLayout = false;
        getGoogleLocation(mlatLng, "");
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map handle the click in its default way.
        return false;
    }

    /*
    当前位置改变
     */
    public void changeCenter(LatLng latLng) {
        // Jumps to zoom 12 with no animation; setUpMap animates to the same zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     *
     * @param latLng1 第一个点
     * @param latLng2 第二个点
     * @return 返回距离 单位：米
     */

    public double getDistance(LatLng latLng1, LatLng latLng2) {
        // Multiplying by this constant turns degrees into radians.
        double radLat1 = latLng1.latitude * 0.017453292519943295;
        double radLat2 = latLng2.latitude * 0.017453292519943295;
        double radLng1 = latLng1.longitude * 0.017453292519943295;
        double radLng2 = latLng2.longitude * 0.017453292519943295;
        // Spherical law of cosines on a 6371 km sphere, times 1000 for metres. For (0,0) and
        // (0,1): acos(cos 0.017453) = 0.017453 rad, times 6371000, is about 111195 m.
        return Math.acos(Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1)) * 6371.0 * 1000.0;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // setUpMap returns early if the map is not ready yet; onMapReady calls it again.
        setUpMap();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * After the permission check, this turns on the map's my-location layer and animates to the
     * last known fix when one is available.
     */
    private void setUpMap() {//定位的具体实现初始化地图上层级别
        // Without permission this only asks and returns. The location layer and camera wait until
        // setUpMap runs again on the next connect or when the map is ready.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        // Reached when onConnected comes before onMapReady.
        if (mMap == null) {
            return;
        }
        mMap.setMyLocationEnabled(true);//设置此参数在地图上显示当前定位的位置
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
        // If availability is null or false, the camera stays where it is.
        if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
            // It may be null here.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastLocation != null) {
                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Same toast layout as toast_crying, but without setting its text.
     */
    private void dingweierror() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mNoticeeView = inflater.inflate(R.layout.toast_white_crying_face, null);
        ToastUtil toastUtil = new ToastUtil(this, mNoticeeView, Toast.LENGTH_SHORT);
        toastUtil.Indefinite(this, "", 3000).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        if(!isfirstopen){
            return;
        }
        // Sets the centre and loads nearby places, but does not move the camera.
        mlatLng = new LatLng(location.getLatitude(), location.getLongitude());
        getGoogleLocation(mlatLng,"");
        // Cleared only after the request is sent, so later updates return at the top.
        isfirstopen = false;
    }

    //******以下为GoogleApi连接同时连接GoogleApi上相关API 定位实现部分**********
    protected void startLocationUpdates() {
        // Without permission this only asks. A grant comes back through
        // onRequestPermissionsResult, which calls this again if the client is connected.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        // Updates go to onLocationChanged using mLocationRequest, which createLocationRequest has
        // set before any caller gets here.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the settings dialog opened in createLocationRequest. A cancel, or a
        // client that is not connected, leaves updates off.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK && mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, an empty result or a disconnected client starts nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    /**
     * Joins the first geocoder match's lines with newlines: lines "A" and "B" give "A\nB". Returns
     * "" for no match or an IOException. The local addressSub hides the field, which is left
     * untouched.
     */
    private String getAddress(LatLng latLng) {
        String addressSub = "";
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
            } else {
                Address address = addresses.get(0);
                String addressN;
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressN = i == 0 ? address.getAddressLine(i) : "\n" + address.getAddressLine(i);
                    addressSub += addressN;
                }
            }
        } catch (IOException e) {
        }
        return addressSub;
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Asks for a fix every 10000 ms and accepts them as often as every 5000 ms.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // The result callback starts updates or opens the settings dialog.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Any other status code leaves location updates off.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        startLocationUpdates();
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(GooGleMapActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

}
