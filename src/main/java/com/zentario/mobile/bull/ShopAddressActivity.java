/*
 * Lets the user record the device's current location as a shop's coordinates on the server. On
 * creation it reads the shop id from the intent and queries the server for that shop, closing at
 * once if the shop already has coordinates. While that request runs, a location helper reports the
 * device position; the map is centred there and the coordinates and address parts are kept in
 * fields. Pressing save posts those fields as an update to the shop record, and the activity
 * closes when the server reports success. The map view's resume, pause and destroy calls are
 * forwarded from the activity lifecycle.
 */
package com.zentario.mobile.bull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zentario.mobile.R;
import com.zentario.mobile.bull.bean.ShopBean;
import com.zentario.mobile.bull.utils.LocalUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.UtilsShowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopAddressActivity extends Activity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.re_title)
    RelativeLayout reTitle;
    @Bind(R.id.ll_bottom)
    TextView llBottom;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_zb)
    TextView tvZb;

    /**
     * Shop id taken from the intent extra "id"; it is both the query filter and the id of the
     * record that save() updates.
     */
    String id;
    String jxsId;
    UtilsShowDialog showDialog;
    /**
     * Longitude and latitude joined as "lng,lat" by the location callback; it stays null until the
     * first fix arrives, which save() checks.
     */
    String jw;
    /**
     * Full address text sent as mddz; proName, cityName and quName below hold its province, city
     * and district parts.
     */
    String address;
    String proId;
    String cityId;
    String quId;
    String proName;
    String cityName;
    String quName;

    BaiduMap baiduMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the views up
        // in it; initView comes after binding because mapShow uses mapView.
        setContentView(R.layout.activity_shop_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The id is read first because getAddress builds its query from it.
        id = getIntent().getStringExtra("id");
        showDialog = new UtilsShowDialog(this);
        getAddress();
        mapShow();
    }

    private void getAddress() {
        // Builds the filter with single quotes doubled, so an id of ab'c becomes id='ab''c'.
        String expressions = "id='" + quoteLiteral(id) + "'";
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "cquery");
        params.addBodyParameter("objectApiName", "mendian");
        params.addBodyParameter("expressions", expressions);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String s) {
                showDialog.onDismissLoadingDialog();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("---res", responseInfo.result);
                try {
                    JSONObject myJsonObject = new JSONObject(responseInfo.result);
                    String result = myJsonObject.getString("result");
                    String returnInfo = myJsonObject.getString("returnInfo");
                    String data = myJsonObject.getString("data");
                    // The result flag is compared as the string "true"; any other value leaves the
                    // screen as it is.
                    if (result.equals("true")) {
                        Gson gson = new Gson();
                        List<ShopBean> appList = gson.fromJson(data, new TypeToken<List<ShopBean>>() {
                        }.getType());
                        // Only the first returned record is used, for both the shop name and the
                        // stored-coordinates check.
                        if (appList.size() > 0) {
                            String zb = appList.get(0).getDzzb();
                            tvShopName.setText(appList.get(0).getName());
                            // A non-empty dzzb means coordinates are already stored, so the screen
                            // closes before the user can upload again.
                            if (zb != null && !"".equals(zb)) {
                                Toast.makeText(ShopAddressActivity.this, "已有位置，无需再次上传", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showDialog.onDismissLoadingDialog();
            }

        });
    }

    /**
     * Escapes single quotes by doubling them; null passes through unchanged, which concatenation
     * then turns into the text null.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
            default:
                break;
        }
    }

    private void mapShow() {
        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);


        LocalUtil localUtil = new LocalUtil();
        // The callback fills jw, address and the region names that save() reads, so pressing save
        // before it runs leaves jw null.
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation location) {
                MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
                locationBuilder.latitude(location.getLatitude());
                locationBuilder.longitude(location.getLongitude());
                MyLocationData locationData = locationBuilder.build();
                baiduMap.setMyLocationData(locationData);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                // 地点跳转
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(msu);
                // For latitude 31.2 and longitude 121.5 this gives "121.5,31.2", longitude first,
                // the same text shown in tvZb below.
                jw = location.getLongitude() + "," + location.getLatitude();
                // Province, city, district, street and location description are joined with no
                // separator.
                address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getLocationDescribe();
                proName = location.getProvince();
                cityName = location.getCity();
                quName = location.getDistrict();
                tvAddress.setText(location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getLocationDescribe());
                tvZb.setText(jw);
            }
        });


    }

    private void save() {
        Map<String, String> map = new HashMap<>();

        // Double.MIN_VALUE coordinates mean the location could not be determined
        if (jw == null || "4.9E-324,4.9E-324".equals(jw)) {

            // With no usable fix, only a toast is shown and no request is sent.
            Toast.makeText(ShopAddressActivity.this, "定位信息出错，请重新定位", Toast.LENGTH_SHORT).show();
        } else {
            // The keys are server field names; dzzb is the same field that getAddress checks for
            // existing coordinates.
            map.put("dzzb", jw);
            map.put("mddz", address);
            map.put("id", id);
            map.put("sf",proName);
            map.put("cs",cityName);
            map.put("xq",quName);

            Gson gson = new Gson();
            // The server takes a JSON array of records, so the single record is wrapped in
            // brackets.
            String data = "[" + gson.toJson(map) + "]";
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("binding",
                    RunTimeManager.getInstance().getServerBinding());
            // Uses the update service on the same mendian object type that getAddress queried,
            // matched by the id entry.
            params.addBodyParameter("serviceName", "update");
            params.addBodyParameter("objectApiName", "mendian");
            params.addBodyParameter("data", data);
            Log.d("---data", data);
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    UrlManager.getInterfaceUrl(),
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException e, String s) {
                            showDialog.onDismissLoadingDialog();
                            Toast.makeText(ShopAddressActivity.this, "上传位置出错", Toast.LENGTH_SHORT).show();
                            Log.d("---resError-------------------------", s);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.d("---res", responseInfo.result);
                            try {
                                JSONObject myJsonObject = new JSONObject(
                                        responseInfo.result);
                                String result = myJsonObject.getString("result");
                                String returnInfo = myJsonObject
                                        .getString("returnInfo");
                                // On success the screen closes; otherwise the server's returnInfo
                                // is shown.
                                if (result.equals("true")) {
                                    Toast.makeText(ShopAddressActivity.this, "上传位置成功!", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // Keeps only the text after the first full-width colon, so
                                    // "code：message" shows as "message"; text without that colon
                                    // is shown whole.
                                    if (returnInfo.indexOf("：") != -1) {
                                        returnInfo = returnInfo.substring(
                                                returnInfo.indexOf("：") + 1,
                                                returnInfo.length());
                                    }
                                    Toast.makeText(ShopAddressActivity.this, returnInfo, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ShopAddressActivity.this, "上传位置出错", Toast.LENGTH_SHORT).show();
                            }
                            showDialog.onDismissLoadingDialog();
                        }
                    });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is given each lifecycle call the activity receives, here and in onResume
        // and onPause, in the same order.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
