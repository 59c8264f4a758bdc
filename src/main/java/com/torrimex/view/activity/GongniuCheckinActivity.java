/*
 * Runs the attendance check-in screen. On start and on every resume it POSTs a cquery for today's
 * kqxx records of the current user, lists them and sets the three slot buttons from the adapter's
 * slot flags. A slot or location tap stores a label in mDingwei and requests a location. The
 * listener saves the fix, and onLocalFinish passes it to AttendancePresenter.check. For a slot
 * label it then builds a one-element JSON array and opens GongniuPhotoActivity with it, the three
 * bool flags and the address. The presenter's home data arrives as an event and supplies the check
 * point used for the distance text.
 */
package com.torrimex.view.activity;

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
import com.zentario.mobile.bull.GongniuCheckinHistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤打卡页面
 */

public class GongniuCheckinActivity extends Activity implements BackTrueDialog.BackTrue {

    /**
     * Static handle to this screen. It is set in onCreate and cleared in onDestroy of that same
     * instance.
     */
    public static GongniuCheckinActivity instancesa = null;

    @Bind(R.id.bar_title_text)//通用标题名称
    TextView barTitleText;
    @Bind(R.id.CheckInHistory)//考勤历史
    ImageView CheckInHistory;
    @Bind(R.id.layoutShow)//使用帮助的layout
    LinearLayout layoutShow;
    @Bind(R.id.adkBtn)//使用帮助
    ImageView adkBtn;
    @Bind(R.id.relativeShow)//考勤的layout
    RelativeLayout relativeShow;
    @Bind(R.id.listCheckIn)//考勤历史数据
    ListView listCheckIn;

    @Bind(R.id.tvShowTip)//无数据提示
    TextView tvShowTip;

    @Bind(R.id.imgBtnGowork)//上班
    ImageButton imgBtnGowork;
    @Bind(R.id.imgBtnNoon)//中午
    ImageButton imgBtnNoon;
    @Bind(R.id.imgBtnOffwork)//下班
    ImageButton imgBtnOffwork;

    /**
     * True while the help panel is shown. The back button reads it to return to the check-in panel
     * instead of finishing.
     */
    private boolean isHelp = false;
    /**
     * The result of queryHome comes back as an AttendanceHomeEvent through EventEngine, not as a
     * return value.
     */
    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();//考勤控制层
    private DynamicControl upimage = new DynamicControl();//上传图片控制
    /**
     * Holds one of the four Chinese labels set in onClick. checkToNet, showLocalResult and rightBt
     * compare it against these exact strings, and the initial empty value matches none of them.
     */
    public String mDingwei = "";
    CallLogLoadingDialog callLogLoadingDialogx;
    /**
     * Read once when the activity object is built. Only the value "en" switches toasts and dialog
     * text to English, and any other value gives Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();//中英文
    /**
     * Opened on the private "mIds" file in onCreate. Its "ID" entry is sent as the record id when
     * a slot is updated.
     */
    public       SharedPreferences settings;//保存id
    public SharedPreferences.Editor editor;
    /**
     * Remembers whether startLocal opened the waiting dialog, so onLocalFinish dismisses it only
     * in that case.
     */
    private boolean shouldShowWaiting = false;
    /**
     * Last usable fix. It is cleared on failure and read by checkToNet and the three JSON builders
     * for longitude and latitude.
     */
    private BDLocation lastDBLocation;
    /**
     * Null until the home event succeeds. The distance code reads it only after hasCheckCenter has
     * checked it.
     */
    private AttendancePresenter.AttendanceHomeEntity mHomeEntity;
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix or a server-error type counts as failure, and only a non-null fix adds
            // its error code to the toast. Any other location type is taken as a usable fix.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                if (bdLocation != null) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again!" + " Error code:" + bdLocation.getLocType());
                    }else{
                        showToast("定位失败，请重试!" + " 错误码:" + bdLocation.getLocType());
                    }
                }
                onLocalFinish(false);
            } else {
                lastDBLocation = bdLocation;
                // Updates stop after the first usable fix, so each tap yields one result.
                LocationManager.getInstance().stopRequestLocal();//停止定位
                LocationManager.log(lastDBLocation);
                onLocalFinish(true);
            }
        }
    };
    /**
     * Not changed anywhere in this class, so check always receives "1" and the type-2 exclusion in
     * showLocalResult does not trigger.
     */
    private int attendanceTypeIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongniu_checkin);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        //保存id
        settings = getSharedPreferences("mIds", Context.MODE_PRIVATE);
        editor = settings.edit();

        instancesa = GongniuCheckinActivity.this;
        tureDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        // Registration comes before queryHome so that the resulting event can reach
        // onEventMainThread. onDestroy removes it again.
        EventEngine.register(this);
        mAttendancePresenter.queryHome();//获取考勤首页数据,得到签到点

        // onResume also calls getDataSend, so on first start the list request is sent twice.
        getDataSend();//获取最新3条数据的请求

    }

    /**
     * Handles every bound click. layoutShow and relativeShow have no case here, so taps on them do
     * nothing.
     */
    @OnClick({R.id.imgBtnGowork, R.id.imgBtnLocation, R.id.CheckInHistory, R.id.mBtnBack,
            R.id.adkBtn, R.id.imgBtnNoon, R.id.imgBtnOffwork, R.id.layoutShow, R.id.relativeShow})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three slot buttons and the location button differ only in the label stored
            // before locating. That label later decides which JSON is built.
            case R.id.imgBtnGowork://上班
                mDingwei = "上班";
                startLocal(true);
                break;
            case R.id.imgBtnNoon://中午
                mDingwei = "中午";
                startLocal(true);
                break;
            case R.id.imgBtnOffwork://下班
                mDingwei = "下班";
                startLocal(true);
                break;
            case R.id.imgBtnLocation://定位
                mDingwei = "定位";
                startLocal(true);
                break;
            case R.id.adkBtn://使用帮助
                setHelpShowView();
                break;
            case R.id.mBtnBack://返回
                // While help is open, back restores the check-in panel instead of leaving the
                // screen.
                if (isHelp) {
                    setKaoQinShowView();
                    break;
                } else {
                    finish();
                }
                break;
            case R.id.CheckInHistory://考勤历史
                Intent intent = new Intent(this, GongniuCheckinHistoryActivity.class);
                startActivity(intent);
                break;

        }
    }

    //显示帮助界面
    public void setHelpShowView() {
        // Swaps relativeShow for layoutShow and hides the help and history icons. History uses
        // INVISIBLE so that it keeps its space in the title bar. setKaoQinShowView reverses each
        // of these changes.
        isHelp = true;
        adkBtn.setVisibility(View.GONE);
        barTitleText.setText("使用帮助");
        CheckInHistory.setVisibility(View.INVISIBLE);
        relativeShow.setVisibility(View.GONE);
        layoutShow.setVisibility(View.VISIBLE);
    }

    //显示考勤界面
    public void setKaoQinShowView() {
        isHelp = false;
        adkBtn.setVisibility(View.VISIBLE);
        barTitleText.setText("考勤");
        CheckInHistory.setVisibility(View.VISIBLE);
        relativeShow.setVisibility(View.VISIBLE);
        layoutShow.setVisibility(View.GONE);
    }

    protected void showDialogTy(String content) {
        // The new dialog replaces the field each time. dismissWainting closes and clears the one
        // the field holds.
        callLogLoadingDialogx = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialogx.show();
        callLogLoadingDialogx.settext(content);
    }

    private void startLocal(boolean isShowWaiting) {
        shouldShowWaiting = isShowWaiting;
        if (isShowWaiting) {
            if ("en".equals(mEns)) {
                showDialogTy("Is positioning, please wait...");
            }else{
                showDialogTy("正在定位,请稍等...");
            }
        }
        // The listener is registered on each tap and removed in onDestroy. The fix arrives in
        // mListener.onReceiveLocation, which calls onLocalFinish.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    private void onLocalFinish(boolean isSuccess) {
        // On failure the previous fix is discarded, so stale coordinates cannot reach checkToNet
        // or the distance text.
        if (!isSuccess) {
            lastDBLocation = null;
        }
        if (shouldShowWaiting) {
            // dismissWainting also shows the location result dialog, so that dialog appears before
            // checkToNet runs.
            dismissWainting();
        }
        if (!isSuccess) {
            if ("en".equals(mEns)) {
                showToast("Location failed, please try again");
            }else{
                showToast("定位失败,请重试");
            }

        } else {
            // Checkmode 1 is the only value this class passes.
            checkToNet(1);
        }
    }

    protected void showToast(String msg) {
        // Null or empty messages are skipped, so callers need not check the text first.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void dismissWainting() {
        // Clearing the field lets a second call, such as the one from onEventMainThread, skip the
        // dismiss. showLocResult still runs on every call.
        if (callLogLoadingDialogx != null) {
            callLogLoadingDialogx.dismiss();
            callLogLoadingDialogx = null;
        }
        showLocResult();
    }

    @Override
    public void onDestroy() {
        // Unregisters the location listener and the event subscriber so neither one calls into
        // this destroyed activity.
        LocationManager.getInstance().unregisterlistener(mListener);
        EventEngine.uregister(this);
        // Clears the static handle only if it still points here, so destroying an older instance
        // after a newer one has started keeps the newer handle.
        if (instancesa == this) {
            instancesa = null;
        }
        super.onDestroy();
    }

    private void showLocResult() {

        showLocalResult(new DialogListener());
    }

    private void showLocalResult(DialogUtils.DialogOnClickListener listener) {
        String addr = LocationManager.getDetailAddr(lastDBLocation, true);
        String kilo = "";
        // Distance is added only when there is a fix and a check point, and not when the type
        // index is 2 while the check point type is 1.
        if (lastDBLocation != null && hasCheckCenter() && !(attendanceTypeIndex == 2 && mHomeEntity.checkloc.type == 1)) {
            LatLng pt1 = new LatLng(lastDBLocation.getLatitude(), lastDBLocation.getLongitude());
            LatLng pt2 = new LatLng(mHomeEntity.checkloc.lat, mHomeEntity.checkloc.lon);
            // DistanceUtil returns metres and the cast truncates them, so 152.8 m shows as
            // "距离签到点:152m".
            double meter = DistanceUtil.getDistance(pt1, pt2);
            kilo = "距离签到点:" + String.valueOf((int) meter) + "m";
        }
        // Nothing is shown when the address is empty. The distance line is appended after a
        // newline and may itself be empty.
        if (!TextUtils.isEmpty(addr)) {
            addr += "\n" + kilo;
            // Only the plain location button shows this dialog. For the three slots nothing is
            // displayed here.
            if ("定位".equals(mDingwei)) {
                if ("en".equals(mEns)) {
                    DialogUtils.showWarnGongniu(this, "prompt", "position" + addr, listener);
                }else{
                    DialogUtils.showWarnGongniu(this, "提示", "位置：" + addr, listener);
                }
            }
        }
    }

    private boolean hasCheckCenter() {
        // A check point with latitude or longitude of 0 or below counts as not set.
        return mHomeEntity != null && mHomeEntity.checkloc != null && mHomeEntity.checkloc.lat > 0 && mHomeEntity.checkloc.lon > 0;
    }

    public void onEventMainThread(AttendanceEventList.AttendanceHomeEvent event) {
        // Closes any waiting dialog first. An error ends the screen, and success stores the check
        // point used for the distance text.
        dismissWainting();
        if (event.isError()) {
            if ("en".equals(mEns)) {
                showToast("initialization failed。。。");
            }else{
                showToast("初始化失败。。。");
            }
            finish();
        } else {
            mHomeEntity = event.getData();
            //初始化成功
        }
    }


    private void showCheckInResult() {

        showLocalResult(new DialogListener());
    }

    /**
     * checkToNet fills this before the JSON builders run, and they and sendDataHttp_ read it, so
     * it must be set first.
     */
    String addr = "";

    private void checkToNet(int checkmode) {
        // lastDBLocation is non-null here, because only a successful fix leads to this call.
        addr = LocationManager.getDetailAddr(lastDBLocation, false);
        // The presenter check is sent for every label, including plain location. The slot JSON
        // below is built in addition to it.
        mAttendancePresenter.check(String.valueOf(lastDBLocation.getLongitude()),
                String.valueOf(lastDBLocation.getLatitude()), String.valueOf(attendanceTypeIndex),
                addr, checkmode);

        // Plain location stops after the presenter call, while each slot label continues to its
        // JSON builder and the photo screen.
        if ("定位".equals(mDingwei)) {

        } else if ("上班".equals(mDingwei)) {
            setJsonString();
        } else if ("中午".equals(mDingwei)) {
            setNoonData();
        } else if ("下班".equals(mDingwei)) {
            setOffWorkData();
        }
    }


    public void setJsonString() {// 签到时间  签到坐标  签到地址  考勤日期
        String mChange = "";
        JSONObject object = new JSONObject();
        try {
            object.put("bgsj", getDateTime());//上班 签到时间
            // Coordinates are stored as "longitude,latitude", for example "116.40,39.91".
            object.put("qdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));//签到坐标
            object.put("qddz", addr);//签到地址
            object.put("kqrq", getDatea());//考勤日期

            // The id is added as soon as any slot is already used, matching the update case in
            // sendDataHttp_. For example, after a morning check boolSb is false and the id goes
            // in. With all three flags true, the record is sent without an id.
            if (!boolSb || !boolZw || !boolXb) {//boolean为false 传id 做  更新操作
                // A missing stored ID gives a single space as the id.
                object.put("id", settings.getString("ID", " "));
            }

            // The payload is a one-element JSON array of the form [{...}].
            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendDataHttp_(mChange);//执行请求
    }

    //组装参数并跳转到拍照界面
    public void sendDataHttp_(final String mChange) {

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        // All three flags true means no slot has been used today, which selects insert. Otherwise
        // it selects update.
        if (boolSb && boolZw && boolXb) {//均未打卡 执行插入操作
            requestParams.addBodyParameter("serviceName", "insert");
        } else {//已有打卡记录 执行更新操作
            requestParams.addBodyParameter("serviceName", "update");
        }

        requestParams.addBodyParameter("objectApiName", "kqxx");
        requestParams.addBodyParameter("data", mChange);

        // Everything needed for the record is passed as extras: the three flags, the JSON array,
        // the address and the slot label.
        final Intent intents = new Intent(GongniuCheckinActivity.this, GongniuPhotoActivity.class);//跳转到拍照界面
        intents.putExtra("boolSb", boolSb);//上班状态
        intents.putExtra("boolZw", boolZw);//中午状态
        intents.putExtra("boolXb", boolXb);//下班状态
        intents.putExtra("mChange", mChange);//上班状态  中午  下班  的json
        intents.putExtra("addr", addr);//签到地址
        intents.putExtra("mDingwei", mDingwei);//打卡类型
        startActivity(intents);
    }

    public String getDateTime() {
        Date d = new Date();
        // A new formatter is created on each call, using the device's default time zone. getDatea
        // does the same with a date-only pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    public String getDatea() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    public void setNoonData() {// 签到时间  签到坐标  签到地址  考勤日期
        String mChange = "";
        JSONObject object = new JSONObject();
        try {
            // Same shape as setJsonString, but with the noon keys. kqrq and the id rule are shared
            // by all three builders.
            object.put("zwbgsj", getDateTime());
            object.put("zwqdzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            object.put("zwqddz", addr);
            object.put("kqrq", getDatea());//考勤日期

            if (!boolSb || !boolZw || !boolXb) {//boolean为false 传id 做  更新操作
                object.put("id", settings.getString("ID", " "));
            }

            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendDataHttp_(mChange);
    }

    public void setOffWorkData() {// 签到时间  签到坐标  签到地址  考勤日期
        String mChange = "";
        JSONObject object = new JSONObject();
        try {
            // Same shape again, with the off-work keys. Any other label reaching checkToNet builds
            // nothing.
            object.put("xbbgsj", getDateTime());
            object.put("xbqtzb", String.valueOf(lastDBLocation.getLongitude()) + "," + String.valueOf(lastDBLocation.getLatitude()));
            object.put("xbqtdz", addr);
            object.put("kqrq", getDatea());//考勤日期

            if (!boolSb || !boolZw || !boolXb) {//boolean为false 传id 做  更新操作
                object.put("id", settings.getString("ID", " "));
            }

            mChange = "[" + object.toString() + "]";
            System.out.println(mChange);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendDataHttp_(mChange);
    }

    //获取显示最新的3条数据请求
    public void getDataSend() {

        // Asks for kqxx records whose kqrq is today and whose ownerid is the current user.
        String binding = RunTimeManager.getInstance().getServerBinding();
        String interfaceUrl = UrlManager.getInterfaceUrl();

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "cquery");
        requestParams.addBodyParameter("objectApiName", "kqxx");
        // The filter is a condition built by string concatenation, e.g.
        // kqrq=to_date('<today>','yyyy-mm-dd') and ownerid='<user id>'. The logged copy is the
        // same text.
        String expressions = "kqrq=to_date('" + getDatea() + "','yyyy-mm-dd') and ownerid='" + RunTimeManager.getInstance().getUserId() + "'";
        requestParams.addBodyParameter("expressions", "kqrq=to_date('" + getDatea() + "','yyyy-mm-dd') and ownerid='" + RunTimeManager.getInstance().getUserId() + "'");

        Log.d("request获取三条数据接口url---", interfaceUrl + "?binding=" + binding + "&serviceName=cquery&objectApiName=kqxx&expressions=" + expressions);

        // The xUtils callbacks run on the main thread, so onSuccess can update the views directly.
        // A failure is only logged and leaves the list and buttons unchanged.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("request获取三条数据接口失败-------------------------", s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("request获取三条数据接口成功-------------------------", responseInfo.result);

                // mSucc is replaced on every response, and setButtonLineBtn reads it afterwards.
                mSucc = new Gson().fromJson(responseInfo.result, CheckInBean.class);

                // An empty list only shows the tip and leaves the adapter, buttons and flags as
                // they were.
                if (!mSucc.data.isEmpty() && mSucc.data.size() != 0) {
                    tvShowTip.setVisibility(View.GONE);//有数据则隐藏
                    mAdapter = new NCheckDataAdapter(GongniuCheckinActivity.this, mSucc.data);
                    listCheckIn.setAdapter(mAdapter);//显示考勤数据
                    mAdapter.notifyDataSetChanged();

                    // Called after the adapter is set, since the slot states come from
                    // NCheckDataAdapter's static getters.
                    setButtonLineBtn();

                } else {
                    tvShowTip.setVisibility(View.VISIBLE);//没有数据则显示出来
                }
            }
        });
    }

    public CheckInBean mSucc;
    public NCheckDataAdapter mAdapter;
    /**
     * True means the slot is still open. All three start true and change only in setButtonLineBtn.
     */
    public boolean boolSb = true;
    public boolean boolZw = true;
    public boolean boolXb = true;

    public void setButtonLineBtn() {//boolean true 开启上中下班的 false 则不开启
        //上班
        if (NCheckDataAdapter.getSb()) {
            // For each slot, open keeps the button enabled with its open icon and sets the flag
            // true. Used disables the button, switches the icon and sets the flag false.
            imgBtnGowork.setEnabled(true);
            boolSb = true;
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);
        } else {
            imgBtnGowork.setEnabled(false);
            boolSb = false;
            imgBtnGowork.setImageResource(R.drawable.icom_offwork);
        }

        //中午
        if (NCheckDataAdapter.getZw()) {
            imgBtnNoon.setEnabled(true);
            boolZw = true;
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);
        } else {
            imgBtnNoon.setEnabled(false);
            boolZw = false;
            imgBtnNoon.setImageResource(R.drawable.icom_press);
        }

        //下班
        if (NCheckDataAdapter.getXb()) {
            imgBtnOffwork.setEnabled(true);
            boolXb = true;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);
        } else {
            imgBtnOffwork.setEnabled(false);
            boolXb = false;
            imgBtnOffwork.setImageResource(R.drawable.icom_xiayapress);
        }
        // Restores all three buttons and icons but not the flags. getDataSend calls this method
        // only with a non-empty list.
        if (mSucc.data.isEmpty() || mSucc.data.size() == 0) {//服务器没返回数据 为初始化状态

            imgBtnGowork.setEnabled(true);
            imgBtnNoon.setEnabled(true);
            imgBtnOffwork.setEnabled(true);
            imgBtnGowork.setImageResource(R.drawable.icom_gowork);//上班更换为可点击的
            imgBtnNoon.setImageResource(R.drawable.icom_nopress);//中午变为可点击的
            imgBtnOffwork.setImageResource(R.drawable.icom_xiapress);//下班变为可点击的

        }
    }

    @Override
    public void rightBt() {
        // Confirm callback of BackTrueDialog. It closes the dialog and builds the JSON for the
        // current slot label, which opens the photo screen. A plain location label does nothing
        // here.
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

    private class DialogListener implements DialogUtils.DialogOnClickListener {
        @Override
        public void onClickPositive(Dialog dialog) {
            // Both buttons only cancel the location result dialog.
            dialog.cancel();
        }

        @Override
        public void onClickNegative(Dialog dialog) {
            dialog.cancel();
        }
    }

    @Override
    protected void onResume() {//每次返回页面都刷新页面
        // Reloads today's records each time the screen comes back, for example from the photo
        // screen, so the buttons reflect new check-ins.
        getDataSend();
        super.onResume();
    }

    /**
     * Created in onCreate and dismissed in rightBt.
     */
    private BackTrueDialog tureDialog;

}
