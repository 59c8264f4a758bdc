/*
 * Shows an address passed in the intent on a Baidu map. init reads the "address" extra, sets up
 * the map at zoom 14, then geocodes that address, and a found location gets a marker and the
 * camera is animated to it. A map tap reverse-geocodes the tapped point and shows its address in
 * an info window, while a POI tap shows the POI name at once. mMapView, back and title are filled
 * by ShowBaiduMapActivity$$ViewBinder, and the activity lifecycle is forwarded to the MapView.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class ShowBaiduMapActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Replaced in initData by the intent extra, which is null when the extra is absent.
	 */
	private String address="历城区经十路";
	/**
	 * Created on the first marker and reused for all later ones.
	 */
	private BitmapDescriptor  bitmap = null;

	MapView mMapView;

	ImageView back;
	TextView title;
	private BaiduMap mBaiduMap;
	private InfoWindow mInfoWindow;
	/**
	 * initData runs before getMapAddress(null) so the geocode uses the intent address, and
	 * initbaidumap runs first so mBaiduMap is set before any result arrives.
	 */
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		title.setText("位置信息");
		back.setOnClickListener(this);
		initData();
		initbaidumap();
		getMapAddress(null);
	}
	private void initData() {
		Intent intent = getIntent();
		address = intent.getStringExtra("address");
	}
	private void initbaidumap() {
		mBaiduMap=mMapView.getMap();
		mMapView.showZoomControls(false);//隐藏缩放按钮
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(mapStatusUpdate); //设置地图缩放比例
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapPoiClick(MapPoi mapPoi) {
				showMarkOverlay(mapPoi.getPosition(),mapPoi.getName());
			}
			@Override
			public void onMapClick(LatLng latLng) {
				getMapAddress(latLng);
			}
		});
	}
	/**
	 * Each call adds another marker overlay without removing earlier ones, then animates the
	 * camera to the new point.
	 */
	private void showbaidumap(LatLng latLng) {
		if(bitmap==null){
			bitmap=BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka);
		}
		MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(latLng);
		OverlayOptions option=new MarkerOptions().position(latLng).icon(bitmap);
		mBaiduMap.addOverlay(option);
		mBaiduMap.animateMapStatus(u);
	}
	/**
	 * 获取地理位置信息
	 * @param latLng 为空时按地址检索，否则按坐标反向检索
	 */
	public void getMapAddress(final LatLng latLng){
		//创建地理编码检索实例
		final GeoCoder geoCoder= GeoCoder.newInstance();
		// A null latLng means a forward lookup of the stored address with an empty city, and a
		// non-null one means a reverse lookup of that point.
		if (latLng==null){
			geoCoder.geocode(new GeoCodeOption().city("").address(address));
		}else{
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		}
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				// The info window is placed at the captured tapped coordinate and shows the
				// returned address.
				showMarkOverlay(latLng,reverseGeoCodeResult.getAddress());
				geoCoder.destroy();
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
				geoCoder.destroy();
				LatLng latLng=geoCodeResult.getLocation();
				// When the address cannot be located, getLocation gives null and no marker is
				// drawn.
				if (latLng!=null){
					showbaidumap(latLng);
				}
			}
		});
	}

	/**
	 * Inflates map_make_item as a TextView holding the address and shows it at latLng with a
	 * vertical offset of 0.
	 */
	private void showMarkOverlay(LatLng latLng,String address) {
		TextView view= (TextView) View.inflate(mContext,R.layout.map_make_item,null);
		view.setText(address);
		mInfoWindow= new InfoWindow(view,latLng,0);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	public void onClick(View view) {
		// Only the title bar's back button is handled; it closes the activity.
		switch (view.getId()){
			case R.id.bar_back:
				finish();
				break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.showbaidumap;
	}
}
