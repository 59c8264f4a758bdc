/*
 * Runs the attendance check-in screen: it loads today's attendance records for the current user,
 * lists them and enables or disables the three check-in buttons from them. Pressing a check-in or
 * locate button opens a waiting dialog and requests a location fix. The listener's result flows
 * through onLocalFinish into checkToNet, which reports the position to AttendancePresenter and,
 * for the three check-in modes, builds a one-record JSON payload and opens GongniuPhotoActivity
 * with it. mDingwei, lastDBLocation and the boolSb/boolZw/boolXb flags carry state between these
 * steps, and the presenter's home event supplies the check-in point used for the distance text.
 */
package com.zentario.mobile.bull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.weight.DialogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.adapter.NCheckDataAdapter;
import com.torrimex.bean.CheckInBean;
import com.torrimex.view.activity.GongniuPhotoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives BackTrueDialog callbacks through rightBt and leftBt. onClick is also the single target
 * of every listener installed by the view binder.
 */
public class GongniuCheckinActivity extends Activity implements BackTrueDialog.BackTrue {

    @Bind(R.id.bar_title_text)
    TextView barTitleText;
    @Bind(R.id.CheckInHistory)
    ImageView CheckInHistory;
    @Bind(R.id.layoutShow)
    LinearLayout layoutShow;
    @Bind(R.id.adkBtn)
    ImageView adkBtn;
    @Bind(R.id.relativeShow)
    RelativeLayout relativeShow;
    @Bind(R.id.listCheckIn)
    ListView listCheckIn;
    @Bind(R.id.tvShowTip)
    TextView tvShowTip;
    @Bind(R.id.imgBtnGowork)
    ImageButton imgBtnGowork;
    @Bind(R.id.imgBtnNoon)
    ImageButton imgBtnNoon;
    @Bind(R.id.imgBtnOffwork)
    ImageButton imgBtnOffwork;
    /**
     * True while the help panel replaces the attendance panel; the back button reads it to choose
     * between leaving help and finishing.
     */
    private boolean isHelp = false;
    /**
     * Static handle to the live screen, set in onCreate. onDestroy clears it only when it still
     * points to this instance, so destroying an older instance does not clear a newer one.
     */
    public static GongniuCheckinActivity instancesa = null;
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();
    private DynamicControl upimage = new DynamicControl();
    CallLogLoadingDialog callLogLoadingDialogx;//中间弹框
    /**
     * Set in onPause and cleared in onResume. sendDataHttp_ checks it so that a location result
     * arriving while the screen is in the background does not launch the photo screen.
     */
    boolean isStop = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongniu_checkin);
        ButterKnife.bind(this);
        settings = this.getSharedPreferences("mIds", Context.MODE_PRIVATE);
        editor = settings.edit();
        instancesa = this;
        tureDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        EventEngine.register(this);
        // The home query answers through onEventMainThread, so the screen is registered on
        // EventEngine before the query is issued.
        mAttendancePresenter.queryHome();//获取考勤首页数据,得到签到点
        getDataSend();
    }

    @Override
    protected void onPause() {
        isStop = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Records are reloaded on every resume, so coming back from the photo or history screen
        // refreshes the list and the button states.
        getDataSend();
        isStop = false;
        super.onResume();
    }

    @OnClick({R.id.imgBtnGowork, R.id.imgBtnNoon, R.id.imgBtnOffwork, R.id.imgBtnLocation,
            R.id.adkBtn, R.id.mBtnBack, R.id.CheckInHistory, R.id.layoutShow, R.id.relativeShow})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mBtnBack:
                // Back first leaves the help panel if it is open; only from the attendance panel
                // does it close the screen.
                if (isHelp) {
                    setKaoQinShowView();
                } else {
                    finish();
                }
                break;

            case R.id.adkBtn:
                setHelpShowView();
                break;

            case R.id.CheckInHistory://显示考勤记录
                intent = new Intent(GongniuCheckinActivity.this, GongniuCheckinHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.imgBtnGowork:
                // Each button stores its mode string in mDingwei before locating. checkToNet,
                // rightBt and showLocalResult branch on these exact literals, so they must stay
                // identical there.
                mDingwei = "上班";
                startLocal(true);
                break;
            case R.id.imgBtnNoon:
                mDingwei = "中午";
                startLocal(true);
                break;
            case R.id.imgBtnOffwork:
                mDingwei = "下班";
                startLocal(true);
                break;
            case R.id.imgBtnLocation:
                // Mode 定位 reports the position but builds no check-in record, and it is the only
                // mode that shows the address dialog.
                mDingwei = "定位";
                startLocal(true);
                break;
        }
    }
    /**
     * Help and attendance views mirror each other: adkBtn, the history icon and relativeShow are
     * hidden while layoutShow is shown, and setKaoQinShowView reverses each of these.
     */
    public void setHelpShowView() {
        isHelp = true;
        adkBtn.setVisibility(View.GONE);
        barTitleText.setText("使用帮助");
        CheckInHistory.setVisibility(View.INVISIBLE);
        relativeShow.setVisibility(View.GONE);
        layoutShow.setVisibility(View.VISIBLE);
    }

    public void setKaoQinShowView() {
        isHelp = false;
        adkBtn.setVisibility(View.VISIBLE);
        barTitleText.setText("考勤");
        CheckInHistory.setVisibility(View.VISIBLE);
        relativeShow.setVisibility(View.VISIBLE);
        layoutShow.setVisibility(View.GONE);
    }
    /**
     * Creates a new dialog on every call and overwrites callLogLoadingDialogx, which
     * dismissWainting later closes and nulls.
     */
    protected void showDialogTy(String tip) {//提示信息
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(tip);
    }




    /**
     * 定位监听
     */
    private boolean shouldShowWaiting = false;
    /**
     * Last successful fix. onLocalFinish sets it to null on failure, so readers must expect null
     * after a failed attempt.
     */
    private BDLocation lastDBLocation;
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result or location type 167 counts as failure. The error code is shown only
            // when a result object exists, and onLocalFinish then adds its own generic failure
            // toast.
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                if (bdLocation != null) {
                    if("en".equals(mEns)){
                        showToast("Positioning failed, please try again!" + " " + "Error code:" + bdLocation.getLocType());
                    }else {
                        showToast("定位失败，请重试! 错误码:" + bdLocation.getLocType());
                    }
                }
                onLocalFinish(false);
            } else {
                // On success the request is stopped so no further fixes arrive, and the fix is
                // logged before the check-in continues.
                lastDBLocation = bdLocation;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                onLocalFinish(true);
            }
        }
    };
    /**
     * Read once when the activity is constructed. The value "en" switches every user-facing
     * message to English; any other value keeps Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * showWaiting is kept in shouldShowWaiting so that onLocalFinish knows whether a dialog needs
     * dismissing.
     */
    private void startLocal(boolean showWaiting) {
        shouldShowWaiting = showWaiting;
        if (showWaiting) {
            if("en".equals(mEns)){
                showDialogTy("Is positioning, please wait...");
            }else {
                showDialogTy("正在定位,请稍等...");
            }

        }
        // Registration comes before the request so the first result reaches mListener; onDestroy
        // unregisters it.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    /**
     * The stored fix is cleared before the dialog is dismissed because dismissWainting shows the
     * location result, which must not show a stale address. On success the flow continues to
     * checkToNet with argument 1.
     */
    private void onLocalFinish(boolean isSuccess) {
        if (!isSuccess) {
            lastDBLocation = null;
        }
        if (shouldShowWaiting) {
            dismissWainting();
        }

        if (!isSuccess) {
            if("en".equals(mEns)){
                showToast("Location failed, please try again");
            }else {
                showToast("定位失败,请重试");
            }
       } else {
            checkToNet(1);
        }
    }
    protected void showToast(String msg) {//提示
        if (msg != null && !TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Besides closing the waiting dialog, this always calls showLocResult. Any dismissal,
     * including the one from the home event, can therefore open the address dialog when the mode
     * is 定位.
     */
    protected void dismissWainting() {
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
        showLocResult();
    }
    @Override
    public void onDestroy() {
        // Unregisters both the location listener and the event bus, so neither calls back into a
        // destroyed screen.
        LocationManager.getInstance().unregisterlistener(mListener);
        EventEngine.uregister(this);
        if (instancesa == this) {
            instancesa = null;
        }
        super.onDestroy();
    }
    /**
     * 定位的时候显示地址信息
     */

    private void showLocResult() {//定位信息
        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });

    }
    /**
     * Combines the detailed address with an optional distance line. Nothing is shown when the
     * address is empty or the mode is not 定位.
     */
    private void showLocalResult(DialogUtils.DialogOnClickListener l) {
        String addr = LocationManager.getDetailAddr(lastDBLocation, true);
        String tip = "";
        // The distance line needs a fix and a valid check-in point. It is skipped when
        // attendanceTypeIndex is 2 and the check-in point's type is 1.
        if (lastDBLocation != null && hasCheckCenter() &&
                !(attendanceTypeIndex == 2 && mHomeEntity.checkloc.type == 1)) {
            LatLng latLngMine = new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            LatLng latLngAttend = new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon);
            double distance = DistanceUtil.getDistance(latLngMine, latLngAttend);
            // DistanceUtil returns metres as a double and the cast truncates, so 87.9 becomes
            // 距离签到点:87m.
            tip = "距离签到点:" + String.valueOf((int) distance) + "m";
        }
        if (!TextUtils.isEmpty(addr)) {
            addr = addr + "\n" + tip;
            if("定位".equals(mDingwei)){
                if("en".equals(mEns)){
                    DialogUtils.showWarnGongniu(this, "prompt", "position" +  addr, l);
                }else {
                    DialogUtils.showWarnGongniu(this, "提示", "位置：" +  addr, l);
                }

            }

        }
    }

    /**
     * Coordinates of zero or below count as having no check-in point, so a point with a negative
     * latitude or longitude is ignored too.
     */
    private boolean hasCheckCenter() {
        return mHomeEntity != null
                && mHomeEntity.checkloc != null
                && mHomeEntity.checkloc.lat > 0
                && mHomeEntity.checkloc.lon > 0;
    }


    /*
    * 初始化事件
    * */

    public void onEventMainThread(AttendanceEventList.AttendanceHomeEvent attendanceHomeEvent) {
        //dismiss定位时候的提示框
        dismissWainting();
        // A failed home query shows a toast and closes the screen; the waiting dialog is dismissed
        // before this in either case.
        if (attendanceHomeEvent.isError()) {//错误
            if("en".equals(mEns)){
                showToast("initialization failed。。。");
            }else {
                showToast("初始化失败。。。");
            }

            finish();
        } else {//成功
            // Used by hasCheckCenter and the distance check. It stays null until this event
            // succeeds, so no distance is shown before then.
            mHomeEntity = attendanceHomeEvent.getData();//请求成功后的返回数据
        }
    }

    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;//请求成功后的返回数据

    private void showCheckInResult() {//签到

        showLocalResult(new DialogUtils.DialogOnClickListener() {
            @Override
            public void onClickPositive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onClickNegative(Dialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Called only from the success path of onLocalFinish, right after lastDBLocation is set, and
     * relies on that order. The presenter gets longitude before latitude. Then one builder runs
     * according to mDingwei; mode 定位 makes only the presenter call.
     */
    private void checkToNet(int checkInOrOut) {
        addr = LocationManager.getDetailAddr(lastDBLocation, false);
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()), String.valueOf(lastDBLocation.getLatitude()), String.valueOf(attendanceTypeIndex), addr, checkInOrOut);
        if (!"定位".equals(mDingwei)) {
            if ("上班".equals(mDingwei)) {
                setJsonString();
            } else if ("中午".equals(mDingwei)) {
                setNoonData();
            } else if ("下班".equals(mDingwei)) {
                setOffWorkData();
            }
        }
    }

    private int attendanceTypeIndex = 1;
    String addr = "";
    /**
     * Builds the morning record: timestamp, a "longitude,latitude" coordinate string such as
     * "116.4,39.9", the detailed address and today's date.
     */
    public void setJsonString() {
        JSONObject object = new JSONObject();
        String mChange = "";
        try {
            object.put("bgsj", getDateTime());
            object.put("qdzb",
                    String.valueOf(lastDBLocation.getLongitude()) + ","
                            + String.valueOf(lastDBLocation.getLatitude()));
            object.put("qddz", addr);
            object.put("kqrq", getDatea());
            // kqId is added whenever any of the three flags is false. That is the same condition
            // under which sendDataHttp_ picks update, so the payload names the row to update; with
            // all flags true a new row is inserted without an id.
            if(!boolSb || !boolZw || !boolXb){
                object.put("id",kqId);
            }
            // The object is wrapped in a one-element JSON array string such as [{...}]. If put
            // throws, mChange stays empty and the empty string is still passed on.
            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(mChange);

    }
    public void sendDataHttp_(String mChange){//带上考勤数据跳转到拍照页面
        // Does nothing while the screen is paused (isStop set in onPause).
        if(!isStop){
            new HttpUtils();
            RequestParams body = new RequestParams();
            body.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            // serviceName is insert only when all three flags are true, otherwise update.
            if(boolSb && boolZw && boolXb){
                body.addBodyParameter("serviceName","insert");
            }else {
                body.addBodyParameter("serviceName","update");
            }
            body.addBodyParameter("objectApiName", "kqxx");
            body.addBodyParameter("data", mChange);

            // The extras copy the payload, address, mode and flag values at this moment; later
            // changes to the fields are not seen by the started screen.
            Intent intents = new Intent(GongniuCheckinActivity.this, GongniuPhotoActivity.class);
            intents.putExtra("boolSb", boolSb);
            intents.putExtra("boolZw", boolZw);
            intents.putExtra("boolXb", boolXb);
            intents.putExtra("mChange", mChange);
            intents.putExtra("addr", addr);
            intents.putExtra("mDingwei", mDingwei);
            startActivity(intents);
        }
    }


    /**
     * Local time in 24-hour yyyy-MM-dd HH:mm:ss form, used for each slot's time field.
     */
    public String getDateTime() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * Date-only form used both in the record payloads and in the query filter in getDataSend,
     * which compares it with the format yyyy-mm-dd.
     */
    public String getDatea() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }
    /**
     * Same layout as setJsonString with the noon keys; kqrq and the id rule are shared by all
     * three builders.
     */
    public void setNoonData(){
        JSONObject object = new JSONObject();
        String mChange = "";
        try {
            object.put("zwbgsj", getDateTime());
            object.put("zwqdzb",
                    String.valueOf(lastDBLocation.getLongitude()) + ","
                            + String.valueOf(lastDBLocation.getLatitude()));
            object.put("zwqddz", addr);
            object.put("kqrq", getDatea());
            if(!boolSb || !boolZw || !boolXb){
                object.put("id",kqId);
            }
            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(mChange);
    }

    /**
     * Off-work variant with the same field layout and id rule; keep the key strings exactly as
     * written.
     */
    public void setOffWorkData(){
        JSONObject object = new JSONObject();
        String mChange = "";
        try {
            object.put("xbbgsj", getDateTime());
            object.put("xbqtzb",
                    String.valueOf(lastDBLocation.getLongitude()) + ","
                            + String.valueOf(lastDBLocation.getLatitude()));
            object.put("xbqtdz", addr);
            object.put("kqrq", getDatea());
            if(!boolSb || !boolZw || !boolXb){
                object.put("id",kqId);
            }
            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendDataHttp_(mChange);
    }
    /**
     * Queries today's kqxx rows for the current user with service cquery and parses the reply into
     * CheckInBean. A non-empty list updates kqId, the saved preference, the list adapter and the
     * buttons. Failures are only logged, leaving the previous list and flags as they were.
     */
    public void getDataSend() {
        String binding = RunTimeManager.getInstance().getServerBinding();
        String interfaceUrl = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams body = new RequestParams();
        body.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        body.addBodyParameter("serviceName","cquery");
        body.addBodyParameter("objectApiName", "kqxx");
        String express = "kqrq=to_date('"
                + getDatea() + "','yyyy-mm-dd') and "
                + "ownerid='" + RunTimeManager.getInstance().getUserId() + "'";
        body.addBodyParameter("expressions", "kqrq=to_date('"+getDatea()+"','yyyy-mm-dd') and "+"ownerid='"+RunTimeManager.getInstance().getUserId()+"'");
        Log.d("request获取三条数据接口url---", interfaceUrl + "?binding=" + binding + "&serviceName=cquery&objectApiName=kqxx&expressions=" + express);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), body, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String s) {
                Log.d("request获取三条数据接口失败-------------------------", s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request获取三条数据接口成功-------------------------", responseInfo.result);
                mSucc = new Gson().fromJson(responseInfo.result, CheckInBean.class);
                // With no rows the tip is shown and the flags keep their current values. They
                // start true, so the next check-in inserts a new row.
                if (mSucc.data.isEmpty() || mSucc.data.size() == 0) {
                    tvShowTip.setVisibility(View.VISIBLE);
                } else {
                    tvShowTip.setVisibility(View.GONE);

                    // The last element's id is taken as today's record id and is also saved under
                    // key kqid in preference file mIds.
                    kqId = mSucc.data.get(mSucc.data.size() - 1).getId();
                    editor.putString("kqid",kqId);
                    editor.commit();
                    mAdapter = new NCheckDataAdapter(GongniuCheckinActivity.this, mSucc.data);
                    listCheckIn.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    setButtonLineBtn();
                }
            }
        });
    }
    public String mDingwei = "";
    public boolean boolSb = true;
    public boolean boolZw = true;
    public boolean boolXb = true;
    /**
     * Reads each slot's state from the adapter. True enables the button with its normal image and
     * sets the flag true; false disables it, swaps the image and sets the flag false. For example,
     * if getSb returns false and the others return true, boolSb becomes false, so the next noon
     * payload carries kqId and is sent as update.
     */
    public void setButtonLineBtn(){

        if(mAdapter.getSb()){
            imgBtnGowork.setEnabled(true);
            boolSb = true;
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
        }else {
            imgBtnGowork.setEnabled(false);
            boolSb = false;
            imgBtnGowork.setImageResource(R.drawable.icom_offwork);
        }

        if(mAdapter.getZw()){
            imgBtnNoon.setEnabled(true);
            boolZw = true;
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
        }else {
            imgBtnNoon.setEnabled(false);
            boolZw = false;
            imgBtnNoon.setImageResource(R.drawable.icom_press);
        }
        if(mAdapter.getXb()){
            imgBtnOffwork.setEnabled(true);
            boolXb = true;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        }else {
            imgBtnOffwork.setEnabled(false);
            boolXb = false;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiayapress);
        }
        // An empty record list re-enables all three buttons with their default images, overriding
        // the adapter states above; the flags keep the values just set.
        if (mSucc.data.isEmpty() || mSucc.data.size() == 0) {
            imgBtnGowork.setEnabled(true);
            imgBtnNoon.setEnabled(true);
            imgBtnOffwork.setEnabled(true);
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        }
    }



    private BackTrueDialog tureDialog;

    /**
     * Confirm button of BackTrueDialog: closes the dialog and rebuilds the payload for the current
     * mode, which opens the photo screen again unless the screen is paused. Mode 定位 matches no
     * branch here.
     */
    @Override
    public void rightBt() {
        tureDialog.dismiss();
        if ("上班".equals(mDingwei)) {
            setJsonString();
        } else if ("中午".equals(mDingwei)) {
            setNoonData();
        } else if ("下班".equals(mDingwei)) {
            setOffWorkData();
        }
    }

    @Override
    public void leftBt() {
        // 取消：BackTrueDialog 自己关闭
    }
    public NCheckDataAdapter mAdapter;//数据适配器
    public CheckInBean mSucc;//解析的实体类
    public SharedPreferences settings;
    public SharedPreferences.Editor editor;
    /**
     * Id of today's last record from the latest query that returned a row; null until one does.
     */
    String kqId;

}
