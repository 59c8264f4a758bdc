/*
 * Lets the user pick an address on a map: one location fix centres the map with a label, then a
 * nearby point-of-interest search within 1500 metres fills a paged list. The location listener
 * stores the fix in lastDBLocation, which goSearch, the list click handler and the label entry
 * poiInfo all read; the page field tells the result listener whether to replace the list (page 1)
 * or append. In normal mode a tapped item is returned to the caller as a MapLocation; with the
 * WEITIAO extra a tap only moves the marker, and the right title button forwards the choice to
 * CustomerActivity.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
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
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图获取地址
 */
public class MapsActivityAddress extends BaseActivity implements
        ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Views filled by the generated view binder during ButterKnife.bind and set back to null when
     * it unbinds.
     */
    Button request;
    ListView fileActivityListview;
    SmartRefreshLayout refreshLayout;
    TextView cantGetLocation;

    MapView mMapView;
    ZentaRioTitleBar headerbar;

    /**
     * Language code read once when the activity is constructed; only the exact value "en" switches
     * the positioning title to English.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * One search client for the activity's lifetime; its result listener is attached in init and
     * it is destroyed in onDestroy.
     */
    PoiSearch search = PoiSearch.newInstance();

    ClearEditText searchet;
    ImageView sousuoimage;
    TextView hinttext;

    /**
     * 1-based page of the current nearby search; onGetPoiResult reads it to decide between
     * replacing and appending the list.
     */
    private int page = 1;
    /**
     * Backing data for the list adapter; ListView positions index straight into it, so position 0
     * is poiInfo whenever page 1 returned results.
     */
    List<PoiInfo> poiLlists = new ArrayList<>();
    BaiduMap mBaiduMap;
    private LocationClient mLocationClient = null;
    /**
     * Most recent accepted fix; null until the first one arrives, and while it is null goSearch
     * sends no request.
     */
    private BDLocation lastDBLocation;
    /**
     * Search keywords, several terms joined by "$"; replaced by the typed text on a keyboard
     * search and reset to this list on each new fix.
     */
    private String keys = "公司$写字楼$街道$医院$学校$市场$营业厅$超市$商场$银行";
    private InfoWindow mInfoWindow;
    /**
     * True when started with the WEITIAO extra; chooses between returning a tapped item at once
     * and only marking it on the map.
     */
    private boolean isWeiTiao = false;
    /**
     * Location handed in through the "MapsActivity" extra and replaced on each list tap;
     * onClickRight forwards it.
     */
    private MapLocation locations;
    /**
     * List entry for the device's own position, refilled on each fix and put first in the list
     * when page 1 has results.
     */
    PoiInfo poiInfo = new PoiInfo();

    /**
     * Set in init and cleared in onDestroy.
     */
    public static MapsActivityAddress instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields that init and all the listeners below read.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        // initIntent must run before initHeader, which reads isWeiTiao to choose the title bar
        // buttons.
        initIntent();
        initHeader();
        // initMap starts the location client; its first accepted fix triggers the first search.
        initMap();
        searchet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text becomes the whole keyword string and the page returns to 1 so
                    // the result replaces the list; with no fix yet goSearch only stops the
                    // refresh.
                    keys = searchet.getText() + "";
                    page = 1;
                    goSearch(page, lastDBLocation);
                    return true;
                }
                return false;
            }
        });
        searchet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus the separate hint text gives way to the search icon and an in-field
                // hint; on losing focus this is undone only when the field is empty, so typed text
                // is never covered by the overlay hint.
                if (hasFocus) {
                    hinttext.setVisibility(View.GONE);
                    sousuoimage.setVisibility(View.VISIBLE);
                    searchet.setHint(getString(R.string.search_sousuo));
                } else if (searchet.getText() == null || TextUtils.isEmpty(searchet.getText().toString())) {
                    hinttext.setVisibility(View.VISIBLE);
                    sousuoimage.setVisibility(View.GONE);
                    searchet.setHint("");
                }
            }
        });
        // Every nearby search started by goSearch reports to resultListener.
        search.setOnGetPoiSearchResultListener(resultListener);
    }

    private void initIntent() {
        isWeiTiao = getIntent().getBooleanExtra("WEITIAO", false);
        locations = (MapLocation) getIntent().getSerializableExtra("MapsActivity");
    }

    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        // In adjust mode the right button confirms the chosen address; otherwise it is hidden
        // because a tap returns the item directly.
        if (isWeiTiao) {
            headerbar.setTitle(getString(R.string.changeaddress));
            headerbar.setmLeftText(getString(R.string.cancel));
            headerbar.setRightText(getString(R.string.queding));
        } else {
            headerbar.setRightImageGone();
            headerbar.setTitle(getString(R.string.dingwei));
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts at page 1 so the result replaces the list.
                page = 1;
                goSearch(page, lastDBLocation);
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {//上拉加载更多
            // Pull-up asks for the next page, which onGetPoiResult appends; it turns load-more off
            // once a page comes back with fewer than 10 items.
            page += 1;
            goSearch(page, lastDBLocation);
        });
        adapter = new MapsAddressAdapter(this);
        fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileActivityListview.setAdapter(adapter);
        fileActivityListview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // poiLlists is the data the adapter shows, so the position maps straight
                        // to the tapped item, including the own-position entry at 0.
                        PoiInfo item = poiLlists.get(position);
                        // A fresh MapLocation takes the item's coordinates and address, while
                        // country, province, city, district and altitude come from the last fix.
                        locations = new MapLocation();
                        locations.setAddress(getDetailAddr(lastDBLocation,
                                false));
                        locations.setLatitude(item.location.latitude);
                        locations.setLongitude(item.location.longitude);
                        locations.setGuojia(lastDBLocation.getCountry());
                        locations.setSheng(lastDBLocation.getProvince());
                        locations.setShi(lastDBLocation.getCity());
                        locations.setQu(lastDBLocation.getDistrict());
                        locations.setAddress(item.address);
                        locations.setHaiba(lastDBLocation.getAltitude() + "");
                        if (isWeiTiao) {
                            showMarkOverlayOther(item);
                        } else {
                            // Returns the location to the caller under the key "Location" and
                            // closes.
                            Intent intent = new Intent();
                            intent.putExtra("Location", locations);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
        request.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The client was configured for a single fix, so starting it again requests a new
                // one; the listener then redraws the map and reruns the search.
                if (mLocationClient != null) {
                    mLocationClient.start();
                }

            }
        });
    }

    /**
     * 获取详细地址
     *
     * @param addr        百度返回的地址类
     * @param includeArea true时在地址与位置描述之间换行
     * @return 详细地址
     */
    private String getDetailAddr(BDLocation addr, boolean includeArea) {
        // Returns an empty string when there is no fix or its address string is empty; otherwise
        // the value of getAddress() is followed, with a newline between when includeArea is true,
        // by the location description with every "在" removed.
        if (addr == null)
            return "";
        if (TextUtils.isEmpty(addr.getAddrStr()))
            return "";
        StringBuilder builder = new StringBuilder();
        builder.append(addr.getAddress());
        if (includeArea)
            builder.append("\n");
        if (!TextUtils.isEmpty(addr.getLocationDescribe()))
            builder.append(StringUtils.remove(addr.getLocationDescribe(), "在"));
        return builder.toString();
    }

    private void onLocationing() {
        headerbar.beginProgress();
        // Any language code other than exactly "en" gets the Chinese title.
        if ("en".equals(mEns)) {
            headerbar.setTitle("Is positioning...");
        } else {
            headerbar.setTitle("正在定位...");
        }

    }

    private void onLocationFinish(boolean isSuccess) {
        // The title returns to the positioning title in both outcomes.
        headerbar.completeProgress();
        headerbar.setTitle(getString(R.string.dingwei));
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // Shows the device position on the map with the icon_marka marker in normal mode.
        mBaiduMap.setMyLocationEnabled(true);
        BitmapDescriptor currentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, currentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
        try {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
            option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
            option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
            option.setProdName("ZentaRioWeiXin");
            option.setNeedDeviceDirect(false);// 返回的定位结果不包含手机机头的方向
            option.setLocationNotify(false);
            option.setIgnoreKillProcess(true);
            // The location description is requested because showMarkOverlay and poiInfo append it
            // to the address string.
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.SetIgnoreCacheException(false);
            option.setOpenGps(true);
            option.setOnceLocation(true);
            mLocationClient.setLocOption(option);
            // The listener is registered before start so the first fix is delivered to it.
            mLocationClient.registerLocationListener(mListener);
            mLocationClient.start();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so the activity fails instead of running
            // without a location client.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here and registering again in onRestart keeps fixes from updating a hidden
        // screen; the client itself is only stopped in onDestroy.
        if (mLocationClient != null)
            mLocationClient.unRegisterLocationListener(mListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mLocationClient != null)
            mLocationClient.registerLocationListener(mListener);
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it still points here, so destroying an older
        // instance cannot clear a newer one set in its own init.
        if (instance == this)
            instance = null;
        search.destroy();
        if (mLocationClient != null)
            mLocationClient.stop();
        try {
            // A failure while destroying the map view goes to Tools.handle, so super.onDestroy
            // still runs.
            mMapView.onDestroy();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    private void showMarkOverlay(BDLocation mCurrentLocation) {
        LatLng point = new LatLng(mCurrentLocation.getLatitude(),
                mCurrentLocation.getLongitude());
        // Zooms to level 17 on the fix, then clears earlier overlays and info windows so only one
        // label is shown.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 17.0f);
        mBaiduMap.animateMapStatus(u);
        mBaiduMap.clear();
        TextView inTxt = (TextView) View.inflate(mContext,
                R.layout.map_make_item, null);
        String maddress = mCurrentLocation.getAddrStr() + StringUtils.remove(mCurrentLocation.getLocationDescribe(), "在");
        // Labels longer than 18 characters are cut: a 25-character address shows its first 18
        // characters plus "...", 21 in all.
        if (maddress.length() > 18) {
            inTxt.setText(maddress.substring(0, 18) + "...");
        } else {
            inTxt.setText(maddress);
        }
        // The label is placed at the point with a y offset of 35.
        mInfoWindow = new InfoWindow(inTxt, point, 35);
        mBaiduMap.showInfoWindow(mInfoWindow);


    }

    private void showMarkOverlayOther(PoiInfo item) {
        LatLng point = new LatLng(item.location.latitude,
                item.location.longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(point, 17.0f);
        mBaiduMap.animateMapStatus(u);
        mBaiduMap.clear();
        TextView inTxt = (TextView) View.inflate(mContext,
                R.layout.map_make_item, null);
        // Same steps as showMarkOverlay, but the label is the tapped item's address alone, without
        // a location description.
        String maddress = item.address;
        if (maddress.length() > 18) {
            inTxt.setText(maddress.substring(0, 18) + "...");
        } else {
            inTxt.setText(maddress);
        }
        mInfoWindow = new InfoWindow(inTxt, point, 35);
        mBaiduMap.showInfoWindow(mInfoWindow);


    }

    //地图定位的数据返回
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is accepted only when present, not a server error and carrying an address
            // string; otherwise the cannot-locate notice is shown and the earlier fix and list
            // stay.
            if (location != null
                    && ((location.getLocType() != BDLocation.TypeServerError)
                    & location.getAddrStr() != null)) {
                cantGetLocation.setVisibility(View.GONE);
                lastDBLocation = location;
                showMarkOverlay(lastDBLocation);
                // Each accepted fix restarts the search from page 1 with the default keywords,
                // dropping any typed search.
                page = 1;
                keys = "公司$写字楼$街道$医院$学校$市场$营业厅$超市$商场$银行";
                goSearch(page, lastDBLocation);
                // Refills the own-position entry; its address is the address string followed by
                // the description with "在" removed.
                poiInfo.name = getString(R.string.dingwei_location);
                poiInfo.location = new com.baidu.mapapi.model.LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
                poiInfo.address = (lastDBLocation.getAddrStr() + StringUtils.remove(lastDBLocation.getLocationDescribe(), "在"));

            } else {
                cantGetLocation.setVisibility(View.VISIBLE);
            }

        }
    };

    @Override
    public void onPause() {
        // Keeps the map view's lifecycle in step with the activity's pause and resume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.baidu_address;
    }

    @Override
    public void onClickLeft(View view) {
        finish();

    }

    @Override
    public void onClickRight(View view) {
        // Only adjust mode acts on the right button; it needs a location from the extra or a list
        // tap, else a toast says none can be used.
        if (isWeiTiao) {
            if (locations != null) {
                Intent intent = new Intent(this, CustomerActivity.class);
                intent.putExtra("MapsActivity", locations);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this,
                        getString(R.string.cant_check_address),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void goSearch(int pages, BDLocation lastDBLocation) {
        // Without a fix no request is made; the refresh spinner stops and load-more is turned off.
        if (lastDBLocation != null) {
            LatLng latLng = new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.location(latLng);
            poiNearbySearchOption.keyword(keys);
            // Searches within 1500 m of the fix for the current keywords, 10 results per page,
            // with radiusLimit keeping results inside that radius.
            poiNearbySearchOption.radius(1500);
            // page counts from 1 while pageNum receives pages - 1, so page 1 sends 0 and page 3
            // sends 2.
            poiNearbySearchOption.pageNum(pages - 1);
            poiNearbySearchOption.pageCapacity(10);
            poiNearbySearchOption.radiusLimit(true);
            search.searchNearby(poiNearbySearchOption);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadmore(false);
        }
    }

    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        // Same steps as the pull-down listener: restart at page 1.
        page = 1;
        goSearch(page, lastDBLocation);
    }

    public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
        // Same steps as the pull-up listener: request the next page.
        page += 1;
        goSearch(page, lastDBLocation);
    }

    MapsAddressAdapter adapter;
    OnGetPoiSearchResultListener resultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // Any result, even an error, hides the cannot-locate notice.
            cantGetLocation.setVisibility(View.GONE);
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Page 1 replaces the list; the own-position entry goes first only when results
                // exist, so an empty page 1 leaves the list empty.
                if (page == 1) {
                    poiLlists.clear();
                    refreshLayout.finishRefresh();
                    if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
                        poiLlists.add(poiInfo);
                        // A page holds at most 10 items, so fewer means the last page: 7 results
                        // turn load-more off, 10 keep it on.
                        if (result.getAllPoi().size() < 10) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                        poiLlists.addAll(result.getAllPoi());
                    }
                    adapter.changeData(poiLlists);
                } else {
                    // Later pages append to the existing list and end the load-more spinner.
                    if (result.getAllPoi().size() < 10) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    poiLlists.addAll(result.getAllPoi());
                    adapter.changeData(poiLlists);
                    refreshLayout.finishLoadmore();
                }
            } else {
                // On an error or missing result, page 1 shows a no-results toast and ends the
                // refresh; a later page ends load-more and turns it off.
                if (page == 1) {
                    Utils.setFaceToast(MapsActivityAddress.this, "无搜索结果");
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        }


        // These callbacks are empty; only nearby search results are handled.
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {

        }
    };
}
