/*
 * Lets the user pick an address on an AMap map and returns it to the calling screen. The map's
 * location source starts a location client, and the first good fix records the point, city and
 * country. That fix then starts a 3000 m nearby POI search whose pages fill the main list, and row
 * 0 becomes the value to return. A map tap or a picked keyword result moves the point and reruns
 * that nearby search. Typing runs a keyword search in the fixed city into a separate panel list.
 * The pageNum/currentPage counters and the isearch flag decide which search a refresh or load-more
 * drives, and confirm returns the chosen row, the country and the caller's "apiname" extra.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GaoDeMapsAddressAdapter;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>高德地图选地址</p>
 */
public class GaoDeMapActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,
        AMap.OnPOIClickListener, AMapLocationListener, LocationSource, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so an
     * older instance being destroyed cannot clear a newer one.
     */
    public static GaoDeMapActivity instance;
    ZentaRioTitleBar headerbar = null;
    /**
     * Centre of the nearby search, set by a location fix, a map tap or a picked search result. It
     * is null until one of those happens, which is why the refresh listeners check it.
     */
    public LatLng mLatlng;
    ListView fileActivityListview;
    SmartRefreshLayout refreshLayout;
    SmartRefreshLayout refreshLayout1;
    Button request;
    TextView cantGetLocation;
    RelativeLayout search_address;
    TextView searchCancle;
    EditText searchEt;
    LinearLayout searchLayout;
    ListView searchListview;
    ImageView addressClear;
    TextView searchXianName;
    TextView searchXianAddress;
    LinearLayout searchXianshiLayout;
    private AMap mAMap;
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
    private String city;
    /**
     * Page of the nearby search. New points reset it to 1 and load-more increments it;
     * onPoiSearched compares it to 1 to decide between rebuilding and appending.
     */
    public int pageNum = 1;
    /**
     * Page of the keyword search, used the same way by doSearchQuery and its callback.
     */
    public int currentPage = 1;
    /**
     * True from the first keystroke until the panel is cancelled or a result is picked; it selects
     * which search onRefresh and onLoadMore drive.
     */
    private boolean isearch = false;
    /**
     * Rows of the main list, the same object handed to adapter; list positions index into it, and
     * RequestBackBean points at one of its entries.
     */
    List<AmapListBean> poiLlists = new ArrayList<AmapListBean>();
    GaoDeMapsAddressAdapter adapter, searchAdapter;
    /**
     * Item returned on confirm. It stays null until a first page of results arrives or a row is
     * tapped, and confirm does nothing while it is null.
     */
    AmapListBean RequestBackBean = null;
    /**
     * Filled from the location fix. It starts as "" rather than null, so the confirm check passes
     * even before any fix.
     */
    private String countryLocation = "";
    public double pi = 52.35987755982988;

    /*
     * 下拉刷新
     */
    public void onRefresh(PtrFrameLayout layout) {
        // Starts page 1 of whichever search is active. When not searching, mLatlng must already be
        // set, since it is read without a check.
        if (!isearch) {
            pageNum = 1;
            startPoiSearch(mLatlng.latitude, mLatlng.longitude);
        } else {
            currentPage = 1;
            doSearchQuery();
        }
    }

    /*
     * 加载更多
     */
    public void onLoadMore(LoadMoreContainer container) {
        // The next page's results are appended by the callbacks because the page number is then
        // above 1.
        if (!isearch) {
            pageNum++;
            startPoiSearch(mLatlng.latitude, mLatlng.longitude);
        } else {
            currentPage++;
            doSearchQuery();
        }
    }

    /*
     * 高德地图赋值
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // mMapView is assigned from the layout on each create. It must be set
        // before getMap and the MapView lifecycle calls.
        mMapView = findViewById(com.zentario.mobile.R.id.gmapView);
        // mMapView.getMap() is taken only once per activity object.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mMapView.onCreate(savedInstanceState);// 必须要写
        if (mapStyleOptions != null) {
            mAMap.setCustomMapStyle(mapStyleOptions);
        }
        mAMap.setOnMapClickListener(this);
        fileActivityListview = findViewById(R.id.file_activity_listview);
        refreshLayout = findViewById(R.id.refreshLayout);
        request = findViewById(R.id.request);
        cantGetLocation = findViewById(R.id.cant_get_location);
        search_address = findViewById(R.id.search_address);
        searchCancle = findViewById(R.id.search_address_cancle);
        searchEt = findViewById(R.id.search_address_et);
        searchLayout = findViewById(R.id.maps_sousuo_alllayout);
        searchListview = findViewById(R.id.sousuo_listview);
        refreshLayout1 = findViewById(R.id.refreshLayout1);
        addressClear = findViewById(R.id.search_address_delete);
        searchXianName = findViewById(R.id.maps_sousuo_xianshidizhi_name);
        searchXianAddress = findViewById(R.id.maps_sousuo_xianshidizhi_address);
        searchXianshiLayout = findViewById(R.id.maps_sousuo_xianshidizhi_layout);
        headerbar = findViewById(R.id.headerbar);
        headerbar.setmLeftText(getString(com.zentario.mobile.R.string.cancel));
        headerbar.setRightText(getString(com.zentario.mobile.R.string.queding));
        headerbar.setOnTitleBarClickListener(this);
        // Drives the nearby list. onPoiSearched turns load-more off whenever a page comes back
        // with fewer than 20 items.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout1) {
                // Same paging rule as onRefresh; a pull before mLatlng is set has no point to
                // search around, so it only stops the spinner.
                if (!isearch) {
                    if (mLatlng == null) {
                        refreshlayout1.finishRefresh();
                        return;
                    }
                    pageNum = 1;
                    startPoiSearch(mLatlng.latitude, mLatlng.longitude);
                } else {
                    currentPage = 1;
                    doSearchQuery();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            if (!isearch) {
                if (mLatlng == null) {
                    layout.finishLoadmore();
                    return;
                }
                // With pageNum above 1, onPoiSearched appends to poiLlists instead of rebuilding
                // it.
                pageNum++;
                startPoiSearch(mLatlng.latitude, mLatlng.longitude);
            } else {
                currentPage++;
                doSearchQuery();
            }
        });
        // Two adapters: adapter shows poiLlists in the main list, and searchAdapter shows
        // poiSearchLlists in the search panel.
        adapter = new GaoDeMapsAddressAdapter(this);
        searchAdapter = new GaoDeMapsAddressAdapter(this);

        // changeLocationAndPoiSearch later reuses the current zoom, so this zoom level carries
        // over to tapped and picked points.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // Registering this activity as the location source makes the map call activate, which
        // builds and starts the location client.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.nearby_positionicon));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        //自定义系统定位小蓝点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);


        // The panel's own refresh and load-more always run the keyword search, whatever isearch
        // holds.
        refreshLayout1.setEnableRefresh(true);
        refreshLayout1.setEnableLoadmore(true);
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                doSearchQuery();
            }
        });
        refreshLayout1.setOnLoadmoreListener(layout -> {
            currentPage++;
            doSearchQuery();
        });
        // Single choice mode lets setItemChecked highlight exactly one row; row 0 starts checked.
        searchListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchListview.setAdapter(searchAdapter);
        searchListview.setItemChecked(0, true);
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // Picking a search result closes the panel and re-enables confirm. The chosen item
                // replaces the main list; it becomes the
                // only entry and the return value.
                isearch = false;
                headerbar.setRightTextIsClick(true);
                searchLayout.setVisibility(View.GONE);
                if (poiLlists.size() > 0) {
                    poiLlists.clear();
                }
                // position indexes poiSearchLlists, the list last handed to searchAdapter.
                // Latitude comes from weidu and longitude from jingdu, matching how the beans were
                // filled.
                poiLlists.add(poiSearchLlists.get(position));
                RequestBackBean = poiLlists.get(0);
                mLatlng = new LatLng(poiSearchLlists.get(position).weidu, poiSearchLlists.get(position).jingdu);
                // This sets pageNum to 1 and reruns the nearby search around the picked point. Its
                // results are added below the picked entry (see onPoiSearched).
                changeLocationAndPoiSearch(mLatlng);
                fileActivityListview.setItemChecked(0, true);
            }
        });
        fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileActivityListview.setAdapter(adapter);
        fileActivityListview.setItemChecked(0, true);
        fileActivityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // position indexes poiLlists, the same list adapter displays.
                RequestBackBean = poiLlists.get(position);
            }
        });
        //点击搜索图标时
        search_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm is disabled while the panel is open, so the return value can only change
                // after a pick or a cancel.
                headerbar.setRightTextIsClick(false);
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

        //点击搜索取消
        searchCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling leaves the main list and RequestBackBean as they were.
                isearch = false;
                headerbar.setRightTextIsClick(true);
                searchLayout.setVisibility(View.GONE);
            }
        });

        //获取位置信息
        request.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mlocationClient is null if activate never ran, failed to build the client, or
                // deactivate ran. In that case the button does nothing.
                if (null != mlocationClient) {
                    mlocationClient.startLocation();
                }
            }
        });
        //设置输入时的监听
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a fresh page-1 search. Responses arrive asynchronously,
                // and each one with currentPage at 1 replaces the panel list.
                isearch = true;
                currentPage = 1;
                doSearchQuery();
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    addressClear.setVisibility(View.VISIBLE);
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addressClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText fires the watcher above, which sets isearch, searches with an empty
                // keyword and hides this button again.
                searchEt.setText("");
                addressClear.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Rows of the search panel, in the same order as searchListview positions.
     */
    List<AmapListBean> poiSearchLlists = new ArrayList<AmapListBean>();

    /*
     * 搜索查询
     */
    protected void doSearchQuery() {
        // The keyword search is limited to city, which stays null until a location fix has set it.
        PoiSearch.Query query = new PoiSearch.Query(searchEt.getText().toString(), "", city);//第一个参数表示搜索字符串，第二个参数表示POI搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            // This per-query listener keeps keyword results out of onPoiSearched, so they never
            // touch poiLlists or RequestBackBean.
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Runs before the error check so the spinner also stops on a failed search.
                    refreshLayout1.finishRefresh();
                    if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                        return;
                    }
                    // Page 1 replaces the panel list; later pages append to it.
                    if (currentPage == 1) {
                        if (poiSearchLlists.size() > 0)
                            poiSearchLlists.clear();
                    }
                    ArrayList<PoiItem> pois;
                    pois = poiResult.getPois();
                    // A short page means there is nothing more. For example, 20 items keep
                    // load-more on and 7 items turn it off.
                    if (pois.size() < 20) {
                        refreshLayout1.setEnableLoadmore(false);
                    } else {
                        refreshLayout1.setEnableLoadmore(true);
                    }
                    for (PoiItem poiItem : pois) {
                        String address = poiItem.getSnippet();
                        AmapListBean addressBean = new AmapListBean();
                        addressBean.address = address;
                        addressBean.name = poiItem.toString();
                        addressBean.sheng = poiItem.getProvinceName();
                        addressBean.shi = poiItem.getCityName();
                        addressBean.qu = poiItem.getAdName();
                        addressBean.jiedao = poiItem.getSnippet();
                        addressBean.weidu = poiItem.getLatLonPoint().getLatitude();
                        addressBean.jingdu = poiItem.getLatLonPoint().getLongitude();
                        poiSearchLlists.add(addressBean);
                    }
                    searchAdapter.changeData(poiSearchLlists);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // The search runs asynchronously. If PoiSearch cannot be built, the exception is only
            // printed and no callback runs.
            poiSearch.searchPOIAsyn();//开始搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /*
     * 页面焦点暂停
     */
    @Override
    protected void onPause() {
        // The MapView lifecycle calls mirror the activity's own: pause and resume here, then
        // destroy and save state below.
        mMapView.onPause();// 必须要写
        super.onPause();
    }

    /*
     * 恢复
     */
    @Override
    protected void onResume() {
        mMapView.onResume();// 必须要写
        super.onResume();
    }

    /*
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // The location client is destroyed too, but the field keeps its reference.
        mMapView.onDestroy();// 必须要写
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (instance == this) {
            instance = null;
        }
    }

    /*
     * 保存当前的信息界面
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that mMapView.onCreate receives on recreation.
        mMapView.onSaveInstanceState(outState);// 必须要写
    }

    MapView mMapView;

    /*
     * 允许地图长按
     */
    private void initMapView() {
        mMapView.setLongClickable(true);
    }

    /*
     * 移动地图视角
     */
    private void changeCamera(CameraUpdate update) {
        mAMap.moveCamera(update);
    }

    /**
     * Handed over by the map in activate and cleared in deactivate; onLocationChanged ignores
     * fixes while it is null.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    /*
     * 地点获取成功
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {

            // An error code of 0 marks a successful fix.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // Clearing removes any tapped marker, and the list and page reset so that
                // onPoiSearched builds a fresh list around the new fix.
                mAMap.clear();
                poiLlists.clear();
                pageNum = 1;
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                mLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                // city bounds later keyword searches, and countryLocation is returned on confirm.
                city = aMapLocation.getCity();//城市信息
                countryLocation = aMapLocation.getCountry();
                startPoiSearch(latitude, longitude);
                // Stopping after a good fix makes each start one-shot; the request button starts
                // it again. Failed fixes below do not stop the client.
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                }

            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.e("定位AmapErr", errText);
            }
        }
    }

    /*
     * 根据坐标地址返回位置信息
     */
    public void GetLocationFromLatng(LatLng loca) throws AMapException {
        // Reverse geocodes the point within a 200 m radius in AMap coordinates; the answer arrives
        // in onRegeocodeSearched. Callers must handle AMapException.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(loca.latitude, loca.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /*
     * 搜索坐标周边的poi
     */
    public void startPoiSearch(double latitude, double longitude) {
        // The query has no keyword, type or city; only the 3000 m circular bound around the point
        // limits it. Pages are 20 items, with pageNum chosen by the caller.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);//设置查询页码
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            LatLonPoint lp = new LatLonPoint(latitude, longitude);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 3000));
            // Results go to this activity's onPoiSearched, which fills the main list.
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /*
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener mListener) {
        // A client is built only when none exists. A second activation with a live client just
        // stores the listener and does not restart location.
        this.mListener = mListener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning leaves mlocationClient null, so the request button and deactivate skip
                // it.
                return;
            }
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    /*
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed and the field nulled, so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //点击地图获取点击的地址
    @Override
    public void onMapClick(LatLng arg0) {
        // A tap moves the marker and reruns the nearby search; it does not change isearch.
        changeLocationAndPoiSearch(arg0);
    }

    /*
     * 位置改变
     */
    public void changeLocationAndPoiSearch(LatLng latLng) {
        // mLatlng is updated first so later refreshes and load-mores page around the new point.
        mLatlng = latLng;
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);

        markerOption.draggable(true);//设置Marker可拖动

        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.nearby_positionicon)));
        markerOption.setFlat(true);// 设置marker平贴地图效果
        // Clearing first leaves only the new marker on the map.
        mAMap.clear();
        mAMap.addMarker(markerOption);
        // Only the target changes; the current zoom, tilt and bearing are kept.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, mAMap.getCameraPosition().zoom, mAMap
                .getCameraPosition().tilt, mAMap.getCameraPosition().bearing)));
        pageNum = 1;
        startPoiSearch(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /*
     * poi搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // The spinner stops before the error check, so it also stops on failure.
        refreshLayout.finishRefresh();
        if (i != AMapException.CODE_AMAP_SUCCESS || result == null) {
            return;
        }
        if (pageNum == 1) {
            // The list is cleared only when it holds more than one entry. A single entry, as left
            // by picking a search result, is kept at row 0 with the nearby results added after it.
            // Row 0 then still becomes RequestBackBean: 1 picked plus 20 nearby gives 21 rows.
            if (poiLlists.size() > 1)
                poiLlists.clear();
        }
        PoiSearch.Query query = result.getQuery();// 搜索poi的结果
        ArrayList<PoiItem> poiItems;
        poiItems = result.getPois();// 取得当前页的poiitem数据

        // 20 matches the page size set in startPoiSearch; a shorter page turns load-more off.
        if (poiItems.size() < 20) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }

        for (PoiItem poiItem : poiItems) {
            String title = poiItem.getAdName();
            String address = poiItem.getSnippet();
            AmapListBean addressBean = new AmapListBean();
            addressBean.address = address;
            addressBean.name = poiItem.toString();
            addressBean.sheng = poiItem.getProvinceName();
            addressBean.shi = poiItem.getCityName();
            addressBean.qu = poiItem.getAdName();
            addressBean.jiedao = poiItem.getSnippet();
            // weidu holds latitude and jingdu holds longitude, the order the search-result pick
            // reads them back in.
            addressBean.weidu = poiItem.getLatLonPoint().getLatitude();
            addressBean.jingdu = poiItem.getLatLonPoint().getLongitude();
            poiLlists.add(addressBean);

        }
        // A first page resets the return value to row 0; load-more pages keep the row the
        // user tapped earlier.
        if (pageNum == 1 && poiLlists.size() > 0) {
            RequestBackBean = poiLlists.get(0);
        }
        // The adapter receives the same list object, so list positions match poiLlists indexes.
        adapter.changeData(poiLlists);

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        List<GeocodeAddress> geocodeAddresses = geocodeResult.getGeocodeAddressList();
        // 经纬度
        LatLonPoint latLonPoint = geocodeAddresses.get(0).getLatLonPoint();
    }

    @Override
    public void onPOIClick(Poi poi) {

    }

    @Override
    public int getLayoutId() {
        // Supplies the views whose ids onCreate looks up, including gmapView.
        return com.zentario.mobile.R.layout.activity_gaodemap;
    }

    @Override
    public void onClickLeft(View v) {
        // Finishes without setResult, so the caller receives the default RESULT_CANCELED with no
        // data.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Confirm needs a chosen row. countryLocation is "" before any fix, so that part of the
        // check passes.
        if (RequestBackBean != null && countryLocation != null) {
            Intent intent = new Intent();
            intent.putExtra("amapbean", RequestBackBean);
            // The caller's own "apiname" extra is passed back unchanged, and is null if the caller
            // did not set it.
            intent.putExtra("apiname", getIntent().getStringExtra("apiname"));
            intent.putExtra("country", countryLocation);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
