/*
 * Shows a form for creating a store record, fills its address from device location and posts the
 * record to the server. init runs mapShow, which starts the location request and wires map
 * touches, then initData, which builds the dialogs and DAO and requests the selectable list, and
 * then registers for events. The list arrives through onEventMainThread, and changeJxs sets jxsId
 * when the user picks an entry. save reads the form plus the fields set by the location callback,
 * validates them and sends a single-record insert, finishing the activity on success.
 */
package com.zentario.mobile.bull;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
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
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.bull.utils.LocalUtil;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.dialog.BullListDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.UtilsShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GongniuAddShopActivity extends BaseActivity implements View.OnClickListener, IEventLife, BullListDialog.ChangeListener {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.et_shop_name)
    EditText etShopName;
    @Bind(R.id.tv_pro)
    TextView tvPro;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_qu)
    TextView tvQu;

    @Bind(R.id.et_persion_name)
    EditText etPersionName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.et_address)
    TextView etAddress;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_jxs)
    TextView tv_jxs;
    BaiduMap baiduMap;

    /**
     * Holds "longitude,latitude" in that order, set by the location callback; it stays null until
     * a fix arrives, and save refuses to send while it is null.
     */
    String jw;
    String address;
    String proName;
    String cityName;
    /**
     * Null until the launching intent supplies it or changeJxs sets it; save blocks submission
     * while it is null.
     */
    String jxsId;
    String quName;
    String id;
    String name;
    MakeTureDialog makeTureDialog;
    String proId;
    String cityId;
    String quId;
    private UtilsShowDialog showDialog;
    private BullXiangGuanDao bullDao;
    BullListDialog changeDialog;
    /**
     * False until the list event arrives, so a tap on tv_jxs before then shows the notice dialog
     * instead of the list.
     */
    private boolean haveJxs = false;
    private List<BullJxsNewJob> listJxs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongniu_add_shop;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mapShow();
        initData();
        register();
    }

    private void initData() {

        showDialog = new UtilsShowDialog(this);
        makeTureDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
        changeDialog = new BullListDialog(this, R.style.DialogLoadingTheme, this);
        bullDao = new BullXiangGuanImpl();

        BeauEventList.BullJxsEvent Event = new BeauEventList.BullJxsEvent();
        // The result is not returned; it comes back later as a BullJxsEvent to onEventMainThread.
        bullDao.BullgetJxs("Account", "", "khmc,name", Event);

        // When the title extra equals this literal, the selection is prefilled from the name and
        // id extras, so save can proceed without opening the picker.
        if ("经销商".equals(getIntent().getStringExtra("title"))) {
            tv_jxs.setText(getIntent().getStringExtra("name"));
            jxsId = getIntent().getStringExtra("id");
            Log.d("---", getIntent().getStringExtra("name") + getIntent().getStringExtra("id") +
                    "--");
        }
    }

    public void onEventMainThread(BeauEventList.BullJxsEvent event) {
        // Replaces the list wholesale with the event payload; a null or empty payload sets haveJxs
        // to false, so the list dialog is never opened with nothing to show.
        listJxs = (List<BullJxsNewJob>) event.getData();
        if (listJxs == null || listJxs.size() == 0) {
            haveJxs = false;
        } else {
            haveJxs = true;
        }
    }


    @OnClick({R.id.back, R.id.save, R.id.tv_jxs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;

            case R.id.tv_jxs:
                if (haveJxs) {
                    // The dialog is shown before its data is set, so it fills its list once
                    // visible; a pick comes back through changeJxs.
                    changeDialog.show();
                    changeDialog.setDataJXS(listJxs);
                } else {
                    makeTureDialog.show();
                    makeTureDialog.setTitle("没有适合的经销商");
                }
                break;
        }
    }

    /**
     * 地图显示
     */
    private void mapShow() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        LocalUtil localUtil = new LocalUtil();
        // The callback fills jw and the province, city and district names that save sends. A save
        // before the first callback is stopped by the jw null check. Example: longitude 116.4 and
        // latitude 39.9 give jw "116.4,39.9".
        localUtil.getLoc(this, new LocalUtil.Res() {
            @Override
            public void getLoc(BDLocation location) {

                MyLocationData.Builder builder = new MyLocationData.Builder();
                builder.latitude(location.getLatitude());
                builder.longitude(location.getLongitude());
                MyLocationData data = builder.build();
                baiduMap.setMyLocationData(data);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(msu);
                jw = location.getLongitude() + "," + location.getLatitude();
                // Joins province, city, district, street and location description with no
                // separators; the same text goes into etAddress, which is what save actually
                // reads.
                address = location.getProvince() + location.getCity() + location.getDistrict() + location
                        .getStreet() + location.getLocationDescribe();
                proName = location.getProvince();
                cityName = location.getCity();
                quName = location.getDistrict();
                etAddress.setText(location.getProvince() + location.getCity() + location.getDistrict() + location
                        .getStreet() + location.getLocationDescribe());
            }
        });
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当手指抬起的时候，让父ScrollView获取事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //让父ScrollView失去对view的关注，让子view相应滑动事件
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed so the map still pans; the listener
                // only toggles whether the ScrollView may intercept.
                return false;
            }
        });
    }

    /**
     * 保存
     */
    private void save() {

        String shopName = etShopName.getText().toString();
        String persionName = etPersionName.getText().toString();
        String tel = etTel.getText().toString();
        String address = etAddress.getText().toString();
        String remark = etRemark.getText().toString();

        // Checks run in order and the first failure shows its toast and stops; the location check
        // comes last, after the map is built.
        if ("".equals(shopName)) {
            Toast.makeText(this, "门店名称不能为空", Toast.LENGTH_LONG).show();
        } else if ("".equals(persionName)) {
            Toast.makeText(this, "门店负责人不能为空", Toast.LENGTH_LONG).show();
        } else if ("".equals(tel)) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_LONG).show();
        } else if (jxsId == null) {
            Toast.makeText(this, "请选择经销商", Toast.LENGTH_LONG).show();
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("name", shopName);
            map.put("mdfzr", persionName);
            map.put("lxdh", tel);
            map.put("mddz", address);
            map.put("sf", proName);
            map.put("cs", cityName);
            map.put("xq", quName);
            map.put("dyjxs", jxsId);
            map.put("zt", "正常");
            map.put("spzt", "草稿");
            map.put("mddz", address);
            // "4.9E-324" is how Java prints Double.MIN_VALUE, so this literal is jw when both
            // coordinates came back as that value; such a fix is treated like no fix.
            if (jw == null || "4.9E-324,4.9E-324".equals(jw)) {
                Toast.makeText(this, "定位信息出错，请重新定位", Toast.LENGTH_SHORT).show();
            } else {
                map.put("dzzb", jw);
                if (!"".equals(remark)) {
                    map.put("bz", remark);
                }
                Gson gson = new Gson();
                // The data parameter carries a JSON array, so the single record object is wrapped:
                // {"name":"A",...} becomes [{"name":"A",...}].
                String data = "[" + gson.toJson(map) + "]";
                HttpUtils utils = new HttpUtils();
                RequestParams params = new RequestParams();
                // The operation and target object travel as body fields alongside the runtime
                // binding; the URL itself comes from UrlManager.
                params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                params.addBodyParameter("serviceName", "insert");
                params.addBodyParameter("objectApiName", "mendian");
                params.addBodyParameter("data", data);
                Log.d("---data", data);
                // Covers the form until a callback dismisses it, so a second tap cannot send the store again.
                showDialog.onShowLoadingDialog("正在提交数据...");
                utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exception, String s) {
                        // On transport failure the activity stays open with the form intact, so
                        // the user can tap save again.
                        showDialog.onDismissLoadingDialog();
                        Toast.makeText(GongniuAddShopActivity.this, "新建门店出错", Toast.LENGTH_SHORT).show();
                        Log.d("---resError-------------------------", s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d("---res", responseInfo.result);
                        try {
                            // getString throws when result or returnInfo is missing, which lands
                            // in the catch and shows the generic error toast. It also coerces a
                            // JSON boolean true to "true", so either form passes the check below.
                            JSONObject myJsonObject = new JSONObject(responseInfo.result);
                            String result = myJsonObject.getString("result");
                            String returnInfo = myJsonObject.getString("returnInfo");

                            if (result.equals("true")) {
                                // A flag is set on RunTimeManager before finish; the loading
                                // dialog is still dismissed below after finish.
                                RunTimeManager.getInstance().setGongniu("gnmd");
                                finish();
                            } else {
                                // Keeps only the text after the first full-width colon, so
                                // "Error：name taken" shows as "name taken"; a message without one
                                // is shown whole.
                                if (returnInfo.indexOf("：") != -1) {
                                    returnInfo = returnInfo.substring(returnInfo.indexOf("：") + 1, returnInfo.length());
                                }
                                Toast.makeText(GongniuAddShopActivity.this, returnInfo, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(GongniuAddShopActivity.this, "新建门店出错", Toast.LENGTH_SHORT).show();
                        }
                        // Every branch of the response handling, catch included, reaches this
                        // dismissal.
                        showDialog.onDismissLoadingDialog();
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs the activity lifecycle forwarded to it; unregistering here stops further
        // events from reaching the finished activity.
        mapView.onDestroy();
        unRegister();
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    @Override
    public void changeJxs(String names, String jxsId) {
        tv_jxs.setText(names);
        this.jxsId = jxsId;
    }

    @Override
    public void changeMd(String names, String id) {

    }

    @Override
    public void changeGzlx(String names) {

    }
}
