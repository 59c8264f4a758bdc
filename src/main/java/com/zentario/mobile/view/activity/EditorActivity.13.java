package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {



    private String   isalldone;//空不空
    private String   distance; //距离
    public  MapLocation            currentLoc               = new MapLocation();//全局变量当前位置
    //传过来修改进来的值
    private String                 objectaddress;
    private String                 objectjing;

    private boolean                isupdateresult           = false;//判断是否修改地址成功 - 成功设置-1的问题
    private                JSONObject object                 = new JSONObject();
    private                String     objectwei;
    private                double     distancedou;//计算的距离
    int tagtag=0;

    //从暂存的data中删除字段
    private void deleteObject(String deletename) {
        try {
            // Removing an absent key is a no-op.
            object.remove(deletename);
        } catch (Exception e) {
        }
    }
    //改变backcolor-红色-bitianmeitian背景
    private void changeRed(TextView mChangeRed) {
        //红色
        tagtag++;
        mChangeRed.setBackgroundResource(R.drawable.bitianmeitian);
        // Marks the form incomplete; tagtag counts each highlighted field.
        isalldone = "-1";
    }

    //经纬度或者是地址 转换   -- 和当前位置计算距离 -- 经纬度显示 - 地址显示
    private void addressToLoca() {
        // No current position means no distance is computed.
        if (currentLoc ==null){
            return;
        }
        // Stored coordinates win over the address; both strings must be non-empty and parse as
        // doubles.
        if (!TextUtils.isEmpty(objectjing) && !TextUtils.isEmpty(objectwei)) {
            //两点坐标之间的距离：
            distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(Double.valueOf(objectjing), Double.valueOf(objectwei)));
            // Zero counts as "no distance" and becomes "-1" only while no address update has
            // succeeded; afterwards 0 formats as ".00". Otherwise 1234.567 gives "1234.57".
            if (distancedou == 0 && !isupdateresult) {
                distance = "-1";
            } else {
                distance = new DecimalFormat("#.00").format(distancedou);
            }
        } else if(objectaddress==null) {
        } else {
            //根据address转换成经纬度-返回距离
            GeocodeSearch geocodeSearch = null;
            try {
                geocodeSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            geocodeSearch.setOnGeocodeSearchListener(this);
            // 第一个参数表示地址，第二个参数表示查询城市
            GeocodeQuery query = new GeocodeQuery(objectaddress, "");
            // Asynchronous: distance is set later in onGeocodeSearched, not when this returns.
            geocodeSearch.getFromLocationNameAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 地址未查到时没有结果
        if (result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // geoaddressLIst可能有多个，取第一个
        GeocodeAddress address = result.getGeocodeAddressList().get(0);
        LatLonPoint point = address.getLatLonPoint();
        //计算距离 参数1：当前位置，参数2：传入地址需要经纬度
        distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(point.getLatitude(), point.getLongitude()));
        if (distancedou == 0 && !isupdateresult) {
            distance = "-1";
        } else {
            distance = new DecimalFormat("#.00").format(distancedou);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.map_editor;
    }


    /* 是否为纯数字 */
    public boolean canParseInt(String str) {
        if (str == null)
            return false;
        else
            return str.matches("\\d+");
    }


    //提交修改后地址
    private class UpAddress implements RequestListener {

        @Override
        public void onSuccess(Object s) {
            try {
                JSONObject object1 = new JSONObject(s.toString());
                // A missing or non-boolean "result" reads as false and shows the error toast.
                boolean result = object1.optBoolean("result");
                if (result) {
                    // Set first, so a zero distance computed from here on is formatted instead of
                    // becoming "-1".
                    isupdateresult = true;
                    jisuanjuli();
                    Toast.makeText(EditorActivity.this, R.string.update_address_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
        }
    }


}
