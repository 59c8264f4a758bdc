/*
 * Locates the device on a map, lists nearby points of interest in pages of ten, and lets the user
 * pick one. A successful LocationManager fix is stored in lastDBLocation, marked on the map, and
 * used as the centre of a 1500 metre POI search. Its results arrive in onPoiSearched and fill
 * poiLlists for the adapter. Refresh, load-more and the search key all rewrite the shared page and
 * keys fields and call goSearch again. With the WEITIAO extra set, picking a row only moves the
 * marker, and the right title button forwards the choice to CustomerActivity; otherwise a pick is
 * returned to the caller as the Location result.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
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
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MapsAddressAdapter2;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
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
 * The activity is its own listener, so every POI search and reverse geocode started here reports
 * back to onPoiSearched or onRegeocodeSearched in this class.
 */
public class MapsActivityAddress2 extends BaseActivity implements
		PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, ZentaRioTitleBar.OnTitleBarClickListener {

	public static final int RE_CODE = 1001;

	private AMap aMap;
	private GeocodeSearch geocoderSearch;
	/**
	 * Read once when the activity object is built; onLocationing compares it with "en" to choose
	 * the title text.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private Location local;
	private CameraPosition cameraBean;
	private AMapLocation lastDBLocation;
	private MapLocation locations;
	/**
	 * One-based page number shared by goSearch and onPoiSearched; onPoiSearched reads this field,
	 * not the page a query was sent with, to decide between replacing and appending results.
	 */
	private int page = 1;

	MapsAddressAdapter2 adapter;
	/**
	 * Backing list for the adapter: page 1 holds poiInfo2 followed by the returned items, and
	 * later pages append to it.
	 */
	List<PoiItem> poiLlists = new ArrayList<PoiItem>();

	Poi poiInfo = null;

	/**
	 * Entry for the device's own position, built in initLocation and put at row 0 of each first
	 * page.
	 */
	PoiItem poiInfo2 = null;

	/**
	 * Set from the WEITIAO extra; it switches the title bar buttons, what a row click does, and
	 * whether onClickRight acts at all.
	 */
	private boolean isWeiTiao = false;
	/**
	 * Points at the live screen from init until its own onDestroy.
	 */
	public static MapsActivityAddress2 instance;
	/**
	 * Search keyword; it stays empty, so searches run around the position with no keyword, until
	 * the user submits text from the search box.
	 */
	private String keys = "";
	/*-------------------------------------控件申明----------------------------------------*/
	@Bind(R.id.request)
	Button request;
	@Bind(R.id.file_activity_listview)
	ListView fileActivityListview;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.cant_get_location)
	TextView cantGetLocation;
	@Bind(R.id.amapView2)
	MapView mmMapView;
	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	@Bind(R.id.et_search_content)
	ClearEditText searchet;
	@Bind(R.id.sousuo_image)
	ImageView sousuoimage;
	@Bind(R.id.sousuo_hint_text)
	TextView hinttext;
	public static final float ZOOMTO = 16f;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		instance = this;
		initIntent();
		initHeader();
		// The map view receives onCreate with the saved state before its map is fetched and
		// configured in initMap.
		mmMapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mmMapView.getMap();
		}
		initMap();
		searchet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a search; it restarts at page 1 with
				// the typed text, and returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keys = searchet.getText() + "";
					page = 1;
					goSearch(page,lastDBLocation);
					return true;
				}
				return false;
			}
		});

		searchet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {//获得焦点
					hinttext.setVisibility(View.GONE);
					sousuoimage.setVisibility(View.VISIBLE);
					searchet.setHint(getString(R.string.search_sousuo));
				} else {//失去焦点
					// On losing focus the placeholder text view returns only when the box is
					// empty, so typed text keeps the icon layout.
					if (searchet.getText() == null || TextUtils.isEmpty(searchet.getText().toString())) {
						hinttext.setVisibility(View.VISIBLE);
						sousuoimage.setVisibility(View.GONE);
						searchet.setHint("");
					}
				}
			}
		});
	}


	private void initIntent() {
		isWeiTiao = getIntent().getBooleanExtra("WEITIAO", false);
		// locations may come from the caller; it stays null when the extra is absent, which
		// onClickRight checks.
		locations = (MapLocation) getIntent().getSerializableExtra("MapsActivity");

	}

	private void initHeader() {

		headerbar.setOnTitleBarClickListener(this);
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
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				goSearch(page,lastDBLocation);
			}
		});
		// Load-more advances page before searching, so each call asks for the next block of ten
		// around the same fix.
		refreshLayout.setOnLoadmoreListener(refreshlayout -> {
			page++;
				goSearch(page,lastDBLocation);
		});



		adapter = new MapsAddressAdapter2(this);
		fileActivityListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		fileActivityListview.setAdapter(adapter);
		fileActivityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards cover an empty list, a missing fix and a null entry, such as poiInfo2
				// when it has not been built yet.
				if (poiLlists.size() > 0 && lastDBLocation != null && poiLlists.get(position) != null) {
					PoiItem poiItem = poiLlists.get(position);
					locations = new MapLocation();
					// Country, province, city, district and altitude come from the last fix; only
					// latitude and longitude come from the chosen item, and the address set here
					// is replaced below.
					locations.setAddress(LocationManager.getDetailAddr(lastDBLocation,false));
					locations.setLatitude(poiItem.getLatLonPoint().getLatitude());
					locations.setLongitude(poiItem.getLatLonPoint().getLongitude());
					locations.setGuojia(lastDBLocation.getCountry());
					locations.setSheng(lastDBLocation.getProvince());
					locations.setShi(lastDBLocation.getCity());
					locations.setQu(lastDBLocation.getDistrict());
					locations.setHaiba(lastDBLocation.getAltitude() + "");
					// Row 0 is the current-location entry, whose snippet already holds the full
					// address; other rows get province, city and district prefixed to their
					// snippet.
					if (position != 0) {
						locations.setAddress(lastDBLocation.getProvince()+lastDBLocation.getCity() +lastDBLocation.getDistrict()+poiItem.getSnippet());
					} else {
						locations.setAddress(poiItem.getSnippet());
					}
					// In adjust mode the choice is only shown on the map and kept in locations for
					// the right button; otherwise it is returned as the Location extra with
					// RESULT_OK and the screen closes.
					if (isWeiTiao) {
						showMarkOverlayOther(poiItem);
					} else {
						Intent intent = new Intent();
						intent.putExtra("Location", locations);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		});


		request.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocationManager.getInstance().startLocation(MapsActivityAddress2.this, new AMapLocationListener() {
					@Override
					public void onLocationChanged(AMapLocation amapLocation) {

					}
				});
			}
		});
	}


	private void onLocationing() {
		headerbar.beginProgress();
		if ("en".equals(mEns)) {
			headerbar.setTitle("Is positioning...");
		} else {
			headerbar.setTitle("正在定位...");
		}
	}

	private void onLocationFinish(boolean ok) {
		headerbar.completeProgress();
		headerbar.setTitle(getString(R.string.dingwei));
	}

	private void initMap() {
		if (aMap == null) {
			aMap = mmMapView.getMap();
		}
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// Locate mode with a 2000 ms interval; the accuracy circle is transparent and the dot
		// hidden, while setMyLocationEnabled below keeps updates going to the change listener.
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
		myLocationStyle.interval(2000);
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色  
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色
		myLocationStyle.showMyLocation(false);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));

		aMap.setMyLocationEnabled(true);// 设置为可触发定位并显示当前位置
		aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				// Each location change creates a GeocodeSearch and sends a reverse geocode with
				// radius 200; the reply reaches onRegeocodeSearched, which reads local, so local
				// is set first.
				local = location;
				try {
					geocoderSearch = new GeocodeSearch(MapsActivityAddress2.this);
				} catch (AMapException e) {
					e.printStackTrace();
				}
				geocoderSearch.setOnGeocodeSearchListener(MapsActivityAddress2.this);
				LatLonPoint latLonPoint = new LatLonPoint(local.getLatitude(), local.getLongitude());
				RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
				geocoderSearch.getFromLocationAsyn(regeocodeQuery);
			}

		});
		// Starts the separate LocationManager fix that drives the POI list, independent of the
		// map's location layer above.
		initLocation();
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		try {
			// A failing map teardown is handled here so that the static reference is cleared and
			// super.onDestroy still runs.
			mmMapView.onDestroy();
		} catch (Exception e) {
			Tools.handle(e);
		}
		// The static reference is cleared only while it still points at this activity, so
		// destroying an older screen does not drop a newer one.
		if (instance == this) {
			instance = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//在activity执行onSaveInstanceState时执行mmMapView.onSaveInstanceState (outState)，保存地图当前的状态  
		mmMapView.onSaveInstanceState(outState);
	}

	/**
	 * @desc 在图层显示region
	 */
	private void showMarkOverlay(AMapLocation location) {
		LatLng latLng = null;
		latLng = new LatLng(location.getLatitude(), location.getLongitude());
		TextView tv = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
		// Label is the address plus the description with "在" removed, cut to 18 characters plus
		// "...", so a 25-character string becomes 21.
		String str = location.getAddress() + StringUtils.remove(location.getDescription(), "在");
		if (str.length() > 18) {
			str = str.substring(0, 18) + "...";
		}
		tv.setText(str);
		// Zoom 17 is one level closer than the ZOOMTO level of 16 used at startup.
		initAMap(location.getLatitude(), location.getLongitude(), 17);
	}

	private void showMarkOverlayOther(PoiItem poiInfo) {
		LatLng latLng = new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
		TextView tv = (TextView) View.inflate(mContext, R.layout.map_make_item, null);
		if (poiInfo != null) {
			String str = poiInfo.getSnippet();
			if (str.length() > 18) {
				str = str.substring(0, 18) + "...";
			}
			tv.setText(str);
			initAMap(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude(), 17);
		}
	}

	/**
	 * 移动地图镜头到指定位置并绘制标记
	 */
	private void initAMap(double lat, double lng, float zoom) {
		/**
		 * 创建一个CameraUpdate，再调用AMap的moveCamera方法，对地图镜头操作
		 */
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), zoom, 0, 30));
		// The camera moves first, then the marker is drawn at the same point.
		aMap.moveCamera(update);
		drawMarkers(lat, lng);
	}

	public void drawMarkers(double lat, double lng) {
		// Earlier markers are cleared first, so each move leaves one draggable marker with its
		// info window shown.
		aMap.clear(true);
		MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng)).draggable(true);
		Marker marker = aMap.addMarker(markerOptions);
		marker.showInfoWindow();
	}

	/**
	 * 高德地图生命周期
	 */
	@Override
	public void onPause() {
		// The map view is paused before the activity and resumed before the activity, mirroring
		// the forwarded onCreate and onDestroy.
		mmMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mmMapView.onResume();
		super.onResume();
	}

	/**
	 * 开始定位，定位成功后显示当前位置并搜索周边
	 */
	private void initLocation() {

		LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				// Error code 0 means success: the fix becomes lastDBLocation, is marked, and
				// starts a fresh page-1 search; any other code shows a toast with the code
				// appended and reveals the no-location notice.
				if (amapLocation.getErrorCode() == 0) {
					cantGetLocation.setVisibility(View.GONE);
					lastDBLocation = amapLocation;
					showMarkOverlay(lastDBLocation);
					// 搜索列表数据
					page = 1;
					goSearch(page,lastDBLocation);
					String title = MapsActivityAddress2.this.getString(R.string.dingwei_location);
					LatLonPoint latLonPoint = new LatLonPoint(lastDBLocation.getLatitude(),lastDBLocation.getLongitude());
					String description = lastDBLocation.getAddress()+
					StringUtils.remove(lastDBLocation.getDescription(),"在");
					 // description is passed as both of the last two arguments, so the entry's
					 // snippet, which row 0 uses as the full address, holds the located address.
					 poiInfo2 = new PoiItem(title,latLonPoint,description,description);
				}else {
					showToast(MapsActivityAddress2.this.getString(R.string.dingweishibai)+amapLocation.getErrorCode());
					cantGetLocation.setVisibility(View.VISIBLE);

				}
			}
		});



	}


	@Override
	public void onClickLeft(View v) {
		finish();
	}

	@Override
	public void onClickRight(View v) {
		// Acts only in adjust mode; it needs a chosen or passed-in location and the event
		// permission flag, then hands locations to CustomerActivity and closes this screen.
		if (isWeiTiao) {
			if (locations != null) {
				if (!CApplication.eventPermission) {
					Utils.setFaceToast(mContext, getResources().getString(R.string.nopermission_event));
					return;
				}
				Intent intent = new Intent(this, CustomerActivity.class);
				intent.putExtra("MapsActivity", locations);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, getString(R.string.cant_check_address), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void goSearch(int page, AMapLocation lastLocation){
		try {
			// Without a fix nothing is sent; the refresh spinner stops and load-more is turned
			// off, so the list cannot page past an unknown centre.
			if (lastLocation != null){

				LatLonPoint latLonPoint = new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude());

				PoiSearch.Query query = new PoiSearch.Query(keys, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
				query.setPageSize(10);// 设置每页最多返回多少条poiitem
				query.setPageNum(page);// 设置查询页码

				query.setCityLimit(true);

				PoiSearch poiSearch = new PoiSearch(this, query);
				// Results are limited to a 1500 metre circle around the fix, ten per page, using
				// the page passed in.
				poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1500));
				// 设置搜索区域为以lp点为圆心，其周围1500米范围
				poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
				poiSearch.searchPOIAsyn();
			}else {
				refreshLayout.finishRefresh();
				refreshLayout.setEnableLoadmore(false);
			}

		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	private void query(String keys, double lat, double lng) {
		try {
			PoiSearch.Query query = new PoiSearch.Query(keys, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
			query.setPageSize(10);// 设置每页最多返回多少条poiitem
			// This query asks for page 0 and leaves the page field alone, so onPoiSearched files
			// its reply under whatever page currently holds.
			query.setPageNum(0);// 设置查第一页

			query.setCityLimit(true);

			PoiSearch poiSearch = new PoiSearch(this, query);
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1500));
			// 设置搜索区域为以lp点为圆心，其周围1500米范围
			poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
			poiSearch.searchPOIAsyn();
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int i) {
		cantGetLocation.setVisibility(View.GONE);
		if (result != null) {
			// A non-null result on page 1 replaces the list and puts poiInfo2 first only when
			// items came back.
			if (page == 1){
				poiLlists.clear();
				refreshLayout.finishRefresh();
				//如果结果不等于空添加第一个定位点位
				if (result.getPois() != null && result.getPois().size() > 0) {
					poiLlists.add(poiInfo2);
					// Fewer than ten items means no further page. For example, 10 items give 11
					// rows with load-more on; a second page of 4 then makes 15 rows and turns it
					// off.
					if (result.getPois().size()<10){
						refreshLayout.setEnableLoadmore(false);
					}else {
						refreshLayout.setEnableLoadmore(true);
					}
					poiLlists.addAll(result.getPois());
				}
				adapter.changeData(poiLlists);
			}else {
				// Later pages close the load-more spinner and append, and a short page ends
				// paging.
				refreshLayout.finishLoadmore();
				if (result.getPois().size()<10){
					refreshLayout.setEnableLoadmore(false);
				}else {
					refreshLayout.setEnableLoadmore(true);
				}
				poiLlists.addAll(result.getPois());
				adapter.changeData(poiLlists);
			}
		} else {
			// A null result on page 1 shows a toast and stops the refresh spinner; on later pages
			// it disables load-more as well.
			if (page == 1){
				Utils.setFaceToast(this,"无搜索结果");
				refreshLayout.finishRefresh();
			}else {
				refreshLayout.finishLoadmore();
				refreshLayout.setEnableLoadmore(false);
			}
		}
	}


	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
		// 1000 is the only case that re-centres on local at zoom 16, runs a nearby search with no
		// keyword and tracks the camera; each other listed code, and any unlisted one, shows a
		// failure toast.
		switch (i) {
			case 1012:{
				showToast("定位失败,请检查您的权限!");
			}
			break;
			case 1200:{
				showToast("定位失败,请检查您的定位服务是否已经开启!");
			}
			break;
			case 1000:{
				initAMap(local.getLatitude(), local.getLongitude(), 16);
				query("", local.getLatitude(), local.getLongitude());
				// The listener is replaced on each such reply and only records the last settled
				// camera position in cameraBean.
				aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
					@Override
					public void onCameraChange(CameraPosition cameraPosition) {
					}

					@Override
					public void onCameraChangeFinish(CameraPosition cameraPosition) {
						cameraBean = cameraPosition;
					}
				});
			}
			break;
			case 1802:
			case 1804:
			case 1806:{
				showToast("定位失败,请检查您的网络!");
			}
			break;
			case 1008:{
				showToast("定位失败,MD5安全码未通过验证!");
			}
			break;
			default:{
				showToast("定位失败!");
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}


	/**
	 * Mirror the refresh and load-more listeners for the other pull-to-refresh container type,
	 * using the same page field and fix.
	 */
	public void onRefresh(PtrFrameLayout frame) {
		page = 1;
		goSearch(page,lastDBLocation);
	}


	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		page++;
		goSearch(page,lastDBLocation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The annotated view fields are bound through the generated binder once super.onCreate has
		// returned.
		ButterKnife.bind(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.baidu_address2;
	}
}
